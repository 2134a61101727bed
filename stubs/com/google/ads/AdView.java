package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the Google AdMob SDK's AdView: a plain banner view. Asked to load, it answers its
 * listener on the main thread: a received banner, or a failed load when its ad unit id is empty.
 */
public class AdView extends TextView implements Ad
{
	private final String idUnidade;
	private AdListener ouvinte;

	public AdView(Activity actividade, AdSize tamanho, String idUnidade)
	{
		super(actividade);
		this.idUnidade = idUnidade;
		setText("AdMob banner");
	}

	public void setAdListener(AdListener ouvinte)
	{
		this.ouvinte = ouvinte;
	}

	public void loadAd(final AdRequest pedido)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (ouvinte == null) return;
				if (idUnidade == null || idUnidade.length() == 0)
					ouvinte.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.INVALID_REQUEST);
				else
					ouvinte.onReceiveAd(AdView.this);
			}
		});
	}

	public void destroy()
	{
		ouvinte = null;
	}
}
