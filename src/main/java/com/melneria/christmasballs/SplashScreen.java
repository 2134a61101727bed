/*
 * Launch screen: reads the purchase state and the market, and for unpaid copies that are online
 * runs the ad-filter check and, on market 1, loads the cross-promotion config. It then compares
 * the installed version name with the one stored in preferences, logs a new install or an upgrade
 * (an upgrade also runs CorrigirBugNivel), stores the new version, and logs Flurry events. A
 * background thread sets up SoundManager, waits about 4 seconds, prepares a promotion at 1.5
 * seconds, then opens either ActCrossPromotion or game and closes the splash. onStart and onStop
 * open and close the Flurry session that GuardarLogFlurry logs into.
 */
package com.melneria.christmasballs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class SplashScreen extends Activity {
	public static final String  FICHEIRO_PREFS ="spcbls";	
	
	String VersaoApp;
	/**
	 * Stays null unless the copy is unpaid, online and on market 1; the splash thread reads it at
	 * 1.5 seconds and again at the end.
	 */
	CLCrossPromotion crpromo=null;
	int npromo=0;	
	CLMarketInfo mercado;

	/**
	 * onCreate declares a local of the same name, so this field is only ever set to null.
	 */
	private ClBApp apptype;
	private boolean fullapp =false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashscreen);
		
		if (true)
		{
			fullapp = false;
			
			try
			{
				ClBApp apptype = new ClBApp(this,FICHEIRO_PREFS);
				
				if (apptype != null)
				{
					// If anything throws, fullapp stays false and the copy is handled as unpaid,
					// which shows promotions.
					fullapp = apptype.VerificarSeComprada();
				}
			}
			catch (Exception er)
			{
				fullapp = false;
			}
		}
		
		
		apptype = null;
		
		
		try
		{
			mercado = new CLMarketInfo(this);
			Log.i("Market",""+mercado.MarketId+" - "+mercado.GetMarketName());		

			// The ad filters and the cross promotion run only when both checks pass; an offline
			// unpaid copy skips both and goes straight to the game later.
			if (!fullapp)
				if ( isOnline())
				{
					SharedPreferences settings;
				    settings = getSharedPreferences(this.FICHEIRO_PREFS, 0);
					
					CLCheckAdFilters adsf = new CLCheckAdFilters();
					adsf.Checknow(this,settings) ;
					
					crpromo = null;
					if ( mercado.GetMarketID() == 1)
					{
						crpromo = new CLCrossPromotion();
						crpromo.ReadConfigFile( getBaseContext());					
					}
				}						
		}
		catch (Exception Err)
		{

		}				
		
		try
		{		
            PackageInfo pkgInfo= getPackageManager().getPackageInfo("com.melneria.christmasballs", 0);
            VersaoApp = pkgInfo.versionName;
		}
		catch(PackageManager.NameNotFoundException ne)
		{		
			// "?" never matches a stored version, so a failed lookup counts as a version change.
			VersaoApp = "?";
		}
		
		
		try
		{
			SharedPreferences settings = getSharedPreferences("spcbls", 0); 
			
			// Defaults to "" when no version was ever stored.
			String currversion = settings.getString("AppNumVersion", "");
			
			currversion =currversion.trim().trim();
			
			Boolean compara=true;
			
			// Character-by-character equality: "1.2" against "1.3" has equal lengths but differs
			// at index 2, so compara becomes false.
			if (VersaoApp.length() !=currversion.length())
				compara =false;
			else
			   for (int ccc=0;ccc<VersaoApp.length();ccc++)
			   {
				   if ( currversion.charAt(ccc) != VersaoApp.charAt(ccc) )
					   compara = false;
			   }
				
			boolean novainstalacao=false;
			
			// A new install only logs an event; an upgrade also runs CorrigirBugNivel to fix saved
			// difficulty values.
			if (compara == false)
			{	
				if (currversion=="")
				{
					GuardarLogFlurry("New Install");
					novainstalacao =true;
				}
				else
				{
					GuardarLogFlurry("Upgrade Install");		
					
					CorrigirBugNivel();
				}	
				
				// Saving the current version makes the next launch compare equal and skip this
				// block.
				SharedPreferences.Editor editor = settings.edit();		        
				editor.putString("AppNumVersion", VersaoApp);		     
				editor.commit();					
			}
			
			
			SharedPreferences settingslv =  getSharedPreferences ("spcblslvslst",0);
				
			String ClassicoNivel =""+settingslv.getInt("ClassicLevel",0);
			String Score = ""+settingslv.getLong("ScoreClassicLevel",0);		
			String Moedas = ""+settingslv.getInt("CoinsClassicLevel",0);
			String DificuldadeClassica =""+settingslv.getInt("ClassicDifficultyLevel",0);		
			
			String PuzzleNivel =""+settingslv.getInt("PuzzleLevel",0);
			String ScorePuzzle = ""+settingslv.getLong("ScorePuzzleLevel",0);		
			String MoedasPuzzle = ""+settingslv.getInt("CoinsPuzzleLevel",0);
			String DificuldadePuzzle =""+settingslv.getInt("PuzzleDifficultyLevel",0);		
							
			// Of the values read above, only the puzzle level goes into an event.
			GuardarLogFlurry("Splash Screen");		      	
			GuardarLogFlurry("Puzzle Level "+PuzzleNivel);

			SharedPreferences prefs = getSharedPreferences("apprater", 0);
			// The launch count is read plus one here but not written back in this method.
			long nexecs = prefs.getLong("launch_count", 0) + 1;
	
			Map<String, String> AppInfo = new HashMap<String, String>();
		    AppInfo.put("Market" , mercado.GetMarketName());
						
			if (compara ==false)
			{
				if (novainstalacao)
			    {
					Map<String, String> INewInstall = new HashMap<String, String>();
				    INewInstall.put("Install" , "Install");
				    INewInstall.put("Market" , mercado.GetMarketName());				    
			    }
				else
				{
					Map<String, String> INewUpdate = new HashMap<String, String>();
					INewUpdate.put("Update" , "Update");
					INewUpdate.put("Market" , mercado.GetMarketName());				    
				}				
			} 
			
			//Execuoes
			Map<String, String> ExecInfo = new HashMap<String, String>();
			ExecInfo.put("NumExec" , ""+nexecs);
		}
		catch (Exception er)
		{			
		}		
		
		
		// thread for displaying the SplashScreen
		Thread splashThread = new Thread() {   

			// Milliseconds waited so far, counted in 100 ms steps.
			int wait = 0;

			@Override
			public void run() {
				try {
					super.run();
					
					// Sounds load on this thread so the UI thread never waits on them; initSounds
					// must come before loadSounds.
					SoundManager.getInstance();
					SoundManager.initSounds(SplashScreen.this);
					SoundManager.loadSounds();
					
					// Forty steps of 100 ms give 4000 ms. wait equals 1500 on exactly one step
					// (the 15th), so PrepareNextPromotion runs at most once.
					while(wait < 4000)
					{
						sleep(100);
						wait += 100;
												
						if ((fullapp==false) && (wait==1500) )
							if (crpromo!=null)
							   npromo = crpromo.PrepareNextPromotion();	
					}					
				} 
				catch(Exception e) 
				{
					System.out.println("EXc="+e);
				} 
				finally 
				{					
					// Runs even when the loop throws, so the splash always moves on.
					// ActCrossPromotion opens only when crpromo exists, npromo is above 0,
					// loadedcrosspromo is true and the copy is unpaid; every other case opens
					// game.
					Intent newscreen;		
					Boolean carregarpromo =false;
					
					if (crpromo != null)
						if (npromo > 0)
							carregarpromo = crpromo.loadedcrosspromo;
					
						if (carregarpromo)
							if (fullapp==false)
							{
								newscreen = new Intent(SplashScreen.this, ActCrossPromotion.class);
								newscreen.putExtra("urlpromo", crpromo.GetUrlPromotion());
							}
							else
								newscreen = new Intent(SplashScreen.this,game.class);	
						else
							newscreen = new Intent(SplashScreen.this,game.class);	
						
					startActivity(newscreen); 							
					// Closing the splash removes it from the back stack, so Back from the next
					// screen does not return here.
					finish();
				}
			}
		};
				
		splashThread.start();
	}
 
	
	/**
	 * Runs only on an upgrade. When none of the three difficulty options in "spcbls" is set, any
	 * saved classic or puzzle level that has difficulty 1 is changed to 2. For example,
	 * ClassicLevel 5 with ClassicDifficultyLevel 1 becomes difficulty 2; with no ClassicLevel
	 * saved, nothing changes.
	 */
	void CorrigirBugNivel()
	{
		try
		{
			SharedPreferences.Editor editor;

		    SharedPreferences settingsullevel =  getSharedPreferences ("spcblslvslst",0);
		    editor = settingsullevel.edit();
					    
		    //Obter opcoes
			SharedPreferences settingsoptions = getSharedPreferences("spcbls", 0);
			settingsoptions.edit(); 		
							   		             
			Boolean oprEasy = settingsoptions.getBoolean("DificultyEasy", false);
			Boolean oprMedium = settingsoptions.getBoolean("DificultyMedium", false);
			Boolean oprHard = settingsoptions.getBoolean("DificultyHard", false);

			if ((oprEasy==false) &&
				(oprMedium==false) &&
				(oprHard==false))
			{
				// The default of -1 tells "no saved level" apart from a saved level 0.
				int nnivel = settingsullevel.getInt("ClassicLevel", -1);
				
				if (nnivel !=-1)
				{
					int dificuldadeclassic = settingsullevel.getInt("ClassicDifficultyLevel", 2);
					
					if (dificuldadeclassic ==1)
					{
					   	editor.putInt("ClassicDifficultyLevel", 2); 		      
					   	editor.commit();
					}				
				}
				
				
				nnivel = settingsullevel.getInt("PuzzleLevel", -1);
				
				if (nnivel !=-1)
				{
					int dificuldadeclassic = settingsullevel.getInt("PuzzleDifficultyLevel", 2);
					
					if (dificuldadeclassic ==1)
					{
					   	editor.putInt("PuzzleDifficultyLevel", 2); 		      
					   	editor.commit();
					}				
				}				
				
			}
			
		}
		catch (Exception er)
		{
		   System.out.println("EXc="+er);				   
		}				
	}
	
	/**
	 * True only when an active network exists and reports both available and connected.
	 */
	public boolean isOnline()
	{
	   ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	   NetworkInfo ni = cm.getActiveNetworkInfo();

	   return ni != null && ni.isAvailable() && ni.isConnected();
	 }
	
    @Override
    public void onDestroy() 
    {
        super.onDestroy();
    }	
	
    @Override
    public void onPause() {
        super.onPause();
    }	

    @Override
    protected void onResume() 
    {
        super.onResume();
    }
	
  @Override
  public void onStart() 
  {
    super.onStart();
    
	try
	{
	   // Opens the Flurry session that GuardarLogFlurry events belong to; onStop closes it.
	   FlurryAgent.onStartSession(this,  "YOUR_FLURRY_API_KEY");
	}
	catch (Exception err)
	{		
	}			    

  }
  
  @Override
  public void onStop() 
  {
    super.onStop();
    
	try
	{
	   FlurryAgent.onEndSession(this);
	}
	catch (Exception err)
	{		
	}			    
    
  }
    
  /**
   * Exceptions from Flurry are swallowed, so a failed analytics call never stops the splash flow.
   */
  void GuardarLogFlurry(String logid)
  {
		try
		{
		   FlurryAgent.logEvent(logid);
		}
		catch (Exception err)
		{		
		}			    
  } 
  
}
