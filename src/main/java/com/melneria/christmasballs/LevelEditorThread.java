/*
 * Drives a LevelEditorSurfaceView from its own thread: while run is true, each pass locks the
 * canvas, calls surf.ProcessarFrame and surf.onDraw under the surfaceholder monitor, pads the pass
 * to at least 15 ms and posts the canvas. pause and unpause change run under the same monitor.
 */
package com.melneria.christmasballs;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class LevelEditorThread   extends Thread {
		 public static final int STATE_LOSE = 1;
		    public static final int STATE_PAUSE = 2;
		    public static final int STATE_READY = 3;
		    public static final int STATE_RUNNING = 4;
		    public static final int STATE_WIN = 5;		    		
		    private Boolean run;
		    private SurfaceHolder surfaceholder; 		  
		    
		    private LevelEditorSurfaceView surf;

		    private int mMode;
		    
		    public LevelEditorThread(SurfaceHolder surfaceholder, LevelEditorSurfaceView levelEditorSurfaceView) {
		        this.surfaceholder = surfaceholder;
		        surf = levelEditorSurfaceView;
		    }
		    
		    
		    /**
		     * run starts as null, so setrun(true) must come before start; run==true unboxes it,
		     * and a null throws NullPointerException.
		     */
		    public void setrun(Boolean run){
		    	this.run=run;
		    }
		    
		    public void setState(int mode) {
		        synchronized (surfaceholder) {
		            mMode = mode;
		        }
		    }
		    /**
		     * Clearing run ends the loop after the current pass; unpause sets it again, but a
		     * thread whose run method has returned cannot loop again.
		     */
		    public void pause() {
		        synchronized (surfaceholder) {
		            if (run == true) {
		                setrun(false);
		            }
		        }
		    }
		    
		    public void unpause() {
		        synchronized (surfaceholder) {
		            if (run != true) {
		                setrun(true);
		            }
		        }
		    }
		    
		    
		    
		    @Override
		    public void run() {
		        while (run==true) {
		            Canvas c = null;        
		            try {
		                    c = surfaceholder.lockCanvas(null);
		                    synchronized (surfaceholder)
		                    {
		                    	long startime = System.currentTimeMillis();
		                    	surf.ProcessarFrame();
		                    	surf.onDraw(c);                    	
		                    	long endtime = System.currentTimeMillis();	
		                    	long deltatime=endtime-startime;
		                    	// Example: a 6 ms pass sleeps 9 ms, holding the loop near 66
		                    	// passes per second; a pass of 15 ms or more does not sleep.
		                    	if (deltatime<15)
		                    	{
		                    		try {
		                    			sleep(15-deltatime);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
		                    	}
		                    }
		                
		            } finally {
		                if (c != null) {
		                	surfaceholder.unlockCanvasAndPost(c);
		                }
		            }
		        }
		    }	    

		    
}
