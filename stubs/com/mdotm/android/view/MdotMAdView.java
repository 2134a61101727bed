package com.mdotm.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.mdotm.android.listener.MdotMAdEventListener;
import com.mdotm.android.model.MdotMAdRequest;

/**
 * Stand-in for the MdotM SDK's MdotMAdView: a plain banner view. Asked to load, it answers the
 * listener given on the main thread: a received ad, or a failure when the request's app key is
 * empty or the session was ended.
 */
public class MdotMAdView extends TextView
{
	private boolean terminada = false;

	public MdotMAdView(Context contexto)
	{
		super(contexto);
		setText("MdotM banner");
	}

	public void loadBannerAd(final MdotMAdEventListener ouvinte, final MdotMAdRequest pedido)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				String chave = pedido.getAppKey();
				if (terminada || chave == null || chave.length() == 0) ouvinte.onFailedToReceiveAd();
				else ouvinte.onReceiveAd();
			}
		});
	}

	public void endAdSession()
	{
		terminada = true;
	}
}
