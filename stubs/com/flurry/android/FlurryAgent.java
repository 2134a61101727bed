package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK's FlurryAgent: logs the sessions and events it is given
 * instead of sending them.
 */
public class FlurryAgent
{
	public static void onStartSession(Context contexto, String chaveApi)
	{
		Log.i("FlurryAgent", "start session " + contexto.getClass().getSimpleName());
	}

	public static void onEndSession(Context contexto)
	{
		Log.i("FlurryAgent", "end session " + contexto.getClass().getSimpleName());
	}

	public static void logEvent(String evento)
	{
		Log.i("FlurryAgent", "event " + evento);
	}
}
