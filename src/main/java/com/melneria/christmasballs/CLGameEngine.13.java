package com.melneria.christmasballs;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Holds the game state and draws each frame. What is drawn depends on estado_jogo.
 */
public class CLGameEngine {
	public CLBitmapsJogo bmp;
	/**
	 * The class that loads all bitmaps for the app 
	 */
	public class CLBitmapsJogo {
			
		// Max number (id to use with bubles images)
		static final int MAX_CORES_BOLAS=9;		
		public String LoadBmpStage; 
		// In case of problems, return error code
		public int errorcode;
		Bitmap resizedBitmap;
		Bitmap resizedBitmap2;
		Bitmap bitmapOrg;
		public Bitmap titulojogoamp;
		
		
		public Bitmap txtpontosovoClassic;
		public Bitmap txtElevator;
		public Bitmap txtSTOP;
		
		public Bitmap txtCOIN;
		public Bitmap txtpontosovopuzzle;
		
		
		/**
		 * Colours are indexed 1 to MAX_CORES_BOLAS. Index 0 is never loaded or recycled here, so a
		 * value of 0 in posballs means an empty cell, not a colour.
		 */
		Bitmap[] Bolas = new Bitmap[MAX_CORES_BOLAS + 2];
		// Special bubbles
		static final int NUM_BOLAS_ESPECIAIS =13;
		/**
		 * Indexed by the special bubble codes in EspBolaAc, EspBolaSeguinte and bolaespecial. 0
		 * means no special bubble and is never drawn.
		 */
		Bitmap[] BolasEspeciais = new Bitmap[NUM_BOLAS_ESPECIAIS + 2];
		// In case of snow effect
		Bitmap[] flocosneve = new Bitmap[3];
		// For the coins
		Bitmap Coin = null;
		Bitmap mao = null;
		Bitmap bitmapplay = null;
		Bitmap bitmappause = null;
		Bitmap basebubbles = null;
		Bitmap basedesloc = null;
		Bitmap fundobasedesloc = null;
		
		Bitmap fundo = null;
		Bitmap suportebubbles = null;
		Bitmap barrasuportebubbles = null;
		Bitmap[] menuprimgs = new Bitmap[10];
		Bitmap [] menuscoresim = new Bitmap [10];
		Bitmap barramenu = null;
		Bitmap titulojogo = null;
		Bitmap fitulojogoamp = null;
		Bitmap nuvemgrande = null;
		Bitmap nuvempequena = null;
		private Bitmap estrelagv;
		
		Bitmap bmppassaro = null;
		Bitmap bmpovo = null;
		private Bitmap fundofinal;
		public boolean ovolargado;
		public int posxovo;
		Bitmap EcranHelp = null;
		Bitmap soundon = null;
		Bitmap soundoff = null;
		Bitmap musicon = null;
		Bitmap musicoff = null;
		Bitmap blindon = null;
		Bitmap blindoff = null;
		Bitmap bmpsinal = null;
		Bitmap opnewgame = null;
		Bitmap opcontinuegame = null;
		Bitmap opselectlevel = null;
		Bitmap oprepeatgame = null;
		Bitmap opnextlevel = null;
		Bitmap opexitgame = null;
		Bitmap opeasy = null;
		Bitmap opmedium = null;
		Bitmap ophard = null;
		Bitmap opmorecoins = null;
		Bitmap opbuynow = null;
		Bitmap buynext = null;
		Bitmap shopapp = null;
		Bitmap txtpontosClassic = null;
		Bitmap txtpontospuzzle = null;
		Bitmap estrelag = null;
		Bitmap morecoins=null;
		Bitmap estrelapequenacheia = null;
		Bitmap estrelapequenavazia = null;
		
		
		// For animations
		CLSpriteAnimation passaros;
		float posxpassaro,posypassaro; 
		
		// Bird sprite state
		boolean passaroativo = false;
		private boolean bombapassaro;
		int idpassaro;
		
	
		
		
		// Constructor
		CLBitmapsJogo(){
			
		}
		
