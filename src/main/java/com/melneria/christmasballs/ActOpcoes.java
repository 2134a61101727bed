/*
 * Options screen that loads and saves the difficulty and two sound settings to the "spcbls"
 * preference file. Values are read into the widgets whenever the window gains focus, and written
 * back whenever it loses focus, so a change is kept only after a focus loss such as leaving the
 * screen. The back key closes the screen. The ClPub object is set up in onCreate and follows the
 * activity's pause, resume and destroy callbacks.
 */
package com.melneria.christmasballs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public class ActOpcoes extends Activity {
	RadioButton oprEasy;
	RadioButton oprMedium;
	RadioButton oprHard;
	
	CheckBox oprSoundOn;
    CheckBox oprspseffects;
    CheckBox oprValidMoves;
    CheckBox oprDebugMode;
    
    boolean opEasy;
    boolean opMedium;
    boolean opHard;
    boolean opSoundOn;
    boolean opValidMoves;
    boolean opDebugMode;
    
	EditText txtPlayerName;
	Typeface face;
	private ClPub pub=null;
	LinearLayout layout;
    
    String PlayerName;
    
	SharedPreferences settings; // Gravar configuracoes
	SharedPreferences.Editor editor;
	/**
	 * Preference file name shared by every read and write in this class.
	 */
	public static final String FICHEIRO_PREFS = "spcbls";
    
	/**
	 * Back is consumed and simply closes the screen. Every other key goes to the default Activity
	 * handling, and its result is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    boolean processado = false;
	    switch(keyCode)
	    {
	        case KeyEvent.KEYCODE_BACK:
	            finish();
	            processado = true;
	            break;
	    }
	    if (!processado)
	        processado = super.onKeyDown(keyCode, event);
	    return processado;
	}
	

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC); // audio do volume da musica simulador...
		// setVolumeControlStream permite que os botoes de incrementar volume da musica funcione.
		// Sem este comando os toques nos botoes apenas emitem som
		
		// configurar o header
		setContentView(R.layout.opcoes);
		
		//Carregar fonts
		face = Typeface.createFromAsset(getAssets(), "fonts/Bologna.ttf");
        TextView txttitulo=(TextView)findViewById(R.id.toptions);
        txttitulo.setTypeface(face);	
        
        //Advertisement
        layout = (LinearLayout) findViewById(R.id.ad_layout);
		// Created before the widgets are looked up. onPause, onResume and onDestroy all guard it
		// with null checks.
		pub = new ClPub(this);
		if (pub != null)
		{
			pub.InitPub(layout, this, "ActOpcoes");
			pub.Visible(true);			
		}
		
	    //Carregar valores
	    EditText PlayerName=(EditText)findViewById(R.id.txtplayername);
	
		// These five widgets must be found here because onWindowFocusChanged uses them on the
		// first focus gain.
		oprEasy 		= (RadioButton) findViewById(R.id.opeasy);
		oprMedium		= (RadioButton) findViewById(R.id.opmedium);
		oprHard 		= (RadioButton) findViewById(R.id.ophard);
	    oprSoundOn 		= (CheckBox) findViewById(R.id.opsoundon);
	    oprspseffects		= (CheckBox) findViewById(R.id.opspcefects);
    
    }

    
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        // Mode 0 is MODE_PRIVATE. These locals shadow the fields of the same names, so the fields
        // themselves stay untouched here.
        SharedPreferences settings = getSharedPreferences(FICHEIRO_PREFS, 0);
        SharedPreferences.Editor editor = settings.edit();
      
        
        if (hasFocus) {
        	// Defaults apply when a key has never been saved: medium difficulty, sound on, and
        	// special effects on.
        	oprEasy.setChecked(settings.getBoolean("DificultyEasy", false));
        	oprMedium.setChecked(settings.getBoolean("DificultyMedium", true));
        	oprHard.setChecked(settings.getBoolean("DificultyHard", false));
        	oprSoundOn.setChecked(settings.getBoolean("SoundOn", true));
        	oprspseffects.setChecked(settings.getBoolean("SPEfectsOn", true));
        }
        else
        {
        	// Each widget's checked state is stored under the same key it is read from above, so
        	// the next focus gain restores it.
        	editor.putBoolean("DificultyEasy", oprEasy.isChecked());
            editor.putBoolean("DificultyMedium", oprMedium.isChecked());
        	editor.putBoolean("DificultyHard", oprHard.isChecked());
        	editor.putBoolean("SoundOn", oprSoundOn.isChecked());
        	editor.putBoolean("SPEfectsOn", oprspseffects.isChecked());
        
            // commit() writes synchronously on the calling thread, and its success result is
            // ignored.
            editor.commit();
        }
    }
  
    @Override
	protected void onDestroy() {
          // Clears the fields, not the locals used in onWindowFocusChanged.
          editor = null;
          settings = null;
          
          if (pub != null) { 
        	  // Released before super.onDestroy, and the reference is cleared so later callbacks
        	  // skip it.
        	  pub.destroypub();
        	  pub = null;
          }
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
		 	if (pub != null) { 
			  	pub.resumepubs();
			  }
		 	
	 	}
	 
	 @Override
	 protected void onPause() {
		 	super.onPause();
        	
        	//Pausar os AD
		 	if (pub != null) { 
			  	// Pauses the ad helper whenever the screen leaves the foreground. onResume resumes
			  	// it.
			  	pub.pausepubs();
			  }
		 	
	 }
  
}
