/*
 * Shows the help screen with a custom title font and an ad area, and logs free system memory on
 * entry and on teardown. The ClPub object is created in onCreate, paused and resumed alongside the
 * activity, then destroyed and cleared in onDestroy. Because of the null checks, pause and resume
 * calls do nothing once it has been cleared.
 */
package com.melneria.christmasballs;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActComoJogar extends Activity {
	
	Typeface face;
	/**
	 * Stays null until onCreate assigns it. onDestroy sets it back to null, so every use is
	 * guarded.
	 */
	private ClPub pub=null;
	LinearLayout layout;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogMemoria("ActComoJogar - Entrada");
        setContentView(R.layout.help);
        
       //Fonts
        face = Typeface.createFromAsset(getAssets(), "fonts/Bologna.ttf");
        TextView txttitulo=(TextView)findViewById(R.id.thelp);
        txttitulo.setTypeface(face);
             
        //Advertisement
        layout = (LinearLayout) findViewById(R.id.ad_layout);
		pub = new ClPub(this);
		if (pub != null)
		{
			// The activity name is passed along with the container and context, which lets ClPub
			// tell this screen's ads apart.
			pub.InitPub(layout, this, "ActComoJogar");
			pub.Visible(true);			
		}
		
    }  
    
    @Override
	protected void onDestroy() {
          
          // Fechar os AD
    	  if (pub != null) { 
	    	  pub.destroypub();
	   		  // Clearing the reference makes any later onPause or onResume skip the ad calls
	   		  // instead of touching a destroyed object.
	   		  pub = null;
		  }
    	  
          super.onDestroy();
          
          // Logged after super.onDestroy, so the reading comes after the framework teardown.
          LogMemoria("ActComoJogar - Destruir");
         
    }
	
	 private void unbindDrawables(View view) {
		  try {
              if (view.getBackground() != null) {
            	  view.getBackground().setCallback(null);    
              }
              if (view instanceof ViewGroup) {
                  for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                	  if ( view != null ) 
                	  {
                		  unbindDrawables(((ViewGroup) view).getChildAt(i));
                	  }
                  }
                  if ( view != null ) 
            	  {
                	  ((ViewGroup) view).removeAllViews();
            	  }
              }
		  }
		  catch (UnsupportedOperationException e)
		  {}
	  }
	
	/**
	 * Reads the system-wide available memory from ActivityManager and logs it under the tag
	 * "Memoria", prefixed by the caller's message.
	 */
	void LogMemoria(String Mensagem)
	{
	    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
	    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	    activityManager.getMemoryInfo(mi);
	    // Integer division by 1048576 (one MiB) drops the remainder, e.g. 157286400 bytes gives
	    // 150.
	    long availableMegs = mi.availMem / 1048576L;
		Log.i("Memoria", Mensagem + " - " + availableMegs + "Mb");
	}

	 @Override
	 protected void onResume() {
		 	super.onResume();
		
		 	if (pub != null) { 
			  	pub.resumepubs();
			  }
	 	}
	 
	 @Override
	 protected void onPause() {
		 	super.onPause();
		
		 	if (pub != null) { 
			  	pub.pausepubs();
			  }
	 }

}
