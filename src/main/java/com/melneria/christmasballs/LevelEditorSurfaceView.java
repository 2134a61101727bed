/*
 * Edits a pack of up to MAX_NIVEIS_PACK bubble-grid levels on a SurfaceView; each level is a
 * MAX_LINHAS_TABELAS by MAX_COLUNAS grid holding colour codes in posballs and special codes in
 * posbolasespeciais, with pixel positions precomputed in posxballs and posyballs. surfaceCreated
 * loads bitmaps and sounds and starts a LevelEditorThread; on the first surface only, it also
 * clears the grids and loads the "_originalpack" pack from the dbpuzzles database. onDraw paints
 * the current level, both toolbars and the ball picker, and on its first call per surface
 * registers every button rectangle, with a type code, in a ClToqueEcran. TratarToqueEcran looks
 * those codes up to run undo, clipboard, mirror, clone, recolour, navigation, save, load and play
 * commands, or else paints or erases the touched cell. Edits set the per-level nivelalterado
 * flags, and GravarNiveisPack uses them to pick which levels to write back.
 */
package com.melneria.christmasballs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.IOException;

public class LevelEditorSurfaceView extends SurfaceView implements SurfaceHolder.Callback    {
	
	/**
	 * Number of ball colours: codes 1 to NUM_BOLASCOR index Bolas, and 0 marks an empty cell. The
	 * level string written by ObterStringBolasNivel stores each colour as a single digit, so this
	 * must stay at 9 or below.
	 */
	int NUM_BOLASCOR=9;
	/**
	 * Row bound for the scratch arrays and scans of the mirror, clone and recolour methods; it
	 * equals MAX_LINHAS_TABELAS, which sizes the level grids.
	 */
	int MAX_LINHAS=40;
	/**
	 * Capacity of the pack: every per-level array has this many slots, indexed by level number
	 * minus one.
	 */
	int MAX_NIVEIS_PACK=500;
	int MAX_LINHAS_TABELAS=40;
	/**
	 * Slots per grid row: even rows use all 10, and odd rows use the first 9 because they are
	 * shifted half a cell to the right.
	 */
	int MAX_COLUNAS=10;
	/**
	 * Type code of the area pressed at the last ACTION_DOWN, reset to 0 on ACTION_UP; onDraw moves
	 * the view every frame while it is 19 or 20, so holding a scroll button keeps scrolling.
	 */
	int repetiraccao=0;
		
	int TipoDeJogo=1;
	Bitmap bolaaazulc;
	private Bitmap bmppencil, bmpboracha;
	
	/**
	 * Toggled by the current-ball box (area type 2); while true onDraw shows the picker and taps
	 * on type-1 areas choose a colour or special.
	 */
	Boolean MenuBolasAberto=false;
	
	/**
	 * False until the first onDraw of a surface has registered every touch area; TratarToqueEcran
	 * does no area lookup before then.
	 */
	Boolean  toquescarregados =false;
	
	
	/**
	 * One-based number of the level on screen; every array access uses NivelEdAc-1.
	 */
	public int NivelEdAc=1;
	
	int ESTADO_VERIFICADACAI=-3;
	int ESTADO_VERIFICARSECAI=-2;
	int ESTADO_VERIFICADA=-1;
	int ESTADO_NEUTRO=0;
	int ESTADO_APAGARA1=100;
	int ESTADO_APAGARA2=101;
	int ESTADO_APAGARA3=102;
	int ESTADO_APAGARA4=103;
	int ESTADO_CAIR = 301;
	int ESTADO_DESTRUIR=300;
	
	int ESTADOJ_PARADO=0;
	int ESTADOJ_CORRER=1;
	int ESTADOJ_MUDARNIVELPASSO1=2;
	int ESTADOJ_MUDARNIVELPASSO2=2;
	int ESTADOJ_FIMJOGO=2;
	int estado_jogo=ESTADOJ_PARADO;
	
	/**
	 * Sounds are created, played and released only while this is true, so it must keep one value
	 * from surfaceCreated to surfaceDestroyed or release would reach players that were never
	 * created.
	 */
	Boolean   somligado = true;   
	
	MediaPlayer    SomJogar;
	MediaPlayer    SomBolhasRebentar;
	MediaPlayer    SomBolhasCair ;
	MediaPlayer    SomColisao;
	MediaPlayer    SomParede;
	MediaPlayer    SomFimJogo;
	MediaPlayer    SomNivel;
	
	/**
	 * Both sizes are read once, in surfaceCreated.
	 */
	private int tamscreenx;
	private int tamscreeny;
	/**
	 * Cell width in pixels, replaced in the constructor by 32 density-independent pixels.
	 */
	private int tampeca = 32;
	/**
	 * Row height and toolbar height; the shown code keeps it equal to tampeca.
	 */
	private int tampecaajustada = tampeca;
	private int deslocx = 0;
	private int bolaacjogador = 0;
	/**
	 * Set to 80 by IniciarDadosJogo and shrunk by ProcessarFrame on each call while running.
	 */
	private float ampliacaonivel = 30;
	private int NivelAc = 1;
	private int MaxPontosNivel = 500;
	
    /**
     * Vertical scroll offset added to every cell's y when drawing and hit-testing; it starts at
     * tampecaajustada so row 0 sits just below the top toolbar.
     */
    private float linhaac = -1;
       
	/**
	 * Cells drawn and hit-tested on an even row; odd rows use one fewer.
	 */
	private int numbolasx = 10;
    /**
     * Rows drawn by onDraw; area type 4 moves it within 1 to MAX_LINHAS_TABELAS, but the touch hit
     * test always scans every row.
     */
    private int numlinhas = 12;
    private int pontosnivel = 0;
	/**
	 * Index of the level whose snapshot is held in undo and undoespeciais, or -1 while there is
	 * none.
	 */
	int undolevel = -1;
		
	/**
	 * Single undo snapshot for the whole pack; each GuardarUndo overwrites it.
	 */
	private int undo[][];
	private int undoespeciais[][];
	
	/**
	 * Copy buffer filled by EditarCopiar and written back by EditarColar; it is shared by all
	 * levels, so it can move content from one level to another.
	 */
	private int clipboard[][];
	private int clipboardespeciais[][];
	
	/**
	 * Colour code per cell, [level][row][column], 0 for an empty cell.
	 */
	private int posballs[][][];
	/**
	 * Special code per cell on the same indices, 0 for none; the codes follow the
	 * NUM_BOLAS_ESPECIAIS list below.
	 */
	private int posbolasespeciais[][][];
	private int estadobola[][][];
	/**
	 * Per-level changed flag: edits set it, GravarNiveisPack writes and clears flagged levels, and
	 * loading clears it for each level read.
	 */
	private boolean nivelalterado[] ;
    /**
     * Filled for every level by IniciarDadosJogo from tampeca, so all levels share the same
     * coordinates.
     */
    private int posxballs[][][]; // posiçao x da bola (igual para todas ao mesmo tempo)
   	private int posyballs[][][]; // posiçao y da bola
   	 
   	static final int NUM_BOLAS_ESPECIAIS=12; //0=nenhuma, 1-x2, 2-x3, 3-x4, 4-x5, 5-devagar, 6-rodar, 7-dinheiro, 
   	            // 8-bolalimpa, 9-bomba, 10-bolha, 11-pedra, 12-laser
   	Bitmap BolasEspeciais[] = new Bitmap[NUM_BOLAS_ESPECIAIS+1];
   	/**
   	 * Indexed by colour code 1 to NUM_BOLASCOR; slot 0 stays empty.
   	 */
   	Bitmap Bolas[]= new Bitmap[NUM_BOLASCOR+1];
   	
   	/**
   	 * Icon slots start at 1: the top bar uses 1 to 10 and the bottom bar 1 to 6.
   	 */
   	private Bitmap bmpiconestopo[]= new Bitmap[20];
   	private Bitmap bmpiconesbaixo[]= new Bitmap[20];
   	private Bitmap BtnSaveLevel, BtnLoadLevel, BtnPlayLevel;
	
	Boolean Menutopoativo = false;
	
	public LevelEditorThread newthread;
      
    private Handler handler;

	/**
	 * True paints the chosen ball onto touched cells, false erases; area 50 toggles it and picking
	 * a ball sets it back to true.
	 */
	private boolean modoescritaatual;

	/**
	 * One-based number of the last level inserted by GravarNiveisPack, shown in the saving
	 * overlay.
	 */
	private int nivelgravadoac;

	Context contexto;
	/**
	 * Stays -1 until the first CarregarNiveisPack, which marks the first surface; after that it
	 * counts the levels read, raised by the next-level button and recomputed by
	 * DeterminarUltimoNivel.
	 */
	int numniveiscarregados=-1;
	
	
	/**
	 * Special code painted along with bolaacjogador; 0 paints no special.
	 */
	private int bolaacespecial = 0;
	
	
	float scale;
	
