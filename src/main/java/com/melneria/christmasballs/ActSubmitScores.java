/*
 * Shows a finished game's score and submits it to Scoreloop when the button is pressed. The
 * activity registers itself as the submit observer in onCreate and unregisters in onDestroy. Any
 * submit callback opens Scoreloop's result overlay.
 */
package com.melneria.christmasballs;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

public class ActSubmitScores  extends Activity implements OnScoreSubmitObserver{
	TextView pontos;
	Button submitscore;
	long pontosjogo;
	int tipojogo;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		setContentView(R.layout.submitscores);
        
		// Get extra params
		Bundle extras = getIntent().getExtras(); 
		if(extras !=null)
		{
			// The fallbacks 9999 and 1 apply only to missing keys. Without any extras, both fields
			// keep Java's default of 0.
			pontosjogo = extras.getLong("pontosjogo", 9999);
			tipojogo = extras.getInt("tipojogo", 1);
		}
		
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
		
		
		submitscore = (Button) findViewById(R.id.idsubmitscores);
		pontos = (TextView) findViewById(R.id.pontos);
		
		pontos.setText("SCORES:" + pontosjogo);
		
		submitscore.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	Double scoreResult = (double) pontosjogo;
	        		// The game mode passed is zero-based, so a tipojogo of 1 becomes mode 0.
	        		ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(tipojogo-1));
	            }
	        });
		
	}

	@Override
	public void onScoreSubmit(int status, Exception error) {
		Intent myIntent = new Intent(this, ShowResultOverlayActivity.class);
		startActivity(myIntent);
	}
	
	@Override
	protected void onStop(){
	   super.onStop();
	}
	
	@Override
	protected void onDestroy(){
	   // Unregistering stops the singleton from calling back into a destroyed activity.
	   ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
	   super.onDestroy();
	}
}