		// Load the help image only when players call it
		Boolean CarregarEcranHelp(Resources res){		
			
			// The image loads only once. Later calls keep the bitmap they find and return true
			// without decoding again.
			if (EcranHelp == null)
				try {
					System.gc();
					// Get bitmap
					EcranHelp = BitmapFactory.decodeResource(res,
							R.drawable.helpscreen);
					
					// Reads the outer engine's contexto, so that must be set before the help
					// screen is requested.
					final int bmptamscreenx = contexto.getResources().getDisplayMetrics().widthPixels;
					final int bmptamscreeny = contexto.getResources().getDisplayMetrics().heightPixels;
					int novotamx = EcranHelp.getWidth();
					final int novotamy;

					// Scales the image to fill the screen width and keeps its aspect ratio. For
					// example, a 480x800 image on a 720 px wide screen gives 1.5 and becomes
					// 720x1200.
					float coeficiente = (float) bmptamscreenx
							/ EcranHelp.getWidth();

					// Get the right bitmap size
					if (coeficiente != 1) {

						// New size bitmap
						novotamx = (int) (EcranHelp.getWidth() * coeficiente);
						novotamy = (int) (EcranHelp.getHeight() * coeficiente);

					

						// Get resized bitmap
						EcranHelp = Bitmap.createScaledBitmap(EcranHelp,
								novotamx, novotamy, true);
						
					}
				} catch (IllegalArgumentException e) {
					// If scaling fails after a good decode, EcranHelp keeps the unscaled bitmap,
					// and the next call returns true for it.
					return false;
				} catch (OutOfMemoryError e) {
					return false;
				}

			return true;

		}
		
		void ImprimirEcranHelp(Canvas canvas) {
			
			
			// Reads the image through the outer bmp field, not through this instance.
			if(bmp.EcranHelp !=null)
				canvas.drawBitmap(bmp.EcranHelp,0,0,null);

		}
		
		// Get rid of the help image
		void DestruirEcranHelp() {
			// An image that was never loaded throws here and is ignored, so destroying twice has
			// no effect.
			try {
				EcranHelp.recycle();
				EcranHelp = null;

			} catch (Exception e) {

			}
		}


		// Show the birds
		void ImprimirPassaros(Canvas canvas){
			if(passaroativo){
				
				passaros.EstadoSprite(idpassaro,passaros.ESTADO_ATIVO);
				passaros.PosicionarSprite(idpassaro, (int) posxpassaro, (int) posypassaro);
				passaros.ImprimirSprite(canvas,idpassaro);
				passaros.AtualizarSprites();
				
				
			}
		}
		
		void MoverPassaros(float framepoint,float scale,boolean nojogo){
			if(passaroativo){				
				// Moves right by framepoint pixels per call. The bird switches off once its x
				// passes the right edge.
				posxpassaro += 1 * framepoint;
				// Bird is out the screen
				if(posxpassaro > tamscreenx)
					passaroativo = false;				
				
			}
			else
				{
				if(nojogo == false)
				{
					// Outside play, a new bird starts at once, a quarter screen width off the left
					// edge, with y anywhere in the top half. On an 800x480 screen that is x=-200
					// and y from 0 to 239.
					posxpassaro = - (tamscreenx / 4);
					posypassaro = (int) (( tamscreeny / 2.0 ) * Math.random());
					passaroativo = true;
					bombapassaro = false;
				}
				else
				{
				// Decide, randomly if light bird
				int ligarpassaro = (int) (FATOR_PASSARO * Math.random());
				// The roll is 0 to FATOR_PASSARO-1, so with 2000 a bird starts on about 1 call in
				// 2000.
				if(ligarpassaro == (FATOR_PASSARO/2))
				{
					// Where birds appear
					posxpassaro = -passaros.TamXSprite(idpassaro);
					posypassaro = (int) (30 * scale);
					passaroativo= true;
					ovolargado = false;
					// Where egg appear
					posxovo = (int) ((tamscreenx - passaros.TamXSprite(idpassaro)) * Math.random());
					// Birds fly
					playSound(15);
				}
				}
			}
		}
		
		
		float ObterPosxPassaro(){
			return (float) posxpassaro;
			
		}
		float ObterPosyPassaro(){
			return (float) posypassaro;
			
		}
		
