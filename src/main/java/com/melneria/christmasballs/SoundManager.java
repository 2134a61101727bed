/*
 * Keeps one process-wide SoundPool and a map from the SOUND_* constants to the sample IDs that
 * SoundPool.load returns, and plays those samples at a volume taken from the music stream. All
 * state is static, so getInstance only creates an empty object and the static methods do the work.
 * The calls must run in order: initSounds creates the pool, map and AudioManager, then loadSounds
 * or addSound fill the map, then playSound, playSoundloop and stopSound use it. cleanup releases
 * the pool and empties the map, so sounds must be loaded again before the next use.
 */
package com.melneria.christmasballs;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager  
{
    /**
     * Set only by getInstance and reset to null by cleanup; the object carries no state of its
     * own.
     */
    private static SoundManager _instance = null;
    
    private static SoundPool mSoundPool = null;
    /**
     * Keys are the SOUND_* constants and values are SoundPool sample IDs; reusing a key replaces
     * its earlier sample ID.
     */
    private static HashMap<Integer, Integer> mSoundPoolMap;
    private static AudioManager  mAudioManager = null;
    private static Context		 mContext = null;
            
	 /**
	  * These values are only map keys, never array positions, so gaps in the numbering do no harm.
	  */
	 public static final int SOUND_BUBBLE		= 1;
	 public static final int SOUND_WALL			= 2;
	 public static final int SOUND_COLISION		= 3;
	 public static final int SOUND_APPLAUSE		= 4;
	 public static final int SOUND_DESTROY		= 5;
	 public static final int SOUND_SEND			= 6;
	 public static final int SOUND_COINS		= 7;
	 public static final int SOUND_ELEV			= 8;
	 public static final int SOUND_SLOW			= 9;
	 public static final int SOUND_SCORE		= 10;
	 public static final int SOUND_TELEPORT		= 11;
	 public static final int SOUND_ENDGAME		= 12;
	 public static final int SOUND_INGAME		= 13;
	 public static final int SOUND_BOMB			= 14;
	 public static final int SOUND_SANTA		= 15;
	 public static final int SOUND_PASSARO		= 20;
	 public static final int SOUND_OVO			= 21;
	 
	 /**
	  * Stream ID from the most recent playSoundloop call, which is the stream that stopSound
	  * stops.
	  */
	 static int idstreammusica;
	
    private SoundManager()
    {
    }
    
    /**
     * Requests the instance of the Sound Manager and creates it
     * if it does not exist.
     * 
     * @return Returns the single instance of the SoundManager
     */
    public static synchronized SoundManager getInstance()
    {
        if (_instance == null)
              _instance = new SoundManager();
        return _instance;
    }
    
    /**
     * Each call builds a new pool (8 streams at once, music stream) and a new empty map, dropping
     * any earlier samples. With a null context the pool and map are still created, then
     * getSystemService throws, the exception is swallowed, and mAudioManager stays null.
     */
    public static void  initSounds(Context theContext) 
    {
    	try
    	{
    		mContext = theContext;

	        // New SoundPool(MaxStreams ao mesmo tempo, type, quality)
    		mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC,0);
    		mSoundPoolMap = new HashMap<Integer, Integer>();
			mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
    	}
    	catch (Exception exc)
    	{    		
    	}    	
    } 
    
    public static AudioManager GetAudioManager()
    {
    	return(mAudioManager);
    }


    /**
     * Add a new Sound to the SoundPool
     * 
     * @param Index - The Sound Index for Retrieval
     * @param SoundID - The Android ID for the Sound asset. 
     */
    public static void addSound(int Index,int SoundID)
    {
    	try
    	{    	
    		// SoundPool.load returns a sample ID at once and decodes in the background, so a play
    		// right after loading may not sound yet.
    		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
    	}
    	catch (Exception exc)
    	{
    	}
    }
    
    public static void loadSounds()
    {
    	try{    		
		     // Needs initSounds first; otherwise the map is null, the first put throws, and no
		     // sound loads.
		     mSoundPoolMap.put(SOUND_BUBBLE	, mSoundPool.load(mContext, R.raw.bubblepop		, 1));
		     mSoundPoolMap.put(SOUND_WALL	, mSoundPool.load(mContext, R.raw.wall			, 1));
		     mSoundPoolMap.put(SOUND_COLISION	, mSoundPool.load(mContext, R.raw.glassbreak	, 1));
		     mSoundPoolMap.put(SOUND_APPLAUSE	, mSoundPool.load(mContext, R.raw.applause		, 1));
		     mSoundPoolMap.put(SOUND_DESTROY	, mSoundPool.load(mContext, R.raw.bubblepoph	, 1));
		     mSoundPoolMap.put(SOUND_SEND	, mSoundPool.load(mContext, R.raw.laser			, 1));
		     mSoundPoolMap.put(SOUND_COINS	, mSoundPool.load(mContext, R.raw.coins			, 1));
		     mSoundPoolMap.put(SOUND_ELEV	, mSoundPool.load(mContext, R.raw.elevador		, 1));
		     mSoundPoolMap.put(SOUND_SLOW	, mSoundPool.load(mContext, R.raw.slowelev		, 1));
    		 mSoundPoolMap.put(SOUND_SCORE	, mSoundPool.load(mContext, R.raw.scorebonus	, 1));
    		     mSoundPoolMap.put(SOUND_ENDGAME, mSoundPool.load(mContext, R.raw.endgame		, 1));
    			 mSoundPoolMap.put(SOUND_BOMB, mSoundPool.load(mContext, R.raw.bomb		, 1));
    			 mSoundPoolMap.put(SOUND_SANTA, mSoundPool.load(mContext, R.raw.santa	, 1));
    			 mSoundPoolMap.put(SOUND_PASSARO, mSoundPool.load(mContext, R.raw.aguia		, 1));
    			 mSoundPoolMap.put(SOUND_OVO, mSoundPool.load(mContext, R.raw.ovo		, 1));
    	}
    	catch (Exception exc)
    	{    		
    	}    	
    }
    
  
    /**
     * Plays a Sound
     * 
     * @param index - The Index of the Sound to be played
     * @param speed - The playback rate
     */
    public static void  playSound(final int index,final float speed) 
    {   	
      
	   	// Each call starts a new thread, so the caller never waits. Volume is current over maximum
	   	// music volume, for example 6 of 15 gives 0.4 on both channels; the sound plays once at
	   	// priority 1, at the rate given by speed. Without an AudioManager the volume stays 0. A
	   	// pool created here after cleanup holds no samples until loadSounds runs again.
	   	new Thread(new Runnable() {
  		    public void run() 
  		    {
  		    	  try
  		    	  {  		    		  
  		    		  float streamVolume =0; 
  		    		  
  		    		  if ( (mAudioManager==null) && (mContext != null) )
  		    			  mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
  		    		  
  		    		  if (mAudioManager != null)
  		    		  {
	  		    			streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	  		    			streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
  		    		  }
  		    		  
  		    		  if (mSoundPool == null)
  		    			  mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,0);

  		    		  if (mSoundPool != null)
  		    		     mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, speed);
  		    	  }
  		    	  catch (Exception exc)
  		    	  {  		    		  
  		    	  }
  		    }
  		  }).start();
    	
    }
    
    public static void  playSoundloop(int index,float speed) 
    {   	

  	  try
  	  {
  		// Runs on the caller's thread and needs initSounds, since mAudioManager is used without a
  		// null check. A loop value of -1 repeats the stream until it is stopped. Each call
  		// overwrites idstreammusica, so only the latest loop can be stopped.
  		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		idstreammusica = mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, speed);
		mSoundPool.setLoop(idstreammusica, -1);
  	  }
  	  catch (Exception exc)
  	  {  		    		  
  	  }
    }
    
    public static void stopSound(int index)
    {
     	  try
    	  {
    		// The index argument plays no part; this always stops the stream saved by the last
    		// playSoundloop.
    		mSoundPool.stop(idstreammusica);
    	  }
    	  catch (Exception exc)
    	  {    		    		  
    	  }
    }
    
    
    public static void cleanup()
    {
    	try
    	{
	        // If the pool is already null, release throws and the rest of the steps are skipped,
	        // so the map keeps its entries.
	        mSoundPool.release();
	        mSoundPool = null;
	        mSoundPoolMap.clear();
	        mAudioManager.unloadSoundEffects();
	        _instance = null;    		
    	}
    	catch (Exception exc)
    	{    		
    	}
         
    }

}
