package com.melneria.christmasballs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ProfileScreenActivity;

public class CLGameEngine {

	public CLBitmapsJogo bmp;

	private boolean EditModeOn=false;
	private boolean PaiNatalOn=true;

	public Handler mMainHandler;	
	public Context contexto;

	private int mainmenudeslocx, mainmenudeslocy;
	private boolean iniciarnovoecran;
	private int tamscreenx, tamscreeny;

	Paint paint = new Paint();
	ClToqueEcran toquesecran = null;

	/**
	 * Returns 1 when the exit area (104) is touched, 100 when the level editor is launched, and 0
	 * otherwise. Several areas are tested in turn, so more than one branch can run for the same
	 * touch.
	 */
	public int CheckOptionsMainMenu(int px, int py)
	{
		int salir=0;

		if(toquesecran.VerifAreaPorTipo(100, px, py))
		{
			TipoDeJogo = 1;
			// Ball bitmaps load on a separate thread. IniciarJogo and InicializarInformacoesJogo
			// run right away without waiting for that load.
			new Thread(new Runnable() 
			{
				public void run()
				{
					bmp.CarregarBolasJogo(contexto.getResources());
				}
			}).start();
			IniciarJogo();
			InicializarInformacoesJogo(TipoDeJogo);
			TocarSomToqueBotao();
		}

		if(toquesecran.VerifAreaPorTipo(101, px, py))
		{
			TipoDeJogo = 2;
			new Thread(new Runnable() 
			{
				public void run()
				{
					bmp.CarregarBolasJogo(contexto.getResources());
				}
			}).start();
			IniciarJogo();
			InicializarInformacoesJogo(TipoDeJogo);
			TocarSomToqueBotao();
		}			

		if(toquesecran.VerifAreaPorTipo(102, px, py))
		{				
			MudarEstadoJogo(21);
			ResetAnimMainMenu();
			TocarSomToqueBotao();
		}
		if(toquesecran.VerifAreaPorTipo(103, px, py))
		{        
			MudarEstadoJogo(23);

			TocarSomToqueBotao();
			if(EditModeOn)
			{
				Intent myIntent = new Intent(contexto, leveleditor.class);
				contexto.startActivity(myIntent);	
				return 100;
			}
			else
			{
				MudarEstadoJogo(23); 
			}
		}
		if(toquesecran.VerifAreaPorTipo(104, px, py))
		{   
			MudarEstadoJogo(-5);
			TocarSomToqueBotao();
			salir=1;
			return salir;
		}       
		else 
			if(toquesecran.VerifAreaPorTipo(106, px, py))
			{   
				somligado = !somligado;

				TocarSomToqueBotao();
			}
		if(toquesecran.VerifAreaPorTipo(108, px, py))
		{   
			musicaligada= !musicaligada;

			TocarSomToqueBotao();

			// Handler code 7000 follows music being switched on and 7001 follows it being switched
			// off. Nothing is sent when no handler is set.
			if(musicaligada)
			{
				if(mMainHandler !=null)
				{
					Message msg = mMainHandler.obtainMessage();
					msg.arg1 = 7000; 

					msg.arg2 = 0;
					mMainHandler.sendMessage(msg);
				} 
			}
			else
			{
				if(mMainHandler !=null)
				{
					Message msg = mMainHandler.obtainMessage();
					msg.arg1 = 7001;

					msg.arg2 = 0;
					mMainHandler.sendMessage(msg);
				}
			}
			TocarSomToqueBotao();
		}
		if(toquesecran.VerifAreaPorTipo(107, px, py))
		{   
			// When offline, 8003 is sent and the method returns 0 at once, so area 109 is not
			// tested for this touch.
			if(!isOnline())
			{
				Message msg = mMainHandler.obtainMessage();
				msg.arg1 = 8003;
				msg.arg2 = 0;
				mMainHandler.sendMessage(msg);		
				playSound(2);
				return salir;
			}
			else
			{
				Message msg = mMainHandler.obtainMessage();
				msg.arg1 = 8000;
				msg.arg2 = 0;
				mMainHandler.sendMessage(msg);	

				TocarSomToqueBotao();
			}
		}
		if(toquesecran.VerifAreaPorTipo(109, px, py))
		{   
			MudarEstadoJogo(26);
			TocarSomToqueBotao();
		}
		return salir;
	}

