/*
 * Maps a build-time store number to that store's links and feature switches. The constructor reads
 * the number from an integer resource into MarketId, and every other method branches on it. The
 * Can/Show methods decide which features are offered, and the Get methods return names, words and
 * promotion URLs. The Load methods build a URI, log it and open it with an ACTION_VIEW intent
 * through the saved Context; for store 3 they first call isApplicationIstalledByPackageName to
 * choose between the store's client scheme and its web page.
 */
package com.melneria.christmasballs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class CLMarketInfo {
	private static final String APP_NAMEGETJAR =  "christmasBalls";
	private static final String APP_NAMEOPERA =  "christmas_balls.html";
	private static final String APP_NAMESLIDEME =  "christmas-balls";
	private static final String APP_PNAME = "com.melneria.christmasballs";
	private static final String APP_TITLE =  "Christmas Balls";






	/**
	 * Store number, handled as 1 to 6 in the branches below; the initial 1 holds only until the
	 * constructor overwrites it.
	 */
	int MarketId=1;
	Context contexto=null;

	CLMarketInfo(Context ct){
		contexto=ct;
		MarketId=contexto.getResources().getInteger(R.id.TargetMarketID);
	}

	//return true if available upgrade version from apps site
	Boolean CanUpgrade(){
		if (MarketId==2) return false;
		if (MarketId==6) return false;
		return true;
	}

	Boolean CanRate(){
		if (MarketId==6) return false;
		return true;
	}
	
	/**
	 * Numbers outside 1 to 6 fall through every test and return the empty string.
	 */
	String GetMarketName(){
		String nomemarket="";
		
		if (MarketId==1) nomemarket="Android market";
		if (MarketId==2) nomemarket="Amazon app store";
		if (MarketId==3) nomemarket="SlideME marketplace";
		if (MarketId==4) nomemarket="GetJar app store";
		if (MarketId==5) nomemarket="Opera app store";
		if (MarketId==6) nomemarket="Appia";


		return nomemarket;
	}

	int GetMarketID(){
		return MarketId;
	}


	/**
	 * Only numbers 1 to 5 assign a URL, but the activity is started whatever the result, and the
	 * URL is also returned to the caller.
	 */
	public String  LoadMarketPage(){
		String urlmarket="";
		String nomepacote = APP_PNAME;

		Log.i("Market","ID = "+MarketId);

		if (MarketId==1) {
			urlmarket="market://details?id="+nomepacote;
		}

		if (MarketId==2) {
			urlmarket="http://www.amazon.com/gp/mas/dl/android?p="+nomepacote;
		}

		if (MarketId==3) {
			// With the store's client installed this opens a publisher search in the client;
			// otherwise it opens the app's web page named by APP_NAMESLIDEME.
			if (isApplicationIstalledByPackageName("com.slideme.sam.manager")) {
				urlmarket = "sam://search?q=pub:pconline";
			}
			else {
				urlmarket = "http://slideme.org/application/" + APP_NAMESLIDEME;
			}

		}

		if (MarketId==4) {
			urlmarket="http://www.getjar.com/"+APP_NAMEGETJAR;
		}

		if (MarketId==5) {
			urlmarket="http://apps.opera.com/"+APP_NAMEOPERA;
		}

		Log.i("Market","URL = "+urlmarket);
		contexto.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlmarket)));
		return urlmarket;


	}

	/**
	 * Same branches as LoadMarketPage except store 3 with its client installed, where the client's
	 * details page for APP_PNAME opens instead of a search.
	 */
	public String  LoadRatePage(){
		String urlmarket="";
		String nomepacote = APP_PNAME;

		Log.i("Market","ID = "+MarketId);

		if (MarketId==1) {
			urlmarket="market://details?id="+nomepacote;
		}

		if (MarketId==2) {
			urlmarket="http://www.amazon.com/gp/mas/dl/android?p="+nomepacote;
		}

		if (MarketId==3) {
			if (isApplicationIstalledByPackageName("com.slideme.sam.manager")) {
				urlmarket="sam://details?id="+nomepacote;
			}
			else {
				urlmarket="http://slideme.org/application/"+APP_NAMESLIDEME;
			}

		}

		if (MarketId==4) {
			urlmarket="http://www.getjar.com/"+APP_NAMEGETJAR;
		}

		if (MarketId==5) {
			urlmarket="http://apps.opera.com/"+APP_NAMEOPERA;
		}

		Log.i("Market","URL = "+urlmarket);
		contexto.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlmarket)));
		return urlmarket;


	}

	Boolean ShowAppBrain(){
		if (MarketId==2) return false;
		return true;
	}

	Boolean ShowPromoAds(){
		if((MarketId==1)||(MarketId==3)||(MarketId==4)) return true;
		return false;
	}

	/**
	 * name1 is used as a package name and name2 as the page name for store 4; store 3 also gets a
	 * market: URI, and all other numbers get the empty string.
	 */
	String GetUrlPromo(String name1,String name2){



		if (MarketId==1) {
			return "market://details?id="+name1;
		}
		if (MarketId==2) {
			return "http://www.amazon.com/gp/mas/dl/android?p="+name1;
		}
		if (MarketId==3) {
			return "market://details?id="+name1;
		}
		if (MarketId==4) {
			return "http://www.getjar.com/"+name2;
		}

		return "";
	}


	Boolean ShowMoreApps(){
		if (MarketId==4) return false;
		if (MarketId>=5) return false;
		return true;
	}

	public String  LoadMoreApps(){
		String urlmarket="";
		String nomepacote = APP_PNAME;

		Log.i("Market","ID = "+MarketId);
		if (MarketId==1) {
			urlmarket="market://search?q=pub:pconline";
		}
		if (MarketId==2) {
			urlmarket="http://www.amazon.com/gp/mas/dl/android?p="+nomepacote+"&showAll=1";
		}
		if (MarketId==3) {
			if (isApplicationIstalledByPackageName("com.slideme.sam.manager")) {
				urlmarket = "sam://search?q=pub:pconline";
			}
			else {
				urlmarket = "https://slideme.org/user/pconline";
			}
		}
		if (MarketId==4) {
			urlmarket="http://www.getjar.com/"+APP_NAMEGETJAR;
		}
		if (MarketId==5) {
			urlmarket="http://apps.opera.com/free_catalog.php?vendor_id=9331";
		}
		Log.i("Market","URL = "+urlmarket);
		contexto.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlmarket)));

		return urlmarket;


	}

	String GetRateWord(){
		if (MarketId == 2) {
			return "review";
		}else {
			return "rate";
		}
	}

	String GetRateWordUpper(){
		if (MarketId == 2) {
			return "Review";
		}else {
			return "Rate";
		}
	}


	/**
	 * Scans every installed package for an exact name match; a null list, a null name or any
	 * exception from the package manager all count as not installed.
	 */
	public boolean isApplicationIstalledByPackageName(String packageName)
	{
		List<PackageInfo> packs;
		PackageInfo pi;
		Iterator<PackageInfo> iterator;
		try {
			packs = contexto.getPackageManager().getInstalledPackages(0);

			if(packs == null){
				return false;
			}else if ( packageName == null){
				return false;
			}

			for( iterator = packs.iterator(); iterator.hasNext();)
			{
				pi = iterator.next();
				if(packageName.equals(pi.packageName)){
					return true;
				}
			}
			return false;
		} catch (Exception e)
		{
			return false;
		}
	}
	
}
