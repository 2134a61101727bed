package com.smaato.SOMA;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the Smaato SDK's SOMABanner: a plain banner view. Asked for a banner, it answers
 * its listeners on the main thread: a received banner, or a failure when its publisher or ad
 * space id is empty (0).
 */
public class SOMABanner extends TextView implements AdDownloader
{
	public enum AnimationType { NO_ANIMATION }

	private final List<AdListener> ouvintes = new ArrayList<AdListener>();
	private int idEditor;
	private int idEspaco;
	AnimationType animacao;

	public SOMABanner(Activity actividade)
	{
		super(actividade);
		setText("Smaato banner");
	}

	public void setPublisherId(int idEditor)
	{
		this.idEditor = idEditor;
	}

	public void setAdSpaceId(int idEspaco)
	{
		this.idEspaco = idEspaco;
	}

	public void setAnimationType(AnimationType animacao)
	{
		this.animacao = animacao;
	}

	/** Nothing refreshes by itself here. */
	public void setAutoRefresh(boolean refrescar)
	{
	}

	public void addAdListener(AdListener ouvinte)
	{
		ouvintes.add(ouvinte);
	}

	public void asyncLoadNewBanner()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				for (AdListener ouvinte : new ArrayList<AdListener>(ouvintes))
				{
					if (idEditor == 0 || idEspaco == 0) ouvinte.onFailedToReceiveAd(SOMABanner.this, ErrorCode.NO_AD_AVAILABLE);
					else ouvinte.onReceiveAd(SOMABanner.this, new SOMAReceivedBanner());
				}
			}
		});
	}
}