	public void OptionsBox(Canvas canvas)
	{

		canvas.drawBitmap(bmp.fundo, 0, 0, null);   
		ImprimirNuvens(canvas);

		if(PaiNatalOn)
			bmp.ImprimirPassaros(canvas);

		ImprimirArvores(canvas);

		float posbarrax = tamscreenx/2-bmp.menuscoresim[0].getWidth()/2;
		float tamybarra = bmp.menuscoresim[0].getHeight();

		// The block height is four bar heights plus three half-height gaps. A bar 60 px high gives
		// 240+90 = 330.
		int tamy=bmp.menuscoresim[0].getHeight()*4+((bmp.menuscoresim[0].getHeight())/2)*3;

		int posym= (tamscreeny/2)-(tamy/2);


		int posxcorda = (int)(tamscreenx/2-bmp.menuscoresim[0].getWidth()/2+10*scale);
		int posxcordadir = (int) (posxcorda+bmp.menuscoresim[0].getWidth()-(20*scale))-bmp.barrasuportebubbles.getWidth();
		int posycorda = posym+tamy-bmp.barrasuportebubbles.getHeight();  

		if (iniciarnovoecran)
		{
			iniciarnovoecran=false;
			// This offset puts the block's bottom edge exactly at y=0. With a screen height of 800
			// and tamy 330, posym is 235 and gdeslocym is -565.
			gdeslocym=-(posym+tamy);                
		}

		int ccc;

		for(ccc=0;ccc<=4;ccc++)
		{
			canvas.drawBitmap(bmp.menuscoresim[ccc], posbarrax, posym+ccc*(10*scale+tamybarra)+gdeslocym, null);
		}

		int idbotao=200;
		// Touch areas are registered at the resting positions only after the slide has ended
		// (gdeslocym back to 0). Ids 200..204 are added once each, since an existing id is
		// skipped.
		if(gdeslocym==0)
		{
			for(ccc=0;ccc<=4;ccc++)
			{
				int ycalcarea = (int) (posym+ccc*(10*scale+tamybarra));
				int xcalcarea = (int) (posbarrax);
				if(toquesecran.AreaExistePorTipo(idbotao+ccc)==-1)
				{

					toquesecran.AdicArea(true,xcalcarea,ycalcarea,xcalcarea+bmp.menuscoresim[0].getWidth(),ycalcarea+(int)tamybarra,idbotao+ccc,0,0);

				}
			}
		}           



		float posy = (float) (20*scale);
		float posx = tamscreenx/2;
		bmp.ImprimirTituloJogo(posx, posy, canvas);




		// mainmenudeslocy is clamped to 0 here, so the horizontal step runs only after the
		// vertical drop is done. From -800 at 30 px per frame, the drop takes 27 frames.
		posy=mainmenudeslocy;

		if (posy>=0) posy=0;

		if (mainmenudeslocx <tamscreenx)
			if (posy==0)
				mainmenudeslocx=(int) (mainmenudeslocx + (10*scale));  

		if (mainmenudeslocy <tamscreeny)
			mainmenudeslocy= (int) (mainmenudeslocy+ (30*scale));
	}