	/**
	 * Registry of touch rectangles: AdicArea records a rectangle with a type and a parameter,
	 * VerifArea returns the index of the hit area or a negative value, and ObterTipoArea and
	 * ObterParam1 read that area back.
	 */
	ClToqueEcran toquesecran;
	/**
	 * Set on ACTION_DOWN and by a cell hit; commands clear it so the MOVE events of the same press
	 * do not reach the cell editor.
	 */
	Boolean EcranPrimido = false;

	
	/**
	 * Allocates the pack up front: each of the five per-level int arrays holds 500 × 40 × 10 =
	 * 200,000 ints, about 800 KB, so roughly 4 MB in all before any surface exists.
	 */
	public LevelEditorSurfaceView(Context context)    {
		super(context);
		
		undo = new int[MAX_LINHAS_TABELAS][MAX_COLUNAS];
		undoespeciais = new int[MAX_LINHAS_TABELAS][MAX_COLUNAS];

		clipboard = new int[MAX_LINHAS_TABELAS][MAX_COLUNAS];
		clipboardespeciais = new int[MAX_LINHAS_TABELAS][MAX_COLUNAS];
		posballs = new int[MAX_NIVEIS_PACK][MAX_LINHAS_TABELAS][MAX_COLUNAS];
		posbolasespeciais= new int[MAX_NIVEIS_PACK][MAX_LINHAS_TABELAS][MAX_COLUNAS];
		estadobola = new int[MAX_NIVEIS_PACK][MAX_LINHAS_TABELAS][MAX_COLUNAS];
		nivelalterado = new boolean[MAX_NIVEIS_PACK];

		posxballs = new int[MAX_NIVEIS_PACK][MAX_LINHAS_TABELAS][MAX_COLUNAS];
	   	posyballs = new int[MAX_NIVEIS_PACK][MAX_LINHAS_TABELAS][MAX_COLUNAS];
	   	BolasEspeciais = new Bitmap[NUM_BOLAS_ESPECIAIS+1];
	   	Bolas = new Bitmap[NUM_BOLASCOR+1];
	   	bmpiconestopo = new Bitmap[20];
	   	bmpiconesbaixo = new Bitmap[20];
	    bolaaazulc = BitmapFactory.decodeResource( getResources(), R.drawable.bolaazulc);

		Menutopoativo = false;		
		numniveiscarregados=-1;
		
	   	bolaacespecial = 0;
	
		EcranPrimido=false;
		
		contexto=context;
		
		// Registers the surface callbacks; the thread only starts in surfaceCreated.
		getHolder().addCallback(this);
			
		try {	
			newthread = new LevelEditorThread(getHolder(), this);
		}
	   catch (Exception e)  {
	   		Log.e("erro",e.getMessage());
	   }	   
	DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	     scale = displayMetrics.density;
	     // At density 2 this gives 64 px cells, at 1.5 it gives 48 px.
	     tampeca = (int) (scale * 32.0f); 
	     tampecaajustada = tampeca;
	     	   
	}

