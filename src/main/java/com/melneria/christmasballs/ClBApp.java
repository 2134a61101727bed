/*
 * Keeps a purchased flag under the boolean key fa in the preference file named at construction.
 * VerificarSeComprada reads it, treating an absent key or any exception as not purchased, and
 * MarcarComoComprada sets it to true with a synchronous commit, ignoring failures.
 */
package com.melneria.christmasballs;

import android.content.Context;
import android.content.SharedPreferences;

public class ClBApp {
	
	
	String FicheiroPrefs;
	Context contexto=null;
	
	ClBApp(Context ct,String FPrefs){
		FicheiroPrefs=FPrefs;
		contexto=ct;
	}
	
	Boolean VerificarSeComprada(){
		   SharedPreferences settings;
		   Boolean fapp=false;
		   try{
			   settings =  contexto.getSharedPreferences(FicheiroPrefs, 0);
			   fapp = settings.getBoolean("fa", false);
		   }catch(Exception e)
		   {
			   fapp=false;   
		   }
		   return  fapp;
	   }
	   
	   
	   void MarcarComoComprada(){
		   SharedPreferences settings;
		   try{
		       settings =  contexto.getSharedPreferences(FicheiroPrefs, 0);
		       SharedPreferences.Editor editor = settings.edit();
		       editor.putBoolean("fa", true);
		       editor.commit();  
		   }catch(Exception e)
		   {
			  
		   }
		   
	   }
}