	public void ScoresMenuBox(Canvas canvas)
	{
		canvas.drawBitmap(bmp.fundo, 0, 0, null);   
		DesenharEstrelas(canvas);
		ImprimirNuvens(canvas);
		if(PaiNatalOn)
			bmp.ImprimirPassaros(canvas);

		ImprimirArvores(canvas);

		float posbarrax = tamscreenx/2-bmp.menuscoresim[0].getWidth()/2;
		float tamybarra = bmp.menuscoresim[0].getHeight();

		int tamy=bmp.menuscoresim[0].getHeight()*4+((bmp.menuscoresim[0].getHeight())/2)*3;

		// The block sits 15*scale above centre, and the title is centred in the space above it.
		int posym= (int)((tamscreeny/2)-(tamy/2)-15*scale);

		int posxcorda = (int)(tamscreenx/2-bmp.menuscoresim[0].getWidth()/2+10*scale);
		int posxcordadir = (int) (posxcorda+bmp.menuscoresim[0].getWidth()-(20*scale))-bmp.barrasuportebubbles.getWidth();
		int posycorda = posym+tamy-bmp.barrasuportebubbles.getHeight();  

		if (iniciarnovoecran)
		{
			iniciarnovoecran=false;
			gdeslocym=-(posym+tamy);                
		}

		int ccc;

		for(ccc=0;ccc<=4;ccc++)
		{
			canvas.drawBitmap(bmp.menuscoresim[ccc], posbarrax, posym+ccc*(10*scale+tamybarra)+gdeslocym, null);
		}

		int idbotao=200;
		if(gdeslocym==0)
		{
			for(ccc=0;ccc<=4;ccc++)
			{
				int ycalcarea = (int) (posym+ccc*(10*scale+tamybarra));
				int xcalcarea = (int) (posbarrax);
				if(toquesecran.AreaExistePorTipo(idbotao+ccc)==-1)
				{                   
					toquesecran.AdicArea(true,xcalcarea,ycalcarea,xcalcarea+bmp.menuscoresim[0].getWidth(),ycalcarea+(int)tamybarra,idbotao+ccc,0,0);
				}
			}
		}   

		float posy = (float) (posym/2-bmp.titulojogo.getHeight()/2);
		float posx = tamscreenx/2;

		bmp.ImprimirTituloJogo(posx, posy, canvas);

		posy=mainmenudeslocy;
		if (posy>=0) posy=0;
		if (mainmenudeslocx <tamscreenx)
			if (posy==0)
				mainmenudeslocx=(int) (mainmenudeslocx + (10*scale));  
		if (mainmenudeslocy <tamscreeny)
			mainmenudeslocy= (int) (mainmenudeslocy+ (30*scale));
	}

	public void ScoresMenuBoxBK(Canvas canvas)
	{
		canvas.drawBitmap(bmp.fundo, 0, 0, null);   

		float posbarrax = tamscreenx/2-bmp.menuscoresim[0].getWidth()/2;
		float tamybarra = bmp.menuscoresim[0].getHeight();

		float posy = mainmenudeslocy;
		if (posy>=0) posy=0;

		float posbarray=(float)(tamscreeny-(20*scale)-bmp.barramenu.getHeight());         
		canvas.drawBitmap(bmp.barramenu, posbarrax+20*scale, posbarray+posy, null);
		canvas.drawBitmap(bmp.barramenu, bmp.menuscoresim[0].getWidth()+posbarrax-(20*scale)-bmp.barramenu.getWidth(), posbarray+posy, null);

		posy=posbarray;
		int ccc;
		float variablecorda=0;
		for(ccc=0;ccc<=4;ccc++)
		{
			// Each bar trails the previous one by 20*scale of mainmenudeslocx. Bar ccc stops at
			// posbarrax once mainmenudeslocx reaches posbarrax+20*ccc*scale.
			variablecorda = mainmenudeslocx-((20*ccc)*scale)-posbarrax;
			if (variablecorda >=0)
				variablecorda=0;               
			canvas.drawBitmap(bmp.menuscoresim[ccc], posbarrax+variablecorda, 10*scale+posy+ccc*(10*scale+tamybarra), null);
		}
		int idbotao=200;
		// touch areas are added once the last bar has finished sliding in
		if(variablecorda==0)
		{
			for(ccc=0;ccc<5;ccc++)
			{
				int ycalcarea = (int) (10*scale+posy+ccc*(10*scale+tamybarra));
				int xcalcarea = (int) (posbarrax);
				if(toquesecran.AreaExistePorTipo(idbotao+ccc)==-1)
				{
					toquesecran.AdicArea(true,xcalcarea,ycalcarea,xcalcarea+bmp.menuscoresim[0].getWidth(),ycalcarea+(int)tamybarra,idbotao+ccc,0,0);
				}
			}
		}

		float posx;
		posy = (float) (20*scale);
		posx = tamscreenx/2;
		bmp.ImprimirTituloJogo(posx, posy, canvas);

		posy=mainmenudeslocy;

		if (posy>=0) posy=0;

		if (mainmenudeslocx <tamscreenx)
			if (posy==0)
				mainmenudeslocx=(int) (mainmenudeslocx + (10*scale));  

		if (mainmenudeslocy <tamscreeny)
			mainmenudeslocy= (int) (mainmenudeslocy+ (30*scale));
	}        