	/**
	 * Sizes are taken only in surfaceCreated, so a size change keeps the old tamscreenx,
	 * tamscreeny and registered touch areas.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)   {
		
		tamscreenx = getWidth();
		tamscreeny = getHeight();
		     	
		if (somligado == true) {
			SomJogar = MediaPlayer.create(getContext(),R.raw.bubblepop);
			SomBolhasRebentar = MediaPlayer.create(getContext(),R.raw.bubblepop);
			SomBolhasCair = MediaPlayer.create(getContext(),R.raw.bubblepop);
			SomNivel = MediaPlayer.create(getContext(),R.raw.endgame);
			SomFimJogo = MediaPlayer.create(getContext(),R.raw.endgame);
		}	    
	    bmppencil = BitmapFactory.decodeResource( getResources(), R.drawable.toolpencil);
	    bmpboracha = BitmapFactory.decodeResource( getResources(), R.drawable.tooleraser);
	    modoescritaatual=true;
		// Bottom icon ccc is registered as area type ccc+20, so first, previous, next, last, down
		// and up become types 21 to 26 in TratarToqueEcran.
		bmpiconesbaixo[1] = BitmapFactory.decodeResource( getResources(), R.drawable.toolfirst);
	    bmpiconesbaixo[2] = BitmapFactory.decodeResource( getResources(), R.drawable.toolprevious);
	    bmpiconesbaixo[3] = BitmapFactory.decodeResource( getResources(), R.drawable.toolnext);
	    bmpiconesbaixo[4] = BitmapFactory.decodeResource( getResources(), R.drawable.toollast);
	    bmpiconesbaixo[5] = BitmapFactory.decodeResource( getResources(), R.drawable.tooldown);
	    bmpiconesbaixo[6] = BitmapFactory.decodeResource( getResources(), R.drawable.toolup);

		// Top icons 1 to 8 become area types 11 to 18 (undo, copy, paste, clone, inverted clone,
		// horizontal and vertical mirror, recolour), and icons 9 and 10 become the scroll types 19
		// and 20.
		bmpiconestopo[1] = BitmapFactory.decodeResource( getResources(), R.drawable.toolundo);
	    bmpiconestopo[2] = BitmapFactory.decodeResource( getResources(), R.drawable.toolcopy);
	    bmpiconestopo[3] = BitmapFactory.decodeResource( getResources(), R.drawable.toolpaste);
	    bmpiconestopo[4] = BitmapFactory.decodeResource( getResources(), R.drawable.toolclonen);
	    bmpiconestopo[5] = BitmapFactory.decodeResource( getResources(), R.drawable.toolclonei);
	    bmpiconestopo[6] = BitmapFactory.decodeResource( getResources(), R.drawable.toolfliphorizontally);
	    bmpiconestopo[7] = BitmapFactory.decodeResource( getResources(), R.drawable.toolflipvertically);
	    bmpiconestopo[8] = BitmapFactory.decodeResource( getResources(), R.drawable.toolcolors);
	    bmpiconestopo[9] = BitmapFactory.decodeResource( getResources(), R.drawable.toolgoup);
	    bmpiconestopo[10] = BitmapFactory.decodeResource( getResources(), R.drawable.toolgodown);
	    
	    
	    // Array slot equals the colour code stored in posballs and written as a digit in the level
	    // string.
	    Bolas[1] = BitmapFactory.decodeResource( getResources(), R.drawable.bolavermelha);
	    Bolas[2] = BitmapFactory.decodeResource( getResources(), R.drawable.bolaamarela);
	    Bolas[3] = BitmapFactory.decodeResource( getResources(), R.drawable.bolaazulc);
	    Bolas[4] = BitmapFactory.decodeResource( getResources(), R.drawable.bolaazule);
	    Bolas[5] = BitmapFactory.decodeResource( getResources(), R.drawable.bolarosa);
	    Bolas[6] = BitmapFactory.decodeResource( getResources(), R.drawable.bolaverde );
	    Bolas[7] = BitmapFactory.decodeResource( getResources(), R.drawable.bolaroxa);
	    Bolas[8] = BitmapFactory.decodeResource( getResources(), R.drawable.bolabranca);
	    Bolas[9] = BitmapFactory.decodeResource( getResources(), R.drawable.bolalaranja);
	   	 
	    BtnSaveLevel = BitmapFactory.decodeResource( getResources(), R.drawable.savelv);
	    BtnLoadLevel = BitmapFactory.decodeResource( getResources(), R.drawable.loadlv);
	    BtnPlayLevel = BitmapFactory.decodeResource( getResources(), R.drawable.btnplay);
	    
	    // Array slot equals the special code stored in posbolasespeciais.
	    BolasEspeciais[1] = BitmapFactory.decodeResource( getResources(), R.drawable.b2x );
	    BolasEspeciais[2] = BitmapFactory.decodeResource( getResources(), R.drawable.b3x );
	    BolasEspeciais[3] = BitmapFactory.decodeResource( getResources(), R.drawable.b4x );
	    BolasEspeciais[4] = BitmapFactory.decodeResource( getResources(), R.drawable.b5x );
	    BolasEspeciais[5] = BitmapFactory.decodeResource( getResources(), R.drawable.bslow );
	    BolasEspeciais[6] = BitmapFactory.decodeResource( getResources(), R.drawable.barrow );
	    BolasEspeciais[7] = BitmapFactory.decodeResource( getResources(), R.drawable.bsmoney );
	    BolasEspeciais[8] = BitmapFactory.decodeResource( getResources(), R.drawable.bolalimpa );
	    BolasEspeciais[9] = BitmapFactory.decodeResource( getResources(), R.drawable.bsbomb );
	    BolasEspeciais[10] = BitmapFactory.decodeResource( getResources(), R.drawable.bsbubble );
	    BolasEspeciais[11] = BitmapFactory.decodeResource( getResources(), R.drawable.bsrock );
	    BolasEspeciais[12] = BitmapFactory.decodeResource( getResources(), R.drawable.bslaser );
	    
	    // A fresh registry with toquescarregados false makes the next onDraw register every area
	    // again with this surface's sizes.
	    toquesecran = new ClToqueEcran();
	    toquescarregados = false;
	    
	    // This must run after tampeca is set and before CarregarNiveisPack. It zeroes every level
	    // and rebuilds the cell coordinates, so running it after loading would wipe the loaded
	    // pack. Both run for the first surface only, so a surface made again keeps the edits.
	    if (numniveiscarregados == -1) IniciarDadosJogo();
	    
		// A Java Thread can run only once, so each new surface gets a new thread instead of
		// restarting the previous one.
		newthread = new LevelEditorThread(holder, this);
		newthread.setrun(true);
		newthread.start();
		
		// ProcessarFrame acts only in this state.
		estado_jogo= ESTADOJ_CORRER;
		
		if (numniveiscarregados == -1) CarregarNiveisPack("_originalpack");

	      
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		boolean retry = true;
		// The loop retries join after an interrupt until the thread has ended, so it is finished
		// before the players are released.
		newthread.setrun(false);
		
		while(retry)   {
			try   {
				newthread.join();
				retry = false;
			} catch (InterruptedException e)   {
				 
			}
		}
		
		// The sounds are made again when the surface is created again.
		if (somligado == true) {
			SomJogar.release();
			SomBolhasRebentar.release();
			SomBolhasCair.release();
			SomNivel.release();
			SomFimJogo.release();
		}
	}
	
	public void SomToqueBotao()  {
		
		if (somligado == true)       {
			// A stopped MediaPlayer must be prepared again before start, so a sound still playing
			// is stopped, re-prepared and restarted from the beginning.
			if (SomJogar.isPlaying())     {
				SomJogar.stop();
				try {
					SomJogar.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			SomJogar.start();
		}
	}
	
		
	/**
	 * Handles a touch and always returns super.onTouchEvent(ev). On ACTION_DOWN a hit on a
	 * registered area runs its command and returns at once; otherwise the press, and later moves
	 * while EcranPrimido holds, go to the cell editor at the end. Commands that reshape a level
	 * first snapshot it for undo and mark it in nivelalterado so the next save writes it.
	 */
	public Boolean TratarToqueEcran(MotionEvent ev) {
		int[] localizacao = new int[2];
        int viewleft, viewtop;
        int tipotoque=-1;
        int numareatoque=-1;
		this.getLocationOnScreen(localizacao);   
        viewleft = localizacao[0];
        viewtop = localizacao[1];
        float p_clickx = ev.getX() - viewleft;
        float p_clicky = ev.getY() - viewtop;
        float altura = getHeight()-ObterHeightTexto("Reset", 25);
        float largura = ObterWidthTexto("Reset",25);
        int action = ev.getAction();
                
        // While a save is running every touch is ignored.
        if (gravando) return super.onTouchEvent(ev);
        
        // Touch areas are registered during the first onDraw of each surface. Until then no lookup
        // is made and tipotoque stays -1. The type codes tested below are the ones passed to
        // AdicArea by the drawing methods.
        if (toquescarregados) {
	        numareatoque = toquesecran.VerifArea( (int) p_clickx, (int) p_clicky );
	        if (numareatoque >= 0) tipotoque = toquesecran.ObterTipoArea(numareatoque);
        }

		 // Ending the press stops any scroll that onDraw repeats from repetiraccao.
		 if (action == MotionEvent.ACTION_UP) repetiraccao=0;
       
		if (action == MotionEvent.ACTION_DOWN)  {  
        	EcranPrimido = true; 
        	repetiraccao=tipotoque;
                			       	
	       // Each command clears EcranPrimido before returning, so dragging on from a button never
	       // paints cells.
	       if (tipotoque == 50) {
				   	modoescritaatual =!modoescritaatual;      			
					SomToqueBotao();
		        	EcranPrimido = false;
					return super.onTouchEvent(ev);
     	   }	        
		
	   // The snapshot comes first so one undo brings back the colours from before the recolour.
	   if (tipotoque == 18)  {
	        	
		      	GuardarUndo(NivelEdAc-1); //Guardar esta versão do ecra como undo
		    	SubstituirCoresEdicao(NivelEdAc-1);
		      	nivelalterado[NivelEdAc-1] = true;
				SomToqueBotao();
				EcranPrimido = false;
				return super.onTouchEvent(ev);
	        }
			
	   // Restores the snapshot without taking a new one, so pressing undo twice gives the same
	   // grid as pressing it once.
	   if (tipotoque == 11)  {
	        	
		   ReporUndo(NivelEdAc-1); // REPOR 
	    	nivelalterado[NivelEdAc-1] = true;
			SomToqueBotao();
			EcranPrimido = false;
			return super.onTouchEvent(ev);
	      }
	
	   // Copying leaves the level as it is, so there is no snapshot and no changed flag.
	   if (tipotoque == 12)  {
	        	
		   EditarCopiar(NivelEdAc-1);
			SomToqueBotao();
			EcranPrimido = false;
		      return super.onTouchEvent(ev);
	      }
	
	   if (tipotoque == 13)  {
	        	
		   GuardarUndo(NivelEdAc-1); //guardar undo antes de colar
			EditarColar(NivelEdAc-1);
		    nivelalterado[NivelEdAc-1] = true;
		    SomToqueBotao();
			EcranPrimido = false;
			return super.onTouchEvent(ev);
     	   }
	   
	  // Types 14 to 17 share one pattern: snapshot for undo, reshape the level in place, and flag
	  // it for saving.
	  if (tipotoque == 14) {

		   GuardarUndo(NivelEdAc-1); //Guardar esta versão do ecra como undo		    
		    DuplicarNormalEcranEdicao(NivelEdAc-1);
		    nivelalterado[NivelEdAc-1] = true;
		    SomToqueBotao();
			EcranPrimido = false;
			return super.onTouchEvent(ev);
     	   }	        
      
      if (tipotoque == 15) {

		   GuardarUndo(NivelEdAc-1); //Guardar esta versão do ecra como undo		    
		    DuplicarInvertidoEcranEdicao(NivelEdAc-1);
		    nivelalterado[NivelEdAc-1] = true;
		    SomToqueBotao();
			EcranPrimido = false;
			return super.onTouchEvent(ev);
     	   }
      
      if (tipotoque == 16) {

		   GuardarUndo(NivelEdAc-1); //Guardar esta versão do ecra como undo		    
		   InverterHorizontalEcranEdicao(NivelEdAc-1);
		    nivelalterado[NivelEdAc-1] = true;
		    SomToqueBotao();
			EcranPrimido = false;
			return super.onTouchEvent(ev);
     	   }

      if (tipotoque == 17) {

		   GuardarUndo(NivelEdAc-1); //Guardar esta versão do ecra como undo		    
		   InverterVerticalEcranEdicao(NivelEdAc-1);
		    nivelalterado[NivelEdAc-1] = true;
		    SomToqueBotao();
			EcranPrimido = false;
			return super.onTouchEvent(ev);
     	   }
      
        // The current-ball box opens or closes the picker.
        if (tipotoque == 2)    {
            	if (MenuBolasAberto) MenuBolasAberto = false;
            		else MenuBolasAberto = true;
            		SomToqueBotao();
            		EcranPrimido = false;
    				return super.onTouchEvent(ev);
                    } 

        // The snapshot taken after moving holds the level as it was on arrival, so undo there goes
        // back to that state; the same applies to types 22 to 24.
        if (tipotoque == 21) {
        	NivelEdAc=1;        	        	
        	GuardarUndo(NivelEdAc-1); //Guardar esta versão do ecra como undo
				SomToqueBotao();
				EcranPrimido = false;
				return super.onTouchEvent(ev);
		}

        // Going back from level 1 wraps to the last level with content found by
        // DeterminarUltimoNivel, or stays at 1 when numniveiscarregados is not positive.
        if (tipotoque == 22 &&  NivelEdAc>=1) {
        	NivelEdAc--;
    		if  (NivelEdAc<1) {
    			DeterminarUltimoNivel();
    			if (numniveiscarregados>0)  NivelEdAc=numniveiscarregados;
    			else NivelEdAc=1;
    		}
    		GuardarUndo(NivelEdAc-1); //Guardar esta versão do ecra como undo	
			SomToqueBotao();
			EcranPrimido = false;
			return super.onTouchEvent(ev);
       } 

		// Moving forward stops at MAX_NIVEIS_PACK-1 and raises numniveiscarregados so it never
		// falls below the level on screen.
		if (tipotoque == 23  && NivelEdAc<MAX_NIVEIS_PACK-1) {					
			NivelEdAc++;
			if (NivelEdAc>numniveiscarregados) numniveiscarregados=NivelEdAc;
			GuardarUndo(NivelEdAc-1); //Guardar esta versão do ecra como undo	
			SomToqueBotao();
    		EcranPrimido = false;
			return super.onTouchEvent(ev);
		}
		
		// Recomputes the last level from the grid contents before jumping there.
		if (tipotoque == 24) {     
			DeterminarUltimoNivel();
			if (numniveiscarregados>0)  NivelEdAc=numniveiscarregados;
			else NivelEdAc=1;
			GuardarUndo(NivelEdAc-1); //Guardar esta versão do ecra como undo	
			SomToqueBotao();
			EcranPrimido = false;
			return super.onTouchEvent(ev);
		}
		
		// Both levels are flagged because their contents swap; MoverNivelParaAnterior also lowers
		// NivelEdAc so the moved level stays on screen. From level 3, indexes 2 and 1 swap and the
		// view shows level 2.
		if (tipotoque == 25) {     
			if (NivelEdAc>1)     {
				nivelalterado[NivelEdAc-1] = true;
				nivelalterado[NivelEdAc-2] = true;
				MoverNivelParaAnterior(NivelEdAc-1);
				SomToqueBotao();
			}	
			EcranPrimido = false;
			return super.onTouchEvent(ev);
		}
		
		// DeterminarUltimoNivel runs first so the bound reflects the contents; the last level with
		// content is never swapped forward.
		if (tipotoque == 26) {     
			DeterminarUltimoNivel();
			if (NivelEdAc<numniveiscarregados)     {
				nivelalterado[NivelEdAc-1] = true;
				nivelalterado[NivelEdAc] = true;
				MoverNivelParaSeguinte(NivelEdAc-1);
				SomToqueBotao();
			}	
			EcranPrimido = false;
			return super.onTouchEvent(ev);
		}
		
        // Parameter 1 shrinks and parameter 2 grows the drawn row count, kept within 1 to
        // MAX_LINHAS_TABELAS.
        if (tipotoque == 4) {
        	int accao = toquesecran.ObterParam1(numareatoque);
        	if (accao==1 && numlinhas>1) numlinhas--;
        	if (accao==2 && numlinhas<MAX_LINHAS_TABELAS) numlinhas++;        		
        	SomToqueBotao();
        	EcranPrimido = false;
			return super.onTouchEvent(ev);
        }
        
		// The save is posted to a Handler created on the calling thread and runs after this event
		// is handled; this branch does not return, so control goes on to the checks below with
		// EcranPrimido still set.
		if (tipotoque == 5 && gravando==false)     {
			SomToqueBotao();
			handler = new Handler();
			Runnable tarefa = new Runnable()  {
		         public void run()  {
		         	            	 
		        	 GravarNiveisPack("_originalpack");
		        	
		         }
		     };
		     handler.post(tarefa);		     
		}
		// Loading rewrites only the levels found in the database and leaves every other level in
		// memory as it was.
		if (tipotoque == 6) {
			SomToqueBotao();
			CarregarNiveisPack("_originalpack");
			
			EcranPrimido = false;
			return super.onTouchEvent(ev);
		}
		
		// Opens the game activity on the level being edited with TipoJogo 2; contexto must be an
		// Activity, as the cast requires.
		if (tipotoque == 7) {
			SomToqueBotao();
			Intent myIntent = new Intent(contexto, game.class);
			myIntent.putExtra("TipoJogo", 2);
			myIntent.putExtra("NivelAc", NivelEdAc);
			((Activity) contexto).startActivity(myIntent);
			EcranPrimido = false;
			return super.onTouchEvent(ev);
		}
		
		// Picker parameters 1 to 9 are colours and 11 to 22 are specials plus 10, so 13 selects
		// special 3. A colour keeps the chosen special unless it is 9 or above, which onDraw draws
		// without a colour ball; picking special 8 leaves no special selected.
		if (tipotoque == 1 && MenuBolasAberto) {
			int bolaclicada = toquesecran.ObterParam1(numareatoque);
			
			modoescritaatual=true;
			if (bolaclicada < 10) {
				bolaacjogador = bolaclicada;
								
				if (bolaacespecial >= 9) bolaacespecial = 0;
			} else {
				bolaacespecial = bolaclicada-10;
				if (bolaacespecial == 8) bolaacespecial = 0;
			}
			
			MenuBolasAberto = false;
			SomToqueBotao();
			EcranPrimido = false;
			return super.onTouchEvent(ev);
		}
		}
		
 
		
		// && binds tighter than ||, so ACTION_UP always returns, and a move returns only when no
		// press is active; an ACTION_DOWN or a move during a press reaches the editor.
		if (  action == MotionEvent.ACTION_UP ||  action != MotionEvent.ACTION_DOWN
				&& ! EcranPrimido) {
 		   return super.onTouchEvent(ev);
        } else {    //processar touch de edicao   	
        	// Touches on the top or bottom toolbar never edit cells.
        	if (p_clicky < tampeca || p_clicky > tamscreeny-tampecaajustada) {
        		return super.onTouchEvent(ev);
        	}
        	
        		// Scans every row of the level, not only the numlinhas drawn. Cell bounds are
        		// inclusive, so a touch on a shared edge edits both neighbours: with tampeca 64, x
        		// = 64 lies in column 0 (0 to 64) and in column 1 (64 to 128).
        		for (int yyy = 0; yyy<= MAX_LINHAS_TABELAS-1; yyy++) {
    		        int numbolaslinha  = numbolasx;    		        
    		        if ((yyy%2) == 1) numbolaslinha--;        		        
    		        for (int xxx = 0; xxx < numbolaslinha; xxx++) {
    		        	int posyi = (int) linhaac + posyballs[NivelEdAc-1][yyy][xxx];
    		        	int posxi = posxballs[NivelEdAc-1][yyy][xxx];
    		        	int posyf = posyi+ tampecaajustada;
    		        	int posxf = posxi+ tampeca;  
    		        	if (p_clickx >= posxi && p_clickx<=posxf) {
    		        		if (p_clicky >= posyi && p_clicky<=posyf) {
    								   
    								// The snapshot is taken only on ACTION_DOWN, so one undo
    								// reverts a whole dragged stroke.
    								if (action == MotionEvent.ACTION_DOWN) GuardarUndo(NivelEdAc-1); //Guardar esta versão do ecra como undo					
    								
    		        				nivelalterado[NivelEdAc-1] = true;
    		        				EcranPrimido = true;
    		        				
    		        				// Erasing clears both the colour and the special of the cell.
    		        				if (!modoescritaatual)   {  		    			
    		    		        		        		    			
    		    		        		   posballs[NivelEdAc-1][yyy][xxx] = 0;
    		    		    		        posbolasespeciais[NivelEdAc-1][yyy][xxx]	=0;		        		  		    			 		        		   
    		        				} else {	
    		        					//Modo escrita
    		    		        		   posballs[NivelEdAc-1][yyy][xxx] = bolaacjogador;
    		    		        		   if (bolaacespecial != 0) {
    		    		        				posbolasespeciais[NivelEdAc-1][yyy][xxx] = bolaacespecial;
    		    		        			} else {
    		    		        				posbolasespeciais[NivelEdAc-1][yyy][xxx] = 0;
    		    		        			}
    		        				}
    		        		    }    
    						}
    		       }
    		    }  // fim ciclo for yyy
    		    
        		return super.onTouchEvent(ev);
        } 
	}
	
	
//Repoe conteudo do UNDO num determinado nivel
	private void ReporUndo(int numnivel) {
		// When the snapshot belongs to another level, or there is none, it takes one of this level
		// instead of restoring, so the first undo after changing level leaves the grid unchanged.
		if (undolevel==-1 || undolevel!=numnivel ) {
			GuardarUndo(numnivel);			
		} else {
			for (int lll=0; lll < MAX_LINHAS_TABELAS-1; lll++) {
				for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
					posballs[numnivel][lll][ccc] = undo[lll][ccc];
					posbolasespeciais[numnivel][lll][ccc] = undoespeciais[lll][ccc];
				}
			} 
		}
	}
	
	//Guarda o conteudo actual no UNDO (copiar de um nivel para o outro)
	private void GuardarUndo(int numnivel) {
		//Guardar conteudo copiado do nivel no undo
		for (int lll=0; lll < MAX_LINHAS_TABELAS-1; lll++) {
			for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
				undo[lll][ccc] = posballs[numnivel][lll][ccc];
				undoespeciais[lll][ccc] = posbolasespeciais[numnivel][lll][ccc];
			}
		} 
	// Only one snapshot exists for the whole pack; undolevel lets ReporUndo refuse to copy it onto
	// a different level. The copy covers rows 0 to 38.
	undolevel=numnivel;	
	}
	
