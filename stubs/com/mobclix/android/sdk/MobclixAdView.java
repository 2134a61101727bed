package com.mobclix.android.sdk;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the Mobclix SDK's MobclixAdView: a plain banner view. Asked for an ad, it answers
 * its listeners on the main thread with a successful load (the SDK takes no id from its caller).
 */
public class MobclixAdView extends TextView
{
	private final List<MobclixAdViewListener> ouvintes = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Context contexto)
	{
		super(contexto);
		setText("Mobclix banner");
	}

	public boolean addMobclixAdViewListener(MobclixAdViewListener ouvinte)
	{
		return ouvintes.add(ouvinte);
	}

	public void getAd()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				for (MobclixAdViewListener ouvinte : new ArrayList<MobclixAdViewListener>(ouvintes))
					ouvinte.onSuccessfulLoad(MobclixAdView.this);
			}
		});
	}

	/** No request is ever left running, so there is nothing to cancel. */
	public void cancelAd()
	{
	}

	/** Nothing refreshes by itself here, so there is nothing to pause. */
	public void pause()
	{
	}

	public void destroy()
	{
		ouvintes.clear();
	}
}