	public void HelpBox(Canvas canvas) 
	{
		canvas.drawBitmap(bmp.fundo, 0, 0, null);
		bmp.ImprimirEcranHelp(canvas);
	}

	public void CheckOptionsScoresMenu(int px,int py)
	{

		if(toquesecran.VerifAreaPorTipo(2, px, py))
		{
		}
		if(toquesecran.VerifAreaPorTipo(200, px, py))
		{
			MudarEstadoJogo(25);
			Intent myIntent = new Intent(contexto, LeaderboardsScreenActivity.class);
			// Opens the leaderboard screen with the extra "leaderboard" set to 3. Area 202 opens
			// it with no extra.
			myIntent.putExtra("leaderboard", 3);
			contexto.startActivity(myIntent); 			
		}
		if(toquesecran.VerifAreaPorTipo(201, px, py))
		{
			if(!isOnline())
			{       
				try {
					Toast.makeText(contexto, "You are Offline! Scores can't be sent!",
							Toast.LENGTH_LONG).show();	
				}catch(Exception ex){}
			}   
			else
			{
				// The online path posts code 9999. Offline only shows a toast, and any exception
				// from the toast is discarded.
				Message m1 = new Message();
				m1.arg1=9999;             
				mMainHandler.sendMessage(m1);
			}	


		}
		if(toquesecran.VerifAreaPorTipo(202, px, py))
		{
			MudarEstadoJogo(25);
			Intent myIntent = new Intent(contexto, LeaderboardsScreenActivity.class);
			contexto.startActivity(myIntent);            
		}
		if(toquesecran.VerifAreaPorTipo(203, px, py))
		{
			MudarEstadoJogo(25);            
			Intent myIntent = new Intent(contexto, ProfileScreenActivity.class);
			contexto.startActivity(myIntent);
		}
		if(toquesecran.VerifAreaPorTipo(204, px, py))
		{
			MudarEstadoJogo(20);
			ResetAnimMainMenu();
			TocarSomToqueBotao();

		}

	}
	public void CheckOptionsHelpScreen(int px,int py)
	{       
		if(toquesecran.VerifAreaPorTipo(204, px, py))
		{
			MudarEstadoJogo(20);
			ResetAnimMainMenu();
			TocarSomToqueBotao();
		}
	}

	public void CheckOptionsShopScreen(int px,int py)
	{

		if(toquesecran.VerifAreaPorTipo(604, px, py))
		{
			MudarEstadoJogo(20);            
			ResetAnimMainMenu();
			TocarSomToqueBotao();
		}

		if(toquesecran.VerifAreaPorTipo(602, px, py))
		{

			playSound(7);
			playSound(4); 

			// Posts code 8004 with arg2 100, then returns to the main menu.
			Message msg2 = mMainHandler.obtainMessage();
			msg2.arg1 = 8004;
			msg2.arg2 = 100;
			mMainHandler.sendMessage(msg2);

			MudarEstadoJogo(20);
			ResetAnimMainMenu();
		}
		else
			if(toquesecran.VerifAreaPorTipo(603, px, py))
			{
				if(!isOnline())
				{
					Message msg = mMainHandler.obtainMessage();
					msg.arg1 = 8003;
					msg.arg2 = 0;
					mMainHandler.sendMessage(msg);		
					playSound(2);
				}
				else
				{
					Message msg = mMainHandler.obtainMessage();
					msg.arg1 = 8000;
					msg.arg2 = 0;
					mMainHandler.sendMessage(msg);		
					TocarSomToqueBotao();
				}

			}
	}

