package com.inmobi.androidsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the InMobi SDK's IMAdView: a plain banner view. Asked to load, it answers its
 * listener on the main thread: a completed request, or a failed one when its app id is empty.
 */
public class IMAdView extends TextView
{
	private final String idApp;
	private IMAdListener ouvinte;
	IMAdRequest pedido;

	public IMAdView(Activity actividade, int tamanho, String idApp)
	{
		super(actividade);
		this.idApp = idApp;
		setText("InMobi banner");
	}

	/** Nothing refreshes by itself here, whatever the interval. */
	public void setRefreshInterval(int segundos)
	{
	}

	public void setIMAdListener(IMAdListener ouvinte)
	{
		this.ouvinte = ouvinte;
	}

	public void setIMAdRequest(IMAdRequest pedido)
	{
		this.pedido = pedido;
	}

	public void loadNewAd()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (ouvinte == null) return;
				if (idApp == null || idApp.length() == 0)
					ouvinte.onAdRequestFailed(IMAdView.this, IMAdRequest.ErrorCode.INVALID_APP_ID);
				else
					ouvinte.onAdRequestCompleted(IMAdView.this);
			}
		});
	}
}
