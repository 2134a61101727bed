/*
 * Runs a drawing loop on its own thread at up to 60 frames per second and passes screen touches to
 * GE. onResumeMySurfaceView starts the thread, whose run enters RunGame while running stays true,
 * and onPauseMySurfaceView clears running and waits for it. Each frame locks the canvas, holds the
 * surfaceholder monitor, handles recorded touches, calls GE.ProcessarFrame, draws through onDraw,
 * sleeps for the rest of the period and posts the canvas. Touches are recorded by onTouchEvent and
 * handled either there or in the loop, as tratartoquenovothread chooses. A non-zero touch result
 * is sent to mMainHandler.
 */
package com.melneria.christmasballs;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameSurfaceView extends SurfaceView implements Runnable {
	public int tamscreeny;
	private Canvas c;
	/**
	 * Receives a message when a handled touch returns a non-zero action; while it is null such
	 * actions are not reported and GE.estado_jogo is left as it was.
	 */
	public Handler mMainHandler = null;
	public Handler mThreadHandler = null;		
	CLGameEngine GE=null;
	Boolean IniciouThread=false;
	Boolean SuperficieCriada=false;
	public int tamscreenx;
	int Loading=0;
	/**
	 * While true, onTouchEvent passes events to SurfaceView and records nothing; the constructor
	 * starts it true, so touches reach GE only after it is set to false.
	 */
	public Boolean Loadingv;
	final CLMotionInfo pp=new CLMotionInfo();	
	 
    Thread thread = null;    
    /**
     * Volatile so the loop thread sees the false written by onPauseMySurfaceView and leaves its
     * while loop.
     */
    volatile boolean running = false;    
	private SurfaceHolder surfaceholder=null;
	Object monitortouch;	

	private Context contexto;
	private Boolean TratarToqueEcran=false;	
	/**
	 * When true, each touch is handled at once inside onTouchEvent on the caller's thread; when
	 * false, the frame loop handles all pending touches at the start of each frame under the
	 * surfaceholder lock.
	 */
	Boolean tratartoquenovothread=false;
	
	public GameSurfaceView(Context context, AttributeSet attrs) {    	
        super(context, attrs);
        surfaceholder = getHolder();
        setFocusable(true);
        setKeepScreenOn(true);
        contexto=context;            
        thread = null;
        SuperficieCriada=false;
        Loading=0;
        Loadingv=true;
        TratandoToque=false;
        // -1 marks that the screen size has not been read yet; onDraw tests for it and then calls
        // surfaceCreated.
        tamscreenx=-1;
    }    
    
    /**
     * running must be set before start, otherwise the new thread's loop would find it false and
     * return at once.
     */
    public void onResumeMySurfaceView(){
        running = true;
        thread=new Thread(this);
        thread.start();        
        thread.setPriority(Thread.MAX_PRIORITY);    
    }        
 
    /**
     * Blocks the caller until the loop thread has finished its current frame and returned; an
     * InterruptedException only repeats the join. If surfaceDestroyed has already set thread to
     * null, it returns without waiting.
     */
    public void onPauseMySurfaceView(){
        boolean retry = true;
        running = false;
 
        while (retry){
            try{
                if (thread!=null){
                    thread.join();
                }
                retry = false;
            }
            catch (InterruptedException e){
                e.printStackTrace();
            }
        }       
    }
    

    
    /**
     * Reads the view size and passes it to GE.InicializacaoEcranJogo with a horizontal offset of
     * 0. GE must be set before this runs, as it is used without a null check, and onDraw calls
     * this while tamscreenx is still -1.
     */
    public void surfaceCreated(SurfaceHolder holder) {
    	surfaceholder=holder;
    	int deslocx=0;   
  	  	tamscreenx=getWidth();
  	  	tamscreeny=getHeight();
      	GE.InicializacaoEcranJogo(tamscreenx, tamscreeny, deslocx);
      	SuperficieCriada=true;
  	
    }
    

    public void surfaceDestroyed(SurfaceHolder holder) {
    	// Dropping the reference does not stop the loop; only clearing running does.
    	thread=null;
    	SuperficieCriada=false;
    	Loading=0;
    	
    }
    
    /** Draws the game screen, initialising the screen size on first use */
    @Override
    public void onDraw(Canvas canvas) {
    	
    	// On the first draw tamscreenx is still -1, so the size is read and passed on before
    	// anything is drawn.
    	if (tamscreenx==-1){
    		surfaceCreated(surfaceholder);
    	}
    	
    	// lockCanvas can return null, and in that case the draw is skipped.
    	if (GE!=null && canvas!=null){
    		GE.DesenharEcranJogo(canvas);
    	}    	
    }
    
  
    /**
     * Returns true for each recorded touch so the view keeps receiving the rest of the gesture;
     * while Loadingv is true, SurfaceView's own handling decides the result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {    	    	    	     	
    	boolean resultado;
    	if (Loadingv){
    		resultado=super.onTouchEvent(ev);
    	}
    	else
    	{    		
    		// Only position and action code are passed on; getX and getY give the first pointer's
    		// coordinates.
    		pp.AddTouch(ev.getX(), ev.getY(), ev.getAction());
    		if (tratartoquenovothread){
    			ExecutarToqueEcran();
    		}
    		resultado=true;
    		
    	}
    	return resultado;
    }
    
    /**
     * Hands the next recorded touch to GE.TratarToqueEcran. A non-zero result, when mMainHandler
     * is set, switches GE.estado_jogo to ESTADOJ_QUITGAME and sends a message carrying that result
     * in arg2; a zero result changes nothing here.
     */
    void ExecutarToqueEcran(){    	
    	int accao=GE.TratarToqueEcran(pp.ReadTouch());;
    	if (accao!=0 && mMainHandler!=null){   		
    		GE.estado_jogo=CLGameEngine.ESTADOJ_QUITGAME;
			Message msg = mMainHandler.obtainMessage();
        	msg.arg1 = 1234;
        	msg.arg2 = accao;        	
        	mMainHandler.sendMessage(msg);    		
    	}

    	TratarToqueEcran=false;

    }
    
    private boolean TratandoToque;
    
    /**
     * The loop runs only if GE is already set when the thread starts; otherwise the thread ends at
     * once and nothing is stepped until the next onResumeMySurfaceView.
     */
    @Override
    public void run()
    {    	 
   	if (GE!=null){
   		RunGame();
   	}
     
    }

    
    
    /**
     * Targets a 16 ms frame, since 1000/60 is integer division. Each frame calls
     * GE.ProcessarFrame(1) once and, when the frame overran, calls it again with fractional steps
     * that make up the lost time; while the game is in ESTADOJ_CORRER the first 600 frames also
     * sample the frame rate.
     */
    public void RunGame()
    {
    	final int MAX_FPS=60;
    	 
    	final int MAX_FRAME_SKIPS=10;
    	final int FRAME_PERIOD=1000/MAX_FPS;    	
    	long startime;
    	int sleepTime;    	
    	long timeDiff; 
    	int frameskip;
    	float passoframe;
    	float passoac;
    	final float passomaximo=1.25F;
    	int amostras=600;
    	
    	
        while (running) {
        	
        	// When the surface is not valid the iteration does nothing and the loop tests again at
        	// once.
        	if (surfaceholder.getSurface().isValid()) {
        		
        		c=null;
        		startime = System.currentTimeMillis();
                try {
                    // lockCanvas may return null; the finally block posts only a canvas it
                    // actually got.
                    c = surfaceholder.lockCanvas(null);
                    
                    synchronized (surfaceholder) {
                    
                    	// startime is taken again here so the wait inside lockCanvas is not
                    	// counted in timeDiff.
                    	startime = System.currentTimeMillis();
                    	
                    	if (GE!=null){                    	    
                    		
                        	// All touches recorded since the last frame are handled before the
                        	// step, so this frame advances the state they produced.
                        	if (tratartoquenovothread==false){
                        		while(pp.TouchExists()){
                        			ExecutarToqueEcran();
                        		}
                        	}
                    		
                        	// running is tested again because onPauseMySurfaceView can clear it
                        	// during a frame; the frame then ends without stepping or drawing.
                        	if (running){
                        		GE.ProcessarFrame(1F);
                        	}
                    	}                    
                    
                    	if (running){
                    		onDraw(c);
                    	}
                    	
                        timeDiff = System.currentTimeMillis() - startime;
                        // sleepTime goes negative when the frame overran: timeDiff 20 gives
                        // sleepTime -4.
                        sleepTime = (int)(FRAME_PERIOD - timeDiff);
                        
        				// The sleep happens while the canvas is still locked, so the frame is
        				// posted only after the wait.
        				if (sleepTime>0){
        					try {
        						Thread.sleep(sleepTime);
        					} catch (InterruptedException e) {
        					}
        				}

        				// A zero timeDiff would divide by zero in the FPS sample. That frame also
        				// skips the catch-up.
        				if (timeDiff!=0){
        					// Samples the frame rate while playing; slow devices lose special effects
        					if (amostras>0 && GE.estado_jogo==CLGameEngine.ESTADOJ_CORRER){
        						// The first sample is kept as it is: timeDiff 20 gives 960/20 = 48
        						// in integer division.
        						if (GE.FPS==0){
        							GE.FPS=960/timeDiff;
        						}
        						else
        						{
        							// Later samples are averaged with the running value, so recent
        							// frames weigh most: 48 followed by a 12 ms frame (80) gives
        							// (48+80)/2 = 64.
        							GE.FPS=(GE.FPS+(960/timeDiff))/2;
        						}
        						amostras--;
        						// The check runs once, after the 600th sample: 50 or less on a
        						// device where etablet is false turns Specialeffects off, and
        						// nothing in this method turns it back on.
        						if (amostras==0){
        							if (GE.FPS<=50 && GE.etablet==false){
        								GE.Specialeffects=false;
        							}
        						}
        					}
        					
        					// Catches up on the overrun time in steps of at most passomaximo frames
        					if (sleepTime<0){
        						// The overrun becomes the catch-up time: timeDiff 40 gives
        						// sleepTime -24 and passoframe 24/16 = 1.5 frames.
        						timeDiff=-sleepTime; 
        						passoframe= timeDiff / (1f * FRAME_PERIOD);
                        		frameskip=0;
        						// Spends passoframe in steps of at most 1.25: 1.5 gives
        						// ProcessarFrame(1.25) then ProcessarFrame(0.25). frameskip stops
        						// the loop after 11 calls, so at most 13.75 frames are made up and
        						// any rest is dropped.
        						do{
        							frameskip++;
        							passoac=passoframe;
        							if (passoac>=passomaximo){
        								passoac=passomaximo;
        							}
        							if (running){
        								GE.ProcessarFrame(passoac);
        							}
        							passoframe=passoframe-passoac;
        							
        						}while((passoframe>0)  && (frameskip<=MAX_FRAME_SKIPS));
        					}
        					
        				}                    
                    
                    }
                    
                }finally{
                	// The canvas is posted even when a step or a draw throws, so the surface is
                	// not left locked.
                	if (c!=null){
                		surfaceholder.unlockCanvasAndPost(c);
                	}
                }
        	}    
        }    	    	

    }
    
    
    /**
     * Same steps as RunGame, except that the sleep sits inside the timeDiff check, so a frame
     * measured at 0 ms does not sleep and the loop goes straight to the next frame.
     */
    public void RunGamebkkk()
    {
    	final int MAX_FPS=60;
    	 
    	final int MAX_FRAME_SKIPS=10;
    	final int FRAME_PERIOD=1000/MAX_FPS;    	
    	long startime;
    	int sleepTime;    	
    	long timeDiff; 
    	int frameskip;
    	float passoframe;
    	float passoac;
    	final float passomaximo=1.25F;
    	int amostras=600;
    	
    	
        while (running) {
        	
        	if (surfaceholder.getSurface().isValid()) {
        		
        		c=null;
        		startime = System.currentTimeMillis();
                try {
                    c = surfaceholder.lockCanvas(null);
                    
                    synchronized (surfaceholder) {
                    
                    	startime = System.currentTimeMillis();
                    	
                    	if (GE!=null){                    	    
                    		
                        	if (tratartoquenovothread==false){
                        		while(pp.TouchExists()){
                        			ExecutarToqueEcran();
                        		}
                        	}
                    		
                        	if (running){
                        		GE.ProcessarFrame(1F);
                        	}
                    	}                    
                    
                    	if (running){
                    		onDraw(c);
                    	}
                    	
                        timeDiff = System.currentTimeMillis() - startime;
                        sleepTime = (int)(FRAME_PERIOD - timeDiff);
                        
        				if (timeDiff!=0){
        					if (amostras>0 && GE.estado_jogo==CLGameEngine.ESTADOJ_CORRER){
        						if (GE.FPS==0){
        							GE.FPS=960/timeDiff;
        						}
        						else
        						{
        							GE.FPS=(GE.FPS+(960/timeDiff))/2;
        						}
        						amostras--;
        						if (amostras==0){
        							if (GE.FPS<=50 && GE.etablet==false){
        								GE.Specialeffects=false;
        							}
        						}
        					}
        					
        					if (sleepTime>0){
        						try {
        							Thread.sleep(sleepTime);
        						} catch (InterruptedException e) {
        						}
        					}

        					if (sleepTime<0){
        						timeDiff=-sleepTime; 
        						passoframe= timeDiff / (1f * FRAME_PERIOD);
                        		frameskip=0;
        						do{
        							frameskip++;
        							passoac=passoframe;
        							if (passoac>=passomaximo){
        								passoac=passomaximo;
        							}
        							if (running){
        								GE.ProcessarFrame(passoac);
        							}
        							passoframe=passoframe-passoac;
        							
        						}while((passoframe>0)  && (frameskip<=MAX_FRAME_SKIPS));
        					}
        					
        				}                    
                    
                    }
                    
                }finally{
                	if (c!=null){
                		surfaceholder.unlockCanvasAndPost(c);
                	}
                }
        	}    
        }    	    	
    }
    
    /**
     * Has the same body as RunGamebkkk.
     */
    public void RunGamebkk()
    {
    	final int MAX_FPS=60;
    	 
    	final int MAX_FRAME_SKIPS=10;
    	final int FRAME_PERIOD=1000/MAX_FPS;    	
    	long startime;
    	int sleepTime;    	
    	long timeDiff; 
    	int frameskip;
    	float passoframe;
    	float passoac;
    	final float passomaximo=1.25F;
    	int amostras=600;
    	
    	
        while (running) {
        	
        	if (surfaceholder.getSurface().isValid()) {
        		
        		c=null;
        		startime = System.currentTimeMillis();
                try {
                    c = surfaceholder.lockCanvas(null);
                    
                    synchronized (surfaceholder) {
                    
                    	startime = System.currentTimeMillis();
                    	
                    	if (GE!=null){                    	    
                    		
                        	if (tratartoquenovothread==false){
                        		while(pp.TouchExists()){
                        			ExecutarToqueEcran();
                        		}
                        	}
                    		
                        	if (running){
                        		GE.ProcessarFrame(1F);
                        	}
                    	}                    
                    
                    	if (running){
                    		onDraw(c);
                    	}
                    	
                        timeDiff = System.currentTimeMillis() - startime;
                        sleepTime = (int)(FRAME_PERIOD - timeDiff);
                        
        				if (timeDiff!=0){
        					if (amostras>0 && GE.estado_jogo==CLGameEngine.ESTADOJ_CORRER){
        						if (GE.FPS==0){
        							GE.FPS=960/timeDiff;
        						}
        						else
        						{
        							GE.FPS=(GE.FPS+(960/timeDiff))/2;
        						}
        						amostras--;
        						if (amostras==0){
        							if (GE.FPS<=50 && GE.etablet==false){
        								GE.Specialeffects=false;
        							}
        						}
        					}
        					
        					if (sleepTime>0){
        						try {
        							Thread.sleep(sleepTime);
        						} catch (InterruptedException e) {
        						}
        					}

        					if (sleepTime<0){
        						timeDiff=-sleepTime; 
        						passoframe= timeDiff / (1f * FRAME_PERIOD);
                        		frameskip=0;
        						do{
        							frameskip++;
        							passoac=passoframe;
        							if (passoac>=passomaximo){
        								passoac=passomaximo;
        							}
        							if (running){
        								GE.ProcessarFrame(passoac);
        							}
        							passoframe=passoframe-passoac;
        							
        						}while((passoframe>0)  && (frameskip<=MAX_FRAME_SKIPS));
        					}
        					
        				}                    
                    
                    }
                    
                }finally{
                	if (c!=null){
                		surfaceholder.unlockCanvasAndPost(c);
                	}
                }
        	}    
        }    	    	
    }
      
    
    /**
     * Paces GE.ProcessarFrame by wall time instead of one call per frame: the time since the
     * previous frame, capped at 250 ms, is added to accumulator and spent in dt-sized steps, each
     * calling ProcessarFrame with the factor ajustefps.
     */
    public void RunAll()
    {
    	final int MAX_FPS=60;
    	 
    	final int FRAME_PERIOD=1000/MAX_FPS;    	
    	int sleepTime;    	
    	long timeDiff; 
    	int amostras=240;
    	int numamostras=0;
    	float ajustmedio=0F;
    	
    	double t = 0.0;
    	double dt = 0.01;

    	// currentTime starts at entry, so the first frame's elapsed time includes any wait before
    	// the surface became valid, up to the 250 ms cap.
    	double currentTime = System.currentTimeMillis();

    	double accumulator = 0.0;
    	
    	float ajustefps=1F;
    	double newTime;
    	double frameTime;

        while (running) {
        	
        	if (surfaceholder.getSurface().isValid()) {        		
        		c=null;
        		newTime = System.currentTimeMillis();
        		frameTime = newTime - currentTime;
        		// The cap bounds the work after a long stall: a 2 s pause counts as 250 ms.
        		if (frameTime>250){
        			frameTime=250;
        		}
        		currentTime = newTime;    		
        		accumulator += frameTime;
                try {
                    c = surfaceholder.lockCanvas(null);
                    
                    synchronized (surfaceholder) {
                    
                    	long startime = System.currentTimeMillis();
                    	
                    	if (GE!=null){
                    		
                        	if (tratartoquenovothread==false){
                        		while(pp.TouchExists()){
                        			ExecutarToqueEcran();
                        		}
                        	}
                    		
                        	// Time is in milliseconds and dt is 0.01, so each millisecond in
                        	// accumulator gives 100 steps and a 16 ms frame makes 1600 calls; a
                        	// remainder below dt carries over to the next frame.
                        	while ( accumulator >= dt ){
                    			if (running){
                            		GE.ProcessarFrame(ajustefps);
                            	}
                        		t += dt;
                        		accumulator -= dt;                    		
                        	}                		
      
                        	double alpha = accumulator / dt;
                    	}                    
                    
                    	if (running){
                    		onDraw(c);
                    	}
                    	
                        timeDiff = System.currentTimeMillis() - startime;
                        sleepTime = (int)(FRAME_PERIOD - timeDiff);
                       
                        // timeDiff/FRAME_PERIOD is integer division: timeDiff 40 gives 2, and with
                        // ajustefps at 1 the new value is (1+2)/2 = 1.5, used by the next frame's
                        // steps.
                        ajustefps=(ajustefps+(timeDiff/FRAME_PERIOD))/2;
                        // A frame under 16 ms gives 0 and would halve the factor, so it is held at
                        // a minimum of 1.
                        if (ajustefps<1){
                        	ajustefps=1;
                        }
                        
                        if (numamostras<amostras){
                        	numamostras++;
                        	if (ajustmedio==0){
                        		ajustmedio=ajustefps;
                        	}
                        	else
                        	{
                        		ajustmedio=(ajustmedio+ajustefps)/2;
                        	}

                        }                        						
        				
        					if (sleepTime>0){
        						try {
        							Thread.sleep(sleepTime);
        						} catch (InterruptedException e) {
        						}
        					}

        				                    
                    
                    }
                    
                }finally{
                	if (c!=null){
                		surfaceholder.unlockCanvasAndPost(c);
                	}
                }
        	}    
        }    	    	
    }    
    

    
    /**
     * Like RunGame without frame-rate sampling, but an overrun is made up with extra steps of 1
     * plus at most 0.25, and at most 6 extra calls per frame.
     */
    public void RunTablet2()
    {
    	final int MAX_FPS=60;
    	 
    	final int MAX_FRAME_SKIPS=5;
    	final int FRAME_PERIOD=1000/MAX_FPS;    	
    	long startime;
    	int sleepTime;    	
    	long timeDiff; 
    	int frameskip;
    	float passoframe;
    	float passoac;
    	final float passomaximo=0.25F; 



    	
        while (running) {
        	
        	if (surfaceholder.getSurface().isValid()) {
        		
        		c=null;
        		startime = System.currentTimeMillis();
                try {
                    c = surfaceholder.lockCanvas(null);
                    
                    synchronized (surfaceholder) {
                    
                    	startime = System.currentTimeMillis();
                    	
                    	if (GE!=null){                    	    
                    		
                        	if (tratartoquenovothread==false){
                        		while(pp.TouchExists()){        			
                        				ExecutarToqueEcran();
                        		}
                        	}
                    		
                        	if (running){
                        		GE.ProcessarFrame(1F);
                        	}
                    	}                    
                    
                    	if (running){
                    		onDraw(c);
                    	}
                    	
                        timeDiff = System.currentTimeMillis() - startime;
                        sleepTime = (int)(FRAME_PERIOD - timeDiff);                       
                        
        
        					if (sleepTime>0){
        						try {
        							Thread.sleep(sleepTime);
        						} catch (InterruptedException e) {
        						}
        					}

        					if (sleepTime<0){
        						// passoframe is the overrun in frames less one: timeDiff 40 leaves
        						// 24 ms over, and 24/16 - 1 = 0.5.
        						timeDiff=timeDiff-FRAME_PERIOD; 
        						passoframe= (timeDiff  / (1f * FRAME_PERIOD)) -1F;
                        		frameskip=0;
        						// 0.5 gives two calls of ProcessarFrame(1.25). A smaller overrun
        						// makes passoframe negative: timeDiff 20 gives -0.75, one call of
        						// ProcessarFrame(0.25), and the loop stops as passoframe reaches
        						// 0.
        						do{
        							frameskip++;
        							passoac=passoframe;
        							if (passoac>passomaximo){
        								passoac=passomaximo;
        							}
        							if (running){
        								GE.ProcessarFrame(1F+passoac);
        							}
        							passoframe=passoframe-passoac;
        							
        						}while((passoframe>0)  && (frameskip<=MAX_FRAME_SKIPS));
        					}
        					
        				                    
                    
                    }
                    
                }finally{
                	if (c!=null){
                		surfaceholder.unlockCanvasAndPost(c);
                	}
                }
        	}    
        }    	    	

    }  
    
    /**
     * Calls GE.ProcessarFrame once per frame with a factor, ajustefps, that follows how long
     * recent frames took, so a slow frame raises the next frame's step instead of adding catch-up
     * calls.
     */
    public void RunTablet()
    {
    	final int MAX_FPS=60;
    	 
    	final int FRAME_PERIOD=1000/MAX_FPS;    	
    	long startime;
    	int sleepTime;    	
    	long timeDiff; 


    	int amostras=240;
    	int numamostras=0;
    	float ajustmedio=0F;
    	
        float ajustefps=1F;
        
        while (running) {
        	
        	if (surfaceholder.getSurface().isValid()) {        		
        		c=null;
        		startime = System.currentTimeMillis();
        		
                try {
                    c = surfaceholder.lockCanvas(null);
                    
                    synchronized (surfaceholder) {
                    
                    	startime = System.currentTimeMillis();
                    	
                    	if (GE!=null){                    	    
                    		
                        	if (tratartoquenovothread==false){
                        		while(pp.TouchExists()){
                        			ExecutarToqueEcran();
                        		}
                        	}
                    		
                        	if (running){
                        		GE.ProcessarFrame(ajustefps);
                        	}
                    	}                    
                    
                    	if (running){
                    		onDraw(c);
                    	}
                    	
                        timeDiff = System.currentTimeMillis() - startime;
                        sleepTime = (int)(FRAME_PERIOD - timeDiff);
                       
                        // Integer division: a 40 ms frame gives 2, so ajustefps 1 becomes 1.5; a
                        // following 20 ms frame gives 1 and (1.5+1)/2 = 1.25. A frame under 16 ms
                        // gives 0, and the halved value is clamped back to 1 below.
                        ajustefps=(ajustefps+(timeDiff/FRAME_PERIOD))/2;
                        
                        if (ajustefps<1){
                        	ajustefps=1;
                        }
                        
                        
                        
                        if (numamostras<amostras){
                        	numamostras++;
                        	if (ajustmedio==0){
                        		ajustmedio=ajustefps;
                        	}
                        	else
                        	{
                        		ajustmedio=(ajustmedio+ajustefps)/2;
                        	}

                        }
                        


        					if (sleepTime>0){
        						try {
        							Thread.sleep(sleepTime);
        						} catch (InterruptedException e) {
        						}
        					}

        				                    
                    
                    }
                    
                }finally{
                	if (c!=null){
                		surfaceholder.unlockCanvasAndPost(c);
                	}
                }
        	}    

        	
        }    	    	

    }   

}
