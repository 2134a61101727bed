package com.appbrain;

import android.content.Context;

/**
 * Stand-in for the AppBrain SDK's AppBrain: init records that the SDK was started; banners
 * only serve once it was.
 */
public class AppBrain
{
	static boolean iniciado = false;

	public static void init(Context contexto)
	{
		iniciado = true;
	}
}
