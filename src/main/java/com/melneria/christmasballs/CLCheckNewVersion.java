/*
 * Checks at most once a day whether a newer build is published and, if so, offers an update
 * dialog. Checknow asks CLMarketInfo whether an upgrade is possible, compares the lastUpdateTime
 * stamp in the caller's prefs against 24 hours, and starts a background thread. The thread
 * downloads a version number and compares it with the installed versionCode. It then posts
 * showUpdate to the Handler created in Checknow, so the dialog is built on the thread that called
 * Checknow.
 */
package com.melneria.christmasballs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class CLCheckNewVersion {

	private static final String APP_PNAME = "com.melneria.christmasballs";
	Context contexto;
	int reshoriz=480;
	
	/**
	 * The Handler is created here, so Checknow must run on a thread with a Looper. The stamp is
	 * saved before the download, so a failed check still waits another day.
	 */
	public void Checknow(Context cont, SharedPreferences prefs) {
		mHandler = new Handler();
		mercado = new CLMarketInfo(cont);
		if (mercado.CanUpgrade()) 
		{
			contexto=cont;
			
		    	long lastUpdateTime = prefs.getLong("lastUpdateTime", 0);
		    	// 1000*60*60*24 is one day in milliseconds.
		    	if ( (1000*60*60*24 + lastUpdateTime < System.currentTimeMillis()) ) {
		          lastUpdateTime = System.currentTimeMillis();
		          SharedPreferences.Editor editor = prefs.edit();
		          editor.putLong("lastUpdateTime", lastUpdateTime);
		          editor.commit();
		          checkUpdate.start();
		    	}     
		}
	}

	private void StopCheck() {
	  if (checkUpdate.isAlive()) {
	    checkUpdate.stop();
	  }
	}

	private Handler mHandler;
	
	
	CLMarketInfo mercado;
	
	private Thread checkUpdate =
	    new Thread() {
	        @Override
	        public void run() {
	            try {
	            	URL updateURL = new URL("http://www.app-updates.example/verapps/vspplebubbles");
	                URLConnection conn = updateURL.openConnection();
	                InputStream is = conn.getInputStream();
	                BufferedInputStream bis = new BufferedInputStream(is);
	                ByteArrayBuffer baf = new ByteArrayBuffer(50);
	        	        int current = 0;
	        	        while ((current = bis.read()) != -1) {
	        	          baf.append((byte) current);
	        	        }
	        	        bis.close();

	
					String s = new String(baf.toByteArray());
	
					int curVersion = contexto.getPackageManager().getPackageInfo(APP_PNAME, 0).versionCode;
					
					// The body must be digits only: a trailing line break makes valueOf throw, and
					// the check ends without a dialog.
					int newVersion = Integer.valueOf(s);
					
					if (newVersion > curVersion) {
					       mHandler.post(showUpdate);
					}
	
	            } catch (Exception e) {
	            }
	        }
	    };
	    
	    /**
	     * Runs on the Handler's thread because it creates views from contexto.
	     */
	    private Runnable showUpdate = new Runnable(){
	        @Override
	        public void run(){
	        	Dialog dialog = new Dialog(contexto);

	            dialog.setTitle("Update Available");
	            LinearLayout ll = new LinearLayout(contexto);
	            ll.setOrientation(LinearLayout.VERTICAL);
	            ll.setBackgroundColor(Color.WHITE);
	            TextView tv = new TextView(contexto);
	            tv.setText("A new version of Apple Bubbles is available in the " + mercado.GetMarketName() + "!");
	            tv.setTextColor(Color.DKGRAY);
	    		// Moves widths above 240 halfway toward 240, so 480 becomes 360; the result is
	    		// stored back in the field.
	    		if (reshoriz>240) reshoriz=(reshoriz-240)/2 + 240;
	            tv.setWidth(reshoriz);
	            tv.setPadding(10, 10, 10, 10);
	            ll.addView(tv);
     
	            Button b1 = new Button(contexto);
	            b1.setText("Update Now");
	            b1.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                	// A failure to open the store page is ignored so that the dialog still
	                	// closes.
	                	try
	                	{
	                		mercado.LoadMarketPage();
	                	}
	                	catch(Exception e)
	                	{
	                		
	                	}
	                	
	                    dialog.dismiss();
	                }
	            });
	            ll.addView(b1);
	            Button b2 = new Button(contexto);
	            b2.setText("Not now");
	            b2.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    dialog.dismiss();
	                }
	            });
	            ll.addView(b2);
	            dialog.setContentView(ll);            
	            dialog.show();
	        }
	    };
}