		int ObterTamyPassaro(){
			return passaros.TamYSprite(idpassaro);
			
		}
		int ObterTamxPassaro(){
			return passaros.TamXSprite(idpassaro);
			
		}

		void ImprimirTituloJogo(float posx,float posy,Canvas canvas){			
		
			// Widens the title by amptit. A new scaled bitmap is created on every call.
			int tamxtitulo =(int) (bmp.titulojogo.getWidth() + amptit);
			int tamytitulo = bmp.titulojogo.getHeight();
			posx = posx - tamxtitulo/2;
			
			bmp.titulojogoamp = Bitmap.createScaledBitmap(bmp.titulojogo, tamxtitulo, tamytitulo, true);
			
			canvas.drawBitmap(bmp.titulojogoamp, posx, posy, null);
			
			
			// amptit bounces by 0.4 per frame. It rises until it passes 10 (about 10.4), then
			// falls until it is 0 or less.
			amptit += dirtit;
			if(amptit > 10 && dirtit > 0)
				dirtit = -dirtit;
			if(amptit <= 0 && dirtit < 0)
				dirtit = -dirtit;
			
		}


		
		// Open bubbles bitmaps
	
		void CarregarBolasJogo(Resources res) {
			int ccc;

			short bmptamscreenx;
			short bmptamscreeny;
			// Clear the bitmaps
			try {
			
				// Old bubble bitmaps are recycled before they are reloaded. Slot 0 is skipped.
				for (ccc = 1; ccc <= MAX_CORES_BOLAS; ccc++)
					if (Bolas[ccc] != null)
						Bolas[ccc].recycle();

				// The bubble size comes from the screen width. The target is width/10, so a row of
				// 10 bubbles fills the screen (720 px gives 72 px bubbles). Any exception during
				// loading or resizing is swallowed below.
				bmptamscreenx = (short) (contexto.getResources().getDisplayMetrics().widthPixels);
				bmptamscreeny = (short) (contexto.getResources().getDisplayMetrics().heightPixels);

				// Only the normal colour set is decoded in this method.
				if (ColorBlind == false) {
					// normal color images
					Bolas[1] = BitmapFactory.decodeResource(res, R.drawable.bolavermelha);
					Bolas[2] = BitmapFactory.decodeResource(res, R.drawable.bolaamarela);
					Bolas[3] = BitmapFactory.decodeResource(res, R.drawable.bolaazulc);
					Bolas[4] = BitmapFactory.decodeResource(res, R.drawable.bolaazule);
					Bolas[5] = BitmapFactory.decodeResource(res, R.drawable.bolarosa);
					Bolas[6] = BitmapFactory.decodeResource(res, R.drawable.bolaverde);
					Bolas[7] = BitmapFactory.decodeResource(res, R.drawable.bolaroxa);
					Bolas[8] = BitmapFactory.decodeResource(res, R.drawable.bolabranca);
					Bolas[9] = BitmapFactory.decodeResource(res, R.drawable.bolalaranja);
				} 				

				// Proper size of the bubbles for phones and tablets
				final int tamidealbolas = (bmptamscreenx / 10);
				// Real size of images
				final int tamactualbolas = Bolas[1].getWidth();
				
				// If two different, then resize the images
				// for the specific screen size
				if (tamidealbolas != tamactualbolas) {
					// Load status
					LoadBmpStage = "Resizing bubbles images!";
					// Error code
					errorcode = 4;
					// Go through all images and resize them
					for (ccc = 1; ccc <= MAX_CORES_BOLAS; ccc++)
					Bolas[ccc] = Bitmap.createScaledBitmap(Bolas[ccc],
							tamidealbolas, tamidealbolas, true);

				}
			

			} catch (Exception e) {

			}

		}
		
	}
	

	// Control main start
	private boolean PaiNatalOn=true;

	// The current level
	public short NivelAc = NIVEL_INICIAL;
	int FATOR_PASSARO=2000;
	// Colorblind app
	Boolean ColorBlind=false;
	
