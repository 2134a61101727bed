package com.melneria.christmasballs;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import java.lang.reflect.Method;

// Motor de jogo: efeitos de laser, neon e sombra, dimensões do ecran, carregamento de imagens,
// passagem de nível e gestão de pontos.
public class CLGameEngine
{
	static int tamtitulo;

	public class LevelInfo {

		int classlevel;
		long scoreclasslevel;
		int coinsclasslevel;
		int classdifficultylevel;

		int puzzlelevel;
		long scorepuzzlelevel;
		int coinspuzzlelevel;
		int puzzledifficultylevel;
		
		int globalcoins;
		
		void Levelinfo()
		{
			classlevel = 0;
			scoreclasslevel = 0;
			coinsclasslevel = 0;
			classdifficultylevel = 2;
			
			puzzlelevel = 0;
			scorepuzzlelevel = 0;
			coinspuzzlelevel = 0;
			puzzledifficultylevel = 2;

			globalcoins = 0;
		}
		
	}
	//
	//  Bolas Especiais
	//
	
	/*
	 * Tipos de Bolas Especiais
	 * 
	 * 1 - x2
	 * 2 - x3
	 * 3 - x4
	 * 4 - x5
	 * 5 - Slow
	 * 6 - Up
	 * 7 - +1 Moeda
	 * 8 - Multi
	 * 9 - Bomba
	 */
	
	/**
	 * Processar e incrementar o tamanho do laser
	 */
	int tamlaser = 0;
	int posylaser = 0;
	int xinilaser = 0;
	int xfimlaser = 0;
	int dirlaser = 1;
	int pausaaclaser = 0;
	

	boolean LaserLigado = false;

	Boolean LogsOn = false;


	/**
	 * The beam widens 50 px per call from each side until it spans the screen. The thickness
	 * changes every second call, climbing to 10 and then dropping to 0, when the laser switches
	 * off. From 0 that takes 40 calls. This method never sets dirlaser back to 1.
	 */
	public void ProcessarBolaLaser()
	{

		if (this.LaserLigado) {
			if (this.xinilaser > 0)
				this.xinilaser -= 50;
			if (this.xinilaser<0)
				this.xinilaser = 0;
			if (this.xfimlaser < this.tamscreenx)
				this.xfimlaser+=50;
			if(this.xfimlaser>this.tamscreenx)
				this.xfimlaser = this.tamscreenx;
			this.pausaaclaser++;
			if (this.pausaaclaser>=2) {
				this.pausaaclaser = 0;
				this.tamlaser = this.tamlaser+this.dirlaser;
				if (tamlaser == 10 && this.dirlaser == 1)
					this.dirlaser = -1;
				if (this.tamlaser == 0)
					this.LaserLigado = false;

			}

		}

	}
	
	
	public void ImprimirLaser(Canvas canvas)
	{
		    if (this.LaserLigado) {
		    	Paint myPaint = new Paint();
		    	myPaint.setColor(Color.RED);
		    	myPaint.setStyle(Paint.Style.FILL);
		    	myPaint.setStrokeWidth(tamlaser);
		    	canvas.drawLine(xinilaser, posylaser, xfimlaser, posylaser, myPaint);
		    }

	}
	