	public void ResetAnimMainMenu()
	{
		// Restarts the intro animation: it drops from one screen height above and slides in from
		// one image width left of the screen.
		mainmenudeslocx=(int) -bmp.menuprimgs[0].getWidth();
		mainmenudeslocy=-tamscreeny; 
	}

	public void DesenharEstrelas(Canvas canvas)
	{
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(1);               
		for(int ccc=0;ccc<maxestrelas;ccc++)
		{    
			// A step value of exactly 2 picks the second snowflake bitmap. maxestrelas must not
			// exceed the lengths of the three star arrays.
			if(estrelaspasso[ccc]==2)
				canvas.drawBitmap(bmp.flocosneve[1], this.estrelasx[ccc], this.estrelasy[ccc], null);
			else
				canvas.drawBitmap(bmp.flocosneve[0], this.estrelasx[ccc], this.estrelasy[ccc], null);
		}
	}        

	public void DesenharEstrelasbk(Canvas canvas)
	{
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(1);               
		for(int ccc=0;ccc<maxestrelas;ccc++)
		{    
			canvas.drawPoint(this.estrelasx[ccc], this.estrelasy[ccc], paint);
			if(estrelaspasso[ccc]==2)
			{
				canvas.drawPoint(this.estrelasx[ccc]+1, this.estrelasy[ccc], paint);
				canvas.drawPoint(this.estrelasx[ccc]+1, this.estrelasy[ccc]+1, paint);
				canvas.drawPoint(this.estrelasx[ccc], this.estrelasy[ccc]+1, paint);
			}
		}
	}

	float dirxnuvempequena=0.1f, posxnuvempequena, posynuvempequena=0;
	float gdeslocym=0;
	float posxnuvemgrande=0, posynuvemgrande=0, dirxnuvemgrande=0.1f;
	boolean numvempequenaativa=false, numvemgrandeativa=false;
	float scale;
	public void MoverNuvens(float framepoint)
	{
		if (!numvempequenaativa)
		{
			// (int)(Math.random()*480) equals 240 only when the product falls in [240,241), so
			// each inactive cloud has a 1-in-480 chance of spawning per call.
			if((int)(Math.random()*480)==240)
			{
				posxnuvempequena= -bmp.nuvempequena.getWidth();
				// The spawn height is always above the top edge. With tamscreeny 800 and
				// tamscreenx 480 it is drawn from [-520,-120), using integer division.
				posynuvempequena= (int)((Math.random()*(tamscreeny/2))-tamscreeny/2-tamscreenx/4);
				dirxnuvempequena= 0.33f*scale;
				numvempequenaativa=true;
			}
		}

		if (!numvemgrandeativa)
		{
			if((int)(Math.random()*480)==240)
			{
				posxnuvemgrande= +tamscreenx+bmp.nuvemgrande.getWidth();
				posynuvemgrande= (int)((Math.random()*(tamscreeny/2))-tamscreeny/2-tamscreenx/4);
				dirxnuvemgrande= 0.33f*scale;
				numvemgrandeativa=true;
			}
		}

		if (numvempequenaativa)
		{
			// The small cloud drifts right and down by equal amounts. With scale 1 and framepoint
			// 1 that is 6.6 px per call on each axis. It is retired once it passes the right edge.
			posxnuvempequena+=(dirxnuvempequena*framepoint*20);
			posynuvempequena+=(dirxnuvempequena*framepoint*20);
			if(posxnuvempequena>tamscreenx) 
				numvempequenaativa=false;         
		}
		if (numvemgrandeativa)
		{
			// The big cloud starts one full width past the right edge, drifts left and down, and
			// is retired only when it is completely off the left edge.
			posxnuvemgrande-=(dirxnuvemgrande*framepoint*20);
			posynuvemgrande+=(dirxnuvemgrande*framepoint*20);
			if(posxnuvemgrande<-bmp.nuvemgrande.getWidth()) 
				numvemgrandeativa=false;         
		}          
	}