	int PosxBaseRel;
	int Posytbase;
	/**
	 * amptit and dirtit drive the pulsing width of the title in ImprimirTituloJogo.
	 */
	float amptit =0;
	float dirtit =(float) 0.4;
	int tamlaser=0;
	int posylaser=0;
	boolean LaserLigado=false;
	Boolean CarregandoImagens = false;
	Boolean BolasForaDoEcran=false;
	
	BlurMaskFilter FiltroBlur = new BlurMaskFilter(12,BlurMaskFilter.Blur.NORMAL);
	
	// To exchange bubbles, preview
	int deslocbolaseguinte=0;

	Paint paint = new Paint();
	
	Boolean BolasEspeciaisActivas= true;
	
	int NivelDificuldade = 2;
	boolean mostraravisomao;
	int avisomao;
	int tempopausa = 0;
	
	// Current game state
	int estado_jogo = 0;

	/**
	 * 1 is the rest value. Side bars are drawn only for values above 1, and the value is used as
	 * the bar width.
	 */
	int toqueparedeesquerda = 1;
	int toqueparededireita = 1;
		
	private int tamscreenx;			
	private int tamscreeny;
	private short tampeca=32;
	public byte bolaacjogador =0;
	float scale;
	public Context contexto;
	/**
	 * This flag is a different field from the inner class's EcranHelp bitmap, which hides it
	 * inside CLBitmapsJogo.
	 */
	public boolean EcranHelp;
	public Boolean bannertop;
	
	public float ampliacaonivel=30;
	public short pausainicionivel=120;
	
	// The following bubble to shoot. -1 => random
	public short NumBolaSeguinte=-1;
	// Number of bubles on screen
	public short NumBolasAc=0;
	
	// If special bubbles. 9 says this
	public short EspBolaSeguinte=-1;
	/**
	 * 9 hides the normal bubble under the special one. 0 means no special overlay.
	 */
	public short EspBolaAc=-1;
	// Play bubbles down
	public float linhaac=0;
	/**
	 * Static, so every engine instance shares this value.
	 */
	static float elevyulbola =0;
	public int numlinhas = 54;
	private byte [][] posballs;
	private short [][] posxballs;
	private short [][] posyballs;
	// The special bubbles
	private byte [][] bolaespecial;
	private float playerx;
	private float playery;
	private float PlayerXFix;
	private float playernexty;
	private float playernextx;
	private int PosyLinhaMorte;
	Boolean Specialeffects;
	static int tamtitulo;
	private int aguardarbolascaidas;
	public int posyulbola;
	
	void ImprimirBaseJogador(Canvas canvas, Paint paint) {
		paint.setAlpha(255);
		// Draw the current bubble of the player
		if (EspBolaAc != 9)
			canvas.drawBitmap(bmp.Bolas[bolaacjogador], playerx, playery, null);
		// Special bubble on top of the current one
		if (EspBolaAc != 0 && BolasEspeciaisActivas == true) // there is bubble
			canvas.drawBitmap(bmp.BolasEspeciais[EspBolaAc], playerx, playery, null);
		// And draw the next bubble of the player
		if (EspBolaSeguinte != 9)
			canvas.drawBitmap(bmp.Bolas[NumBolaSeguinte], playernextx, playernexty + 1
					- deslocbolaseguinte, null);
		if (EspBolaSeguinte != 0 && BolasEspeciaisActivas == true) // there is bubble
			canvas.drawBitmap(bmp.BolasEspeciais[EspBolaSeguinte], playernextx, playernexty + 1
					- deslocbolaseguinte, null);

		// Draw the base of the entire player
		canvas.drawBitmap(bmp.basedesloc, PlayerXFix + PosxBaseRel - 1, Posytbase, null);
	}

