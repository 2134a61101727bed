/*
 * Keeps a set of ad settings in a dedicated SharedPreferences file, filled either from built-in
 * defaults or from a plain-text config fetched over HTTP on a background thread. Checknow must run
 * first: it loads the identifiers from CLPubIDs, opens that preferences file and decides whether
 * to fetch. It fetches when more than 30 minutes have passed since the stamp kept in the caller's
 * prefs, or at once on first run after writing defaults. The fetch thread puts the downloaded text
 * into FicheiroConfig. Each Read method then pulls one KEY=value; entry from it through
 * ReadConfigLine, checks it or falls back to a default, and commits it under its own preference
 * key.
 */
package com.melneria.christmasballs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class CLCheckAdFilters {

	/**
	 * When true, every Checknow call fetches regardless of the 30-minute stamp, and ReadWebFile
	 * uses its fixed test address instead of the one built from FOLDER_SERVER and FILE_NAME.
	 */
	private Boolean MODO_TESTE=false;
	String NomeFicheiroAds="configads9";
	private String APP_TITLE ="Christmas Balls";
	private String APP_PNAME = "com.melneria.christmasballs";
	Context contexto;
	SharedPreferences prefsflts;
	int reshoriz=480;
	/**
	 * Overwritten by CarregarDadosRedes, so this value matters only before Checknow runs.
	 */
	private String FICHEIRO_PREFSFLT = "fltadsfile3";		
	/**
	 * Text that every Read method parses. It is empty while defaults are written, so each lookup
	 * fails and each reader takes its fallback; the fetch thread sets it before calling the
	 * readers.
	 */
	String FicheiroConfig;
	/**
	 * Used when the fetched refresh value is missing, unparsable or outside 15..240.
	 */
	private int DEFAULT_REFRESH = 60;
	/**
	 * Used when the fetched delay is missing, unparsable or outside 500..10000.
	 */
	private int DEFAULT_DELAY = 2000;
	private String FOLDER_SERVER, FILE_NAME;
	
	/**
	 * Replaces the built-in names with those held by a new CLPubIDs. It must run before the
	 * preferences file is opened and before ReadWebFile builds its address.
	 */
	void CarregarDadosRedes()
	{
		CLPubIDs vidsredes = new CLPubIDs();
		APP_TITLE = vidsredes.APP_TITLE;
		APP_PNAME = vidsredes.APP_PNAME;
		FICHEIRO_PREFSFLT = vidsredes.FICHEIRO_PREFSFLT;
		FOLDER_SERVER = vidsredes.FOLDER_SERVER;
		FILE_NAME = vidsredes.FILE_NAME;
	}
	
	
	/**
	 * The caller's prefs hold only the lastUpdateTimeflt stamp; every ad setting goes to
	 * prefsflts. The stamp is written before the thread starts, so a failed fetch still waits
	 * another 30 minutes.
	 */
	public void Checknow(Context cont, SharedPreferences prefs) 
	{
		CarregarDadosRedes();
		mHandler = new Handler();
		contexto = cont;	
		
		prefsflts = contexto.getSharedPreferences(FICHEIRO_PREFSFLT, 0); 
		
		long lastUpdateTime = prefs.getLong("lastUpdateTimeflt", 0);
		Boolean testar = MODO_TESTE;
		
		// A zero stamp means no check has run yet. Defaults are stored synchronously so readers
		// have values before the network answers, and the fetch is forced.
		if (lastUpdateTime == 0) 
		{
			AtribuirConfigDefeito();
			testar=true;
		}
    	// 1000*60*30 is 30 minutes in milliseconds; with a stamp 20 minutes old, the sum is still
    	// ahead of now and nothing starts.
    	if ( (1000*60*30 + lastUpdateTime < System.currentTimeMillis()) || testar) {
	          lastUpdateTime = System.currentTimeMillis();
	          SharedPreferences.Editor editor = prefs.edit();
	          editor.putLong("lastUpdateTimeflt", lastUpdateTime);
	          editor.commit();
	          
	          checkUpdateFLT.start();
    	}     
		
	}
	
	/**
	 * Clearing FicheiroConfig makes each Read call below store its fallback: refresh 60, delay
	 * 2000, promo 2, rate 4, full-screen false, exit ads 0. InterstitialsAds, ForceFresh and
	 * AdmobMediation are not written here, only by a fetched config.
	 */
	void AtribuirConfigDefeito()
	{
			// Filter strings are stored verbatim under the flt keys; nothing in this class parses
			// them.
			String fltMADVERTISE="1:|DE|IT|ES|UK|AT|CH|GB|SE|FR|;";
			String fltINMOBI="2:ALL;";
			String fltADMOB="3:ALL;";
			String fltMOBFOX="4:OFFLINE;";
			String fltMMEDIA="5:OFFLINE;";
			String fltMOBCLIX="6:OFFLINE;";
			String fltSMAATO="7:OFFLINE";
			String fltMDOTM="8:OFFLINE";
			String fltAPPBRAIN="9:OFFLINE";
			
			FicheiroConfig="";

			ReadWebRefreshRate();
			ReadShowFullScreenAds();
			ReadShowExitAds();
			ReadAdDelay();
			ReadPromoCount();
			ReadRateCount();
			
			StoreFilter("BannerPosition", "POSITION=BOTTOM;");
						
			StoreFilter("fltMADVERTISE",fltMADVERTISE);
			StoreFilter("fltMOBFOX",fltMOBFOX);
			StoreFilter("fltINMOBI",fltINMOBI);
			StoreFilter("fltSMAATO",fltSMAATO);
			StoreFilter("fltMOBCLIX",fltMOBCLIX);
			StoreFilter("fltADMOB",fltADMOB);
			StoreFilter("fltAPPBRAIN",fltAPPBRAIN);
			StoreFilter("fltMDOTM",fltMDOTM);
			StoreFilter("fltMMEDIA",fltMMEDIA);
			
			
	}
	
	/**
	 * Stops the fetch thread only while it is still running.
	 */
	private void StopCheck() 
	{
	  if (checkUpdateFLT.isAlive())
	  {
		  checkUpdateFLT.stop();
	  }
	}
	/**
	 * Downloads the whole config as one string, or returns FAILREAD if opening or reading throws.
	 * Bytes are appended one at a time to a buffer that starts at 1024 and grows, and the String
	 * uses the platform default charset.
	 */
	private String ReadWebFile(String filename)
    {
		ByteArrayBuffer baf = new ByteArrayBuffer(1024);
		String s = "FAILREAD";
     	     try {
    	    	 URL updateURL;
    	    	 if (MODO_TESTE) updateURL = new URL("http://www.app-updates.example/fltads/configads");
    	    	 else updateURL = new URL("http://www.app-updates.example/" + FOLDER_SERVER + "/" +  FILE_NAME);
    	    	 
    	    	 Log.i("pubx", "AdsWebInfo -> LER ficheiro " + filename);
     	         URLConnection conn = updateURL.openConnection();
     	         InputStream is = conn.getInputStream();
     	         BufferedInputStream bis = new BufferedInputStream(is);
     	       	 
     	         // control characters (line breaks etc.) are dropped
     	         while (true) {
     	           int current = bis.read();
     	           if (current == -1) {
     	              break;
     	           }
     	           // A multi-line file thus becomes one line, and ReadConfigLine finds the end of
     	           // a value by its ';', not by a line break.
     	           if (current >= 32) baf.append((byte) current);
     	         }
     	         bis.close();
    	        s = new String(baf.toByteArray());
     	     } catch (Exception e) {
     	    	 // s is still FAILREAD here, which the fetch thread checks before using the text.
     	    	 return (s);
     	     }
        return (s);
    }
		
	
	
	// Returns the text between the '=' and the ';' following the given key, or FAILREAD
	String ReadConfigLine(String idlinha)
	{
        int posicao;
		
		// For the text "A=1;RATECOUNT=5;" and the key RATECOUNT, posicao is 4, '=' is at 13 and
		// ';' is at 15, so the result is "5". A key written as KEY=; gives an empty string, which
		// the fetch thread skips for the filters.
		posicao=FicheiroConfig.indexOf(idlinha);
		if (posicao==-1) return ("FAILREAD");
		int posicaoinicial=FicheiroConfig.indexOf("=",posicao);
		if (posicaoinicial==-1) return("FAILREAD");
		int posicaofim=FicheiroConfig.indexOf(";",posicao);
		if (posicaofim==-1) return("FAILREAD");
		return FicheiroConfig.substring(posicaoinicial+1, posicaofim);

	}
	
	/**
	 * Stores AdsDelay as the ADDELAY integer when it parses and lies in 500..10000, else 2000; for
	 * example, 300 becomes 2000.
	 */
	void ReadAdDelay()
	{
        int numdelay;
		String StrRefreshRate;
		
		StrRefreshRate=ReadConfigLine("ADDELAY");
		if (StrRefreshRate.contains("FAILREAD")) numdelay=DEFAULT_DELAY;
		else
		{
			try
			{
				numdelay=Integer.valueOf(StrRefreshRate);
				if (numdelay<500 || numdelay>10000) numdelay=DEFAULT_DELAY;
			}
			catch(Exception e)
			{
				numdelay=DEFAULT_DELAY;
			}
		}
		SharedPreferences.Editor editor = prefsflts.edit();
        editor.putInt("AdsDelay", numdelay);
        editor.commit();
        Log.i("pubx", "AdsWebInfo -> AdsDelay = " + numdelay);
        
	}
	
	/**
	 * Stores any value that parses as an integer, with no range check. A missing or unparsable
	 * value leaves the initial 2, since the empty catch keeps it.
	 */
	void ReadPromoCount()
	{
        int numpromocount;
		String StrRefreshRate;
		
		numpromocount=2;
		
		StrRefreshRate=ReadConfigLine("PROMOCOUNT");
		if (StrRefreshRate.contains("FAILREAD")) numpromocount=2;
		else
		{
			try
			{
				numpromocount=Integer.valueOf(StrRefreshRate);
			}
			catch(Exception e)
			{
			}
		}
		SharedPreferences.Editor editor = prefsflts.edit();
        editor.putInt("PromoCount", numpromocount);
        editor.commit();
        Log.i("pubx", "AdsWebInfo -> PromoCount = " + numpromocount);
        
	}
	
	
	/**
	 * Same rule as ReadPromoCount, with 4 as the fallback, stored as RateCount.
	 */
	void ReadRateCount()
	{
        int numratecount;
		String StrRefreshRate;
		
		numratecount=4;
			
		StrRefreshRate=ReadConfigLine("RATECOUNT");
		if (StrRefreshRate.contains("FAILREAD")) numratecount=4;
		else
		{
			try
			{
				numratecount=Integer.valueOf(StrRefreshRate);
			}
			catch(Exception e)
			{
			}
		}
		SharedPreferences.Editor editor = prefsflts.edit();
        editor.putInt("RateCount", numratecount);
        editor.commit();
        Log.i("pubx", "AdsWebInfo -> RateCount = " + numratecount);
        
	}
	
	/**
	 * Stores true only when the FULLSCREENADS value contains YES; a missing key or any other text
	 * stores false. The log shows the raw text, FAILREAD included.
	 */
	void ReadShowFullScreenAds()
	{
        Boolean bopfullscreen = false;
		String opfullscreen;
		
		opfullscreen=ReadConfigLine("FULLSCREENADS");
		if (opfullscreen.contains("FAILREAD")) bopfullscreen=false;
		SharedPreferences.Editor editor = prefsflts.edit();
		if (opfullscreen.contains("YES")) bopfullscreen = true;
        editor.putBoolean("FullScreenAds", bopfullscreen);
        editor.commit();
        Log.i("pubx", "AdsWebInfo -> FullScreenAds = " + opfullscreen);
        
	}
	/**
	 * Same rule as ReadShowFullScreenAds, applied to the MEDIATION key and stored as
	 * AdmobMediation.
	 */
	void ReadAdmobID()
	{
        Boolean bopfullscreen = false;
		String opfullscreen;
		
		opfullscreen=ReadConfigLine("MEDIATION");
		if (opfullscreen.contains("FAILREAD")) bopfullscreen=false;
		SharedPreferences.Editor editor = prefsflts.edit();
		if (opfullscreen.contains("YES")) bopfullscreen = true;
        editor.putBoolean("AdmobMediation", bopfullscreen);
        editor.commit();
        Log.i("pubx", "AdsWebInfo -> AdMob Mediation = " + opfullscreen);
        
	}
	
	/**
	 * Maps the EXITADS text to 0..3. Checks run in order and later matches win, so text containing
	 * both OPBRAIN and BOTH stores 3; no match stores 0.
	 */
	void ReadShowExitAds()
	{
        int boprevmob = 0;
		String oprevmob;
		
		oprevmob=ReadConfigLine("EXITADS");
		if (oprevmob.contains("FAILREAD")) boprevmob=0;
		SharedPreferences.Editor editor = prefsflts.edit();
		if (oprevmob.contains("OFF")) boprevmob = 0;
		if (oprevmob.contains("OPBRAIN")) boprevmob = 1;
		if (oprevmob.contains("OPOTHER")) boprevmob = 2;
		if (oprevmob.contains("BOTH")) boprevmob = 3;
        editor.putInt("ExitAds", boprevmob);
        editor.commit();
        Log.i("pubx", "AdsWebInfo -> ExitAds = " + oprevmob);
        
	}
	
	/**
	 * Stores the highest digit from 0..4 found in the INTERSTITIALSADS value, because later checks
	 * override earlier ones: "2" stores 2 and "14" stores 4. A missing key or text with no such
	 * digit stores 0.
	 */
	void ReadShowInterstitials()
	{
        int boprevmob = 0;
		String oprevmob;
		
		oprevmob=ReadConfigLine("INTERSTITIALSADS");
		if (oprevmob.contains("FAILREAD")) boprevmob=0;
		SharedPreferences.Editor editor = prefsflts.edit();
		if (oprevmob.contains("0")) boprevmob = 0;
		if (oprevmob.contains("1")) boprevmob = 1;
		if (oprevmob.contains("2")) boprevmob = 2;
		if (oprevmob.contains("3")) boprevmob = 3;
		if (oprevmob.contains("4")) boprevmob = 4;
        editor.putInt("InterstitialsAds", boprevmob);
        editor.commit();
        Log.i("pubx", "AdsWebInfo -> InterstitialsAds = " + oprevmob);
        
	}

	/**
	 * NO is checked after YES, so text containing both stores false.
	 */
	void ReadForceFresh()
	{
        Boolean boprevmob = false;
		String oprevmob;
		
		oprevmob=ReadConfigLine("FORCEFRESH");
		if (oprevmob.contains("FAILREAD")) boprevmob=false;
		SharedPreferences.Editor editor = prefsflts.edit();
		if (oprevmob.contains("YES")) boprevmob = true;
		if (oprevmob.contains("NO")) boprevmob = false;
        editor.putBoolean("ForceFresh", boprevmob);
        editor.commit();
        
        if (boprevmob) Log.i("pubx", "AdsWebInfo -> ForceFresh = YES");
        else Log.i("pubx", "AdsWebInfo -> ForceFresh = NO");
	}

	
	/**
	 * Reads back the flag that ReadShowFullScreenAds stores, giving false until one is written.
	 */
	Boolean FullScreenAds() 
	{
		return(prefsflts.getBoolean("FullScreenAds", false));
	}
	
	int RevModAds() 
	{
		return(prefsflts.getInt("RevMobAds", 0));
	}
	

	
	/**
	 * Stores RefreshRate; a value outside 15..240 or unparsable gives 60, so 10 becomes 60 and 90
	 * stays 90.
	 */
	void ReadWebRefreshRate() 
	{
        int numrefreshrate;
		String StrRefreshRate;
		
		StrRefreshRate=ReadConfigLine("DEFAULT_REFRESH");
		if (StrRefreshRate.contains("FAILREAD")) numrefreshrate=DEFAULT_REFRESH;
		else
		{
			try
			{
				numrefreshrate=Integer.valueOf(StrRefreshRate);
				if (numrefreshrate<15 || numrefreshrate>240) numrefreshrate=DEFAULT_REFRESH;
			}
			catch(Exception e)
			{
				numrefreshrate=DEFAULT_REFRESH;
			}
		}
		SharedPreferences.Editor editor = prefsflts.edit();
        editor.putInt("RefreshRate", numrefreshrate);
        editor.commit();
        Log.i("pubx", "AdsWebInfo -> RefreshRate = " + numrefreshrate);
        
	}
	
	/**
	 * Writes and commits one string at a time. Exceptions are swallowed so one failed write does
	 * not stop the filters that follow.
	 */
	private void StoreFilter(String keyword, String Filter)
	{
		try
		{
			SharedPreferences.Editor editor = prefsflts.edit();
	        editor.putString(keyword, Filter);
	        editor.commit();
	        Log.i("pubx", "AdsWebInfo -> Set "+ keyword + " = " + Filter);
        
		}
		catch(Exception e)
		{
		}
		
	}
	
	private Handler mHandler;

	
	/**
	 * After a failed download, defaults are written only if no config was ever stored, so an
	 * earlier fetched config is kept. Otherwise every setting is refreshed, then BannerPosition
	 * and each filter only when its key has a non-empty value, so missing keys keep their old
	 * values. Any exception ends the run silently.
	 */
	private Thread checkUpdateFLT= new Thread() {
	    @Override
	    public void run() {
	        try 
	        {
	        	String PosBanner;
	        	Boolean erroacesso=false;

	             FicheiroConfig=ReadWebFile(NomeFicheiroAds);
	             if (FicheiroConfig==null) erroacesso=true;
	             else if (FicheiroConfig.contains("FAILREAD")) erroacesso=true;
	             
	             if (erroacesso)
	             {
	            	 // -1 marks that nothing was ever stored, since every stored RefreshRate lies
	            	 // in 15..240.
	            	 if (prefsflts.getInt("RefreshRate", -1)==-1) AtribuirConfigDefeito();
	            	 Log.i("pubconf", "ERRO: Ficheiro Não Lido = Utilizada configuração por defeito!");
	            	 return;
	             }

			ReadWebRefreshRate();
	        ReadShowFullScreenAds();
	        ReadShowInterstitials();
	        ReadShowExitAds();
	        ReadForceFresh();
	        ReadAdDelay();	
	        ReadPromoCount();
	        ReadRateCount();
	        ReadAdmobID();
	        
	        
	        PosBanner=ReadConfigLine("POSITION");
			if (!PosBanner.contains("FAILREAD") && !PosBanner.isEmpty()) StoreFilter("BannerPosition",PosBanner);
	        
	        
	        
	        String fltMADVERTISE=ReadConfigLine("MADVERTISE");
			if (!fltMADVERTISE.contains("FAILREAD") && !fltMADVERTISE.isEmpty()) StoreFilter("fltMADVERTISE",fltMADVERTISE);
	        
	        String fltMOBFOX=ReadConfigLine("MOBFOX");
			if (!fltMOBFOX.contains("FAILREAD") && !fltMOBFOX.isEmpty()) StoreFilter("fltMOBFOX",fltMOBFOX);
	        
	        String fltINMOBI=ReadConfigLine("INMOBI");
			if (!fltINMOBI.contains("FAILREAD") && !fltINMOBI.isEmpty()) StoreFilter("fltINMOBI",fltINMOBI);
	        
	        String fltSMAATO=ReadConfigLine("SMAATO");
			if (!fltSMAATO.contains("FAILREAD") && !fltSMAATO.isEmpty()) StoreFilter("fltSMAATO",fltSMAATO);
			
	        String fltMOBCLIX=ReadConfigLine("MOBCLIX");
			if (!fltMOBCLIX.contains("FAILREAD") && !fltMOBCLIX.isEmpty()) StoreFilter("fltMOBCLIX",fltMOBCLIX);
			
	        String fltAPPBRAIN=ReadConfigLine("APPBRAIN");
			if (!fltAPPBRAIN.contains("FAILREAD") && !fltAPPBRAIN.isEmpty()) StoreFilter("fltAPPBRAIN",fltAPPBRAIN);
			
	        String fltADMOB=ReadConfigLine("ADMOB");
			if (!fltADMOB.contains("FAILREAD") && !fltADMOB.isEmpty()) StoreFilter("fltADMOB",fltADMOB);
			
	        String fltMMEDIA=ReadConfigLine("MMEDIA");
			if (!fltMMEDIA.contains("FAILREAD") && !fltMMEDIA.isEmpty()) StoreFilter("fltMMEDIA",fltMMEDIA);
			
	        String fltMDOTM=ReadConfigLine("MDOTM");
			if (!fltMDOTM.contains("FAILREAD") && !fltMDOTM.isEmpty()) StoreFilter("fltMDOTM",fltMDOTM);
			
	        } catch (Exception e)
	        {
	        	
	        }
	    }
	};

}
