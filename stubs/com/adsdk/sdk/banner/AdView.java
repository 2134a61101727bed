package com.adsdk.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

/**
 * Stand-in for the MobFox SDK's (com.adsdk.sdk.banner) AdView: a plain banner view. Asked to
 * load, it answers its listener on the main thread: a received banner, or no ad when its
 * publisher id is empty. Nothing is fetched from the request URL.
 */
public class AdView extends TextView implements Ad
{
	private final String idEditor;
	private AdListener ouvinte;

	public AdView(Context contexto, String urlPedido, String idEditor, boolean localizacao, boolean animacao)
	{
		super(contexto);
		this.idEditor = idEditor;
		setText("MobFox banner");
	}

	public void setAdListener(AdListener ouvinte)
	{
		this.ouvinte = ouvinte;
	}

	public void loadNextAd()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (ouvinte == null) return;
				if (idEditor == null || idEditor.length() == 0) ouvinte.noAdFound();
				else ouvinte.adLoadSucceeded(AdView.this);
			}
		});
	}

	/** Nothing refreshes by itself here, so there is nothing to pause. */
	public void pause()
	{
	}
}
