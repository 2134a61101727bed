package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the AppBrain SDK's AppBrainBanner: a plain banner view. Asked for an ad, it
 * answers its listener on the main thread: an ad when AppBrain.init ran, none otherwise.
 */
public class AppBrainBanner extends TextView
{
	private BannerListener ouvinte;

	public AppBrainBanner(Context contexto)
	{
		super(contexto);
		setText("AppBrain banner");
	}

	public void setBannerListener(BannerListener ouvinte)
	{
		this.ouvinte = ouvinte;
	}

	public void requestAd()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (ouvinte != null) ouvinte.onAdRequestDone(AppBrain.iniciado);
			}
		});
	}
}