	public void ImprimirNuvens(Canvas canvas)
	{



		if (numvempequenaativa)
			canvas.drawBitmap(bmp.nuvempequena, posxnuvempequena, posynuvempequena, null);
		if (numvemgrandeativa)
			canvas.drawBitmap(bmp.nuvemgrande, posxnuvemgrande, posynuvemgrande, null);
	}

	/**
	 * True only when an active network exists and it is both available and connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
			return true;
		}
		return false;
	}



	Boolean somligado = true;
	private boolean musicaligada;

	int TipoDeJogo=2;

	int toqueparedeesquerda  = 1;
	int toqueparededireita  = 1;

	public float linhaac = 0;         

	/**
	 * Each wall counter counts down by one per call and stops at 1.
	 */
	public void ProcessarLinhasLaterais()
	{
		if (toqueparededireita>1) toqueparededireita--;
		if (toqueparedeesquerda>1) toqueparedeesquerda--;
	}

	void PrepararSinal()
	{
		// The sign starts one sign height above its centred position.
		gdeslocym=-bmp.bmpsinal.getHeight();         
	}

	void ImprimirSinal(Canvas canvas)
	{
		float posxsuporte = tamscreenx/2 - (bmp.bmpsinal.getWidth()/2);                  
		float posxsuportebarra1 = posxsuporte + (int)(30);
		float posxsuportebarra2 = posxsuporte + bmp.bmpsinal.getWidth() -(int)30 - bmp.barrasuportebubbles.getWidth();
		float posysuporte = tamscreeny/2 - (bmp.bmpsinal.getHeight()/2) + gdeslocym;
		float posysuportebarra = posysuporte - bmp.barrasuportebubbles.getHeight();
		canvas.drawBitmap(bmp.bmpsinal,posxsuporte,posysuporte,null);
	}

	void ImprimirArvores(Canvas canvas)
	{      
	}

	int tremex=0;

	void ImprimirBarraSuporteBolas(Canvas canvas, Paint paint)
	{                 

		float posxsuporte = tamscreenx/2 - (bmp.suportebubbles.getWidth()/2);                  
		float posxsuportebarra1 = posxsuporte + 30;
		float posxsuportebarra2 = posxsuporte + bmp.suportebubbles.getWidth() -30 - bmp.barrasuportebubbles.getWidth();

		// The support's bottom edge rests on linhaac. Both bars also end at linhaac, each inset 30
		// px from a side of the support.
		float posysuporte = linhaac - bmp.suportebubbles.getHeight() ;
		float posysuportebarra = posysuporte - bmp.barrasuportebubbles.getHeight()+bmp.suportebubbles.getHeight();

		// tremex shifts every piece right and up by the same amount, so the whole assembly shakes
		// as one.
		canvas.drawBitmap(bmp.barrasuportebubbles, tremex+posxsuportebarra1, posysuportebarra-tremex, null);
		canvas.drawBitmap(bmp.barrasuportebubbles, tremex+posxsuportebarra2, posysuportebarra-tremex, null);
		canvas.drawBitmap(bmp.suportebubbles, tremex+posxsuporte, posysuporte-tremex, null);
	}

	private int maxestrelas;
	private float[] estrelasx;
	private float[] estrelasy;
	private float[] estrelaspasso;    

}