	void ImprimirBarraLaser(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(230, 0, 148, 255));
		paint.setMaskFilter(FiltroBlur);
		paint.setStrokeWidth(tamlaser);
		canvas.drawLine(0, posylaser, tamscreenx, posylaser, paint);

	}

	void ImprimirBarrasLaterais(Canvas canvas) {
		// Special effects background
		if (toqueparededireita != 1 || toqueparedeesquerda != 1) {
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(230, 0, 148, 255));

			if (toqueparededireita > 1 || toqueparedeesquerda > 1)
				paint.setMaskFilter(FiltroBlur);
			// Draw the sides
			if (toqueparedeesquerda > 1) {
				paint.setStrokeWidth(toqueparedeesquerda);
				canvas.drawLine(0, 0, 0, tamscreeny, paint);
			}

			if (toqueparededireita > 1) {
				paint.setStrokeWidth(toqueparededireita);
				canvas.drawLine(tamscreenx- 1, 0, tamscreenx - 1, tamscreeny,
						paint);
			}

		}

	}


	void ImprimirBolasjogo(Canvas canvas) {
		// Bubble location
		float posx, posy;
		int numbola, numbolaespecial = 0;
		int numbolas = 0;
		// Lowest bubble on screen
		elevyulbola = 0;
		posyulbola = -50000;
		int yyy, xxx;
		int linhapar;

		// Rows alternate between 10 and 9 bubbles. The parity of numlinhas decides which kind the
		// bottom row is. With 54, row 54 has 10 bubbles and row 53 has 9.
		if (this.numlinhas % 2 == 0)
			linhapar = 0;
		else
			linhapar = 1;

		int nbolaslinhas;

		// Walks from the bottom row up. The arrays need numlinhas+1 rows of at least 10 columns.
		for (yyy = numlinhas; yyy >= 0; yyy--) {

			nbolaslinhas = 10 - linhapar;

			for (xxx = 0; xxx < nbolaslinhas; xxx++) {

				if (posballs[yyy][xxx] > 0) {
					posx = posxballs[yyy][xxx];
					posy = linhaac + posyballs[yyy][xxx];

					// Skips bubbles that are entirely above the top edge (tampeca is 32).
					if (posy > -32) {
						numbola = posballs[yyy][xxx];
						// When special bubbles are off, this stays 0, so every bubble is drawn
						// with its normal image.
						if (BolasEspeciaisActivas == true)
							numbolaespecial = bolaespecial[yyy][xxx];
						if (posy > elevyulbola) elevyulbola = posy;

						numbolas++;
						
						// Normal bubbles
						if (numbolaespecial<=9)
							canvas.drawBitmap(bmp.Bolas[numbola], posx, posy, null);
						
						// special bubbles, if any
						if (BolasEspeciaisActivas != false && numbolaespecial != 0) {
							canvas.drawBitmap(bmp.BolasEspeciais[numbolaespecial], posx, posy, null);
						}
					}// Screen
				}// There is bubble
			}// for x
				// Alternate odd and even lines
			linhapar ^= 1;
		}// for y

		// Quantas bolas existem em jogo?
		NumBolasAc = (short) numbolas;
		// Any visible bubble ends the wait for falling bubbles.
		if(NumBolasAc > 0 && aguardarbolascaidas != 0)
			aguardarbolascaidas = 0;
		
		// The bottom edge of the lowest bubble. With no bubbles this is 0+32=32.
		posyulbola = (int) (elevyulbola + tampeca);
		
		// Also true when no bubble is on screen, since elevyulbola stays 0.
		if(elevyulbola < tamtitulo)
			BolasForaDoEcran = true;
		else
			BolasForaDoEcran = false;

	}
	
	// Pulse of the death line
	private int ciclo;
	private int dir;
	/**
	 * The parameter hides the ciclo field. Here it is the line width.
	 */
	void ImprimirLinhaMorte(Canvas canvas,int ciclo) {

		// Draw line dead
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(255, 255, 0, 0));
		paint.setStrokeWidth(ciclo);
		canvas.drawLine(0, PosyLinhaMorte, tamscreenx, PosyLinhaMorte, paint);

	}
	
	
		public void DesenharEcranJogo(Canvas canvas) {
		
                    int i;

				// Nothing is drawn while images load or before bmp exists.
				if(CarregandoImagens == true || bmp == null){
					
                 }
                else {
                	// Loader
                	if(estado_jogo == -5)
                		canvas.drawBitmap(bmp.fundo,0,0,null);
                	else
                		// Screen main menu
                		if(estado_jogo == 20)
                		{
                			MainMenuBox(canvas);
                		}
                		else
                			// Scores
                			if(estado_jogo == 21)
                			{
                				ScoresMenuBox(canvas);
                			}else
                				// Help
        	                		if(estado_jogo == 23)
        	                		{
        	                			HelpBox(canvas);
        	                		}
                		else
                		{
         
                // Imprimir fundo
                canvas.drawBitmap(bmp.fundo, 0, 0, null);
                
                // Imprimir nuvens, or estrelas
                ImprimirNuvens(canvas);
                // Show birds
                if (PaiNatalOn == true && estado_jogo != 1) {
                	bmp.ImprimirPassaros(canvas);
                	}
                // Show trees
                ImprimirArvores(canvas);
                // Star effects
                DesenharEstrelas(canvas);
                
                
             // Show bubles while play, pause, game over or pass level
				if(estado_jogo == 1 || estado_jogo == 5
						|| estado_jogo == 3
						|| estado_jogo == 2
						|| estado_jogo == 12){
					ImprimirBolasjogo(canvas);
					ImprimirBolasDestruir(canvas);}
					// Runs in every in-game state, because the bubbles block closes above this
					// line.
					if(LaserLigado == true)
						ImprimirLaser(canvas);	
					// Show player base while play or pause
					if(estado_jogo == 1
							|| estado_jogo == 5 && bannertop == true)
						ImprimirBaseJogador(canvas,paint);
					
					// Bubble support bar
					if(estado_jogo == 1
							|| estado_jogo == 5
							|| estado_jogo == 3
							|| estado_jogo == 2
							|| estado_jogo == 12) {
						ImprimirBarraSuporteBolas(canvas,paint);
						
					}
				// In state 1 the birds are drawn here, after the bubbles, so they appear on top.
				// The earlier call excludes state 1.
				if(PaiNatalOn == true && estado_jogo == 1)
                	bmp.ImprimirPassaros(canvas);
				
				// Show top information bar
				if(estado_jogo == 1
						|| estado_jogo == 5) 
					TopInfoBar(canvas);
				
										
				
                // Imprimir botao pause, realized also with pause
				String strtxtnivel;
				int posynivel;
				int btnposy = 0;
				int btnposx;
				
                if (estado_jogo == 1
                		|| estado_jogo == 5) {
                	
                	btnposy = 0;
					btnposx = 0;
					// Imprimir botao pause					
					if (estado_jogo == 1)
						ImprimirBotaoPausa(4, false, btnposx, btnposy,
								canvas);
					else
						// Imprimir botao play while blinking
						if (estado_jogo != 3
								&& estado_jogo != 2
								&& this.tempopausa < 25) {
							// In pause the play button blinks together with the pause text: it
							// shows while tempopausa is below 25.
							ImprimirBotaoPausa(4, true, btnposx,
									btnposy, canvas);
								}
                }
                
				if(estado_jogo != 9
						&& estado_jogo != 13
						&& estado_jogo != 15) {
					
					if (mostraravisomao == true) {
						if (estado_jogo == 1
								&& NivelAc == 1) {
							final int posymao, posxmao;
							// avisomao cycles from -10 to 35. The hand shows for the 35 of those
							// 46 frames below 25, and only while ampliacaonivel is above 20.
							avisomao++;
							if (avisomao > 35) {
								avisomao = -10;
							}

							if (ampliacaonivel > 20 && avisomao < 25) {
								// Centres the hand horizontally. Its bottom edge sits midway
								// between the death line and the bottom of the screen.
								posymao = tamscreeny
										- (tamscreeny - PosyLinhaMorte) / 2
										- bmp.mao.getHeight();
								posxmao = tamscreenx / 2
										- bmp.mao.getWidth() / 2;
								canvas.drawBitmap(bmp.mao, posxmao,
										posymao, null);
							}
						}
					}
					// Mostar level when play
					if (ampliacaonivel > 5
							&& estado_jogo == 1) {
						strtxtnivel = "Level " + NivelAc;
						posynivel = tamscreeny / 2
								- (this.ObterHeightTexto(strtxtnivel,
										(int) ampliacaonivel)) / 2;
						ImprimirTexto(strtxtnivel,
								Color.YELLOW, posynivel,
								(int) ampliacaonivel, Color.WHITE, Color.DKGRAY, canvas);
						
						// While main pause
						if (pausainicionivel > 0) {
							// For pausainicionivel above 60 the difficulty is shown. From 1 to 60,
							// "Get Ready!" is shown.
							if (pausainicionivel > 60) {
								// Dificuldadfe facil
								if (this.NivelDificuldade == 1)
									ImprimirTexto(
											"Easy",
											Color.YELLOW,
											posynivel
													+ (this.ObterHeightTexto(
															strtxtnivel,
															(int) ((int) ampliacaonivel * scale))
															+ (int) (20)),
											(int) ampliacaonivel, Color.GREEN, Color.DKGRAY, canvas);
								else
									// Dificulty normal
									if (this.NivelDificuldade == 2)
										ImprimirTexto(
												"Normal",
												Color.YELLOW,
												posynivel
														+ (this.ObterHeightTexto(
																strtxtnivel,
																(int) ((int) ampliacaonivel * scale)) + (int) (20)),
												(int) ampliacaonivel, Color.WHITE, Color.DKGRAY, canvas);
									else
										// Dificuldade dificil
										if (this.NivelDificuldade == 3)
											ImprimirTexto(
													"Hard",
													Color.YELLOW,
													posynivel
															+ (this.ObterHeightTexto(
																	strtxtnivel,
																	(int) ((int) ampliacaonivel * scale)) + (int) (20)),
													(int) ampliacaonivel, Color.RED, Color.DKGRAY, canvas);
							} else
								ImprimirTexto(
										"Get Ready!",
										Color.YELLOW,
										posynivel
												+ (this.ObterHeightTexto(
														strtxtnivel,
														(int) ((int) ampliacaonivel * scale)) + (int) (20)),
										(int) ampliacaonivel, Color.WHITE, Color.DKGRAY, canvas);
						}
					}
				}
				if (estado_jogo == 1 || estado_jogo == 5){
					
					// Draw line dead
					ciclo+=dir;
					if(ciclo > 32)dir = -1;
					if(ciclo < 4) dir =  1;
					ImprimirLinhaMorte(canvas,(int)((float)ciclo / 8f));
				}
				
				
				if (Specialeffects == true)
                	ImprimirBarrasLaterais(canvas);
				
				
				
				// Pause mode
				if (estado_jogo == 5) {
					
					i = (int) (tamscreeny / 2);
					paint.setStrokeWidth(1);
					paint.setColor(Color.BLACK);
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					if (tempopausa < 25){
						ImprimirTexto("Game Paused!",
								Color.YELLOW, i - (this.ObterHeightTexto(
										"Game Paused!", (int) (40 * scale)) / 2),
										(int) (40 * scale), Color.WHITE, canvas);
					}
					// tempopausa wraps after 50, so the text is visible for 25 of every 51 frames.
					tempopausa++;
					if (tempopausa > 50)
						tempopausa = 0;
				}
				
				// Shop box
				if(estado_jogo == 26){
					
					ShopAppBox(canvas);
					
				}
				else
				// Confirm new game box
				if(estado_jogo == 24){
					
					ConfirmNewGamebox(canvas);
					
				}
				else
				if(estado_jogo == 15){
					
					SelectLevelBox(canvas);
					
				}
				else
				if(estado_jogo == 12){
					
					PassLevelBox(canvas);
					
				}
				else
				// Game over
				if(estado_jogo == 3){
					
					GameOverBox(2,canvas);
				
				}
				else
				// Game over
				if(estado_jogo == 2){
					
					GameOverBox(1,canvas);
				
				}
				else	
				// Continue game
				if(estado_jogo == 9){
					
					ContinueGamebox(canvas);
					
				}
				else
				// Difficulty game box
				if(estado_jogo == 13){
				
					DifficultyGamebox(canvas);
					
				}
				else
				// Exit game box
				if(estado_jogo == 14){
					
					QuitGamebox(canvas);				
					
				}
                		}
                	}
         

    }// Main	
	
	
}
