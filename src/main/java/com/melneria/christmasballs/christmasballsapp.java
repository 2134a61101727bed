package com.melneria.christmasballs;

import android.app.Application;
import android.util.Log;

import com.appbrain.AppBrain;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

/**
 * Runs once per process. A Scoreloop init failure propagates, while an AppBrain failure is only
 * logged. Scoreloop is released in onTerminate.
 */
public class christmasballsapp extends Application {

	public void onCreate()
	{
		super.onCreate();
		
		// Init session before using the manager.
		// IMPORTANT: Enter your own Game ID and Game Secret, which was provided to you when you signed up.
		// ATTENTION: Make sure you always call this method from the Application class.
		ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");

		try
		{
			AppBrain.init(this);
		}
		catch (Exception err)
		{
			Log.i("AppBrain","Error init!");
		}	
	}
	
	public void onTerminate()
	{
		super.onTerminate();
		
		ScoreloopManagerSingleton.destroy();
	}
	 
}
