/*
 * Shows a promotional image saved in the app's private files, scaled to the screen width, with a
 * URL received from the launching intent. Tapping the image opens that URL and sets a flag. When
 * the user comes back, onResume sees the flag and returns to the game activity. The close image
 * also goes back to the game. If the image cannot be loaded, the screen logs the error and jumps
 * straight to the game.
 */
package com.melneria.christmasballs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ActCrossPromotion extends Activity {
	
	/**
	 * Set only by the image click and read in onResume. It is false on the first onResume after
	 * onCreate, so only a return from the opened URL triggers the jump back.
	 */
	Boolean visitousite=false;
	/**
	 * Built first inside the try, so it already exists before any later step can fail. The close
	 * listener reuses it.
	 */
	private Intent screenmenu;
	private ClPub pub=null;
	LinearLayout layout;
	AdView adView;
	AdRequest request;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //get parameter url from previous activity
        Bundle extras = getIntent().getExtras();
        // Reads the "urlpromo" extra, which is captured by the click listener below.
        final String strurl =extras.getString("urlpromo"); 
        
        setContentView(R.layout.crosspromotion);
        
        // Load crossimage
        // dimensionar a imagem
        String imagefile="scrosspromo.jpg";
        
		try {
			
			// Intent que volta ao jogo
			screenmenu = new Intent(ActCrossPromotion.this, game.class);
			
			Display display = getWindowManager().getDefaultDisplay(); 
			
			int width  = display.getWidth();
	        display.getHeight();
			
			// openFileInput reads from the app's private files directory, not from assets. A
			// missing file throws and lands in the catch.
			InputStream fis = openFileInput(imagefile);
			Bitmap bitmap = BitmapFactory.decodeStream(fis); 
			fis.close();
			
			// The scale factor maps the bitmap width onto the screen width while keeping the
			// aspect ratio. For example, a 720-pixel screen and a 480x320 image give 1.5, so the
			// result is 720x480. The casts below truncate fractional sizes.
			float fator = width / (float) bitmap.getWidth();
			float novotamx = bitmap.getWidth() * fator;
			float novotamy = bitmap.getHeight() * fator;
			
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) novotamx, (int) novotamy, true);
			
			ImageView impromo = (ImageView) findViewById(R.id.imcrosspromo);
			
			impromo.setImageBitmap(bitmap);
			
		} catch (Exception ex) {
			Log.i("pubcrosspromo", "Erro ao carregar imagem:"+ex.getMessage());
		
			// finish() does not end onCreate, so the listener setup below still runs after this
			// fallback.
			Intent newscreen = new Intent(ActCrossPromotion.this, game.class);
			startActivity(newscreen);
			finish();
		}
		
		// Adicionar o evento de click para abrir o Web Browser com o site
		ImageView impromo = (ImageView) findViewById(R.id.imcrosspromo);
		impromo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	visitousite = true;
            	
        		// This is the standard view action, so the system picks an app able to open the
        		// URL. The flag is set first, so onResume handles the return.
        		Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(strurl));
				startActivity(browserIntent);
            }
        });
		 
		
		// Adicionar o evento de click para fechar
		ImageView imgclose = (ImageView) findViewById(R.id.imclosepromo);
		imgclose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	startActivity(screenmenu);
				finish();
            }
        });
		 
        
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	 
	private void unbindDrawables(View view) {
		 if (view.getBackground() != null) {
       	  		view.getBackground().setCallback(null);    
         }
         if (view instanceof ViewGroup) {
       	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
       	        		unbindDrawables(((ViewGroup) view).getChildAt(i));
       	        }
       	        try
       	        {
       	        	((ViewGroup) view).removeAllViews(); 
       	        } catch (UnsupportedOperationException e)
       	        {}
         }
	 }
	
	 @Override
	 protected void onResume() {
		 	super.onResume();
		 	// Leaves for the game once the user returns from the opened URL, so this screen is not
		 	// shown again.
		 	if (visitousite)
		 	{
		 		Intent newscreen = new Intent(ActCrossPromotion.this, game.class);
				startActivity(newscreen);
				finish();
		 	}
	 	}
	 
	 @Override
	 protected void onPause() {
		 	super.onPause();
	 }
}
