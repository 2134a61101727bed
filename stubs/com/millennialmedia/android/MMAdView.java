package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the Millennial Media SDK's MMAdView: a plain banner view. Asked for an ad, it
 * answers its listener on the main thread: an ad returned, or a failure when its apid is empty.
 */
public class MMAdView extends TextView
{
	public interface MMAdListener
	{
		void MMAdReturned(MMAdView vista);

		void MMAdFailed(MMAdView vista);

		void MMAdClickedToOverlay(MMAdView vista);

		void MMAdOverlayLaunched(MMAdView vista);

		void MMAdRequestIsCaching(MMAdView vista);

		void MMAdCachingCompleted(MMAdView vista, boolean sucesso);
	}

	private final String apid;
	private MMAdListener ouvinte;

	public MMAdView(Context contexto, String apid, String tipoAd, int segundosRefrescar)
	{
		super(contexto);
		this.apid = apid;
		setText("Millennial Media banner");
	}

	public void setListener(MMAdListener ouvinte)
	{
		this.ouvinte = ouvinte;
	}

	public void callForAd()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (ouvinte == null) return;
				if (apid == null || apid.length() == 0) ouvinte.MMAdFailed(MMAdView.this);
				else ouvinte.MMAdReturned(MMAdView.this);
			}
		});
	}
}
