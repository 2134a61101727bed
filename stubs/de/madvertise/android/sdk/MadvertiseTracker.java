package de.madvertise.android.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the madvertise SDK's MadvertiseTracker: one per process, logs the app's state
 * reports instead of sending them.
 */
public class MadvertiseTracker
{
	private static MadvertiseTracker instancia;

	public static synchronized MadvertiseTracker getInstance(Context contexto)
	{
		if (instancia == null) instancia = new MadvertiseTracker();
		return instancia;
	}

	public void reportActive()
	{
		Log.i("MadvertiseTracker", "active");
	}

	public void reportInactive()
	{
		Log.i("MadvertiseTracker", "inactive");
	}

	public void reportStop()
	{
		Log.i("MadvertiseTracker", "stop");
	}
}