//Copia conteudo actual para o clipboard
	private void EditarCopiar(int numnivel) {
		//Guardar conteudo copiado do nivel no clipboard
		for (int lll=0; lll < MAX_LINHAS_TABELAS-1; lll++) {
			// Rows 0 to 38 of both layers are copied.
			for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
				clipboard[lll][ccc] = posballs[numnivel][lll][ccc];
				clipboardespeciais[lll][ccc] = posbolasespeciais[numnivel][lll][ccc];
			}
		}
	}
	
	//Cola conteudo do clipboard para o nivel actual
	private void EditarColar(int numnivel) {
		//colar/sobrepor conteudo do clipboard sobre o nivel actual
		for (int lll=0; lll < MAX_LINHAS_TABELAS-1; lll++) {
			// Every cell of rows 0 to 38 is overwritten, zeros included, so a paste replaces the
			// level instead of merging; with nothing copied yet the clipboard is all zeros and a
			// paste empties those rows.
			for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
				posballs[numnivel][lll][ccc] = clipboard[lll][ccc];
				posbolasespeciais[numnivel][lll][ccc] = clipboardespeciais[lll][ccc];
			}
		}
	}
	
	/**
	 * Clears colour, special and state for rows 0 to 38 of one level.
	 */
	private void LimparEcranEdicao(int numnivel) {	
		//limpar ecrã actual
		for (int lll=0; lll < MAX_LINHAS_TABELAS-1; lll++) {
			for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
				posballs[numnivel][lll][ccc] = 0;
				posbolasespeciais[numnivel][lll][ccc] = 0;
				estadobola[numnivel][lll][ccc]=0;
			}
		}
	}
	
	//Move nivel actual para esquerda
	private void MoverNivelParaAnterior(int numnivel) {

		// Swapping with the level before needs a previous index; the type-25 handler already
		// requires NivelEdAc above 1.
		if( numnivel == 0 ) return;
		
		for (int lll=0; lll < MAX_LINHAS_TABELAS-1; lll++) {
			for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
				int auxiliar = posballs[numnivel][lll][ccc] ;
				int auxiliarespecial = posbolasespeciais[numnivel][lll][ccc];
				posballs[numnivel][lll][ccc] = posballs[numnivel-1][lll][ccc]  	;
				posbolasespeciais[numnivel][lll][ccc] = posbolasespeciais[numnivel-1][lll][ccc];
				posballs[numnivel-1][lll][ccc] = auxiliar ;
				posbolasespeciais[numnivel-1][lll][ccc] = auxiliarespecial;
			}
		} 
		// The view follows the moved level to its new position.
		NivelEdAc--;
	}

	/**
	 * Swaps level numnivel with numnivel+1 cell by cell and moves NivelEdAc with it; the type-26
	 * handler calls it only while NivelEdAc is below numniveiscarregados.
	 */
	private void MoverNivelParaSeguinte(int numnivel) {
		//trocar o nivel actual com o seguinte
		for (int lll=0; lll < MAX_LINHAS_TABELAS-1; lll++) {
			for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
				int auxiliar = posballs[numnivel][lll][ccc] ;
				int auxiliarespecial = posbolasespeciais[numnivel][lll][ccc];
				posballs[numnivel][lll][ccc] = posballs[numnivel+1][lll][ccc]  	;
				posbolasespeciais[numnivel][lll][ccc] = posbolasespeciais[numnivel+1][lll][ccc];
				posballs[numnivel+1][lll][ccc] = auxiliar ;
				posbolasespeciais[numnivel+1][lll][ccc] = auxiliarespecial;
				
			}
		} 
		NivelEdAc++;
	}
	
	/**
	 * Mirrors each row within its own width: an even row swaps column 0 with column 9, an odd row
	 * swaps column 0 with column 8, which keeps the half-cell offset pattern. The byte buffers
	 * hold codes up to 12 without loss.
	 */
	private void InverterHorizontalEcranEdicao(int numnivel) {	
		byte templinha[] = new byte[MAX_COLUNAS];
		byte templinhaesp[] = new byte[MAX_COLUNAS];
		for (int lll=0; lll < MAX_LINHAS_TABELAS-1; lll++) {
			int numcolslin=MAX_COLUNAS;
			if ((lll%2)==1) numcolslin--;

			for (int ccc=0; ccc < numcolslin; ccc++) {
				templinha[ccc] = (byte) posballs[numnivel][lll][numcolslin-1-ccc];
				templinhaesp[ccc] = (byte) posbolasespeciais[numnivel][lll][numcolslin-1-ccc];
			}
			
			for (int ccc=0; ccc < numcolslin; ccc++) {
				posballs[numnivel][lll][ccc]=templinha[ccc];
				posbolasespeciais[numnivel][lll][ccc]=templinhaesp[ccc];
				templinha[ccc] = 0;
				templinhaesp[ccc] = 0;
			}
		}
	}	
	
	/**
	 * Reverses the top block of the level, from row 0 down to the row before the first empty one,
	 * after rounding its last row to an even index.
	 */
	private void InverterVerticalEcranEdicao(int numnivel) {	
		byte templinha[][];
		byte templinhaesp[][];
		templinha = new byte[MAX_LINHAS][MAX_COLUNAS];
		templinhaesp = new byte[MAX_LINHAS][MAX_COLUNAS];
		
	    int maxlinha=-2;
	    int ulccc=0;          
        // Finds the first row at index 1 or more whose ten colour slots are all 0; specials are
        // not checked and row 0 always belongs to the block. When no row is empty maxlinha stays
        // -2 and nothing below changes.
        for (int lll=1; lll <MAX_LINHAS && maxlinha ==-2; lll++ ) {
        for (int ccc=0; ccc <MAX_COLUNAS && posballs[numnivel][lll][ccc] == 0; ccc++) {
                ulccc=ccc;   
            }
        if ( ulccc ==MAX_COLUNAS-1) maxlinha=lll-1;    
        }
	
		// An even last row means row r moves to maxlinha-r with the same parity, so 10-cell and
		// 9-cell rows stay in place. With rows 0 to 2 filled, maxlinha is 2 and rows 0, 1, 2
		// become old rows 2, 1, 0; with rows 0 to 3 filled it rounds to 4 and the empty row 4
		// moves to row 0.
		if ((maxlinha%2) == 1) maxlinha++;
		
		for (int lll=0; lll <=maxlinha; lll++) {
			for (int ccc=0; ccc<MAX_COLUNAS; ccc++) {
				templinha[lll][ccc]=(byte)  (posballs[numnivel][maxlinha-lll][ccc]);
				templinhaesp[lll][ccc]=(byte)  (posbolasespeciais[numnivel][maxlinha-lll][ccc]);
			}
		}
		for (int lll=0; lll <=maxlinha; lll++) {
			for (int ccc=0; ccc<MAX_COLUNAS; ccc++) {
				posballs[numnivel][lll][ccc]=templinha[lll][ccc];
				posbolasespeciais[numnivel][lll][ccc]=templinhaesp[lll][ccc];
			}
		}
	}
	
	/**
	 * Keeps the top block and appends its mirror image below it, so the result reads forward and
	 * then backward.
	 */
	private void DuplicarInvertidoEcranEdicao(int numnivel) {	
		byte templinha[][];
		byte templinhaesp[][];
		templinha = new byte[MAX_LINHAS][MAX_COLUNAS];
		templinhaesp = new byte[MAX_LINHAS][MAX_COLUNAS];
		
	    int maxlinha=-2;
	    int ulccc=0;
	    // determinar a primeira linha vazia       
        for (int lll=1; lll <MAX_LINHAS && maxlinha ==-2; lll++ ) {
                for (int ccc=0; ccc <MAX_COLUNAS && posballs[numnivel][lll][ccc] == 0; ccc++) {
                        ulccc=ccc;
        
                }
               if ( ulccc ==MAX_COLUNAS-1) maxlinha=lll-1;        
        }
		// Rounding to even keeps the written rows on their original parity; -2, from a grid with
		// no empty row, stays even and both loops then copy nothing.
		if ((maxlinha%2) == 1) maxlinha++;
		
		for (int lll=0; lll <=maxlinha; lll++) {
			for (int ccc=0; ccc<MAX_COLUNAS; ccc++) {
				templinha[lll][ccc]=(byte)  (posballs[numnivel][maxlinha-lll][ccc]);
				templinhaesp[lll][ccc]=(byte)  (posbolasespeciais[numnivel][maxlinha-lll][ccc]);
			}
		}
		for (int lll=0; lll <=maxlinha && lll+maxlinha < MAX_LINHAS; lll++) {
			for (int ccc=0; ccc<MAX_COLUNAS; ccc++) {
				// Rows 0..maxlinha are written reversed starting at row maxlinha, which is shared
				// by both halves, up to the grid's last row. E.g. maxlinha 2 gives rows 2,3,4 = old
				// rows 2,1,0.
				posballs[numnivel][lll+maxlinha][ccc]=templinha[lll][ccc];
				posbolasespeciais[numnivel][lll+maxlinha][ccc]=templinhaesp[lll][ccc];
			}
		}
	}

	/**
	 * Appends a second copy of the top block below it, leaving one empty row between the two.
	 */
	private void DuplicarNormalEcranEdicao(int numnivel) {	
		byte templinha[][];
		byte templinhaesp[][];
		templinha = new byte[MAX_LINHAS][MAX_COLUNAS];
		templinhaesp = new byte[MAX_LINHAS][MAX_COLUNAS];
		
	    int maxlinha=-2;
	    int ulccc=0;
	    // determinar a primeira linha vazia       
        for (int lll=1; lll <MAX_LINHAS && maxlinha ==-2; lll++ ) {
                for (int ccc=0; ccc <MAX_COLUNAS && posballs[numnivel][lll][ccc] == 0; ccc++) {
                        ulccc=ccc;
        
                }
               // Unlike the mirror methods, maxlinha here is the first empty row itself, not the
               // one before it.
               if ( ulccc ==MAX_COLUNAS-1) maxlinha=lll;        
        }
		// An even offset keeps each copied row on a row of the same parity, so 9-cell rows land on
		// 9-cell rows.
		if ((maxlinha%2) == 1) maxlinha++;
		
		// The copy stops at the last grid row: with maxlinha 24 only rows 0 to 15 are written,
		// onto rows 24 to 39.
		for (int lll=0; lll <=maxlinha && lll+maxlinha < MAX_LINHAS; lll++) {
			for (int ccc=0; ccc<MAX_COLUNAS; ccc++) {
				templinha[lll][ccc]=(byte)  (posballs[numnivel][lll][ccc]);
				templinhaesp[lll][ccc]=(byte)  (posbolasespeciais[numnivel][lll][ccc]);
			}
		}
		for (int lll=0; lll <=maxlinha && lll+maxlinha < MAX_LINHAS; lll++) {
			for (int ccc=0; ccc<MAX_COLUNAS; ccc++) {
				// The copy of rows 0..maxlinha is placed from row maxlinha on, up to the grid's last
				// row. E.g. with rows 0..2 filled, maxlinha 3 rounds to 4 and rows 0..4 land on rows
				// 4..8.
				posballs[numnivel][lll+maxlinha][ccc]=templinha[lll][ccc];
				posbolasespeciais[numnivel][lll+maxlinha][ccc]=templinhaesp[lll][ccc];
			}
		}
	

	}
	
	/**
	 * Keeps the layout and specials but recolours it: six distinct colours are drawn from 1 to
	 * NUM_BOLASCOR, then each filled cell gets one of the six at random, so cells that shared a
	 * colour can end up different.
	 */
	private void SubstituirCoresEdicao(int numnivel) {	
		int coralea;
		boolean corexiste=false;
		int numcores=6;
		int cores[] = new int[7];
		for (int ccc=1; ccc <= numcores; ccc++) {
			cores[ccc]=0;
		}
		// Draws again until the colour is not among those already chosen; ccc only advances on a
		// new colour.
		for (int ccc=1; ccc <= numcores; ) {
			coralea=(int)((Math.random() * NUM_BOLASCOR) + 1);
			if (coralea > NUM_BOLASCOR) coralea=NUM_BOLASCOR;
			corexiste =false;
			for (int ddd=1; ddd < ccc; ddd++) {
			if (cores[ddd] == coralea) corexiste=true;		
			}
			if (!corexiste) {
				cores[ccc] = coralea;
				ccc++;
			}
		}
				
		// All MAX_LINHAS rows and all ten columns are scanned, but only cells with a colour
		// change.
		for (int lll=0; lll < MAX_LINHAS; lll++) {
			for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
				if (posballs[numnivel][lll][ccc] != 0) {
						coralea=(int)( (Math.random() * numcores) + 1);
						if (coralea > numcores) coralea=numcores;
						posballs[numnivel][lll][ccc] = cores[coralea];
				} 
			}
		}
	}
	

	
	public void AtribuirTipoJogo(int tipojogo) {
		this.TipoDeJogo = tipojogo;
	}
	
	/**
	 * Clears every level and rebuilds all cell coordinates from tampeca and tampecaajustada;
	 * AumentarNivel also calls it, which wipes the whole pack in memory. The selected colour is
	 * reset to 1.
	 */
	public void IniciarDadosJogo() {
	
		
    	int largura = this.getWidth();
    	int altura = this.getHeight();
     
    	numlinhas = MAX_LINHAS_TABELAS;
		linhaac = tampecaajustada; //Primeira linha visivel
		ampliacaonivel = 80;
		    	
    	//limpar posicao das bolas
    	for (int nnn=0; nnn < MAX_NIVEIS_PACK; nnn++) {
		   // This pass covers rows 1 to 38; the coordinate pass below zeros the colours of every
		   // row, 0 and 39 included.
		   for (int lll=1; lll < MAX_LINHAS_TABELAS-1; lll++) {
			   for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
				   posballs[nnn][lll][ccc] =0;
				   posbolasespeciais[nnn][lll][ccc]=0;
				   estadobola[nnn][lll][ccc] = 0;
				   posxballs[nnn][lll][ccc] = -1;
				   posyballs[nnn][lll][ccc] = -1;
				   nivelalterado[nnn]=false;
				   
			   }  
		   }
		} 
    
    	for (int lll=1; lll < MAX_LINHAS_TABELAS-1; lll++) {
    		for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
				clipboard[lll][ccc] = 0;
				clipboardespeciais[lll][ccc] = 0;
			}
		} 
    	
    	
    	//Colocar coordenadas das bolas    	
    	for (int nnn=0; nnn < MAX_NIVEIS_PACK; nnn++) {
	    	// MAX_COLUNAS is even, so every row, odd rows included, gets ten positions.
	    	for (int yyy = 0; yyy< MAX_LINHAS_TABELAS; yyy++) {
	            int numbolaslinha  = MAX_COLUNAS;
	            if ((numbolaslinha & 1) != 0) numbolaslinha--;
	            for (int xxx = 0; xxx < numbolaslinha; xxx++) {
	            	   
	           	    posballs[nnn][yyy][xxx] = 0;
	        
	            	//linha par
	            	if ( (yyy/2f) == (int)(yyy/2f)) {
	            		this.posxballs[nnn][yyy][xxx]=deslocx+(tampeca*xxx);
	            	} else { //linha impar
	            	    this.posxballs[nnn][yyy][xxx]= deslocx + (tampeca*xxx) + (tampeca/2);
	            	}
	            	this.posyballs[nnn][yyy][xxx] = ((tampecaajustada  )*yyy) ;
	            }
	        }
		}
		   bolaacjogador  = (int) ((Math.random() * 6) + 1); // Determinar primeira bola a lançar
		   bolaacjogador  =1; // Determinar primeira bola a lançar
		   pontosnivel = 0;
	}
	
	/**
	 * Leaves running, plays SomNivel, resets every level through IniciarDadosJogo and returns to
	 * running.
	 */
	public void AumentarNivel() {
		estado_jogo=ESTADOJ_MUDARNIVELPASSO1;
		this.pontosnivel = 0;
		this.NivelAc++;
		
        if (somligado == true) {
        	if (SomNivel.isPlaying()) SomNivel.stop();
        	SomNivel.start();
        }

		IniciarDadosJogo();
		estado_jogo=ESTADOJ_CORRER;		
	}
		
	public void ProcessarFrame() {
				
			if (estado_jogo == ESTADOJ_CORRER) {
			
			// Shrinks by 1.5 % per call and snaps to 0 once below 1; from 80 that takes about 290
			// calls.
			ampliacaonivel = (float) (ampliacaonivel - (ampliacaonivel*0.015));
			if (ampliacaonivel<1) ampliacaonivel=0;
				
				
			if (pontosnivel >= MaxPontosNivel) AumentarNivel();
			        	        
		}
	}
	
	/**
	 * Measures with a fresh Paint at size tam; getTextBounds gives the tight ink box, so the
	 * result depends on the glyphs in texto.
	 */
	int ObterWidthTexto(String texto, int tam) {
	    Paint painttxt = new Paint();
		painttxt.setStyle(Paint.Style.FILL);
	
		painttxt.setAntiAlias(true);
		
	    painttxt.setTextSize(tam);
	    Rect textDims = new Rect();
	    painttxt.getTextBounds(texto, 0, texto.length(), textDims);
	    return textDims.width();
	 }
	
	
	int ObterHeightTexto(String texto, int tam) {
	    Paint painttxt = new Paint();
		painttxt.setStyle(Paint.Style.FILL);	
		painttxt.setAntiAlias(true);
		
	    painttxt.setTextSize(tam);
	    Rect textDims = new Rect();
	    painttxt.getTextBounds(texto, 0, texto.length(), textDims);
	    return textDims.height();
	 }
	
	 
	 /**
	  * posy is the top of the text: the baseline is placed one ink-box height below it.
	  */
	 void   ImprimirTexto(String texto, int posx, int posy, int tam, int cor, Canvas canvas) {
		 Paint painttxt = new Paint();
			painttxt.setStyle(Paint.Style.FILL);
		    painttxt.setColor(cor);
			painttxt.setAntiAlias(true);
			
		    painttxt.setTextSize(tam);
		    Rect textDims = new Rect();
	        painttxt.getTextBounds(texto, 0, texto.length(), textDims); 
		     canvas.drawText(texto ,posx,posy+textDims.height(),painttxt);
		     
	 }
	 
	 /**
	  * Draws two 32 dp buttons side by side: a down-pointing triangle registered with parameter 1
	  * and, 4 dp to its right, an up-pointing one with parameter 2, both with area type tipo. At
	  * density 2 each is 64 px wide and the second starts 72 px after the first.
	  */
	 void ImprimirUpDown(int posx, int posy, Canvas canvas, int tipo) {
		 Paint painttxt = new Paint();
		 painttxt.setStyle(Paint.Style.FILL);    
		 painttxt.setColor(Color.WHITE);    
		
		 Path caminho = new Path();
		 
		 DisplayMetrics displayMetrics = contexto.getResources().getDisplayMetrics();
	     float density = displayMetrics.density;
		 int tamcontrolo = (int)(32 * density);
		 if (!toquescarregados) toquesecran.AdicArea(true ,posx, posy, posx+tamcontrolo, posy+tamcontrolo,     tipo,1,0);
		 caminho.moveTo(posx,  posy);
		 caminho.lineTo( (tamcontrolo/2)+posx,  posy+tamcontrolo);		 
		 caminho.lineTo( (posx+tamcontrolo),  posy);
		 caminho.lineTo( (posx),  posy);
		 
		 int posxsegundo = (int) (posx + (tamcontrolo+(density*4)));
		 if (!toquescarregados) toquesecran.AdicArea(true ,posxsegundo, posy, posxsegundo + tamcontrolo, posy + tamcontrolo,     tipo,2,0);
		 caminho.moveTo( (tamcontrolo/2) + posxsegundo,  posy);
		 caminho.lineTo( posxsegundo,  posy + tamcontrolo);		 
		 caminho.lineTo( (posxsegundo+tamcontrolo),  posy+tamcontrolo);
		 caminho.lineTo( (tamcontrolo/2) + posxsegundo,  posy);		
		 
		 canvas.drawPath(caminho , painttxt);
		 	 
	 }
	 
	 
	 
	 