	public int CarregarImagensJogo(Resources res)
	{
		
		int tamfonte = 20;
		int errocr = 0;
		bmp = new CLBitmapsJogo();
		
		if (bmp == null)
			errocr = 1;
		else
			{
			 if (this.isTabletDevice())
					tamfonte = 25;
			 if (bmp.CarregarBitmaps(res,
					 this.contexto))
				{
				// Font size is 20, or 25 on tablets, times the density. At density 2 that is 40 or
				// 50 px. At difficulty 2 the ball label reads "+150" and the gift label "+300".
				bmp.txtpontosClassic =  CriarBitmapComTexto("+"+this.NivelDificuldade*75, (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.WHITE);
				bmp.txtpontospuzzle =  CriarBitmapComTexto("+"+this.NivelDificuldade*75, (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.WHITE);
				this.TotalPontosPrendaNivel = 75*this.FATOR_OVO*this.NivelDificuldade;
				this.TotalPontosPrendaPuzzle = 75*this.FATOR_OVO*this.NivelDificuldade;
				
				bmp.txtpontosovoClassic = CriarBitmapComTexto("+"+this.TotalPontosPrendaNivel, (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.GREEN);
				bmp.txtpontosovopuzzle = CriarBitmapComTexto("+"+this.TotalPontosPrendaPuzzle, (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.GREEN);
				
				bmp.txtElevator = CriarBitmapComTexto(" UP! ", (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.GREEN);
				bmp.txtSTOP = CriarBitmapComTexto(" HOLD! ", (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.WHITE);
				bmp.txtCOIN = CriarBitmapComTexto(" 1 COIN! ", (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.YELLOW);
								
				}
			 else
				 errocr = bmp.errorcode;
				
			}
		
		// Returns 0 on success, otherwise the error code reported by the bitmap loader.
		return errocr;
	}
	
	
	public void DestruirImagensJogo()
	{
		if (bmp != null)
		{
			bmp.DestruirBitmapsJogo();
			bmp = null;
		}		
	}
	
		
		public void SetGameDimensions( int tamx,
						int tamy)
		{
			this.tamscreenx = tamx;
			this.tamscreeny = tamy;
		}
		
		/*
		 * Animação Neon
		 */
		int neon = 0;
		int dirneon = 1;
		int maxneon = 30;
		/**
		 * Neon bounces between 4 and maxneon, reversing direction at each end.
		 */
		public void ProcessarNeon()
		{

			this.neon += this.dirneon;
			
		      if (this.neon < 4)
		        {
		          this.neon = 4;
		          this.dirneon = 1;
		        }
		      if (this.neon > maxneon)
		        {
		          this.dirneon = -1;
		          this.neon = maxneon;
		        }
			
			
		}
		
		/*
		 * Animação Sombra
		 */
		int sombra = 0;
		int dirsombra = 1;
		int maxsombra = 60;
		/**
		 * The shadow bounces between 1 and maxsombra scaled by density: at scale 1.5 the top is
		 * 90.
		 */
		public void ProcessarSombra()
		{

			this.sombra += this.dirsombra;
			
		      if (this.sombra < 1)
		        {
		          this.sombra = 1;
		          this.dirsombra = 1;
		        }
		      if (this.sombra > maxsombra*this.scale)
		        {
		          this.dirsombra = -1;
		          this.sombra = (int) ((int) this.maxsombra*this.scale);
		        }
			
			
		}
		
		Paint paint = new Paint();
	ClToqueEcran toquesecran = null;
	 
	 public boolean EcranHelp;
	 public boolean MenuPrincipal;
	 public boolean MenuScores;
	 
	 private int NumNiveisVersao;
	 Boolean MenuEntradaJogo = false;
	 Boolean CaixaFimJogo = false;
	 Boolean CaixaJogoTerminado = false;
	 Boolean CaixaPassouNivel = false;
	 Boolean CaixaDificuldade = false;
	 Boolean CaixaSelecNivel = false;

	 Boolean BolasEspeciaisActivas = true;
	 
	 int NivelDificuldade = 2;
	 
	 int moedasjogo = 3;
	
	private float PASSO_FIXO = 12;
	
	public  boolean InfoNovoRecordeNivel;

	public  long InfoPontosNivel;

	public  long InfoPontosAcumulados;
	
	float subirelevador = 0;
	
	int FATOR_OVO = 2; // Fator de multiplicação dos pontos da prenda

	public short NivelAc = NIVEL_INICIAL;
	int TipoDeJogo = 2;
	int         estado_jogo = 0;
	Boolean somligado = true;
	
	public Context contexto;

	public Handler mMainHandler;
	
    /******************************************************************
   		Dimensões do jogo
   	 ******************************************************************/
    private int tamscreenx;
    private int tamscreeny;

    private short tampeca = 32;
    private short tampecaajustada = tampeca;

    int PosxBaseFundoRel;
    int PosxBaseRel;
    int Posytbase;
    
    public Boolean MenuVerScores;
    public boolean MenuShop;
    
    public short pausainicionivel = 120;

    public short EspBolaAc = -1;

    public float linhaac = 0;

    
    public int numlinhas = 54;

    public  long  pontosjogo = 0;
    
    public  long  pontosacumulados = 0;

    public int  bolasrecolhidas = 0;

    public int  bolastotais = 0;
    
    private byte [][] posballs;
    private byte [][] estadobola;
    private short [][] posxballs;
    private short [][] posyballs;
    
    private byte [][] bolaespecial;

   	
   	private float playerx; /* X da Jogador*/
   	private float playery; /* Y do Jogador*/
   	
   	private float PlayerYFix;
   	private float PlayerXFix;
 	
   	private float playernextx; /* X da Jogador Porximo para Trace*/
   	private float passoy;       /* Passo por Iteração*/
   	
   	private String MsgEspeciais[]; /*Nomes das Bolas Especiais*/
   	
   	private int PosyLinhaMorte; 
   	
   	public CLBitmapsJogo bmp;

   	private float estrelasjogo;

   	private int aguardarbolascaidas;
   	
   	private boolean movimentobola = false;
   	
	/**
	 * Before Honeycomb, or if the reflective call throws, the device counts as a phone. The
	 * constant 4 is the extra-large layout size named in the comment.
	 */
	private boolean isTabletDevice() {
		 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) { // Honeycomb
		        Configuration con = contexto.getResources().getConfiguration();
		        try {
		            Method mIsLayoutSizeAtLeast = con.getClass().getMethod("isLayoutSizeAtLeast", int.class);
		            Boolean r = (Boolean) mIsLayoutSizeAtLeast.invoke(con, 0x00000004); // Configuration.SCREENLAYOUT_SIZE_XLARGE
		            return r;
		        } catch (Exception x) {
		            x.printStackTrace();
		            return false;
		        }
		    }
		 return false;
	}
	
	float scale;
	
	private float factortablet;

	Boolean etablet = false;
	ClTabelaPontos PontosNiveis;
	ClTabelaPontos PontosPuzzles;
	private int TotalPontosPrendaPuzzle;
	private int TotalPontosPrendaNivel;
	public int modoguardarscoreloop;
	public long pontosguardarscoreloop;
	private long pontosaguardar;
	
	void InicializarInformacoesJogo(int tipojogo)
	{
			this.aguardarbolascaidas = 0;
			this.TipoDeJogo = tipojogo;
			PontosNiveis = new ClTabelaPontos(this.contexto,"sclv");
			PontosPuzzles = new ClTabelaPontos(this.contexto,"scpz");
		// Indices 1 to 9 match the special ball types listed above; index 0 is not used.
		this.MsgEspeciais[1] = "Score x2";
		this.MsgEspeciais[2] = "Score x3";
		this.MsgEspeciais[3] = "Score x4";
		this.MsgEspeciais[4] = "Score x5";
		this.MsgEspeciais[5] = "Slow";
		this.MsgEspeciais[6] = "Up";
		this.MsgEspeciais[7] = "+1 Coin";
		this.MsgEspeciais[8] = "Multi";
		this.MsgEspeciais[9] = "Bomb";
		
		 this.scale = this.contexto.getResources().getDisplayMetrics().density;
		
		// Screen sizes are cast to short, so they must stay below 32768 px.
		tamscreenx = (short) this.contexto.getResources().getDisplayMetrics().widthPixels;
		tamscreeny = (short) this.contexto.getResources().getDisplayMetrics().heightPixels;

		this.ResetAnimMainMenu();
		 // This is the width in dp over a 320 dp baseline. Example: 720 px at density 2 is 360 dp,
		 // giving 1.125, so scale becomes 2.25 and PASSO_FIXO becomes 36.
		 this.factortablet = ((float)(tamscreenx / this.scale) / 320);
		 this.etablet = isTabletDevice();

			if (this.etablet == true)
			{
			 if (this.LogsOn == true)
				 Log.i("pubx","Dispositivo é tablet!");
			 else
				 if (this.LogsOn == true)
					 Log.i("pubx","Dispositivo é Smartphone!");
			}
			this.scale *= this.factortablet;
		
		 this.tampeca = (short ) (32 * this.scale);
		 // The piece size ends up as a tenth of the screen width, for example 72 px on a 720 px
		 // screen.
		 this.tampeca = (short) (this.tamscreenx / 10);
		 
		this.tampecaajustada = this.tampeca;
		this.PASSO_FIXO = 16 * this.scale;
		 this.passoy = this.PASSO_FIXO;
		 IniciarMoedasJogo();
		 this.pontosjogo = 0;
		 this.bolasrecolhidas = 0;
		 this.bolastotais = 0;
		 IniciarDadosJogo(false);
		 
		if (this.toquesecran == null)
			this.toquesecran = new ClToqueEcran();

	}

	public void InicializacaoEcranJogo(int tamx, int tamy, int deslocamx)
	{
		IniciarDadosThreadJogo(tamx, tamy, deslocamx);
		IniciarLinhaElevador();
	}

	/**
	 * Needs bmp loaded by CarregarImagensJogo first, because every offset here comes from bitmap
	 * sizes.
	 */
	void IniciarDadosThreadJogo(int tamx, int tamy, int deslocamx)
	{
		this.tamscreenx = (short) tamx;
		this.tamscreeny = (short) tamy;
		this.PosxBaseRel = bmp.Bolas[1].getWidth() / 2 - bmp.basedesloc.getWidth() / 2 + 50;
		int tambasetesloc = bmp.basedesloc.getWidth();
		// Multiplying before dividing keeps the integer precision: a 209 px base gives -44.
		this.PosxBaseRel = tambasetesloc * -44 / 209;
		this.PosxBaseFundoRel = bmp.Bolas[1].getWidth() / 2 - bmp.fundobasedesloc.getWidth() / 2;
		this.Posytbase = this.tamscreeny - bmp.basedesloc.getHeight();
		// The player and the death line both sit a third of a piece above the top of the base.
		this.PlayerYFix = this.Posytbase - this.tampeca / 3;
		this.PlayerXFix = this.tamscreenx / 2 - this.tampeca / 2;
		this.PosyLinhaMorte = this.Posytbase - this.tampeca / 3;
		tamtitulo = obtertamTopInfoBar() + this.tampecaajustada;
	}

	void IniciarJogo()
	{
		// State 6 means a saved game is being restored. Otherwise a saved level for the current
		// mode leads to state 9, and none leads to state 13.
		if (this.estado_jogo == 6)
		{
			TratarEstadoJogoRecuperado();
		}
		else
		{
			LevelInfo infouljogo = RecuperarUltimoNivel();
			if (infouljogo.classlevel > 0 && this.TipoDeJogo == 1)
				MudarEstadoJogo(9);
			else if (infouljogo.puzzlelevel > 0 && this.TipoDeJogo == 2)
				MudarEstadoJogo(9);
			else
				MudarEstadoJogo(13);
			IniciarEstrelas();
			IniciarBolaJogador();
			IniciarVelocidadeJogo(true);
			if (this.TipoDeJogo == 2)
				this.NumNiveisVersao = ContarNiveisPack();
		}
	}

	// Repor o ecran ativo depois de recuperar um jogo guardado
	void TratarEstadoJogoRecuperado()
	{
		this.pausainicionivel = 0;
		// The checks run in priority order and the first flag that is set picks the screen. The
		// order decides which box comes back when several flags are true.
		if (this.MenuShop)
			MudarEstadoJogo(26);
		else if (this.EcranHelp)
			MudarEstadoJogo(23);
		else if (this.MenuPrincipal)
			MudarEstadoJogo(20);
		else if (!this.MenuScores && !this.MenuVerScores)
		{
			if (this.CaixaSelecNivel)
				MudarEstadoJogo(15);
			else if (this.CaixaDificuldade)
				MudarEstadoJogo(13);
			else if (this.MenuEntradaJogo)
				MudarEstadoJogo(9);
			else if (this.CaixaPassouNivel)
				MudarEstadoJogo(12);
			else if (this.CaixaFimJogo)
				MudarEstadoJogo(2);
			else if (this.CaixaJogoTerminado)
				MudarEstadoJogo(3);
			else
				MudarEstadoJogo(5);
		}
		else
			MudarEstadoJogo(21);
		IniciarEstrelas();
		IniciarBolaJogador();
		IniciarVelocidadeJogo(false);
	}

 public void ProcessarMensagemToqueEcran(MotionEvent ev)
 {
    Thread.currentThread();
 }
 
 public void TocarSomToqueBotao()
 {
	 playSound(1);
 }

 public void playSound(int sound) {
     // With sound off nothing plays. An IllegalStateException from the sound manager is only
     // printed, so the game keeps running.
     if (this.somligado)
    	 try {
             SoundManager.playSound(sound,1);
		 } catch (IllegalStateException e) {
			e.printStackTrace();
		}
 }

 
 
 void DestruirTotalidadeBolas()
 {
      Boolean FazerCairBolasNoFim = false;
      int nb=0;
      int bespecial=0;
      // Rows run from numlinhas down to 0 inclusive, so the ball arrays need numlinhas+1 rows.
      for (int lll = this.numlinhas; lll >= 0; lll--)
      {
           for (int ccc = 0; ccc<this.ObterColunasLinha(lll); ccc++)
           {
                // Balls already disappearing are left alone.
                if (posballs[lll][ccc] != 0 && (estadobola[lll][ccc] == 0))
                {
                     if (this.BolasEspeciaisActivas == true)
                     {
                         bespecial= bolaespecial[lll][ccc];
                     } //end bool

                     // Only balls whose bottom edge is below the top of the screen are removed;
                     // those still fully above it stay.
                     if (linhaac+posyballs[lll][ccc]+tampecaajustada > 0)
                     {
                    	 
                    	 nb++;
                          if (FazerCairBolasNoFim==true)
                          {
                              // The delay nb*2 staggers the fall so balls drop one after another.
                              AdicionarBolaParaDestruir( lll, ccc, posyballs[lll][ccc],
                                                          posxballs[lll][ccc], posballs[lll][ccc], 5, ( nb * 2),
                                                          2, bespecial,"");
                          }

                    
                          posballs[lll][ccc] = 0;
                          bolaespecial[lll][ccc] = 0;
                    } //checking if above the threshold for deletion
                     
                } //tbola != 0  && !bolas a desaparecer

           } //ccc rodar colunas

      } //lll rodar layer

      // When no falling balls were queued, the pending destroy list is cleared here.
      if (FazerCairBolasNoFim==false)
      {
           LimparEstadoBolasDestruir();
      }


 	 
 }
 
 
/* Enviar ao handler principal a mensagem 8888 com as estrelas do nível */

public void ArmazenarPontosScoreloop()
{
	
	
   // Without a handler nothing is sent. arg1 8888 marks the message, and arg2 carries the stars
   // truncated to int.
   if (mMainHandler != null)
   {
		Message msg = mMainHandler.obtainMessage();
       msg.arg1 = 8888;
	   msg.arg2 = (int)this.estrelasjogo;
      
       mMainHandler.sendMessage(msg);
		
   }

}

/*
 * Nível concluído: calcular estrelas, guardar pontos e preparar o nível seguinte
 */

long NumNivelPassarNivel;

public void PassarNivel()
{
	 //Calculo Estrelas
	 float calestrelas = 100.0f*((float)bolasrecolhidas/bolastotais);
	 
	 if (calestrelas >= 95.0f)
	 {
		 estrelasjogo = 3;
	 }
	 else if (calestrelas >= 60.0f)
	 {
		 estrelasjogo = 2;
	 }
	 else if (calestrelas >= 30.0f)
	 {
		 estrelasjogo = 1;
	 }
	 else estrelasjogo = 0;
	 
	 this.NumNivelPassarNivel = this.NivelAc;


	  MudarEstadoJogo(12);
	  playSound(4);

	  DestruirTotalidadeBolas();

		this.aguardarbolascaidas = 0;
	  //Obter pontos jogo para o nível actual e comparar com os pontos adquiridos
	  long pontosjogoanterior = NObterPontosJogoNivel(this.TipoDeJogo,this.NivelAc,this.NivelDificuldade);
	  
	  InfoNovoRecordeNivel = false;
	  
	  // Only a higher score replaces the stored one, so pontosaguardar always holds the best score
	  // for this level.
	  if (pontosjogo > pontosjogoanterior)
	  {
			this.pontosaguardar = pontosjogo;
			this.InfoNovoRecordeNivel = true;
	  }
	  else
		  this.pontosaguardar = pontosjogoanterior;

	  this.InfoPontosNivel = this.pontosaguardar;
       
                                  this.InfoPontosAcumulados = ObterTotalPontosAcumulados(this.TipoDeJogo,this.NivelDificuldade,this.NivelAc)+this.InfoPontosNivel;
                                   pontosacumulados = ObterTotalPontosAcumulados(this.TipoDeJogo,this.NivelDificuldade,0);
                                   this.pontosguardarscoreloop = this.InfoPontosAcumulados;
                                   
                                   // The mode becomes 0 or 1, one less than TipoDeJogo.
                                   this.modoguardarscoreloop = this.TipoDeJogo - 1;
                                   
                                   ArmazenarPontosScoreloop();
                 
                                   
                                   // Past the last puzzle of the pack the game ends in state 3.
                                   // NivelAc is not advanced, and the score is stored under the
                                   // level just played.
                                   if ((this.TipoDeJogo == 2) && (this.NivelAc+1 > this.ContarNiveisPack()))
                                   {
                                       //Último nível do pack de puzzles: fim de jogo
                                   	 this.pausainicionivel = 0;
                                       MudarEstadoJogo(3);
                                   	 playSound(4);
                                   	 DestruirTotalidadeBolas();
                                   	 
                                   	 NGuardarPontosJogoNivel(this.TipoDeJogo,this.NivelAc,this.pontosaguardar,this.NivelDificuldade,Math.round(estrelasjogo));
                         
                                   	 
                                   }
                 else 
                 {
                 		// The level number is raised only for the saves below and lowered again at
                 		// 661. Finishing level 4, GuardarNivelMaximo gets 6, GuardarUltimoNivel
                 		// runs while NivelAc is 5, and the scores are stored under 4.
                 		this.NivelAc++;
                 		
                    	   GuardarNivelMaximo(this.NivelAc+1, this.pontosaguardar,moedasjogo);

                    	    GuardarUltimoNivel();

                         	NGuardarPontosJogoNivel(this.TipoDeJogo,this.NivelAc-1,this.pontosaguardar,this.NivelDificuldade,Math.round(estrelasjogo));
                    	 
                    	    this.NivelAc--;


                             if (this.EspBolaAc != 9)
                                  if (this.movimentobola)
                                       this.bolastotais++;

                         
                                   this.movimentobola= false;
                              
                              // The player is recentred and the level counters are cleared before
                              // the elevator line restarts for the next level.
                              this.PlayerXFix = this.tamscreenx / 2 - this.tampeca / 2;
                                this.playerx = this.PlayerXFix;
                                this.playery = this.PlayerYFix;
                                

                             playernextx = this.PlayerXFix;
     

                                this.subirelevador = 0;
                                
                                this.pontosjogo = 0;
                                this.bolasrecolhidas = 0;
                                this.bolastotais = 0;
                                IniciarLinhaElevador();
                               
                 }
	 
}



}
