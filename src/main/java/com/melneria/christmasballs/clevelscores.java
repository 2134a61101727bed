/*
 * Shows the level high-score table as ten rows of rank, player name and score, read by position
 * from ClTabelaPontos over the "sclv" store. It runs as the first tab inside cscores, whose reset
 * button clears that same "sclv" file. The table is filled once in onCreate, so changes saved
 * later appear only after the screen is built again.
 */
package com.melneria.christmasballs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class clevelscores  extends Activity {
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
		
		setContentView(R.layout.llevelscores);
		
		// Three parallel arrays, where index i holds the views for displayed row i+1; all three
		// must stay at 10 to match the loop and the layout IDs.
		TextView idnums[] = new TextView[10];
		TextView idplayers[] = new TextView[10];
		TextView idscores[] = new TextView[10];
		
		//Os 10 scores
		
		//Numbers
	    idnums[0] = (TextView)findViewById(R.id.ls_num1);
	    idnums[1]= (TextView)findViewById(R.id.ls_num2);
	    idnums[2] = (TextView)findViewById(R.id.ls_num3);
	    idnums[3]= (TextView)findViewById(R.id.ls_num4);
	    idnums[4] = (TextView)findViewById(R.id.ls_num5);
	    idnums[5] = (TextView)findViewById(R.id.ls_num6);
	    idnums[6]= (TextView)findViewById(R.id.ls_num7);		
	    idnums[7] = (TextView)findViewById(R.id.ls_num8);
	    idnums[8] = (TextView)findViewById(R.id.ls_num9);
	    idnums[9] = (TextView)findViewById(R.id.ls_num10);		
		
		//Players
	    idplayers[0] = (TextView)findViewById(R.id.ls_player1);
	    idplayers[1]= (TextView)findViewById(R.id.ls_player2);
	    idplayers[2] = (TextView)findViewById(R.id.ls_player3);
	    idplayers[3]= (TextView)findViewById(R.id.ls_player4);
	    idplayers[4] = (TextView)findViewById(R.id.ls_player5);
	    idplayers[5] = (TextView)findViewById(R.id.ls_player6);
	    idplayers[6]= (TextView)findViewById(R.id.ls_player7);		
	    idplayers[7] = (TextView)findViewById(R.id.ls_player8);
	    idplayers[8] = (TextView)findViewById(R.id.ls_player9);
	    idplayers[9] = (TextView)findViewById(R.id.ls_player10);		
	    
	    
		//Scores
	    idscores[0] = (TextView)findViewById(R.id.ls_score1);
	    idscores[1]= (TextView)findViewById(R.id.ls_score2);
	    idscores[2] = (TextView)findViewById(R.id.ls_score3);
	    idscores[3]= (TextView)findViewById(R.id.ls_score4);
	    idscores[4] = (TextView)findViewById(R.id.ls_score5);
	    idscores[5] = (TextView)findViewById(R.id.ls_score6);
	    idscores[6]= (TextView)findViewById(R.id.ls_score7);		
	    idscores[7] = (TextView)findViewById(R.id.ls_score8);
	    idscores[8] = (TextView)findViewById(R.id.ls_score9);
	    idscores[9] = (TextView)findViewById(R.id.ls_score10);		

	    // "sclv" must match the name cscores clears, or a reset would leave this table unchanged.
	    ClTabelaPontos ScoresLevels = new ClTabelaPontos(this.getBaseContext(),"sclv");

	    for (int ccc=0;ccc<10;ccc++)
	    {
	    	// Ranks shown start at 1, so ccc 0 shows "1" and ccc 9 shows "10".
	    	idnums[ccc].setText(Integer.toString(ccc+1));

	    	String nplayer = ScoresLevels.getName(ccc);	    	
	    	long  Score = ScoresLevels.getScore(ccc); 
	    		   
	    	// String concatenation turns a null name into the text "null", while a score is shown
	    	// as its plain decimal value.
	    	idplayers[ccc].setText(""+nplayer);
	    	idscores[ccc].setText(""+Score);	    	
	    }		
    }	
}