// Gravar niveis Pack
	 private String ObterStringBolasNivel(int nnn) {
		 // Serialises one level row by row, ten slots per row: each cell gives an optional special
		 // letter followed by its colour digit. A cell with colour 3 and special 2 gives "B3", so
		 // a level with only that cell filled becomes "B3" plus 399 zeros, 401 characters.
		 String  niveispack = "";
		 int numpecas=0;
			for (int yyy=0; yyy < MAX_LINHAS_TABELAS; yyy++ ) {
				for (int xxx=0; xxx < MAX_COLUNAS; xxx++) {
							
					
					//Salvar bolas especiais
					int pecaespecialpos = posbolasespeciais[nnn][yyy][xxx];
					int pecapos = posballs[nnn][yyy][xxx];
					if (pecapos!=0) numpecas++;
					if (pecaespecialpos!= 0) {
						// Special 1 becomes 'A' and special 12 becomes 'L'.
						char codpeca = (char) (String.valueOf("A").codePointAt(0) + pecaespecialpos - 1); //converte para:  1=A, 2=B, etc
						niveispack = niveispack+codpeca;
					}
					
					//Salvar bolas normais
					niveispack = niveispack + Integer.toString(pecapos);
					
				} 
			}
			// A level with no colour at all yields "", even if it holds specials; GravarNiveisPack
			// takes that as the end of the pack.
			if (numpecas==0) niveispack="";
			return niveispack;
		}
	 
	 /**
	  * This is the inverse of ObterStringBolasNivel. A digit sets the colour and advances one
	  * cell, wrapping to the next row after MAX_COLUNAS. A letter sets the special of the current
	  * cell without advancing, so it must come before its digit; a digit with no letter before it
	  * clears the special.
	  */
	 public void AlterarNivelPackActual(int nivelac, String novopuzzle) {
		
		int xxx=0;
		int yyy=0;
		 
		int limite = novopuzzle.length();
		for (int ccc=0; ccc < limite; ccc++)  {
			Boolean cespecial = false;
			char chletra = novopuzzle.charAt(ccc);
			byte bletra = (byte) chletra;
			String textoletra = chletra + "";
			
			//Verificar letra e ajustar
			int cp = (String.valueOf(chletra)).codePointAt(0)  - (String.valueOf("0")).codePointAt(0) ;
			// Any character above '9' counts as a letter: 'A' gives special 1 and 'L' gives 12.
			// Cells past the end of the string keep their current contents.
			if (cp  >9) {   //verificar possibilidade de ser caracter especial
				cp = (String.valueOf(chletra)).codePointAt(0)  - (String.valueOf("A")).codePointAt(0) +1;
				posbolasespeciais[nivelac][yyy][xxx] = (byte) cp; 
				cespecial=true;
			} else {
				posballs[nivelac][yyy][xxx] = cp; 
				// A preceding letter has already set this cell's special, so it is cleared only
				// when this is the first character or the one before it is a digit.
				if (ccc == 0 || novopuzzle.charAt(ccc-1) <= '9') posbolasespeciais[nivelac][yyy][xxx] = 0;
			}	
			
			if (!cespecial) {				
				xxx++;
				if (xxx >= MAX_COLUNAS) {
							xxx=0;
							yyy++;
				}
			}
		}
		 	 
		// An empty novopuzzle skips the loop but then makes charAt(0) throw
		// StringIndexOutOfBoundsException; the switch itself changes nothing. GravarNiveisPack
		// only inserts non-empty strings.
		switch (novopuzzle.charAt(0)) {
		        case '_':{
		        		
		        break;
		        }        	  
		        	 
		}		
	 }
	
	 /**
	  * True while GravarNiveisPack runs: touches are ignored and onDraw draws the saving overlay.
	  */
	 private boolean gravando ;
	    /**
	     * Writes the changed levels of pack idpack to the database, stored under their zero-based
	     * index, and shows how many were inserted.
	     */
	    private long GravarNiveisPack(String idpack) {
	    	
	    	String FLD_ROWID="_id";
	    	String FLD_USERID="_autor";
	    	String FLD_PACK=idpack;
	    	String FLD_DATESAVED="25042011";
	    	String FLD_LINES="10";
	    	 
	    	gravando = true;
	    	 
	    	 
	    	 dbpuzzles db = new dbpuzzles(getContext(), null, false);
		    	
	    	 db.open();
	    	 
	    	//Percorrer todos os niveis
	    	Boolean SairGravacao = false;
	    	int numniveisgravados=0;
	    	// Walks the levels in order and stops at the first changed level that has no colours.
	    	// If levels 1, 2 and 3 are changed and level 2 was emptied, level 1 is saved, level 2
	    	// is deleted and ends the loop, and level 3 keeps its flag for a later save.
	    	for (int ccc=0; ccc<MAX_NIVEIS_PACK && !SairGravacao; ccc++) {
	    		if (nivelalterado[ccc] == true) {
		    	 		
	    		  nivelalterado[ccc]=false; // limpar variavel indicadora de alteracao do nivel
	    		  	
		    	   // The old record is deleted before inserting, so a level never appears twice,
		    	   // and an emptied level leaves the pack.
		    	   db.deletePuzzleFromPackByID(idpack, ccc);
		    	   // Definir parametros do Puzzle
		    	   String FLD_TITLE=Integer.toString(ccc);
		    	   int FLD_LEVEL=ccc;
		    	   String FLD_PUZZLEDATA = ObterStringBolasNivel(ccc);
		 
		    	   if (FLD_PUZZLEDATA != "") {
		    	 
		    	   db.insertNewPuzzle(FLD_ROWID, FLD_USERID,FLD_TITLE, FLD_PACK,FLD_LEVEL, FLD_DATESAVED,FLD_LINES, FLD_PUZZLEDATA);
		    	   
		    	   numniveisgravados++;
		    	   nivelgravadoac=ccc+1;
		    	   } else {
		    		   SairGravacao=true;
		    	   }
	    		}
	    	}		              
	        db.close();
	        
	        db.CopiarBDSistemaParaSD();
	        
	        // The count covers insertions only, not deletions.
	        Toast.makeText(getContext(), "Level pack with " + numniveisgravados+ " levels saved!", Toast.LENGTH_SHORT).show();	        
	      	gravando = false;
	        return 1L;
	    }

	    
	    /**
	     * Reads every stored level of pack idpack and writes each one into the in-memory slot
	     * given by its level column, the zero-based index GravarNiveisPack stored.
	     */
	    private void CarregarNiveisPack(String idpack) {
	    	
	    	//Receber todos os niveis correspondentes a este pack
	    	Toast.makeText(getContext(), "Loading ...",Toast.LENGTH_SHORT).show();
	    	dbpuzzles db = new dbpuzzles(getContext(), null, false);

	    	db.open();
	    	Cursor Dados = db.getPuzzleByPack(idpack);
	    	Dados.moveToFirst();
	    	// numniveiscarregados becomes the number of rows read, which equals the last level
	    	// number only when the stored levels are contiguous from the first.
	    	numniveiscarregados=0;
	    	
	    	while  (!Dados.isAfterLast())  {
	    		String strpuzzle = Dados.getString(Dados.getColumnIndex("puzzledata"));
	    		int idlevel = Dados.getInt(Dados.getColumnIndex("level"));
	    		// Loaded levels are marked unchanged so the next save skips them.
	    		AlterarNivelPackActual(idlevel, strpuzzle);
	    		nivelalterado[idlevel]=false;	    
	    		Dados.moveToNext();
	    		numniveiscarregados++;
			}
	    		    	 
	    	Dados.close();
	         db.close();

	         Toast.makeText(getContext(), "Level pack with " + numniveiscarregados + "levels loaded!",Toast.LENGTH_LONG).show();
	    	
	    }
	    
	    
		 /**
		  * Lays out icons 1 to 8 from the left, each registered as type ccc+10; a missing bitmap
		  * leaves a tampeca-wide gap so the following icons keep their place.
		  */
		 void ImprimirBarraFerramentasTopo(Canvas canvas) {
			 int posy = 0;
			 int posx = 0;
			 
			 for (int ccc=1; ccc<=8; ccc++) {
				 if (bmpiconestopo[ccc]!=null) {
					 canvas.drawBitmap(bmpiconestopo[ccc], posx,posy, null);
					 if (!toquescarregados) toquesecran.AdicArea(true ,posx, posy, posx+bmpiconestopo[ccc].getWidth(), posy+bmpiconestopo[ccc].getHeight(),     ccc+10,0,0);
					 posx += bmpiconestopo[ccc].getWidth();
				 } else { 
					 posx += tampeca;
				 }
			 }
			 
			 // The scroll icons sit at the right edge: icon 9 (type 19) two widths from the edge
			 // and icon 10 (type 20) one width from it.
			 if (bmpiconestopo[9] !=null) {
			 posx = tamscreenx-(bmpiconestopo[9].getWidth()*2);
			 posy = 0;
			 int posx2 = posx + bmpiconestopo[9].getWidth();
			 int posy2 = posy + bmpiconestopo[9].getHeight();
			 canvas.drawBitmap(bmpiconestopo[9], posx,posy, null);
			 if (!toquescarregados) toquesecran.AdicArea(true ,posx, posy, posx2,posy2,     19,0,0);
			 
			 posx = tamscreenx-bmpiconestopo[10].getWidth();
			 posx2 = posx + bmpiconestopo[10].getWidth();
			 posy2 = posy + bmpiconestopo[10].getHeight();
			 canvas.drawBitmap(bmpiconestopo[10], posx,posy, null);
			 if (!toquescarregados) toquesecran.AdicArea(true ,posx, posy, posx2,posy2,     20,0,0);
			 
			 }
		 }
		 
		 /**
		  * Searches downward from index numniveiscarregados for a level with any colour and sets
		  * the count to that level's one-based number. With the count at 5 and indexes 0 to 3
		  * filled, indexes 5 and 4 are empty and 3 gives 4. Index 0 is never checked, and if
		  * nothing is found the count is unchanged.
		  */
		 void DeterminarUltimoNivel() {
				
			 for (int nnn=numniveiscarregados; nnn >=1; nnn--) {
				 for (int lll=0; lll < MAX_LINHAS_TABELAS; lll++) {
					 for (int ccc=0; ccc < MAX_COLUNAS; ccc++) {
				   		if (posballs[nnn][lll][ccc] != 0) {
				   				numniveiscarregados=nnn+1;
				   				return;				   				
				   		}
				   	}  
			   }
			}
		 }
		 
		 /**
		  * The pencil or eraser is registered as type 50 just right of the current-ball box,
		  * followed by bottom icons 1 to 6 as types 21 to 26; a missing icon leaves a tampeca-wide
		  * gap.
		  */
		 void ImprimirBarraFerramentasBaixo(Canvas canvas) {
			 
			 int posy = tamscreeny-tampecaajustada;
			 int posx = tampecaajustada+2;
			 
			 if (modoescritaatual)   canvas.drawBitmap(bmppencil, posx,posy, null);
			    else canvas.drawBitmap(bmpboracha, posx,posy, null);
			 if (!toquescarregados) toquesecran.AdicArea(true ,posx, posy, tampecaajustada+posx, tampecaajustada+posy,     50,0,0);
			 posx += tampecaajustada;

			 for (int ccc=1; ccc<=6; ccc++) {
				 if (bmpiconesbaixo[ccc]!=null) {
					 canvas.drawBitmap(bmpiconesbaixo[ccc], posx,posy, null);
					 if (!toquescarregados) toquesecran.AdicArea(true ,posx, posy, bmpiconesbaixo[ccc].getWidth()+posx, bmpiconesbaixo[ccc].getHeight()+posy,     ccc+20,0,0);
					 posx += bmpiconesbaixo[ccc].getWidth();
				 } else { 
					 posx += tampeca;
				 }
			 }
			 
		 }
		 
		  
	    /**
	     * Paints one frame: grid, toolbars, picker, level label, current ball and buttons, then
	     * applies the held scroll step. On a surface's first frame it also registers every touch
	     * area at the positions drawn.
	     */
	    @Override 	 
	    public void onDraw(Canvas canvas) {
	            
	    	Paint paint = new Paint();
	            
	    	canvas.drawColor(Color.BLACK); //limpar o ecrã

		        paint.setColor(Color.WHITE);
		        paint.setStyle(Paint.Style.STROKE);
		        paint.setStrokeWidth(1);
		        
		        paint.setColor(Color.argb(50, 255,255, 255));         
		        paint.setStrokeWidth(2);
				
				// Only this last colour, white at alpha 20, and stroke width 2 reach the cell
				// outlines.
				paint.setColor(Color.argb(20, 255,255, 255)); 
				 

				    // Draws rows numlinhas-1 down to 0 at their stored offsets plus linhaac; odd
				    // rows draw one cell fewer.
				    for (int yyy = numlinhas-1; yyy>=0; yyy--) {
				        boolean linhapar ;
				        if ( (yyy%2) == 0)  {
				        	linhapar = true;
				        } else  {
				        	linhapar=false;
				        }
				        
				        int numbolaslinha  = numbolasx;    		        
				        if (!linhapar) numbolaslinha--;
				        
				        for (int xxx = 0; xxx < numbolaslinha; xxx++) {
				        	float posy = this.linhaac +this.posyballs[NivelEdAc-1][yyy][xxx];
				        	float posx = this.posxballs[NivelEdAc-1][yyy][xxx];
				        	int numbola = posballs[NivelEdAc-1][yyy][xxx];
				        	int numbolaespecial = posbolasespeciais[NivelEdAc-1][yyy][xxx];
				        	 //draw background ball
		                    if (numbola >0 && posy > -32) {
		                    	// Specials 9 to 12 are drawn alone; lower specials are overlaid on
		                    	// the colour ball. Balls are skipped once they are scrolled to -32
		                    	// px or higher.
		                    	if (numbolaespecial < 9) canvas.drawBitmap(Bolas[numbola], posx, posy, null);	    			                    	
		                    	if (numbolaespecial != 0) canvas.drawBitmap(BolasEspeciais[numbolaespecial], posx, posy, null);
		                    }
				          
							 // Every cell slot gets a faint outline, empty or not, so the grid
							 // stays visible.
							 canvas.drawRect(posx, posy , posx+tampeca, posy+tampeca, paint);
				        }
				    }
						
					   
						//Desenhar caixa bolas					
						int tambarra = tampeca;
				    	int centrobarra = getHeight()-(tambarra/2);
						int posycaixabolas = getHeight()-tambarra;
						
						paint.setColor(Color.argb(200, 255,255, 255));
						paint.setStyle(Paint.Style.FILL);
						canvas.drawRect(0, posycaixabolas, getWidth(), getHeight(), paint);
						
						
						
						paint.setColor(Color.argb(200, 255,255, 255));
						paint.setStyle(Paint.Style.FILL);
						canvas.drawRect(0 , 0, tamscreenx, tampecaajustada+2, paint);
						
						ImprimirBarraFerramentasTopo(canvas) ;
						ImprimirBarraFerramentasBaixo(canvas) ;
						
						// On the first frame the picker loops run even when it is closed, so its
						// areas are registered once; the handler's MenuBolasAberto check keeps
						// them inactive while closed.
						if (MenuBolasAberto || !toquescarregados) {
							
						    int posyselectbolas = posycaixabolas - tambarra - 2;
						    
						    paint.setColor(Color.argb(50, 255,255, 255));
							paint.setStyle(Paint.Style.FILL);

						    for (int ccc=1; ccc <= NUM_BOLASCOR; ccc++) {						       
						        float posy = posyselectbolas + 1;
						        float posx = ((tampeca+5) * (ccc-1)) + 2;
						        // Colours sit in one row just above the bottom bar; with 64 px
						        // cells colour 3 is at x = 138.
						        if (!toquescarregados) toquesecran.AdicArea(true ,(int) posx, (int) posy, (int) posx+tampeca, (int) posy + tampeca,     1,ccc,0);						        
						        if (MenuBolasAberto)                                	
						        canvas.drawBitmap(Bolas[ccc], posx, posy, null);
						    }

						    final int MAX_ICONES_LINHA=9;
						    for (int ccc=1; ccc <= NUM_BOLAS_ESPECIAIS; ccc++) {
						    	// Specials fill rows of up to 9 stacked above the colours: 1 to 9
						    	// on the first row, 10 to 12 on the second, so special 10 starts
						    	// again at x = 2.
						    	int lin = ((ccc-1)/MAX_ICONES_LINHA)+1;
						        float posy = posyselectbolas - (tampeca * lin) - 5;
						        float posx = (( (ccc-1) % MAX_ICONES_LINHA) * (tampeca+5)  ) + 2;
						        if (!toquescarregados) toquesecran.AdicArea(true ,(int) posx, (int) posy, (int) posx+tampeca, (int) posy + tampeca,     1,ccc+10,0);
						        
						        if (ccc>=MAX_ICONES_LINHA) { lin = lin +1;
						        }
						        if (MenuBolasAberto) {
						        
						        if ( BolasEspeciais[ccc] != null)	 canvas.drawBitmap(BolasEspeciais[ccc], posx, posy, null);
						        }
						    }

					        
						}
						
						int tamtexto = (int)(25*scale);
						paint.setColor(Color.argb(150, 255,0,0));
						int posxtexto = tamscreenx-ObterWidthTexto("Lv: "+NivelEdAc,tamtexto);
						int posytexto = tamscreeny-tampecaajustada-(tampecaajustada/2)-ObterHeightTexto("Lv: "+NivelEdAc,tamtexto) ;
						
						// The black copy drawn 2 px up and left under the white one gives a
						// shadow; the label is right-aligned against the screen edge.
						ImprimirTexto("Lv: "+NivelEdAc,posxtexto-5, posytexto-2, tamtexto, Color.BLACK, canvas);
						ImprimirTexto("Lv: "+NivelEdAc,posxtexto-3, posytexto, tamtexto, Color.WHITE, canvas);
						
						posxtexto +=tampeca;
						int posxtextofim = posxtexto + tampeca;
						
						//Desenhar bola actual no canto em baixo
						int posxbolaac = 4;
				        int posybolaac = centrobarra - (tampeca/2);
				        // The current-ball box is area type 2, which opens the picker.
				        if (!toquescarregados) toquesecran.AdicArea(true ,posxbolaac, posybolaac, posxbolaac+tampeca, posybolaac + tampeca,     2,1,0);
				        if (bolaacespecial < 9) 
				        	canvas.drawBitmap(Bolas[bolaacjogador], posxbolaac, posybolaac, null);
				        if (bolaacespecial!=0) {
				        	  canvas.drawBitmap(BolasEspeciais[bolaacespecial], posxbolaac, posybolaac, null);	
				        }
				        // Play (type 7) and save (type 5) are laid out from the save bitmap's
				        // size, so both buttons use the same width and height.
				        int tamybotoes = BtnSaveLevel.getHeight();
						int tamxbotoes = BtnSaveLevel.getWidth();
				        
						int posx2 = getWidth()-tamxbotoes - 2;
						int posy2 = getHeight() - tamybotoes  +2;
						canvas.drawBitmap(BtnPlayLevel, posx2, posy2, null);
						if (!toquescarregados) toquesecran.AdicArea(true ,posx2, posy2, posx2+tamxbotoes, posy2 + tamybotoes,     7,0,0);
						
						posx2 = getWidth()-tamxbotoes*2 - 2;
						canvas.drawBitmap(BtnSaveLevel, posx2, posy2, null);
						if (!toquescarregados) toquesecran.AdicArea(true ,posx2, posy2, posx2+tamxbotoes, posy2 + tamybotoes,     5,0,0);
				        
						int posxbotao = getWidth()-tamxbotoes*3 - 2;
						
						// Scrolls 6 px per frame while the type-20 button is held, with no lower
						// limit.
						if (repetiraccao == 20) {
							linhaac = linhaac -6;
						}
						// The opposite scroll stops at tampecaajustada, so row 0 never moves below
						// the top bar; from 61 with a limit of 64 it goes to 67, then is clamped
						// back to 64.
						if (repetiraccao == 19 ) {
							if (	linhaac < tampecaajustada) linhaac = linhaac +6;
							if ( linhaac > tampecaajustada) linhaac = tampecaajustada;
						}
						
						// After this, areas are not registered again until a new surface, so they keep
						// the positions computed from its first frame's sizes.
						toquescarregados = true;
						
						// Dims the screen and shows which level the save has reached.
						if (gravando) {
							
							paint.setColor(Color.argb(100, 0,0,0));
							paint.setStyle(Paint.Style.FILL);
							canvas.drawRect(0 , 0, tamscreenx, tamscreeny, paint);
							
							paint.setColor(Color.argb(255, 255,0,0));
							String strtxtsaving = "Saving Level "+nivelgravadoac;
							ImprimirTexto(strtxtsaving, (tamscreenx/2)-(ObterWidthTexto(strtxtsaving, 40)/2) , tamscreeny/2 , 40, Color.RED, canvas);
						}
	    }
		

}
