/*
 * Hosts the two score tables as tabs, clevelscores first and cpuzzlescores second, each an
 * activity given by an Intent. A reset button erases both score stores and then closes this
 * screen.
 */
package com.melneria.christmasballs;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

public class cscores extends TabActivity 
{
    /** Called when the activity is first created. */
	
	Button ResetScores;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lscores);
    
		
		ResetScores = (Button) findViewById(R.id.btnreset);
	    	     
		ResetScores.setOnClickListener( new Button.OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				// The names "sclv" and "scpz" must match the stores the two tab activities read,
				// or the reset clears nothing they show.
				SharedPreferences scoreslevels = getSharedPreferences( "sclv", 0);
				SharedPreferences.Editor editorsc = scoreslevels.edit();
				   		             
			    editorsc.clear();
				editorsc.commit();
				
				SharedPreferences scorespuzzles = getSharedPreferences( "scpz", 0);
				SharedPreferences.Editor editorpz = scorespuzzles.edit();
				   		             
				editorpz.clear();
				editorpz.commit();
				
				// Closing the screen means the tabs are rebuilt from the emptied files the next
				// time it opens.
				finish();
			}
			
		});
		
		
	    TabHost tabHost = getTabHost();  // The activity TabHost
	    TabHost.TabSpec spec;  // Resusable TabSpec for each tab
	    Intent intent;  // Reusable Intent for each tab
	    

	    
	    intent = new Intent().setClass(this, clevelscores.class);	    
	    spec = tabHost.newTabSpec("tab1").setIndicator("Level Scores")
	                      .setContent(intent);
	    tabHost.addTab(spec);
	    

	    intent = new Intent().setClass(this, cpuzzlescores.class);	    
	    spec = tabHost.newTabSpec("tab2").setIndicator("Puzzle Scores")
	                      .setContent(intent);
	    tabHost.addTab(spec);
	    
	    
	    // Opens on the level scores tab, index 0.
	    tabHost.setCurrentTab(0);
	    
	    
	}
	
}
