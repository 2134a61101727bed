/*
 * Runs a bubble-shooter. A grid of up to 55 rows of coloured balls (10 per even row, 9 per odd
 * row) moves down toward a death line while the player fires balls from a base. Groups of three or
 * more are cleared and any balls left hanging fall off. The host calls ProcessarFrame every frame
 * to move the board, the shot and the falling pieces, DesenharEcranJogo to paint the screen
 * selected by estado_jogo, and TratarToqueEcran for each touch. estado_jogo is changed through
 * MudarEstadoJogo, which also posts arg1-coded messages to mMainHandler. Progress, coins and best
 * scores are kept in SharedPreferences and puzzle layouts come from dbpuzzles. CarregarImagensJogo
 * must run before InicializarInformacoesJogo, which reads bitmap sizes.
 */
package com.melneria.christmasballs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ProfileScreenActivity;

import java.lang.reflect.Method;

/**
 * All game state is held in this object's fields. The board is a set of parallel [row][column]
 * arrays: posballs, estadobola, posxballs, posyballs, bolaespecial and boladestruir. Every board
 * routine indexes them with the same cell, so removing a ball means zeroing posballs and
 * bolaespecial together.
 */
public class CLGameEngine {

	/**
	 * Assigned from outside. MudarEstadoJogo posts the 4300 message on entering pause only when
	 * this is false, and DesenharEcranJogo draws the player base during pause only when it is
	 * true. Both comparisons unbox it, so it must hold a value before the first pause.
	 */
	public Boolean bannertop;
	String VersaoApp;
	@SuppressWarnings("unused") boolean fullapp=false;
	
	private int deslocym;
	/**
	 * Read together with MenuVerScores by TratarEstadoJogoRecuperado: if either is set after a
	 * restore, the scores menu is opened instead of a game box.
	 */
	public boolean MenuScores;
	/**
	 * Height of the background canvas that CLBitmapsJogo.CarregarBitmaps builds from two stacked
	 * copies of the background (twice the screen height), and half of that height. Both are
	 * written there.
	 */
	public int alturafundo;
	public int alturafundometade;
    /******************************************************************
   		Dimensões do jogo
   	 ******************************************************************/
	private int tamscreenx, tamscreeny;
	/**
	 * Raised by every MudarEstadoJogo call. The first draw of the new menu or box consumes it to
	 * start the slide-in, either through PrepararSinal or by setting gdeslocym to a negative
	 * offset.
	 */
	private boolean iniciarnovoecran;
	private int deslocnovoecran;
	private ProgressDialog dialog;

	/**
	 * Values of CLBolasDestruir.tipoanim. ANIM_CAIR pieces wait out their timing and then fall
	 * under gravity. ANIM_EXPLODIR and ANIM_BOMBA pieces count their timing down, play a sound
	 * when it reaches zero, then lose 10 alpha per frame until their slot is freed.
	 */
	static final int ANIM_EXPLODIR			= 1;
	static final int ANIM_CAIR				= 2;
	static final int ANIM_BOMBA				= 3;
	static final int BOLA_MULTICOR			= 10;

	/**
	 * Touch-area ids. Each drawing routine registers its button in toquesecran under one of these
	 * ids, and TratarToqueEcran or a CheckOptions* routine tests the tap against the area
	 * registered with that id. Two buttons sharing an id would share a hit test.
	 */
	static final int BTN_RESTART			= 1;
	static final int BTN_MENU 				= 2;
	static final int BTN_PLAY			 	= 3;	
	static final int BTN_PAUSEPLAY		 	= 4;
	static final int BTN_PREV			 	= 5;
	static final int BTN_NEXT	 			= 6;
	static final int BTN_LEVELEDIT		 	= 7;
	static final int BTN_SUBMITSCORE	 	= 8;
	static final int BTN_RESUMEGAME			= 9;
	static final int BTN_NEWGAME			= 10;
	static final int BTN_CONTINUEGAME		= 11;
	static final int BTN_NEXT_LEVEL			= 12;
	static final int BTN_NEXT_LEVEL_MENU	= 13;
	static final int BTN_EASY_LEVEL			= 14;
	static final int BTN_MEDIUM_LEVEL		= 15;
	static final int BTN_HARD_LEVEL			= 16;
	static final int BTN_REPEAT_LEVEL		= 17;
	static final int BTN_NEXT_LEVEL_SUBMIT	= 25;
	static final int BTN_SELECTLEVEL		= 28;
	static final int BTN_RETURNMENU			= 29;
	static final int BTN_SELECTFIRST		= 30;
	static final int BTN_SELECTPREV			= 31;
	static final int BTN_SELECTNEXT			= 32;
	static final int BTN_SELECTLAST			= 33;
	static final int BTN_SELECTPLAY			= 34;
	static final int BTN_SELECTMENU			= 35;
	static final int BTN_SELECTRESET		= 36;
	/**
	 * MainMenuBox registers the five menu bars as BTN_MENU_CLASSICGAME + i for i from 0 to 4, so
	 * the values 100 to 104 must stay consecutive and in bar order.
	 */
	static final int BTN_MENU_CLASSICGAME	= 100;
	static final int BTN_MENU_PUZZLEGAME	= 101;
	static final int BTN_MENU_SCORES		= 102;
	static final int BTN_MENU_HELP			= 103;
	static final int BTN_MENU_QUIT			= 104;
	/**
	 * CheckOptionsMainMenu tests the literal 107, which is the value of BTN_MENU_BLINDON.
	 * MainMenuBox registers areas only for 100 to 104 and for the sound and music ids.
	 */
	static final int BTN_MENU_BLINDON		= 107;
	static final int BTN_MENU_SOUNDONOFF	= 106;	
	static final int BTN_MENU_MUSICONOFF	= 108;
	static final int BTN_MENU_SHOPAPP		= 109;	
	
	static final int BTN_MENUSCORES_MENU	= 204;

	/**
	 * Buttons of the game-over box. BTN_BUY_NEXT is drawn only when the player has more than 15
	 * coins, and pressing it spends 15.
	 */
	static final int BTN_MORE_COINS			= 501;
	static final int BTN_BUY_NEXT			= 502;

	/**
	 * ShopAppBox and CheckOptionsShopScreen use the literals 602, 603 and 604 rather than these
	 * names, so the values here must not change.
	 */
	static final int BTN_BUY_APP_PAYED		= 601;
	static final int BTN_BUY_APP_COINS		= 602;
	static final int BTN_GET_MORE_COINS		= 603;
	static final int BTN_TO_MENU			= 604;
	
	/**
	 * The scores menu registers its five bars as BTN_MENUSCORES_LOCAL + ccc. The fifth bar
	 * therefore gets 204, the value of BTN_MENUSCORES_MENU, which returns to the main menu.
	 */
	static final int BTN_MENUSCORES_LOCAL	= 200;
	static final int BTN_MENUSCORES_SEND	= 201;
	static final int BTN_MENUSCORES_ONLINE	= 202;
	static final int BTN_MENUSCORES_PROFILE	= 203;

	/**
	 * Yes and No areas of the confirm-new-game box. Yes erases the level history of the current
	 * mode before difficulty selection.
	 */
	static final int BTN_NEWGAME_YES		= 300;
	static final int BTN_NEWGAME_NO			= 301;	
	/**
	 * Yes and No areas of the quit box. Yes returns to the main menu and No resumes play.
	 */
	static final int BTN_QUITGAME_YES		= 26;
	static final int BTN_QUITGAME_NO		= 27;
	
	/**
	 * Used for resources, SharedPreferences, the connectivity service and starting activities.
	 * Every persistence helper depends on it.
	 */
	public Context contexto;
	/**
	 * Null until CarregarImagensJogo and again after DestruirImagensJogo. DesenharEcranJogo draws
	 * nothing while it is null, but many other routines dereference it directly.
	 */
	public CLBitmapsJogo bmp;
	
	/**
	 * Screen width in dp divided by 320. InicializarInformacoesJogo multiplies scale by it so
	 * sizes follow the real width. For example, 360 dp gives 1.125.
	 */
	private float factortablet;
	/**
	 * Enables blurred and zooming effects. Cleared whenever a scaled-bitmap draw in
	 * ImprimirBolasDestruir throws, so after one failure the plain drawing path is used.
	 */
	Boolean Specialeffects;
	// Control main start
	private boolean PaiNatalOn = true;
	
	/**
	 * Screen flags read by TratarEstadoJogoRecuperado to pick the screen to show after a restore.
	 * The first true flag in its order wins.
	 */
	public boolean MenuPrincipal,EcranHelp, InfoNovoRecordeNivel;
	/**
	 * Values shown by PassLevelBox: the best score for the finished level and the running total,
	 * both filled by PassarNivel.
	 */
	public long InfoPontosNivel,InfoPontosAcumulados;
	
    /**
     * Negative estado_jogo values for menu screens. Of these, ESTADOJ_MENU_QUIT is the one
     * DesenharEcranJogo draws (just the background).
     */
    static final int ESTADOJ_MENU_PRINCIPAL		= -1;
    static final int ESTADOJ_MENU_SCORES = -2;
    static final int ESTADOJ_MENU_HELP = -3;
    static final int ESTADOJ_MENU_OPTIONS = -4;
    static final int ESTADOJ_MENU_QUIT = -5;
    
	/**
	 * In-game estado_jogo values. ProcessarFrame moves the board only in ESTADOJ_CORRER, and the
	 * box drawn on top is chosen from the rest.
	 */
	static final int ESTADOJ_PARADO 		= 0;
	static final int ESTADOJ_CORRER 		= 1;
	static final int ESTADOJ_FIMJOGO		= 2;
	static final int ESTADOJ_JOGOCUMPRIDO 	= 3;
	static final int ESTADOJ_PAUSA 			= 5;
	static final int ESTADOJ_RECUPERADO 	= 6;
	static final int ESTADOJ_MENU_JOGO 		= 7;
	static final int ESTADOJ_PARAMENU 		= 8;	
	static final int ESTADOJ_STARTOPTION 	= 9;	
	static final int ESTADOJ_MUDARNIVELPASSO1= 10;
	static final int ESTADOJ_MUDARNIVELPASSO2= 11;	
	static final int ESTADOJ_PASSOUNIVEL	= 12;
	static final int ESTADOJ_SELECTDIFFICULTY= 13;
	static final int ESTADOJ_QUITGAMEBOX 	= 14;
	static final int ESTADOJ_SELECTLEVEL	= 15;
	static final int ESTADOJ_VERSCORES	= 25;
	
	
    /**
     * Full-screen estado_jogo values. DesenharEcranJogo and TratarToqueEcran branch on these
     * first. CheckOptionsShopScreen passes the literal 20 for the main menu.
     */
    static final int ESTADOJ_MAINMENU                           = 20;
    static final int ESTADOJ_MENUCORES	                     = 21;
    static final int ESTADOJ_QUITGAME	                     = 22;
    static final int ESTADOJ_HELPSCREEN	                     = 23;
    static final int ESTADOJ_CONFIRMNEWGAME					= 24;
    static final int ESTADOJ_SHOPAPP							= 26;
    
	
	/**
	 * Top bar height plus one ball, set in IniciarDadosThreadJogo. If the lowest drawn ball lies
	 * above this line, ImprimirBolasjogo sets BolasForaDoEcran and ProcessarFrame lowers the board
	 * faster.
	 */
	static int tamtitulo;
	/**
	 * Top Y of the lowest ball drawn in the last ImprimirBolasjogo pass. elevxulbola is not
	 * written in this class.
	 */
	static float elevyulbola = 0.0f;
	static float elevxulbola = 0.0f;
	/**
	 * Shared buffer that GetDigits builds its padded string in and returns.
	 */
	static String strnum = "";
	
	/**
	 * Sentinel posx that tells the text and button helpers to centre horizontally on tamscreenx.
	 * As an int it equals -256, the value the comment in ImprimirTextoSombra refers to.
	 */
	static final int TXT_CENTER_SCREEN	= 0xffffff00;
	private  static final double FATOR_PRENDAS=80.0;
	private static final int COINS_VENDA = 100;
	
	/**
	 * Shake amplitude in pixels. ProcessarTremeBomba swings tremeval from -5 to +5 and back.
	 */
	private static final  int	TREME_INICIAL 		= 5;
	/**
	 * The laser width changes by one every PAUSA_LASER frames, up to TAM_MAX_LASER pixels and back
	 * to zero.
	 */
	private static final int  PAUSA_LASER			= 2;
	private static final int TAM_MAX_LASER 		= 10;
	
	/**
	 * First level of a new game, used by every reset path in TratarToqueEcran.
	 */
	private short NIVEL_INICIAL 		= 1;

	/**
	 * Per-cell values of estadobola used by the search passes. NEUTRO is the resting value.
	 * VERIFICADA marks cells visited by VerificarBolasDestruir. VERIFICARSECAI marks fall
	 * candidates in VerificarSeBolasCaem. VERIFICADACAI marks cells visited by
	 * ObterLinhaTopoBolaDependente. DESTRUIR marks cells removed this turn.
	 */
	static final  int ESTADO_NEUTRO					= 0;
	static final  int ESTADO_VERIFICADACAI 			= 1;
	static final  int ESTADO_VERIFICARSECAI 			= 2;
	static final  int ESTADO_VERIFICADA 				= 3;
	static final  int ESTADO_APAGAR					= 4;
	static final  int ESTADO_CAIR 	  				= 5;
	static final  int ESTADO_DESTRUIR  				= 6;
	static final  int ESTADO_APANHADA	  				= 7;
	static final  int ESTADO_DESTRUIR_VERIFICAR  	  	= 7;
	static final  int ESTADO_DESTRUIR_VERIFICADO  	= 8;
	
	/**
	 * Value in bolaespecial for a multicolour ball. ProcessarVerificarComerBolas lets it match
	 * every colour.
	 */
	static final  int ID_BOLA_MULTI					= 8;
	
	/**
	 * bolaespecial values 10 to 13 are drawn with their own image in place of a coloured ball. A
	 * bubble bursts when hit, a laser clears its row, and ID_OVO marks the gift that the flying
	 * sprite drops.
	 */
	static final int  ID_BOLA_BOLHA  					= 10;
	static final int  ID_BOLA_BLOCO	  				= 11;
	static final int  ID_BOLA_LASER	  				= 12;
	static final int  ID_OVO	  						= 13;
	
	/**
	 * Colours run from 1 to 9 in posballs, and 0 means an empty cell.
	 */
	static final int MAX_CORES_BOLAS					= 9;
	static final int MAX_BOLAS_ESOECIAIS				= 14;
	static final int NUM_BOLAS_ESPECIAIS				= 10;
	/**
	 * Frames a level waits before the board starts moving. In puzzle mode it does not count down
	 * while the intro slide is running.
	 */
	static final int PAUSA_INICIO_NIVEL				= 120;
	
	
	
    /**
     * Values of TipoDeJogo. TIPO_JOGO_NIVEIS is the endless arcade mode with random rows;
     * TIPO_JOGO_PUZZLE loads fixed layouts from the database.
     */
    static final int TIPO_JOGO_NIVEIS			= 1;
    static final int TIPO_JOGO_PUZZLE			= 2;
    static final int TIPO_JOGO_PUZZLE_TESTE		= 3;
    /**
     * When set, the help button opens the leveleditor activity instead of the help screen.
     */
    private boolean EditModeOn = false;
	//Altere aqui o nivel incial do jogo
	// Nivel de jogo (inicial)
	// The current level
	public short NivelAc = NIVEL_INICIAL;

    /**
     * When VerificarEspeciaisQuandoDestroi is true, a special takes effect as its ball is
     * destroyed; otherwise it takes effect when the falling piece is caught by the base. The other
     * two flags gate all scoring from destruction and from catching.
     */
    private boolean VerificarEspeciaisQuandoDestroi = true;
    private boolean ContarPontosQuandoDestroi = true;
    private boolean ContarPontosQuandoRecolhe = true;

     @SuppressWarnings("unused")
	private boolean diredestruir;
    /**
     * Last valorbase computed by ObterBolaEspecial. It is kept only so it can be read back.
     */
    public float VBASE 		= 0f;
    /**
     * Level count used to page the level selector (NumNiveisPack) and the puzzle total shown in
     * the top bar (NumNiveisVersao).
     */
    private int NumNiveisPack =0;
    private int NumNiveisVersao =0;

	float  AjusteFps;	

	/**
	 * EmTeste slows descent to 90% of passolinha in ProcessarFrame. LogsOn gates the Log calls.
	 */
	Boolean LogsOn = false;
	Boolean EmTeste = true;
	Boolean etablet = false;
	
	/**
	 * Puzzle database. Each query routine opens it and closes it again within the same call.
	 */
	dbpuzzles db=null;

	/**
	 * High-score tables for the arcade and puzzle modes, created in InicializarInformacoesJogo and
	 * filled by VerificarFimJogo.
	 */
	ClTabelaPontos PontosNiveis;
	ClTabelaPontos PontosPuzzles;
	/**
	 * Offsets of the player base images relative to PlayerXFix and the base top Y, computed from
	 * bitmap sizes in IniciarDadosThreadJogo.
	 */
	int PosxBaseFundoRel;
	int PosxBaseRel;
	int Posytbase;

	/**
	 * Star rating from 0 to 3 for the last finished level, computed in PassarNivel and sent in the
	 * 8888 message.
	 */
	private float estrelasjogo;
	/**
	 * Slide-in offsets of the menu screens. ResetAnimMainMenu resets them and each menu draw
	 * advances them.
	 */
	private int mainmenudeslocx;
	private int mainmenudeslocy;
	/**
	 * Mode (TipoDeJogo - 1) and running total captured by PassarNivel for the host to submit.
	 */
	public int modoguardarscoreloop;
	float novaposx;
	float novaposy;
	public long pontosguardarscoreloop;
	float scale;

   	/* X da Jogador*/
	//pixel horizontal da bola para calcular a colisao
	private float playerx = 100;

   	/* Y do Jogador*/
	private float playery= 300;

   	/* X da Jogador Porximo para Trace*/
    private float playernexty = 300,playernextx=100;
    /**
     * Point of the last firing tap, converted to the top-left corner of a ball.
     */
    private float playerxtarget=100, playerytarget = 300;
	
    /**
     * Horizontal shot step per frame. Its sign flips whenever the ball hits a side wall.
     */
    private float passox	= 0;	

	/**
	 * Points for catching a gift: base points times FATOR_OVO times difficulty. On medium that is
	 * 75 * 2 * 2 = 300. Set in CarregarImagensJogo.
	 */
	private int TotalPontosPrendaNivel;
	private int TotalPontosPrendaPuzzle;	
	/**
	 * Level number shown as "Level N Complete" by PassLevelBox.
	 */
	long NumNivelPassarNivel;


	// intervalo para ampliar o nivel
	//Afastar zoom inicial
	public float ampliacaonivel	= 30;

	/**
	 * Score recorded for the finished level: the higher of this run's pontosjogo and the stored
	 * best.
	 */
	private long pontosaguardar;
	// Pausa de 120 frames no inicio do Nivel
	public short pausainicionivel = PAUSA_INICIO_NIVEL;
	// Pausa de 60 frames no inicio do Nivel Puzzle
	public short pausapuzzle = 60;
	// Numero da Bola Seguinte
	// The following bubble to shoot. -1 => random
	public short NumBolaSeguinte = -1;
	// Numero de bolas no campo de jogo
	// Number of bubles on screen
	public short NumBolasAc = 0;
	// If special bubbles. 9 says this
	public short  EspBolaSeguinte = -1;
	/**
	 * Special type of the ball currently being fired. 9 is a bomb, which is drawn without a
	 * coloured base and explodes on contact.
	 */
	public short  EspBolaAc = -1;
	// Numero de bolas Iniciais do nivel de jogo
	public short NumBolasNivel = 0;
	

	/**
	 * Two-digit level text cached by TopInfoBar. It is rebuilt when NivelAc differs from ulnivel.
	 */
	String StrNivel="";
	
	/**
	 * Allocates every grid, preview and animation pool at its fixed size: 55x10 cells, 9 previews
	 * and 550 falling-piece slots. It also loads the Bologna font from assets into both shared
	 * Paints. Field initialisers run first, so passoy here uses the 32-pixel default ball size (16
	 * + 8 = 24); InicializarInformacoesJogo later replaces it.
	 */
	public CLGameEngine(Context context, Resources resj){
		// Row and column indexes of these tables must stay below MAX_LINHAS_TABELAS and MAX_COLUNAS.
		posballsselect = new int[9][MAX_LINHAS_TABELAS][MAX_COLUNAS];
		posballsselectespecial = new int[9][MAX_LINHAS_TABELAS][MAX_COLUNAS];
		numlinssselect = new int[9];
		posballs = new byte[MAX_LINHAS_TABELAS][MAX_COLUNAS];
		estadobola = new byte[MAX_LINHAS_TABELAS][MAX_COLUNAS];
		posxballs = new short[MAX_LINHAS_TABELAS][MAX_COLUNAS];
		posyballs = new short[MAX_LINHAS_TABELAS][MAX_COLUNAS];
		bolaespecial = new byte[MAX_LINHAS_TABELAS][MAX_COLUNAS];
		boladestruir = new byte[MAX_LINHAS_TABELAS][MAX_COLUNAS];
		BolasPequenas = new Bitmap[11];
		BolasPequenasEspeciais = new Bitmap[15];
		// Pool of falling and fading pieces. AdicionarBolaParaDestruir reuses free slots and
		// appends only when none is free, so 550 is the upper bound of pieces alive at once.
		bolasdestruir = new CLBolasDestruir[550];
		numbolascair = 0;
		passoy = tampecaajustada / 2 + tampecaajustada / 4;
		maxestrelas = 15;
		estrelasx = new float[maxestrelas];
		estrelasy = new float[maxestrelas];
		estrelaspasso = new float[maxestrelas];
		MsgEspeciais = new String[11];

		contexto=context;

		this.resj=resj;
		toquesecran = new ClToqueEcran();
	    face = Typeface.createFromAsset(contexto.getAssets(), "fonts/Bologna.ttf");
	    painttxt.setTypeface(face);
	    paint.setTypeface(face);
		// The database object is created here without a query. CarregarNivel and the other query
		// routines open it when needed.
		db=new dbpuzzles(contexto,null,false);
		
    }
	/**
	 * Selects which SharedPreferences file GuardarUltimoJogo, CarregarUltimoJogo and
	 * JogoGravadoExiste use.
	 */
	@SuppressWarnings("unused")
	int TIPOSAVE_STATE = 1;
    @SuppressWarnings("unused")
	int TIPOSAVE_CLASSIC = 2;
	@SuppressWarnings("unused")
	int TIPOSAVE_PUZZLE = 3;
	
	/**
	 * When false, special types are neither drawn nor assigned to new balls, and destruction skips
	 * their effects.
	 */
	Boolean BolasEspeciaisActivas = true;
	
	// 1=Easy, 2=Medium, 3=Hard
	// 1 - Facil,2 - Medio , 3- Dificil
	int NivelDificuldade=2;
	/**
	 * Padding in pixels around button text, used on every side of the boxes measured by
	 * ObterAreaBotaoNovo and ObterCaixaBotao.
	 */
	int SPACE_BOX = 12;
	Boolean NivelEmTeste = false;
	int tempopausa = 0;
	//numero de moedas do jogo
	int moedasjogo = 3;
	/**
	 * Milliseconds MudarEstadoJogo waits before posting the delayed 4300 message.
	 */
	int DELAY_ADS = 3000;
	float UltimoFactorFrame = 1.0f;
	/**
	 * Length of one shot step along the dominant axis, set to 16 * scale in
	 * InicializarInformacoesJogo. The shorter axis gets a proportional step.
	 */
	private float PASSO_FIXO = 12.0f;
	/**
	 * Number of tiles in the level selector. Their touch ids run from BTN_SELECTQINICIAL (38) to
	 * BTN_SELECTQFINAL (46).
	 */
	int NUM_QUADRADOS = 9;
	int BTN_SELECTQINICIAL = 38;
	int BTN_SELECTQFINAL = BTN_SELECTQINICIAL + NUM_QUADRADOS - 1;
	//sobe o mapa depois de destruir bolas
	float subirelevador = 0.0f;
	/**
	 * Frames left in which the board does not descend. Each "Slow" effect adds tampecaajustada *
	 * 4.
	 */
	int slowmotion = 0;
	// Modo de Jogo 0 = sem definir 1=Classic 2=Puzzle
	// 1 Arcade, 2 Puzzle
	// 1 - classic, 2 - puzzle
	int TipoDeJogo = TIPO_JOGO_PUZZLE;
	// 1 - a jogar , 2 - perdeu
	// Current game state
	int estado_jogo = 0;
	/**
	 * When false, playSound does nothing.
	 */
	Boolean somligado = true;

	
	Resources resj;
	int heroi;
	
	/**
	 * SharedPreferences file names for the classic save, puzzle save, game state and coin count.
	 */
	public static final String  F_CLASSICSAVE  = "spblclasssv";
	public static final String  F_PUZZLESAVE  = "spblpuzzsv";
	public static final String  F_GAMESTATE    = "spcblsstate";
	public static final String F_COINS		= "crbls";
	/**
	 * Shared Paints. Every text and button helper resets the style, colour, size and alignment it
	 * needs, so no caller should rely on a value left by a previous call.
	 */
	Paint paint = new Paint();
	Paint painttxt = new Paint();
	ClToqueEcran toquesecran = null;
	
	// Fator de multiplicação dos pontos da prenda
int FATOR_OVO			=	2;
/**
 * MoverPassaros draws a random integer from 0 to 1999 each playing frame and launches the sprite
 * only on 1000, a 1-in-2000 chance per frame.
 */
int FATOR_PASSARO		=	2000;

int COR_TITULO_VERDE = Color.argb(255, 35, 184, 1);
int COR_TITULO_VERMELHO = Color.argb(255, 241, 21, 1);
int COR_TITULO_AZUL = Color.argb(255, 7, 145, 254);
int COR_TITULO_SOMBRA = Color.argb(255, 109, 109, 109);
int COR_TEXTO_CAIXA = Color.argb(255, 90, 90, 90);
int COR_FUNDO_BOTOES1 = Color.argb(255, 19, 141, 255);
int COR_FUNDO_BOTOES2 = Color.argb(255, 36, 193, 0);
int COR_FUNDO_BOTOES3 = Color.argb(255, 255, 139, 22);
int COR_TEXTO_BOTOES = Color.argb(255, 255, 255, 255);
/**
 * The title shadow offset is sombra / 15. With sombra at most 60 * scale, that is at most 4 *
 * scale pixels.
 */
int divisorsombra = 15;

Typeface face;

/**
 * End-of-screen flags. TratarEstadoJogoRecuperado reads the Caixa* and MenuEntradaJogo values to
 * reopen the right box.
 */
Boolean ToquesCarregadosGameOver=false;

Boolean
SairDoJogo=false;
Boolean MenuEntradaJogo=false,CaixaFimJogo=false;
Boolean CaixaJogoTerminado=false;
Boolean CaixaPassouNivel=false,CaixaDificuldade=false;
Boolean CaixaSelecNivel=false;
	// Colorblind app
Boolean ColorBlind = false;

/**
 * FPS is set from outside. ProcessarFrame copies it into FPSMedio on every frame once the start
 * pause is over.
 */
public float FPS=0;
public float	FPSMedio=0;

	/**
	 * TopInfoBar caches. A value of -1 in ulnivel or ulpontos forces the text to be rebuilt, and
	 * IniciarDadosJogo resets both.
	 */
	String strPontos="";
	int ulnivel=-1;
	long ulpontos=-1;
	/**
	 * Vertical slide offset of the current box or menu. While it is negative, ProcessarFrame adds
	 * 10 * scale per frame-time unit until it reaches 0. Boxes skip their text and buttons, and
	 * menus skip registering touch areas, until it is 0.
	 */
	float gdeslocym=0.0f;

	/**
	 * Two decorative clouds. MoverNuvens spawns each one with a 1-in-480 chance per frame and
	 * deactivates it once it leaves the screen.
	 */
	float posxnuvempequena;
	float posynuvempequena = 0.0f;
	float dirxnuvempequena = 0.1f;
	boolean numvempequenaativa = false;
	float posxnuvemgrande = 0.0f;
	float posynuvemgrande = 0.0f;
	float dirxnuvemgrande = 0.1f;
	boolean numvemgrandeativa = false;
	/**
	 * Title pulse. ImprimirTituloJogo widens the title by amptit pixels, which swings between 0
	 * and about 10 in steps of 0.4.
	 */
	float amptit = 0.0f;
	float dirtit = 0.4f;

	// Screen shake state used after a bomb explodes
	int tremex = 0;
	/**
	 * tremex is added to X and subtracted from Y when pieces and the support bar are drawn.
	 * vezestreme counts the shake cycles still to run.
	 */
	int tremey = 0;
	int dirtreme = 1;
	int tremeval = 0;
	int vezestreme = 0;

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
	// Laser ball state
	int tamlaser = 0;
	/**
	 * Laser beam state. The beam starts at the hit ball's span and widens to the full screen,
	 * while its stroke grows to TAM_MAX_LASER and shrinks back, which turns it off.
	 */
	int posylaser = 0;
	int xinilaser = 0;
	int xfimlaser = 0;
	int dirlaser = 1;
	int pausaaclaser = 0;
	boolean LaserLigado = false;

	/**
	 * First level number of the nine-tile page in the selector. MudarEstadoJogo resets it to 1 on
	 * entering the selector.
	 */
	int numlevelselect = 1;
	Boolean SelectLevelsOn = true;
	Boolean carregarselectinicial = true;
	/**
	 * Sum of the stored best scores for the current mode and difficulty, shown in the selector
	 * header.
	 */
	long totalpontos = 0;
	public long ScoreLevel = 0;
	/**
	 * While CarregandoImagens is true DesenharEcranJogo draws nothing; while Loading is true
	 * ProcessarFrame does nothing.
	 */
	Boolean CarregandoImagens = false;
	Boolean DestruirBitmaps = false;
	Boolean Loading = true;
	int MULTIPLICADOR_SUBIDA = 80;
		/*
		 * Animação Neon
		 */
	int neon = 0;
	/**
	 * neon moves by dirneon between 4 and maxneon. ImprimirTextoNeon uses neon / 4 as its blurred
	 * stroke width.
	 */
	int dirneon = 1;
	int maxneon = 30;
		/*
		 * Animação Sombra
		 */
	int sombra = 0;
	/**
	 * sombra moves between 1 and maxsombra * scale and drives the animated title shadow.
	 */
	int dirsombra = 1;
	int maxsombra = 60;
	/**
	 * Horizontal pixel offset that IniciarDadosJogo adds to every grid X position.
	 */
	int deslocscreen = 0;
	Boolean Bolhasnovas = true;
	int POSYBASE = 0;
	/**
	 * Set by the puzzle intro so the start pause does not count down while the board is still
	 * sliding into place.
	 */
	Boolean naodiminuirpausa = false;
	/**
	 * True when even the lowest ball sits above tamtitulo. ProcessarFrame then lowers the board by
	 * a whole pixel per frame-time unit.
	 */
	Boolean BolasForaDoEcran = false;
	/**
	 * Blur of radius 12 shared by the neon text, laser bar and wall-glow effects.
	 */
	BlurMaskFilter FiltroBlur = new BlurMaskFilter(12.0f, BlurMaskFilter.Blur.NORMAL);
	//numero de bolas desta cor que se destruirao
	byte[] numbolascoresdestruir = new byte[10];
	// To exchange bubbles, preview
	int deslocbolaseguinte = 0;
	/**
	 * deslocinicial and EMTESTE are not read in this class.
	 */
	int deslocinicial = 0;
	int EMTESTE = 0;

	
	/**
	 * One entry per ball that is leaving the board. estado 0 marks a free slot, 5 an active one,
	 * and 7 a collected item fading in.
	 * As an inner class, each instance holds a reference to its engine and can only be created
	 * through one. alfa and alfaEspecial start at 255, fully opaque.
	 */
	class CLBolasDestruir{
    	/**
    	 * posx/posy are screen coordinates. passox is the horizontal drift per frame. timing is a
    	 * frame delay before falling or fading. estado is 0 (free), 5 (active) or 7 (caught
    	 * label). linhatab/colunatab are the origin cell used by AtribuirTimingCaidaBolas.
    	 * tipooferta is the kind of gift, from 0 to 3.
    	 */
    	public float posx,andx,passox;
    	public int posy,frameac,posybase,alfa=255,timing=0,estado,tipoanim,bolaespecial;
    	public int delaydestruct,numpassocair=0,alfaEspecial=255,tipooferta,colunatab,linhatab;
    	public int corbola;
    	public String MsgEspecial;
    }
	/**
	 * Grid bounds. Even rows hold 10 balls and odd rows 9, shifted right by half a ball.
	 */
	static final int MAX_LINHAS_TABELAS=55;
	static final int MAX_COLUNAS=10;
	/**
	 * Only used to size the coin line in PassLevelBox.
	 */
	long pontosbonus;
	/**
	 * Scoring constants. For example, an arcade level at medium difficulty needs ((NivelAc - 1) *
	 * 250 + 500) * 2 / 2 points, which is 1000 at level 3, and a cleared puzzle level is worth
	 * 1750 * difficulty in AumentarNivel.
	 */
	static final int FACTORPONTOS_BASE_NIVEL_CLASSICO = 50;
	static final int FACTORPASSAGEM_NIVEL_CLASSIXO=250;
	static final int PONTOS_BASE_BOLA_NIVEL = 75;
	static final int PONTOS_BASE_BOLA_LIMITE_NIVEL = 10;
	static final int PONTOS_BASE_BOLA_PUZZLE = 75;
	static final int PONTOS_BASE_NIVEL_CLASSICO = 500;
	static final int PONTOS_BASE_PASSAR_NIVEL = 1750;
	
	// toque parede esquerda
	// toque parede direita
	@SuppressWarnings("unused")
	int toqueparedeesquerda=1,toqueparededireita=1;
	/**
	 * Direction of the death-line pulse in DesenharEcranJogo, +1 or -1.
	 */
	private int dir=1;
	// Tamanho de uma peça
	//TAMANHO SPRITES BOLAS
	private short tampeca=32;
	/**
	 * Ball size in pixels. InicializarInformacoesJogo sets both values to a tenth of the screen
	 * width, so an even row of ten balls fills the width exactly.
	 */
	private short tampecaajustada=tampeca;
	//tolerancia em y na colisao com as bolas do topo
	private short toleranciacolisao=3;

	/**
	 * Grid X offset in pixels, copied from deslocscreen by IniciarDadosJogo.
	 */
	private short deslocx=0;
	// bola activa do jogador
	public byte bolaacjogador=0;
	
	// Pontos para passar de nivel no modo arcade
	public int MaxPontosNivel=  PONTOS_BASE_NIVEL_CLASSICO;
	// Linha Actual
    //valor acumulativo de descida
	// Play bubbles down
	public float linhaac=0;
	/**
	 * Target Y that the puzzle intro raises linhaac to, computed in IniciarLinhaElevador.
	 */
	public float linhadestino=0;
	// Velocidade descida de linha
	public float passolinha=0.01f;
	//a subtrair ---- NIVEL POR CADA LINHA
	// Indice da ultima linha da matriz
    //numero de linhas em cima
	public int numlinhas=54;
	/**
	 * Score captured when leaving play. It is set on the menu and restart paths.
	 */
	public long pontosguardar=0;
	// Pontos do jogo
	public long pontosjogo=0;
	// Pontos do nivel
	public long pontosnivel=0;
	/**
	 * Backups of the game and level scores taken at the start of IniciarDadosJogo. BTN_RESTART
	 * restores them.
	 */
	public long pontosjogobk=0;
	public long pontosnivelbk=0;
	/**
	 * Stored total for the current mode and difficulty, refreshed by PassarNivel.
	 */
	public long pontosacumulados=0;

	//conta nr de bolas totais atiradas no jogo
	public int bolasrecolhidas=0,bolastotais=0;

	/**
	 * Requests a reload of the selector previews on the next page change.
	 */
	Boolean CarregarNiveisSelect=true;
	/**
	 * Nine preview grids for the level selector, with colours and specials in separate arrays.
	 * numlinssselect holds each preview's row count for vertical centring.
	 */
	private int[][][] posballsselect;
	private int[][][] posballsselectespecial;
	private int[] numlinssselect;
	// Bolas cor base
	//grelha 55x10 de bolas
	//numero da bola que esta em cada celula [linhas][colunas]
	private byte[][] posballs;
	//estado de cada bola,evita recursao
	private byte[][] estadobola;
	/**
	 * Pixel X of each cell, already including the half-ball shift for odd rows.
	 */
	private short[][] posxballs;
	// Posicao Y das bolas (gravidade)
	private short[][] posyballs;
    //[linhas][colunas] tipo de bola especial,0 = bola normal
	// The special bubbles
	private byte[][] bolaespecial;
    //[linhas][colunas]
	private byte[][] boladestruir;
	/**
	 * Thumbnails of the balls (a sixth of full size) and of the specials (a fifth), used by the
	 * selector previews.
	 */
	private Bitmap[] BolasPequenas;
	private Bitmap[] BolasPequenasEspeciais;

	int rotacaoac=0;
	
	/**
	 * Slots 0 to numbolascair - 1 have been used. Free slots have estado 0 and are reused first.
	 */
	private CLBolasDestruir[] bolasdestruir;

	/**
	 * One past the highest slot of bolasdestruir ever used. Loops over the pool stop here.
	 */
	int numbolascair;

	// Pos X Fixa - Centro do Ecran
	private float PlayerXFix = 100;
	//Pos Y Fixa
private float PlayerYFix = 300;
   	/* Passo por Iteração*/
	private float passoy;
	// numero maximo de estrelas de fundo;
	private int maxestrelas;
	/**
	 * Snowflake positions and fall steps, 15 of each, set by IniciarEstrelas.
	 */
	private float[] estrelasx;
	private float[] estrelasy;
	private float[] estrelaspasso;
   	/*Nomes das Bolas Especiais*/
	private String[] MsgEspeciais;
	/**
	 * Y of the death line, a third of a ball above the base. The game is lost when the lowest ball
	 * passes it.
	 */
	private int PosyLinhaMorte=0;
	/**
	 * Set by VerificarFimJogo when the final score enters a high-score table.
	 */
	Boolean newhiscore=false;
     
	public Boolean ActualizarEstado=true;

	// quando verdadeiro a bola do jogador esta em movimento
	private boolean movimentobola=false;

	//vars de colisao
	private int colantescolisao = -1,linantescolisao=-1;

	/**
	 * Name stored with high-score entries.
	 */
	String playername 	= "Jogador";

	/**
	 * aenviarscores is not read in this class.
	 */
	private boolean aenviarscores=false;
	
	/**
	 * Running count of balls on the grid. IniciarContadorBolas sets it from the grid, and every
	 * removal path decrements it. ActualizarNumeroBolas copies it into NumBolasAc.
	 */
	int contadorbolas=0;
	
	/**
	 * Raised when the player chooses to submit a score. TratarToqueEcran then returns 2 to its
	 * caller.
	 */
	Boolean SendingScore=false;

	/**
	 * Scales the gravity terms in MovimentarPecasCaidas.
	 */
	float ForcaGravidade=0.25f;

	
	int pfinal=0;
	/**
	 * Hint-hand blink counter. It runs from -10 to 35 and the hand is drawn while it is below 25.
	 * mostraravisomao turns off after twelve arcade starts.
	 */
	int avisomao=-10;
	boolean mostraravisomao=true;
	/**
	 * The host handler that receives the arg1-coded messages. MudarEstadoJogo posts nothing while
	 * it is null.
	 */
	public Handler mMainHandler=null;
	public Handler mThreadHandler=null;

	boolean TesteRotinasSprite=false;

	/**
	 * Row and column of the lowest ball, written by EncontrarUltimaLinha.
	 */
	private int LinUltimaBola=-1,ColUltimaBola=-1;
	/**
	 * Level-end handshake. 0 is idle, 1 means the board is cleared and the engine is waiting for
	 * falling pieces, and 2 means MovimentarPecasCaidas saw none left, so VerificarFimNivel may
	 * call PassarNivel.
	 */
	private int aguardarbolascaidas=0;

	/**
	 * Starts five shake cycles. tremeval begins at -5 and climbs by 1 per frame to +5, then falls
	 * back to -5, ending one cycle. Five 20-frame cycles make the shake last about 100 frames.
	 */
	public void IniciarTremeBomba()
	{
		tremex=0;
		tremey=0;
		dirtreme=1;
		vezestreme=5;
		tremeval=-TREME_INICIAL;
	
	}
	
	public void ProcessarTremeBomba()
	{
		// The counter drops only on reaching -5 while moving down. After the last cycle tremex and
		// tremey are zeroed.
		if(vezestreme>0)
		{
			tremeval+=dirtreme;
			if(tremeval>=TREME_INICIAL&&dirtreme==1)dirtreme=-1;
			if(tremeval<=-TREME_INICIAL&&dirtreme==-1){vezestreme--;if(vezestreme==0)dirtreme=1;}
			tremex=tremeval;
		}
		else{
			
			tremex=0;tremey=0;
		}
	}

	/**
	 * The beam starts at the hit ball's horizontal span. yl is relative to the grid, so adding
	 * linhaac gives the screen Y at the moment of the hit.
	 */
	public void IniciarBolaLaser(int yl, int xl)
	{
		xinilaser=xl;
		xfimlaser=tampecaajustada+xl;
		tamlaser=0;
		posylaser=(int)(linhaac+yl);
		dirlaser=1;
		pausaaclaser=0;
		LaserLigado=true;
		playSound(SoundManager.SOUND_TELEPORT);
	}
	
	public int TAB_BOLAS=1;
	public int TAB_ESTADOS=2;
	public int TAB_POSX_BOLASX=3;
	public int TAB_POSY_BOLASY=4;
	public int TAB_BOLAS_ESPECIAIS=5;
	private float andamentof=0;
	public int posyulbola=-50000;
	// Pulse of the death line
	private int ciclo=0;
	private int tamxbotoesselect=-1;
	//ADS
	public Boolean MenuVerScores=false;
	
	private boolean musicaligada=true;
	public boolean MenuShop = false;

	public class LevelInfo {

		//Variaveis Classic
		int classlevel;
		long scoreclasslevel;
		int coinsclasslevel;
		int classdifficultylevel;

		//Variaveis Puzzle
		int puzzlelevel;
		long scorepuzzlelevel;
		int coinspuzzlelevel;
		int puzzledifficultylevel;
		
		//Variaveis Comuns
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

	// Motor de jogo: efeitos de laser, neon e sombra, dimensões do ecran, carregamento de imagens,
	// passagem de nível e gestão de pontos.


	public void ProcessarBolaLaser()
	{

		// Each frame both ends move 50 pixels outward, clamped to the screen. Every second frame
		// the width steps by one, up to 10 and back down. Reaching 0 again switches the laser off,
		// about 40 frames after it started.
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
			if (this.pausaaclaser>=PAUSA_LASER) {
				this.pausaaclaser = 0;
				this.tamlaser = this.tamlaser+this.dirlaser;
				if (tamlaser == TAM_MAX_LASER && this.dirlaser == 1)
					this.dirlaser = -1;
				if (this.tamlaser == 0)
					this.LaserLigado = false;

			}

		}

	}
	
	
	/**
	 * Draws the beam as a red line at posylaser, with a stroke width equal to the current laser
	 * width.
	 */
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
	
	/**
	 * Loads every bitmap through CLBitmapsJogo and then renders the score labels as bitmaps. For
	 * example, at medium difficulty the labels read "+150" for a ball and "+300" for a gift.
	 * Returns 0 on success, or the loader's errorcode, which tells how far loading got.
	 */
	public int CarregarImagensJogo(Resources res)
	{
		
		// Text size in dp. Tablets get 25 instead of 20, and the size is then multiplied by the
		// display density.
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
				bmp.txtpontosClassic =  CriarBitmapComTexto("+"+this.NivelDificuldade*PONTOS_BASE_BOLA_NIVEL, (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.WHITE);
				bmp.txtpontospuzzle =  CriarBitmapComTexto("+"+this.NivelDificuldade*PONTOS_BASE_BOLA_PUZZLE, (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.WHITE);
				// The gift points are computed here once, so they follow the difficulty in force
				// when the images are loaded.
				this.TotalPontosPrendaNivel = PONTOS_BASE_BOLA_NIVEL*this.FATOR_OVO*this.NivelDificuldade;
				this.TotalPontosPrendaPuzzle = PONTOS_BASE_BOLA_PUZZLE*this.FATOR_OVO*this.NivelDificuldade;
				
				bmp.txtpontosovoClassic = CriarBitmapComTexto("+"+this.TotalPontosPrendaNivel, (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.GREEN);
				bmp.txtpontosovopuzzle = CriarBitmapComTexto("+"+this.TotalPontosPrendaPuzzle, (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.GREEN);
				
				bmp.txtElevator = CriarBitmapComTexto(" UP! ", (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.GREEN);
				bmp.txtSTOP = CriarBitmapComTexto(" HOLD! ", (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.WHITE);
				bmp.txtCOIN = CriarBitmapComTexto(" 1 COIN! ", (int)(tamfonte * this.contexto.getResources().getDisplayMetrics().density), Color.YELLOW);
								
				}
			 else
				 errocr = bmp.errorcode;
				
			}
		
		return errocr;
	}
	
	
	/**
	 * Recycles all loaded bitmaps and drops the loader. bmp is null afterwards, so drawing stops
	 * until CarregarImagensJogo runs again.
	 */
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
		/**
		 * Moves neon one step per call, bouncing between 4 and maxneon (30).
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
		/**
		 * Moves sombra one step per call, bouncing between 1 and maxsombra * scale. With scale 2,
		 * that is 1 to 120.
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
		          this.sombra = (int) (this.maxsombra*this.scale);
		        }
			
			
		}
   	
	/**
	 * Before Honeycomb, or if the reflective call throws, the device counts as a phone.
	 */
	private boolean isTabletDevice() {
		 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) { // Honeycomb
		        Configuration con = contexto.getResources().getConfiguration();
		        try {
		            // Looks up Configuration.isLayoutSizeAtLeast by reflection and asks about the
		            // XLARGE layout, so only extra-large screens count as tablets.
		            Method mIsLayoutSizeAtLeast = con.getClass().getMethod("isLayoutSizeAtLeast", int.class);
		            return (Boolean) mIsLayoutSizeAtLeast.invoke(con, Configuration.SCREENLAYOUT_SIZE_XLARGE);
		        } catch (Exception x) {
		            x.printStackTrace();
		            return false;
		        }
		    }
		 return false;
	}
	
	/**
	 * Prepares a session for the given mode: the score tables, the special-ball captions, scale
	 * and ball size from the display, the coin count and a fresh board. ResetAnimMainMenu reads
	 * menu bitmap widths, so the bitmaps must be loaded before this runs.
	 */
	void InicializarInformacoesJogo(int tipojogo)
	{
			this.aguardarbolascaidas = 0;
			this.TipoDeJogo = tipojogo;
			PontosNiveis = new ClTabelaPontos(this.contexto,"sclv");
			PontosPuzzles = new ClTabelaPontos(this.contexto,"scpz");
		// Indexed by special type from 1 to 9. DestruirBolasMarcadas reads the caption for any
		// special, so entries 0 and 10 stay null.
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
		
		tamscreenx = (short) this.contexto.getResources().getDisplayMetrics().widthPixels;
		tamscreeny = (short) this.contexto.getResources().getDisplayMetrics().heightPixels;

		this.ResetAnimMainMenu();
		 // For example, a 1080-pixel screen at density 3 is 360 dp wide, giving factortablet 1.125
		 // and a final scale of 3.375.
		 this.factortablet = ((tamscreenx / this.scale) / 320);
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
		 // The ball size ends as a tenth of the screen width: 108 pixels on a 1080-pixel screen.
		 this.tampeca = (short) (this.tamscreenx / 10);
		 
		this.tampecaajustada = this.tampeca;
		// The shot speed follows scale. With scale 3.375 a step is 54 pixels on the dominant axis.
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

	/**
	 * Finishes layout once the drawing surface size is known, then places the board at its
	 * starting height.
	 */
	public void InicializacaoEcranJogo(int tamx, int tamy, int deslocamx)
	{
		IniciarDadosThreadJogo(tamx, tamy, deslocamx);
		IniciarLinhaElevador();
	}

	/**
	 * Derives the base and launcher positions from bitmap sizes. Needs bmp loaded.
	 */
	void IniciarDadosThreadJogo(int tamx, int tamy, int deslocamx)
	{
		this.tamscreenx = (short) tamx;
		this.tamscreeny = (short) tamy;
		this.PosxBaseRel = bmp.Bolas[1].getWidth() / 2 - bmp.basedesloc.getWidth() / 2 + 50;
		int tambasetesloc = bmp.basedesloc.getWidth();
		// The base's X offset ends as -44/209 of the base image width. For example, a 418-pixel
		// base gives -88.
		this.PosxBaseRel = tambasetesloc * -44 / 209;
		this.PosxBaseFundoRel = bmp.Bolas[1].getWidth() / 2 - bmp.fundobasedesloc.getWidth() / 2;
		// For example, a 1920-pixel screen with a 300-pixel base puts the base top at 1620. With
		// 108-pixel balls the launcher and death line sit 36 pixels higher, at 1584.
		this.Posytbase = this.tamscreeny - bmp.basedesloc.getHeight();
		this.PlayerYFix = this.Posytbase - this.tampeca / 3;
		this.PlayerXFix = this.tamscreenx / 2 - this.tampeca / 2;
		this.PosyLinhaMorte = this.Posytbase - this.tampeca / 3;
		tamtitulo = obtertamTopInfoBar() + this.tampecaajustada;
	}

	/**
	 * Chooses the first screen for a mode. A restored session reopens its previous screen.
	 * Otherwise a stored level above 0 offers continue or new game, and a fresh player goes
	 * straight to difficulty selection.
	 */
	void IniciarJogo()
	{
		if (this.estado_jogo == ESTADOJ_RECUPERADO)
		{
			TratarEstadoJogoRecuperado();
		}
		else
		{
			LevelInfo infouljogo = RecuperarUltimoNivel();
			if (infouljogo.classlevel > 0 && this.TipoDeJogo == TIPO_JOGO_NIVEIS)
				MudarEstadoJogo(ESTADOJ_STARTOPTION);
			else if (infouljogo.puzzlelevel > 0 && this.TipoDeJogo == TIPO_JOGO_PUZZLE)
				MudarEstadoJogo(ESTADOJ_STARTOPTION);
			else
				MudarEstadoJogo(ESTADOJ_SELECTDIFFICULTY);
			IniciarEstrelas();
			IniciarBolaJogador();
			IniciarVelocidadeJogo(true);
			if (this.TipoDeJogo == TIPO_JOGO_PUZZLE)
				this.NumNiveisVersao = ContarNiveisPack();
		}
	}

	// Repor o ecran ativo depois de recuperar um jogo guardado
	void TratarEstadoJogoRecuperado()
	{
		this.pausainicionivel = 0;
		// The checks run in a fixed order: shop, help and main menu first, then the scores flags,
		// then the game boxes. The first true flag wins, and when none is set the game resumes
		// paused.
		if (this.MenuShop)
			MudarEstadoJogo(ESTADOJ_SHOPAPP);
		else if (this.EcranHelp)
			MudarEstadoJogo(ESTADOJ_HELPSCREEN);
		else if (this.MenuPrincipal)
			MudarEstadoJogo(ESTADOJ_MAINMENU);
		else if (!this.MenuScores && !this.MenuVerScores)
		{
			if (this.CaixaSelecNivel)
				MudarEstadoJogo(ESTADOJ_SELECTLEVEL);
			else if (this.CaixaDificuldade)
				MudarEstadoJogo(ESTADOJ_SELECTDIFFICULTY);
			else if (this.MenuEntradaJogo)
				MudarEstadoJogo(ESTADOJ_STARTOPTION);
			else if (this.CaixaPassouNivel)
				MudarEstadoJogo(ESTADOJ_PASSOUNIVEL);
			else if (this.CaixaFimJogo)
				MudarEstadoJogo(ESTADOJ_FIMJOGO);
			else if (this.CaixaJogoTerminado)
				MudarEstadoJogo(ESTADOJ_JOGOCUMPRIDO);
			else
				MudarEstadoJogo(ESTADOJ_PAUSA);
		}
		else
			MudarEstadoJogo(ESTADOJ_MENUCORES);
		IniciarEstrelas();
		IniciarBolaJogador();
		IniciarVelocidadeJogo(false);
	}

 public void ProcessarMensagemToqueEcran(MotionEvent ev)
 {
    // Touch messages are not processed here; TratarToqueEcran handles touches.
    Thread.currentThread();
 }
 
 public void TocarSomToqueBotao()
 {
	 playSound(SoundManager.SOUND_BUBBLE);
 }

 /**
  * An IllegalStateException from SoundManager is caught and printed, so a failed sound never
  * interrupts a frame.
  */
 public void playSound(int sound) {
     if (this.somligado)
    	 try {
             SoundManager.playSound(sound,1);
		 } catch (IllegalStateException e) {
			e.printStackTrace();
		}
 }

 
 
 /**
  * Wipes the board at level end or game over. Each neutral ball whose bottom edge lies below the
  * top of the screen is cleared without animation, because FazerCairBolasNoFim stays false; balls
  * wholly above the screen stay. All animation slots are then freed.
  */
 void DestruirTotalidadeBolas()
 {
      Boolean FazerCairBolasNoFim = false;
      int nb=0;
      int bespecial=0;
      for (int lll = this.numlinhas; lll >= 0; lll--)
      {
           for (int ccc = 0; ccc<this.ObterColunasLinha(lll); ccc++)
           {
                if (posballs[lll][ccc] != 0 && (estadobola[lll][ccc] == ESTADO_NEUTRO))
                {
                     if (this.BolasEspeciaisActivas == true)
                     {
                         bespecial= bolaespecial[lll][ccc];
                     } //end bool

                     // linhaac plus the cell Y gives the screen Y. Adding one ball size tests the
                     // bottom edge, so a ball only partly visible is still cleared.
                     if (linhaac+posyballs[lll][ccc]+tampecaajustada > 0)
                     {
                    	 
                    	 nb++;
                          if (FazerCairBolasNoFim==true)
                          {
                              AdicionarBolaParaDestruir( lll, ccc, posyballs[lll][ccc],
                                                          posxballs[lll][ccc], posballs[lll][ccc], 5, ( nb * 2),
                                                          ANIM_CAIR, bespecial,"");
                          }

                    
                          posballs[lll][ccc] = 0;
                          bolaespecial[lll][ccc] = 0;
                    } //checking if above the threshold for deletion
                     
                } //tbola != 0  && !bolas a desaparecer

           } //ccc rodar colunas

      } //lll rodar layer

      if (FazerCairBolasNoFim==false)
      {
           LimparEstadoBolasDestruir();
      }


 	 
 }
 
 
/* Enviar ao handler principal a mensagem 8888 com as estrelas do nível */

public void ArmazenarPontosScoreloop()
{
	
	
   // Posts arg1 8888 with the star count truncated to an int in arg2. Nothing is posted while no
   // handler is set.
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
public void PassarNivel()
{
	 //Calculo Estrelas
	 float calestrelas = 100.0f*((float)bolasrecolhidas/bolastotais);
	 
	 // The percentage is bolasrecolhidas over bolastotais. For example, 19 of 20 is 95 and gives 3
	 // stars, while 12 of 20 is 60 and gives 2. With both counters at zero the float division
	 // yields NaN, every comparison fails and the result is 0 stars.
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
	 
	 // Captured before any increment below so the box shows the level just finished.
	 this.NumNivelPassarNivel = this.NivelAc;


	  MudarEstadoJogo(ESTADOJ_PASSOUNIVEL);
	  playSound(SoundManager.SOUND_APPLAUSE);

	  // The board is cleared right after switching to the level-complete state, so the box is
	  // drawn over an empty field.
	  DestruirTotalidadeBolas();

		this.aguardarbolascaidas = 0;
	  //Obter pontos jogo para o nível actual e comparar com os pontos adquiridos
	  long pontosjogoanterior = NObterPontosJogoNivel(this.TipoDeJogo,this.NivelAc,this.NivelDificuldade);
	  
	  // NObterPontosJogoNivel returns -2 for a level never saved and -1 for one unlocked but
	  // unscored, so any positive score counts as a new record there.
	  InfoNovoRecordeNivel = false;
	  
	  if (pontosjogo > pontosjogoanterior)
	  {
			this.pontosaguardar = pontosjogo;
			this.InfoNovoRecordeNivel = true;
	  }
	  else
		  this.pontosaguardar = pontosjogoanterior;

	  this.InfoPontosNivel = this.pontosaguardar;
       
                                  // The stored scores of all other levels plus this level's best
                                  // give the total shown in the box.
                                  this.InfoPontosAcumulados = ObterTotalPontosAcumulados(this.TipoDeJogo,this.NivelDificuldade,this.NivelAc)+this.InfoPontosNivel;
                                   pontosacumulados = ObterTotalPontosAcumulados(this.TipoDeJogo,this.NivelDificuldade,0);
                                   this.pontosguardarscoreloop = this.InfoPontosAcumulados;
                                   
                                   // 0 for arcade and 1 for puzzle, read by the host together with
                                   // pontosguardarscoreloop.
                                   this.modoguardarscoreloop = this.TipoDeJogo - 1;
                                   
                                   ArmazenarPontosScoreloop();
                 
                                   
                                   // When the next puzzle level would exceed the pack size, the
                                   // run ends with the completion box and the finished level's
                                   // score is still saved.
                                   if ((this.TipoDeJogo == TIPO_JOGO_PUZZLE) && (this.NivelAc+1 > this.ContarNiveisPack()))
                                   {
                                       //Último nível do pack de puzzles: fim de jogo
                                   	 this.pausainicionivel = 0;
                                       MudarEstadoJogo(ESTADOJ_JOGOCUMPRIDO);
                                   	 playSound(SoundManager.SOUND_APPLAUSE);
                                   	 DestruirTotalidadeBolas();
                                   	 
                                   	 NGuardarPontosJogoNivel(this.TipoDeJogo,this.NivelAc,this.pontosaguardar,this.NivelDificuldade,Math.round(estrelasjogo));
                         
                                   	 
                                   }
                 else 
                 {
                 		// The level number is raised only for the saves below and lowered again
                 		// after them. Finishing level 4, GuardarNivelMaximo gets 6, GuardarUltimoNivel
                 		// runs while NivelAc is 5, and the scores are stored under 4.
                 		this.NivelAc++;
                 		
                    	   // Finishing level 4 records 6 as the maximum level in this file. The
                    	   // per-level score file below gets count 5, which unlocks level 5 in the
                    	   // selector.
                    	   GuardarNivelMaximo(this.NivelAc+1, this.pontosaguardar,moedasjogo);

                    	    GuardarUltimoNivel();

                         	NGuardarPontosJogoNivel(this.TipoDeJogo,this.NivelAc-1,this.pontosaguardar,this.NivelDificuldade,Math.round(estrelasjogo));
                    	 
                    	    this.NivelAc--;


                             // A shot still flying when the level ends is added to bolastotais,
                             // except a bomb.
                             if (this.EspBolaAc != 9)
                                  if (this.movimentobola)
                                       this.bolastotais++;

                         
                                   this.movimentobola= false;
                              
                              // Puts the launcher back at the centre with no shot in flight, ready
                              // for the next board.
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

	/**
	 * Routes one touch by estado_jogo. Full-screen menus react to accao 1. While playing, a touch
	 * below the death line moves the launcher. Otherwise accao 0 is matched against registered
	 * button areas. Returns 0 normally, 2 when the player chose to submit a score, or the
	 * main-menu result: 1 for quit, 100 for the level editor.
	 */
	public int TratarToqueEcran(CLMotionInfo.CLinfo ev) {
		float posx = ev.posx, posy = ev.posy;
		// get the x and y position of the touch/release

		float p_clickx = ev.posx;
		float p_clicky = ev.posy;
		int action = ev.accao;
		int acao = 0;

		if (estado_jogo == ESTADOJ_MAINMENU && action == 1) {
			acao = CheckOptionsMainMenu((int) p_clickx, (int) p_clicky);

		}

		else if (estado_jogo == ESTADOJ_MENUCORES && action == 1) {
			CheckOptionsScoresMenu((int) p_clickx, (int) p_clicky);

		}

		else if (estado_jogo == ESTADOJ_HELPSCREEN && action == 1) {
			CheckOptionsHelpScreen((int) p_clickx, (int) p_clicky);

		} else if (estado_jogo == ESTADOJ_SHOPAPP && action == 1) {
			CheckOptionsShopScreen((int) p_clickx, (int) p_clicky);

		} else if (estado_jogo == ESTADOJ_CORRER && p_clicky
				+ tampeca / 2 > PosyLinhaMorte) {
			// The launcher is centred under the finger and clamped to the screen. For example, a
			// tap at x = 20 with 108-pixel balls gives -34, which is clamped to 0. A ball not yet
			// fired moves with the launcher.
			PlayerXFix = p_clickx - tampeca / 2;
			if (PlayerXFix < 0)
				PlayerXFix = 0;
			if (PlayerXFix + tampeca >= tamscreenx)
				PlayerXFix = tamscreenx - tampeca - 1;
			playernextx = PlayerXFix;
			if (movimentobola == false) {
				playerx = PlayerXFix;
				playery = PlayerYFix;
			}
		} else if (estado_jogo == ESTADOJ_STARTOPTION
				|| (action == 0 && !(pausainicionivel > 0 && estado_jogo == ESTADOJ_CORRER))) {
			// The start-option box accepts any action. Elsewhere only accao 0 is handled, and taps
			// are ignored during the start pause of a level.
			int botaotoque = -1; // Nao foi premido nenhum botao
			int idbotao = -1;
			if (toquesecran == null)
				toquesecran = new ClToqueEcran();
			botaotoque = toquesecran.VerifArea((int) p_clickx, (int) p_clicky);
			if (botaotoque != -1)
				idbotao = toquesecran.ObterTipoArea(botaotoque);

			// Tratar botao pausa

			if (idbotao == BTN_PAUSEPLAY
					&& (estado_jogo != ESTADOJ_JOGOCUMPRIDO)
					&& (estado_jogo != ESTADOJ_FIMJOGO)
					&& (estado_jogo != ESTADOJ_STARTOPTION)) {
				// Pause toggles with play. The end boxes and the start-option box ignore it, and
				// entering pause restarts the blink counter.
				if (estado_jogo == ESTADOJ_CORRER) {
					MudarEstadoJogo(ESTADOJ_PAUSA);
					tempopausa = 0;
				} else
					MudarEstadoJogo(ESTADOJ_CORRER);
				TocarSomToqueBotao();
			} else {
				int px = (int) p_clickx;
				int py = (int) p_clicky;
				if (estado_jogo == ESTADOJ_CONFIRMNEWGAME) {
					if (toquesecran.VerifAreaPorTipo(BTN_NEWGAME_YES, px, py)) {
						// A new game restarts at level 1 with a fresh board and erases the stored
						// per-level history of this mode before asking for the difficulty.
						NivelAc = NIVEL_INICIAL;
						IniciarDadosJogo(true);
						IniciarLinhaElevador();
						LimparHistoricoNivel(TipoDeJogo);
						MudarEstadoJogo(ESTADOJ_SELECTDIFFICULTY);
						TocarSomToqueBotao();
						return 0;
					} else if (toquesecran.VerifAreaPorTipo(BTN_NEWGAME_NO, px, py)) {
						MudarEstadoJogo(ESTADOJ_STARTOPTION);
						TocarSomToqueBotao();
						return 0;
					}
				}

				if (estado_jogo == ESTADOJ_SELECTLEVEL) {

					for (int ccc = 0; ccc < NUM_QUADRADOS; ccc++) {
						if (toquesecran.VerifAreaPorTipo(
								BTN_SELECTQINICIAL + ccc, px, py)) {
							TocarSomToqueBotao();
							// The tile index is added to the first level of the page. Tile 4 on
							// the page starting at 10 opens level 14.
							NivelAc = (short) (numlevelselect + ccc);

							IniciarDadosJogo(true);
							IniciarLinhaElevador();
							MudarEstadoJogo(ESTADOJ_CORRER);
							bmp.passaroativo = false;

							return 0;
						}
					}
					if ((toquesecran.VerifAreaPorTipo(BTN_SELECTPREV, px, py))
							&& (numlevelselect > 1)) {
						TocarSomToqueBotao();

						// Paging moves by nine levels and never below 1. The next button works
						// only while at least nine levels remain. For example, with 30 levels,
						// page 19 moves to 28.
						numlevelselect -= 9;
						CarregarNiveisSelect = true;
						if (numlevelselect < 1)
							numlevelselect = 1;
						CarregarNiveisSelect(numlevelselect);
						return 0;
					} else if ((toquesecran.VerifAreaPorTipo(BTN_SELECTNEXT, px, py))
							&& (numlevelselect < NumNiveisPack - 8)) {
						TocarSomToqueBotao();

						numlevelselect += 9;
						CarregarNiveisSelect = true;
						if (numlevelselect > NumNiveisPack)
							numlevelselect = NumNiveisPack - 8;
						CarregarNiveisSelect(numlevelselect);
						return 0;
					}

				}

				if (estado_jogo == ESTADOJ_PASSOUNIVEL) {

					// Repeat reloads the same level (offset 0), and next advances by one. Both go
					// through IniciarNivelSeguinte.
					if (toquesecran.VerifAreaPorTipo(BTN_REPEAT_LEVEL, px, py)) {
						TocarSomToqueBotao();
						IniciarNivelSeguinte(0);

						return 0;
					}
					if (toquesecran.VerifAreaPorTipo(BTN_NEXT_LEVEL_MENU, px, py)) {

						pontosguardar = pontosaguardar;
						MudarEstadoJogo(ESTADOJ_MAINMENU);

						TocarSomToqueBotao();

						return 0;
					}

					// The score is kept in pontosguardar and the return value 2 tells the caller
					// to submit it.
					if (toquesecran.VerifAreaPorTipo(BTN_NEXT_LEVEL_SUBMIT, px, py)) {
						TocarSomToqueBotao();
						pontosguardar = pontosaguardar;

						SendingScore = true;
						pfinal = 0;
						return 2;

					}
					if (toquesecran.VerifAreaPorTipo(BTN_NEXT_LEVEL, px, py)) {
						TocarSomToqueBotao();
						IniciarNivelSeguinte(1);
						return 0;
					}
				}

				if (estado_jogo == ESTADOJ_STARTOPTION) {
					if (toquesecran.VerifAreaPorTipo(BTN_NEWGAME, px, py)) {
						MudarEstadoJogo(ESTADOJ_CONFIRMNEWGAME);
						TocarSomToqueBotao();
						return 0;
					}
					if (SelectLevelsOn) {
						if (toquesecran.VerifAreaPorTipo(BTN_SELECTLEVEL, px, py)) {
							// Entering the selector reloads previews and sums stored scores. The
							// -1 exception means every level is included.
							CarregarNiveisSelect = true;
							totalpontos = CalcularTotalPontos(TipoDeJogo,
									NivelDificuldade, -1);
							IniciarLinhaElevador();
							MudarEstadoJogo(ESTADOJ_SELECTLEVEL);
							TocarSomToqueBotao();
							return 0;
						}

					}
					if (toquesecran.VerifAreaPorTipo(BTN_CONTINUEGAME, px, py)) {
						LevelInfo lvinf = RecuperarUltimoNivel();
						pontosnivel = 0;
						pontosjogo = 0;
						// TipoDeJogo 1 resumes from the class fields and 2 from the puzzle fields.
						// Difficulty is assigned before IniciarDadosJogo, which sets the level's
						// target and speed from it.
						if (TipoDeJogo == TIPO_JOGO_NIVEIS) {
							// Resume from the saved arcade slot: score, level and difficulty are
							// assigned before the board is rebuilt so speed and target use them.
							pontosguardar = lvinf.scoreclasslevel;
							NivelAc = (short) lvinf.classlevel;
							NivelDificuldade = lvinf.classdifficultylevel;
							IniciarDadosJogo(true);
							IniciarBolaJogador();
							IniciarLinhaElevador();
							moedasjogo = ObterMoedasJogo();
							NivelAc = (short) lvinf.classlevel;
						}
						if (TipoDeJogo == TIPO_JOGO_PUZZLE) {
							// Resume from the saved puzzle slot in the same order, so
							// CarregarNivel loads the stored level.
							pontosguardar = lvinf.scorepuzzlelevel;
							NivelAc = (short) lvinf.puzzlelevel;
							NivelDificuldade = lvinf.puzzledifficultylevel;
							IniciarDadosJogo(true);
							IniciarBolaJogador();
							IniciarLinhaElevador();
							moedasjogo = ObterMoedasJogo();
						}
						MudarEstadoJogo(ESTADOJ_CORRER);
						bmp.passaroativo = false;
						TocarSomToqueBotao();
						return 0;

					}
				}

				if (estado_jogo == ESTADOJ_QUITGAMEBOX) {
					// Yes keeps the current score in pontosguardar and returns to the main menu;
					// No resumes play.
					if (toquesecran.VerifAreaPorTipo(BTN_QUITGAME_YES, px, py)) {
						pontosguardar = pontosjogo;

						MudarEstadoJogo(ESTADOJ_MAINMENU);
						TocarSomToqueBotao();
						return 0;

					} else if (toquesecran.VerifAreaPorTipo(BTN_QUITGAME_NO, px, py)) {
						MudarEstadoJogo(ESTADOJ_CORRER);
						TocarSomToqueBotao();
						return 0;
					}
				}

				if (estado_jogo == ESTADOJ_SELECTDIFFICULTY) {
					// Each difficulty button starts level 1 at that difficulty and saves it as the
					// last level so continue works later. Easy is 1, normal 2 and hard 3.
					if (toquesecran.VerifAreaPorTipo(BTN_EASY_LEVEL, px, py)) {
						NivelAc = NIVEL_INICIAL;
						NivelDificuldade = 1;

						IniciarDadosJogo(true);
						IniciarLinhaElevador();
						MudarEstadoJogo(ESTADOJ_CORRER);
						bmp.passaroativo = false;
						GuardarUltimoNivel();
						TocarSomToqueBotao();
						return 0;
					}

					else if (toquesecran.VerifAreaPorTipo(BTN_MEDIUM_LEVEL, px, py)) {
						NivelAc = NIVEL_INICIAL;
						NivelDificuldade = 2;

						IniciarDadosJogo(true);
						IniciarLinhaElevador();
						MudarEstadoJogo(ESTADOJ_CORRER);
						bmp.passaroativo = false;
						GuardarUltimoNivel();
						TocarSomToqueBotao();
						return 0;
					}

					else if (toquesecran.VerifAreaPorTipo(BTN_HARD_LEVEL, px, py)) {
						NivelAc = NIVEL_INICIAL;
						NivelDificuldade = 3;

						IniciarDadosJogo(true);
						IniciarLinhaElevador();
						MudarEstadoJogo(ESTADOJ_CORRER);
						bmp.passaroativo = false;
						GuardarUltimoNivel();
						TocarSomToqueBotao();
						return 0;
					}
				}

				if (estado_jogo == ESTADOJ_FIMJOGO || estado_jogo == ESTADOJ_JOGOCUMPRIDO) {
					if (toquesecran.VerifAreaPorTipo(BTN_MENU, px, py)) {
						// Back to the menu from a game-over or completion box posts 8001 to the
						// host.
						pontosguardar = pontosjogo;
						MudarEstadoJogo(ESTADOJ_MAINMENU);
						TocarSomToqueBotao();
						Message msg;
						msg = mMainHandler.obtainMessage();
						msg.arg1 = 8001;
						msg.arg2 = 0;
						mMainHandler.sendMessage(msg);
						return 0;
					}

					if (toquesecran.VerifAreaPorTipo(BTN_MORE_COINS, px, py)) {

						// Without a connection the host gets 8003 and the wall sound plays. With
						// one it gets 8001 then 8000, after the state switches to the main menu.
						if (!isOnline()) {
							Message msg;
							msg = mMainHandler.obtainMessage();
							msg.arg1 = 8003;
							msg.arg2 = 0;
							mMainHandler.sendMessage(msg);

							playSound(SoundManager.SOUND_WALL);
							return 0;
						}

						pontosguardar = pontosjogo;
						MudarEstadoJogo(ESTADOJ_MAINMENU);
						TocarSomToqueBotao();
						Message msg;
						msg = mMainHandler.obtainMessage();
						msg.arg1 = 8001;
						msg.arg2 = 0;
						mMainHandler.sendMessage(msg);

						msg = mMainHandler.obtainMessage();
						msg.arg1 = 8000;
						msg.arg2 = 0;
						mMainHandler.sendMessage(msg);
						return 0;
					}

					if (toquesecran.VerifAreaPorTipo(BTN_BUY_NEXT, px, py)) {
						pontosguardar = pontosjogo;
						// Verificar se é possivel comprar

						if (ObterMoedasJogo() >= 15) {
							// Buying the next level costs 15 coins. It stores the level as passed
							// with score 0 and 0 stars, using the same raise-save-lower level
							// pattern as PassarNivel, then starts it.
							AlterarMoedasJogo(-15);
							NivelAc++;
							GuardarNivelMaximo(NivelAc + 1, 0, moedasjogo);
							GuardarUltimoNivel();

							NGuardarPontosJogoNivel(TipoDeJogo, NivelAc - 1,
									0, NivelDificuldade,
									0);
							NivelAc--;

							TocarSomToqueBotao();
							playSound(SoundManager.SOUND_COINS);
							// Simular o desbloquear o nivel seguinte
							IniciarNivelSeguinte(1);
							return 0;
						}
						// Not enough coins: offline posts 8003; online plays the coin sound and
						// posts 8000 so the host can offer more coins.
						if (!isOnline()) {
							Message msg;
							msg = mMainHandler.obtainMessage();
							msg.arg1 = 8003;
							msg.arg2 = 0;
							mMainHandler.sendMessage(msg);

							playSound(SoundManager.SOUND_WALL);
							return 0;
						}

						playSound(SoundManager.SOUND_COINS);
						Message msg;
						msg = mMainHandler.obtainMessage();
						msg.arg1 = 8000;
						msg.arg2 = 0;
						mMainHandler.sendMessage(msg);
					}

					if (toquesecran.VerifAreaPorTipo(BTN_RESTART, px, py)) {
						pontosguardar = pontosjogo;
						// The backups are restored before IniciarDadosJogo, which snapshots them
						// again, so repeated restarts keep returning to the score the level began
						// with.
						pontosjogo = pontosjogobk;
						pontosnivel = pontosnivelbk;
						IniciarDadosJogo(true);
						IniciarBolaJogador();
						IniciarLinhaElevador();
						MudarEstadoJogo(ESTADOJ_CORRER);
						bmp.passaroativo = false;
						TocarSomToqueBotao();
						return 0;
					}
				}

				if (estado_jogo == ESTADOJ_CORRER) {
					// Disparar a bola em direcao ao ponto tocado
					p_clickx -= tampeca / 2;
					// The tap is converted to the top-left corner of a ball, like playerx and
					// playery.
					p_clicky = ev.posy - tampecaajustada / 2;
					if (movimentobola == false) {
						deslocbolaseguinte = 0;
						playerxtarget = p_clickx;
						playerytarget = p_clicky;
						playerx = PlayerXFix;
						playery = PlayerYFix;
						// A shot fires only at a target at least one ball above the launcher, and
						// never while the engine is waiting for falling pieces after clearing a
						// puzzle.
						if (playerytarget + tampeca <= playery
								&& !(estado_jogo == ESTADOJ_CORRER && aguardarbolascaidas == 1)) {
							float absdifx = playerxtarget - playerx;
							if (absdifx < 0)
								absdifx = -absdifx;
							float diferencax = playerxtarget - playerx;
							float diferencay = playery - playerytarget;
							// The longer axis gets PASSO_FIXO and the shorter a proportional
							// share. For example, with dx 200, dy 400 and a step of 54, passoy is
							// 54 and passox 27. passox is negated when the target is to the left.
							if (diferencay > absdifx) {
								passoy = PASSO_FIXO;
								passox = passoy * (absdifx / diferencay);
							} else {
								passox = PASSO_FIXO;
								passoy = passox * (diferencay / absdifx);
							}
							ProcessarAjusteFPS();
							if (diferencax < 0)
								passox = -passox;
							movimentobola = true;
							contadorbolas++;
							playSound(SoundManager.SOUND_SEND);
						}
					}
				}

			}
		}

		return acao;
	}

	@SuppressLint("ParserError")
	public void IniciarNivelSeguinte(int novonivel) {
		// Freeing the animation slots first keeps pieces of the old board from being drawn on the
		// new one. novonivel is 0 to repeat the level and 1 to advance.
		LimparEstadoBolasDestruir();
		pontosnivel = 0;
		pontosjogo = 0;
		NivelAc += novonivel;
		IniciarDadosJogo(true);
		IniciarLinhaElevador();
		movimentobola = false;
		PlayerXFix = tamscreenx / 2 - tampeca / 2;
		playerx = PlayerXFix;
		playery = PlayerYFix;
		playernextx = PlayerXFix;
		subirelevador = 0;
		slowmotion = 0;
		pontosjogo = 0;
		MudarEstadoJogo(ESTADOJ_CORRER);
		bmp.passaroativo = false;
	}

	/**
	 * Sets the level target and a provisional descent speed. A restored session keeps its saved
	 * values. ActualizarVelocidadeJogo replaces passolinha at the end of IniciarDadosJogo.
	 */
	public void IniciarVelocidadeJogo(Boolean resetnumlinhas) {
		if (estado_jogo != ESTADOJ_RECUPERADO) {
			if (TipoDeJogo == TIPO_JOGO_NIVEIS) {
				// Qt maior o nivel, mais velocidade
				if (resetnumlinhas)
					numlinhas = 54;

				BolasEspeciaisActivas = true;

				// Distribuir as linhas iniciais
				if (linhaac == 0)
					IniciarLinhaElevador();
				// Tambem é preciso ter em conta a dificuldade. Ou seja, quanto
				// mais dificil...mais pontos
				MaxPontosNivel = (int) ((float) ((NivelAc - 1) * FACTORPASSAGEM_NIVEL_CLASSIXO + PONTOS_BASE_NIVEL_CLASSICO)
						* NivelDificuldade / 2.0f);

				// For example, arcade level 3 at medium difficulty gets MaxPontosNivel (2 * 250 +
				// 500) * 2 / 2 = 1000, and a provisional passolinha of 0.03.
				passolinha = (float) NivelAc / 100;
			} else {

				if (resetnumlinhas)
					numlinhas = 54;
				BolasEspeciaisActivas = true;

				// Distribuir as linhas iniciais
				if (linhaac == 0)
					IniciarLinhaElevador();
				// A puzzle target of 500 + 100 per level after the first: 700 at level 3. Puzzle
				// levels end when the board is empty, not when the target is reached.
				MaxPontosNivel = (NivelAc - 1) * 100 + 500;
				passolinha = (float) NivelAc / 200;

			}
		}
	}

	/**
	 * Scans from row 54 up, alternating 10 and 9 columns, and returns the index of the lowest
	 * occupied row plus one. A lowest ball in row 7 gives 8, and an empty grid gives 0.
	 */
	public int ObterNumLinhaMaxima() {
		int numcolunas;
		int ccc;

		// primeiro obter a coluna da linha mais baixa
		int yyy;
		numcolunas = ObterColunasLinha(54);
		for (yyy = 54; yyy >= 0; yyy--) {
			for (ccc = 0; ccc < numcolunas; ccc++) {
				if (posballs[yyy][ccc] != 0)
					return yyy + 1;
			}
			if (numcolunas == 10)
				numcolunas--;
			else
				numcolunas++;
		}
		return 0;
	}

	/**
	 * Arcade puts row 0 37 rows above the screen top. With 108-pixel balls that is -3996, so the
	 * random rows descend into view. Puzzle starts just below the top bar.
	 */
	public void IniciarLinhaElevador() {
		float numlinhamaxima, limiteinferior;
		if (TipoDeJogo == TIPO_JOGO_NIVEIS)
			linhaac = -37 * tampecaajustada;
		if (TipoDeJogo == TIPO_JOGO_PUZZLE) {
			// ver o numero maximo
			numlinhamaxima = ObterNumLinhaMaxima();
			limiteinferior = numlinhamaxima * tampecaajustada;
			linhaac = obtertamTopInfoBar();
			linhadestino = Posytbase / 3 - limiteinferior;
			linhadestino = tamscreeny / 3 - limiteinferior;

			// linhadestino ends as minus (rows - 5) ball heights, so the intro raises the board
			// until its lowest five rows remain in view. For example, 12 rows and 108-pixel balls
			// give -756. With five rows or fewer the target is not above the start, and the board
			// does not move.
			linhadestino = -(numlinhamaxima - 5) * tampecaajustada;

		}

	}

	/**
	 * Earlier placement variant: the puzzle target leaves the lowest ball a third of the screen
	 * down.
	 */
	public void IniciarLinhaElevadorbk() {
		float numlinhamaxima, limiteinferior;
		if (TipoDeJogo == TIPO_JOGO_NIVEIS)
			linhaac = -37 * tampecaajustada;
		if (TipoDeJogo == TIPO_JOGO_PUZZLE) {
			// ver o numero maximo
			numlinhamaxima = ObterNumLinhaMaxima();
			limiteinferior = numlinhamaxima * tampecaajustada;
			linhaac = obtertamTopInfoBar();
			linhadestino = tamscreeny / 3 - limiteinferior;
		}

	}

	/**
	 * Rebuilds the board for NivelAc. It snapshots scores, resets speed and the start pause,
	 * clears rows 0 to 53, fills 40 random rows in arcade mode, computes cell pixel positions,
	 * loads the puzzle layout and recounts the balls. resetnumlinhas restores numlinhas to 54.
	 */
	public void IniciarDadosJogo(Boolean resetnumlinhas) {
		int ccc;
		int yyy;
		int xxx;
		int bolascoluna;
		Boolean sair;
		int bolaslinha;
		int lll;
		pontosjogobk = pontosjogo;
		pontosnivelbk = pontosnivel;

		posyulbola = -50000;
		// Before screen dimensions are known tamscreenx is still 0, and the speed setup is
		// skipped.
		if (tamscreenx >= 100)
			IniciarVelocidadeJogo(resetnumlinhas);
		ampliacaonivel = scale * 45;
		pausainicionivel = PAUSA_INICIO_NIVEL;
		pausapuzzle = 60;
		deslocx = (short) deslocscreen;
		for (lll = 0; lll < 54; lll++) {
			for (ccc = 0; ccc < 10; ccc++) {
				posballs[lll][ccc] = 0;
				estadobola[lll][ccc] = ESTADO_NEUTRO;
				bolaespecial[lll][ccc] = 0;
				posxballs[lll][ccc] = -1;
				posyballs[lll][ccc] = -1;
			}
		}
		for (yyy = 0; yyy <= numlinhas - 1; yyy++) {
			for (xxx = 0; xxx < 10; xxx++) {

				if (TipoDeJogo == TIPO_JOGO_NIVEIS && yyy < 40) {
					// Math.random() * 9 + 1 lies in [1, 10), so the cast yields a colour from 1 to
					// 9.
					posballs[yyy][xxx] = (byte) (Math.random() * 9 + 1);
				}
				// alternar entre linhas de 10 e de 9

				if (yyy / 2.0f == (int) (yyy / 2.0f))
					posxballs[yyy][xxx] = (short) (deslocx + tampeca * xxx);
				else
					posxballs[yyy][xxx] = (short) (deslocx + tampeca * xxx + tampeca / 2);

				// Y is relative to row 0. Adding linhaac later gives the screen position, so
				// moving linhaac moves the whole board.
				posyballs[yyy][xxx] = (short) (tampecaajustada * yyy);
			}

		}
		int nivcarregado;
		if (TipoDeJogo == TIPO_JOGO_PUZZLE) {
			nivcarregado = CarregarNivel(NivelAc - 1);
			// CarregarNivel clamps to the last level of the pack and NivelAc follows. For example,
			// asking for level 50 of a 40-level pack loads index 39 and sets NivelAc to 40. A
			// failed load returns -1, which makes NivelAc 0.
			if (nivcarregado != NivelAc - 1)
				NivelAc = (short) (nivcarregado + 1);
			NumNiveisPack = ContarNiveisPack();
		}

		ulnivel = -1;
		ulpontos = -1;
		// Obter as bolas totais no jogo
		bolastotais = 0;
		bolasrecolhidas = 0;
		bolascoluna = 10;
		sair = false;
		// Counts balls row by row from the top and stops at the first empty row. Bubbles and
		// blocks are excluded, so bolastotais starts as the number of balls to clear.
		for (lll = 0; lll < 54; lll++) {
			if (!sair) {
				// Verificar linhas vazias
				bolaslinha = 0;
				for (ccc = 0; ccc < bolascoluna; ccc++) {
					if (posballs[lll][ccc] != 0) {
						if ((bolaespecial[lll][ccc] != ID_BOLA_BOLHA)
								&& (bolaespecial[lll][ccc] != ID_BOLA_BLOCO))
							bolastotais++;
						bolaslinha++;
					}
				}
				if (bolascoluna == 10)
					bolascoluna = 9;
				else
					bolascoluna = 10;

				if (bolaslinha == 0) {
					sair = true;
				}
			}
		}

		pontosnivel = 0;
		// estadobola is reset before counting so no search mark survives from the previous board.
		LimparEstadoBolas();
		IniciarContadorBolas();

		NumBolasNivel = (short) contadorbolas;
		NumBolasAc = NumBolasNivel;
		ActualizarNumeroBolas();

		ActualizarVelocidadeJogo();
		contadorbolas = NumBolasNivel;
		EncontrarUltimaLinha();
		if (bmp != null)
			bmp.passaroativo = false;

	}

	public void ProcessarAjusteFPS() {
	}

/***   FUNCOES E PROCEDIMENTOS DE JOGO ***/
	
	
	
	public void IniciarBolaJogador() {
		// The shot starts at the launcher. The preview of the next ball sits one ball lower, and
		// NumBolaSeguinte is reset to -1 so both current and next colours are drawn fresh.
		movimentobola = false;
		PlayerXFix = tamscreenx/2 - tampeca/2; //tirar da largura da bola
		playerx = PlayerXFix;
		playery = PlayerYFix;
		playernexty = playery + tampeca;
		playernextx = playerx; 
		NumBolaSeguinte = -1;
	
		//obter bola seguinte
		bolaacjogador = ObterProximaBola();
	}
	
	
	public void IniciarEstrelas()
	{
		
		int areax = tamscreenx;
		int areay = tamscreeny;
		
		for (int ccc=0; ccc < maxestrelas; ccc ++)
		{
			// Random positions over the screen, with a fall step of 1 or 2. A step of 2 is also
			// drawn with the medium flake image.
			estrelasx[ccc] = (float) (Math.random ()*areax + 1);
			estrelasy[ccc]= (float) (Math.random() * areay + 1);
			estrelaspasso[ccc]= (int) (Math.random()*2+1);
		}
		
	}
	
	/**
	 * Row widths alternate: even rows have 10 cells and odd rows 9. Every neighbour and loop bound
	 * in the class relies on this.
	 */
	public int ObterColunasLinha(int numlinha)
	{
		//par -> 10 WIDTH // Impares -> 9 WIDTH
		if ((numlinha % 2)==0)
		{
			return 10; // par
		}else
		{
			return 9; // impar
		}
		
	}
	
	
	public void IniciarMoedasJogo()
	{
		//Entrar no OPTIONS e gravar as COINS
		SharedPreferences settings  = this.contexto.getSharedPreferences(F_COINS, 0);
	    SharedPreferences.Editor editorc = settings.edit();
	 
	    // The count is kept under key "cns", with 10 as the default. The value read is also
	    // written under "COINS".
	    moedasjogo = settings.getInt("cns", 10);
	    editorc.putInt("COINS", moedasjogo);
	    editorc.commit();
		
	}
	
	
	public int AlterarMoedasJogo(int dif)
	{
		SharedPreferences settings  = contexto.getSharedPreferences(F_COINS, 0);
	    SharedPreferences.Editor editorc = settings.edit();
	 
	    // The stored value is re-read before adding, so the change applies to the persisted total
	    // rather than a stale field. For example, 3 coins and dif -1 store and return 2.
	    moedasjogo = settings.getInt("cns", 10);
	    moedasjogo = moedasjogo + dif;
	    editorc.putInt("cns",moedasjogo);
	    editorc.commit();
	    return moedasjogo;
	}
	
	public int ObterMoedasJogo()
	{
		//Ler as COINS do OPTIONS
		SharedPreferences settings  = contexto.getSharedPreferences(F_COINS, 0);
	     moedasjogo = settings.getInt("cns", 10);
	    return moedasjogo;
		
	}
	
	/**
	 * Saves the current board and counters into the file chosen by tipoguardar. The five grids are
	 * written as comma-separated strings of 550 values each, in row-major order.
	 */
	public void GuardarUltimoJogo(int tipoguardar, int situacaogravacao)
	{
		
        final int TAB_BOLAS = 1;
		final int TAB_ESTADOS = 2;
		final int TAB_POSX_BOLASX = 3;
		final int TAB_POSY_BOLASY = 4;
		final int TAB_BOLAS_ESPECIAIS = 5;		
				
		
		String Filename = "";
        if (tipoguardar == TIPOSAVE_STATE){Filename = F_GAMESTATE;}
        if (tipoguardar == TIPOSAVE_CLASSIC){Filename = F_CLASSICSAVE;}
        if (tipoguardar == TIPOSAVE_PUZZLE){Filename = F_PUZZLESAVE;}
        SharedPreferences settings = contexto.getSharedPreferences(Filename, 0);
		
		String tabbolas = ObterStringTabela(TAB_BOLAS);
		String tabestados = ObterStringTabela(TAB_ESTADOS);
		String tabbolasx =      ObterStringTabela(TAB_POSX_BOLASX);
		String tabbolasy =		ObterStringTabela(TAB_POSY_BOLASY);
		String tabbolaesp =		ObterStringTabela(TAB_BOLAS_ESPECIAIS);
		Boolean bolasespeciaisactivas = BolasEspeciaisActivas;
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("dificuldadejogo", NivelDificuldade);
		editor.putInt("situacaogravacao", situacaogravacao);
		editor.putInt("estadojogo", estado_jogo);
		editor.putString("tabbolas", tabbolas);
		editor.putString("tabestados", tabestados);
		editor.putString("tabbolasx", tabbolasx);
		editor.putString("tabbolasy", tabbolasy);
		editor.putString("tabbolasespeciais", tabbolaesp);
		
		editor.putInt("bolaacjogador", bolaacjogador);
		editor.putFloat("ampliacaonivel", ampliacaonivel);
		editor.putInt("NivelAc", NivelAc);
		editor.putInt("NumBolasAc", NumBolasAc);
		editor.putInt("NumBolasNivel", NumBolasNivel);
		editor.putInt("MaxPontosNivel", MaxPontosNivel);
		editor.putFloat("linhaac",linhaac);
		editor.putFloat("passolinha",passolinha); 
		editor.putInt("numlinhas", numlinhas ); 
		editor.putLong("pontosjogo", pontosjogo); 
		editor.putLong("pontosnivel", pontosnivel);
		editor.putLong("pontosjogobk", pontosjogobk);
		editor.putLong("pontosnivelbk", pontosnivelbk);
		editor.putInt("moedasjogo", moedasjogo);
		editor.putBoolean("bolasespeciaisactivas", bolasespeciaisactivas);
		editor.commit();
		
	}
	
	
	/**
	 * Reads a board saved by GuardarUltimoJogo back into the grids and counters. Coins come from
	 * the coin store, not the save. Missing keys give their defaults.
	 */
	public void CarregarUltimoJogo(int tipocarregar) 
	{
		
		 final int TAB_BOLAS = 1;
		 final int TAB_ESTADOS = 2;
		 final int TAB_POSX_BOLASX = 3;
		 final int TAB_POSY_BOLASY = 4;
		 final int TAB_BOLAS_ESPECIAIS = 5;
		 String tabbolas = "";
		 String tabestados ="";
		 String tabbolasx = "";
		 String tabbolasy = "";
		 String tabbolaesp = "";
		 
		
		 
		 Boolean bolasespeciaisactivas = false;
		 int dificuldadejogo = 0;
		
		 String Filename = "";   
		 if (tipocarregar == TIPOSAVE_STATE){Filename = F_GAMESTATE;}
	     if (tipocarregar == TIPOSAVE_CLASSIC){Filename = F_CLASSICSAVE;}
	     if (tipocarregar == TIPOSAVE_PUZZLE){Filename = F_PUZZLESAVE;}
		 SharedPreferences settings  = contexto.getSharedPreferences(Filename, 0);
		 Boolean DadosObtidos = false;
		 try
		 {
			 // The flag is set before the reads so that an exception from any typed get turns it
			 // off and the grids are left untouched.
			 DadosObtidos=true;
		     tabbolas = settings.getString("tabbolas", "");
			 tabestados = settings.getString("tabestados", "");
			 tabbolasx = settings.getString("tabbolasx", "");
			 tabbolasy = settings.getString("tabbolasy", "");
			 tabbolaesp = settings.getString("tabbolasespeciais", "");
			 bolaacjogador = (byte)settings.getInt("bolaacjogador", 0);
			 ampliacaonivel = settings.getFloat("ampliacaonivel",0.0f);
			 NivelAc = (short)settings.getInt("NivelAc", 0);
			 NumBolasAc = (short)settings.getInt("NumBolasAc", 0);
			 NumBolasNivel = (short)settings.getInt("NumBolasNivel", 0);
			 MaxPontosNivel = settings.getInt("MaxPontosNivel", 0);
			 linhaac = settings.getFloat("linhaac",0.0f);
			 passolinha = settings.getFloat("passolinha",0.0f); 
			 numlinhas = settings.getInt("numlinhas",0); 
			 pontosjogo = settings.getLong("pontosjogo", 0l); 
			 pontosnivel = settings.getLong("pontosnivel", 0l);
			 pontosjogobk = settings.getLong("pontosjogobk", 0l);
			 pontosnivelbk = settings.getLong("pontosnivelbk", 0l);
			 moedasjogo = ObterMoedasJogo();
			 bolasespeciaisactivas = settings.getBoolean("bolasespeciaisactivas", false);
			 dificuldadejogo = settings.getInt("dificuldadejogo", 0);
		 }catch (Exception ex){
			 DadosObtidos = false;
			 ex.getMessage();
		 };
		
		 if (DadosObtidos)
		 {
		
			CarregarStringParaTabela(TAB_BOLAS, tabbolas);
	 		CarregarStringParaTabela(TAB_ESTADOS, tabestados);
	 		CarregarStringParaTabela(TAB_POSX_BOLASX, tabbolasx);
	 		CarregarStringParaTabela(TAB_POSY_BOLASY, tabbolasy);	
	 		CarregarStringParaTabela(TAB_BOLAS_ESPECIAIS, tabbolaesp);
	 		BolasEspeciaisActivas = bolasespeciaisactivas;
	 		NivelDificuldade  = dificuldadejogo;

	 		
		 }
    }
	
	/**
	 * Returns the stored situacaogravacao, 0 when the file has no such key, or -1 when reading it
	 * throws.
	 */
	public int JogoGravadoExiste(int tipoverificar)
	{
		 String Filename = "";   
		 if (tipoverificar == TIPOSAVE_STATE){Filename = F_GAMESTATE;}
	     if (tipoverificar == TIPOSAVE_CLASSIC){Filename = F_CLASSICSAVE;}
	     if (tipoverificar == TIPOSAVE_PUZZLE){Filename = F_PUZZLESAVE;}		
		
        SharedPreferences settings  = contexto.getSharedPreferences(Filename, 0);   
        int situacaogravacao = -1;
        Boolean ExisteJogoGravado = false;
		 
        try
        {
        	ExisteJogoGravado=true;
            situacaogravacao = settings.getInt("situacaogravacao", 0);
        }catch (Exception ex){ ExisteJogoGravado=false;};
        
        
  		if (ExisteJogoGravado == false)  {situacaogravacao = -1;}
  		
  		return situacaogravacao;
	}
	
	
	/**
	 * Reads the last level, score, coins and difficulty of the current mode from the level-save
	 * file. Fields of the other mode stay 0. A value never saved reads as -1.
	 */
	public LevelInfo RecuperarUltimoNivel()
	{
	 SharedPreferences settings  = this.contexto.getSharedPreferences("spcblslvslst", 0);
	 SharedPreferences.Editor editor = settings.edit();

	 LevelInfo infolv = new LevelInfo();
	 
	 
	 if (TipoDeJogo==TIPO_JOGO_NIVEIS)  //Se é Classic Game
	 {
		 
		 // Counts arcade starts. From the thirteenth call on the count stays at 12 and the hint
		 // hand is switched off for this session.
		 int numvezesmao  = settings.getInt("MaoClassicLevel", 0 ) + 1;
		 if (numvezesmao>12)
		 {  //12 iniciais
			 numvezesmao=12;
			 mostraravisomao=false;
		 }
		 
		  
		 infolv.classlevel = settings.getInt("ClassicLevel", -1 );
		 infolv.scoreclasslevel = settings.getLong("ScoreClassicLevel", -1l );
		 infolv.globalcoins = settings.getInt("CoinsGame", -1 );
		 infolv.classdifficultylevel = settings.getInt("ClassicDifficultyLevel", 2 );
		 
		 editor.putInt("MaoClassicLevel", numvezesmao);
		 editor.commit();
	 }
	 
	 if (TipoDeJogo==TIPO_JOGO_PUZZLE)  //Se é Puzzle Game
	 {
		 infolv.puzzlelevel = settings.getInt("PuzzleLevel", -1 );
		 infolv.scorepuzzlelevel = settings.getLong("ScorePuzzleLevel", -1l );
		 infolv.globalcoins = settings.getInt("CoinsGame", -1 );
		 infolv.puzzledifficultylevel = settings.getInt("PuzzleDifficultyLevel", 2 );		 
	 }
	 

	 return infolv;
	 
	}
	
	/**
	 * Writes the current level, score, coins and difficulty into the fields of the current mode.
	 * The coins are also written as the shared total.
	 */
	public void GuardarUltimoNivel()
	{
	 SharedPreferences settings  = this.contexto.getSharedPreferences("spcblslvslst", 0);
	 SharedPreferences.Editor editor = settings.edit();
	
	
	 if (TipoDeJogo==TIPO_JOGO_NIVEIS)  //Se é Classic Game
	 {
		 editor.putInt("ClassicLevel", NivelAc);
		 editor.putLong("ScoreClassicLevel", pontosjogo);
		 editor.putInt("CoinsClassicLevel", moedasjogo);
		 editor.putInt("CoinsGame", moedasjogo);
		 editor.putInt("ClassicDifficultyLevel", NivelDificuldade);
	 }
	 
	 if (TipoDeJogo==TIPO_JOGO_PUZZLE)  //Se é Puzzle Game
	 {
		 editor.putInt("PuzzleLevel", NivelAc);
		 editor.putLong("ScorePuzzleLevel", pontosjogo);
		 editor.putInt("CoinsPuzzleLevel", moedasjogo);
		 editor.putInt("CoinsGame", moedasjogo);
		 editor.putInt("PuzzleDifficultyLevel", NivelDificuldade);
	 }
	 
	 editor.commit();
	 
	}
	
	/**
	 * Records the highest level reached and, per level, the best score with the coins held at that
	 * time. The maximum only rises, and a score replaces the stored one only when strictly higher.
	 */
	public void GuardarNivelMaximo(int numnivel, long score, int coins )
	{
	  int maxnivel;
	  long maxscorelevel;
	  
	  SharedPreferences settings  = this.contexto.getSharedPreferences("spcblshilog", 0);
	  SharedPreferences.Editor editor = settings.edit();
		    
		  
	  if (TipoDeJogo==TIPO_JOGO_NIVEIS)  //Se é Classic Game
		  {
			 maxnivel = settings.getInt("MaxNumClassicLevel", -1);
			 if (numnivel>=maxnivel)
			 {
				 editor.putInt("MaxNumClassicLevel", numnivel);
			 }
			 
			 maxscorelevel = settings.getLong("MaxScoreClassicLevelLv"+numnivel, -1);
			 if (score > maxscorelevel)
			 {
				 editor.putLong("MaxScoreClassicLevelLv"+numnivel, score);
				 editor.putInt("CoinsMaxScoreClassicLevelLv"+numnivel, coins);
			 }
		  
		  }
		  
		  if (TipoDeJogo==TIPO_JOGO_PUZZLE)  //Se é Puzzle Game
		  {
			 maxnivel = settings.getInt("MaxNumPuzzleLevel", -1);
			 if (numnivel>=maxnivel)
			 {
				 editor.putInt("MaxNumPuzzleLevel", numnivel);
			 }
			 
			 maxscorelevel = settings.getLong("MaxScorePuzzleLevelLv"+numnivel, -1);
			 if (score > maxscorelevel)
			 {
				 editor.putLong("MaxScorePuzzleLevelLv"+numnivel, score);
				 editor.putInt("CoinsMaxScorePuzzleLevelLv"+numnivel, coins);
			 }
		  
		  }		  
		    editor.commit();
		  
	}
	
	
	
	/**
	 * Sums the best scores of levels 1 to the stored count for the given mode and difficulty,
	 * skipping nivelexcepcao and any negative values. Returns 0 when nothing has been stored.
	 */
	public long CalcularTotalPontos(int tipojogo, int nivdificuldade, int nivelexcepcao)
	{
		
		SharedPreferences settings  = this.contexto.getSharedPreferences("spcblshilvlsc", 0);
		
		int maxnivel;
		long pontosnivel;
		long acumpontos = 0;
		int ccc;
		String pre_level;
		
		
		pre_level = "Tp"+tipojogo+"Df"+nivdificuldade;
		maxnivel = settings.getInt(pre_level, -1);
		if (maxnivel != -1)
		{
		
			 for (ccc=1;ccc<=maxnivel;ccc++)
			 {
					if (ccc != nivelexcepcao)
					{
						pontosnivel = NObterPontosJogoNivel(tipojogo, ccc, nivdificuldade); 
						if (pontosnivel>0)
						{
							acumpontos = acumpontos + pontosnivel;
						}
					}
			 }
			
			 return acumpontos;			
				
		}else
		{
			return 0;
		}
	}	
	
	
	/**
	 * Stores a level result under keys built as "Tp<type>Df<difficulty>Nv<level>". The count key
	 * "Tp<type>Df<difficulty>" holds the highest saved level plus one. For example, saving level 3
	 * of type 2 at difficulty 2 into an empty file sets the count to 4. Stars are replaced only
	 * together with a higher score.
	 */
	public void NGuardarPontosJogoNivel(int tipojogo, int numnivel, long pontos, int nivdificuldade, int nestrelas )
	{
	  String pre_level;
	  String pre_campo;
	  String pre_estrelas;
	  int maxnivel;
	  long maxscorelevel;
	  
	  SharedPreferences settings  = this.contexto.getSharedPreferences("spcblshilvlsc", 0);
	  SharedPreferences.Editor editor = settings.edit();
		    

		 pre_campo = "Tp"+tipojogo+"Df"+nivdificuldade+"Nv"+numnivel;
		 pre_estrelas = "Tp"+tipojogo+"Df"+nivdificuldade+"Nv"+numnivel+"stars";
		 pre_level = "Tp"+tipojogo+"Df"+nivdificuldade;
		
		 maxnivel = settings.getInt(pre_level, -1);
		 maxscorelevel = settings.getLong(pre_campo, -1);
			
			if (maxnivel==-1)
			{
				//Inserir Nivel
				editor.putInt(pre_level, numnivel + 1);
				editor.putLong(pre_campo, pontos);
				editor.putInt(pre_estrelas, nestrelas);
			}else
			{
				//alterar valores acima
				if ( (numnivel+1) > maxnivel)
				{
					editor.putInt(pre_level, numnivel+1);
				}
				
				if (pontos > maxscorelevel)
				{
					editor.putLong(pre_campo, pontos);
					editor.putInt(pre_estrelas, nestrelas);
				}
			}
			
		  
		editor.commit();
		  
	}
	
	
	
	public int NObterEstrelasJogoNivel(int tipojogo, int numnivel, int nivdificuldade)
	{
	  String pre_level;
	  String pre_campo;
	  String pre_estrelas;
	  int maxnivel;
	  int maxestrelas;
	  
	  SharedPreferences settings  = this.contexto.getSharedPreferences("spcblshilvlsc", 0);
	  
	  pre_level = "Tp"+tipojogo+"Df"+nivdificuldade;
	  pre_campo = "Tp"+tipojogo+"Df"+nivdificuldade+"Nv"+numnivel;
	  pre_estrelas = "Tp"+tipojogo+"Df"+nivdificuldade+"Nv"+numnivel+"stars";
		
	  maxnivel = settings.getInt(pre_level, -1);
		
	  // Stars are returned only for levels within the stored count; anything above returns 0.
	  if(numnivel<=maxnivel)
	  {
			 maxestrelas = settings.getInt(pre_estrelas, 0);
			 return maxestrelas;
		}else
		{
			 return 0;			
		}
		
	}
	
	
	/**
	 * Returns the stored best score, -1 for the level just past the last saved one (unlocked but
	 * unplayed), or -2 for any level beyond the stored count. SelectLevelBox treats -2 as locked.
	 */
	public long NObterPontosJogoNivel(int tipojogo, int numnivel, int nivdificuldade)
	{
	  String pre_level;
	  String pre_campo;
	  int maxnivel;
	  long maxscorelevel;
	  
	  SharedPreferences settings  = this.contexto.getSharedPreferences("spcblshilvlsc", 0);
	  
	  pre_level = "Tp"+tipojogo+"Df"+nivdificuldade;
	  pre_campo = "Tp"+tipojogo+"Df"+nivdificuldade+"Nv"+numnivel;
		
	  maxnivel = settings.getInt(pre_level, -1);
		
		if(numnivel<=maxnivel)
		{
			 maxscorelevel = settings.getLong(pre_campo, -1);
			 return  maxscorelevel;
		}else
		{
			 return -2;			
		}
		
	}	
	
	
	/**
	 * Sets the three difficulty count keys of a mode to -1. Per-level keys stay in the file, but
	 * every lookup checks the count first, so they read as locked from then on.
	 */
	public void LimparHistoricoNivel(int tipojogo)
	{
	  String pre_leveleasy;
	  String pre_levelmedium;
	  String pre_levelhard;
	  
	  SharedPreferences settings  = this.contexto.getSharedPreferences("spcblshilvlsc", 0);
	  SharedPreferences.Editor editor = settings.edit();
	  
	  pre_leveleasy = "Tp"+tipojogo+"Df1";
	  pre_levelmedium = "Tp"+tipojogo+"Df2";
	  pre_levelhard = "Tp"+tipojogo+"Df3";
		
	  
	  
	  editor.putInt(pre_leveleasy, -1);
	  editor.putInt(pre_levelmedium, -1);
	  editor.putInt(pre_levelhard, -1);
	  
	  editor.commit();
	  
	}
	
	
	/**
	 * Adds best scores from level 1 upward and stops at the first negative one, skipping
	 * nivelexcluir. For example, with levels 1 to 4 at 100 each, a count of 5 and level 4
	 * excluded, the result is 300.
	 */
	public long ObterTotalPontosAcumulados(int tipojogo, int nivdificuldade, int nivelexcluir)
	{
		
		long numniveis = ContarNiveisPack();
		String pre_level;
		int maxnivel;
		long tpontosacumulados = 0;
		long pontosnivel = 0;
		 
		pre_level = "Tp"+tipojogo+"Df"+nivdificuldade;
	
		SharedPreferences settings  = contexto.getSharedPreferences("spcblshilvlsc", 0);
		  
		maxnivel = settings.getInt(pre_level, -1);
		if(maxnivel!=-1)
		{	
			for(int ccc=1;ccc<=maxnivel;ccc++)
			{ 
				pontosnivel = NObterPontosJogoNivel(tipojogo, ccc, nivdificuldade);
				if (pontosnivel<0)
				{
					 return tpontosacumulados;			
				}else
				{
						//Soma se nao for o nivel a excluir
						if ((ccc) != nivelexcluir)
						{
							tpontosacumulados = tpontosacumulados + pontosnivel; 
						}
				}
			 }
		}else
		{
			return 0;
		}
		
		return tpontosacumulados; 

	
	}	
	
	
	
	/**
	 * Advances to the next level with a bonus of 1750 * difficulty points. When the puzzle pack
	 * runs out it shows the completion box instead. With NivelEmTeste set, the level number and
	 * board stay the same.
	 */
	public void AumentarNivel() {                             
				
		MudarEstadoJogo(ESTADOJ_MUDARNIVELPASSO1);  //Inserir Estado de Ampliacao do Nivel
		pontosnivel = 0;
		pontosjogo = pontosjogo + (NivelDificuldade * PONTOS_BASE_PASSAR_NIVEL); //Pontos suplementares de criar nivel
		playSound(SoundManager.SOUND_APPLAUSE);
	
		if (NivelEmTeste==false)
		{
			NivelAc++;	
		}
		
		if ((TipoDeJogo==TIPO_JOGO_PUZZLE ) && (NivelAc > ContarNiveisPack()) ) 
		{
			//Nivel Final -- Apresentar Mensagem de que o jogo acabou!
			pausainicionivel = 0;
			NivelAc--;
			MudarEstadoJogo(ESTADOJ_JOGOCUMPRIDO);   //Estado Jogo Final Nivel
			playSound(SoundManager.SOUND_APPLAUSE);
		}else
		{
		
			
			if (NivelEmTeste==false)
			{
				IniciarDadosJogo(true);
				IniciarLinhaElevador();
				GuardarNivelMaximo(NivelAc,pontosjogo, moedasjogo);  //Guardar NIvel Maximo
				GuardarUltimoNivel();
			}
				
			
			movimentobola = false;
			PlayerXFix = tamscreenx/2 - tampeca/2; //tirar da largura da bola
			playerx = PlayerXFix;
			playery = PlayerYFix;
			playernextx = PlayerXFix; 
			subirelevador = 0.0f;
			slowmotion=0;
			MudarEstadoJogo(ESTADOJ_CORRER);   //Estado Jogo Jogando(Normal)
			bmp.passaroativo = false;				
		}
		
		
	}
	
	
	  /**
	   * Parses a puzzle string into the grid. Each digit is a colour placed left to right, ten
	   * cells per row. A character above '9' sets the special type (letter minus 'A' plus 1) on
	   * the current cell without advancing, so a letter modifies the digit that follows it. For
	   * example, "3C5" puts colour 3 in cell 0, then colour 5 with special 3 in cell 1.
	   */
	  public void AlterarNivelPackActual(String novopuzzle) //PACK
	    {
		  
		  boolean cespecial;
		  int cp;
		  int xxx = 0;  
		  int yyy = 0;
		  int limite = novopuzzle.length();
		  for (int ccc = 0;ccc<limite;ccc++)
		  {
			  cespecial = false;
			  char chletra = novopuzzle.charAt(ccc);
			  cp = String.valueOf(chletra).codePointAt(0); //Codigo Pontual do caracter 0..Bolas
			  cp = cp - String.valueOf("0").codePointAt(0);  //0
			  if (cp>9)
			  {
				  cp = String.valueOf(chletra).codePointAt(0); //Codigo Pontual do caracter A..B...C
				  cp = cp - String.valueOf("A").codePointAt(0) + 1; 
				  bolaespecial[yyy][xxx] = (byte)cp;
				  cespecial = true;
			  }else
			  {
				  posballs[yyy][xxx] = (byte)cp;
			  }

			  if (!cespecial)
			  {
				  xxx++;
				  // Every row consumes ten positions, odd rows included, although only nine of
				  // them are drawn.
				  if (xxx>=10)
				  {
					  yyy++;
					  xxx = 0;
				  };
			  }
				  

			  
		  }
	    }
	
	/**
	 * Parses the same puzzle format into preview slot numselect. Only the special layer of the
	 * slot is cleared first; colours are overwritten cell by cell.
	 */
	public void AlterarNivelSelect(int numselect,String novopuzzle )
	{
		// Converter o texto do puzzle para a matriz de selecçao
		
		   int limite = novopuzzle.length();
		   int yyy,xxx;
		   
		   for (yyy=0;yyy<55;yyy++)
		   {
		       for (xxx=0;xxx<10;xxx++)
		       {
		    	   posballsselectespecial[numselect][yyy][xxx] = 0;
		       }
		   }

		   boolean cespecial=false;
		   xxx = 0;
		   yyy=0;
		   for (int ccc=0;ccc<limite;ccc++)
		   {
			 cespecial=false;
			 char chletra =  novopuzzle.charAt(ccc);
		 
		     int cp =String.valueOf(chletra).codePointAt(0);
		     cp = cp - String.valueOf("0").codePointAt(0);
		     if (cp > 9)
		     {
		    	// Bola especial
		    	cp = String.valueOf(chletra).codePointAt(0); 
		    	cp = cp - String.valueOf("A").codePointAt(0)+1;
		    	posballsselectespecial[numselect][yyy][xxx] = (byte)cp;
		    	cespecial=true;
		     }
		     else
		     {
		    	// Bola normal
		     	posballsselect[numselect][yyy][xxx] = (byte)cp;
		     }
		     
		     // A bola especial aplica-se a celula da bola seguinte
		     if (!cespecial)
		     {
			     xxx++;
			     if (xxx>=10)
			     {
			    	 yyy++;
			         xxx=0;
			     }
		     }
		   }		   
	}

	
	/**
	 * Linear formula y = a + b*x with the level as x. It drives both the descent speed and the
	 * special-ball odds.
	 */
	float CalcRegressaoLinear(int x,float a,float b)
	{
		float y;

		// Calcular passo de incremento de velocidade em função da formula y = a+bx (Regressao Linear) com x como nº de nivel
		y = a+b*x;
		
		return y;
	}
	
	
	/**
	 * Earlier speed formula, scaled by screen height / 800.
	 */
	public void ActualizarVelocidadeJogobk()
	{
		// Calculo anterior da velocidade de descida
		float  velbase;
		if (TipoDeJogo==TIPO_JOGO_PUZZLE)
		{
			velbase = (float) (NivelDificuldade*3*0.03);			
			if (NumBolasNivel < NumBolasAc){ NumBolasNivel = NumBolasAc;}
			passolinha = velbase + ( (1-((float)NumBolasAc/(float)NumBolasNivel)) )  /  (13-(NivelDificuldade*3)) ;
			passolinha = passolinha * tamscreeny / 800f;
		}
		else
		{
			velbase = (float) ((1.0+((NivelDificuldade-1)*0.85)));
			
			passolinha = (CalcRegressaoLinear(NivelAc, velbase, 2.0f+((NivelDificuldade-1)*0.85f)) / 100);
			passolinha = passolinha * tamscreeny / 800f;
		}
	}

	/**
	 * Sets passolinha, the descent per frame-time unit. Puzzle speed rises as the board empties;
	 * arcade speed rises with the level. Both are scaled by the death-line height relative to 671
	 * pixels, or by screen height / 800 before layout.
	 */
	public void ActualizarVelocidadeJogo()
	{
		// Velocidade de descida ajustada ao tamanho do ecran
		float  velbase;
		if (TipoDeJogo==TIPO_JOGO_PUZZLE)
		{
			velbase = (float) (NivelDificuldade*3*0.045);			
			if (NumBolasNivel < NumBolasAc){ NumBolasNivel = NumBolasAc;}
			// For example, at medium difficulty with half the balls gone: 0.27 + (1 - 0.5) / 7 is
			// about 0.34. NumBolasNivel is raised first so the remaining fraction never exceeds 1.
			passolinha = velbase + ( (1-((float)NumBolasAc/(float)NumBolasNivel)) )  /  (13-(NivelDificuldade*3)) ;
			
			float distancia;
			// For example, a death line at 1584 gives a factor of about 2.36. A phone multiplies
			// it by 0.85 to get 2.0, so the puzzle speed above becomes about 0.68.
			if (PosyLinhaMorte==0)
			{
			  distancia = (tamscreeny / 800f);
			}
			else
			{
				distancia = (PosyLinhaMorte / 671f);
			}
			

			if (isTabletDevice())
			{
		        distancia*=0.75f;
			}
			else // Telefones
			{
				if (distancia<1)
				{
					 distancia*=0.75f;
				}
				else  if (distancia>1)
				{
					distancia*=0.85f;
				}
			}
			
			passolinha = passolinha * distancia;	
			
		}
		else
		{
			float vinicial;
			float inclinacao;
			
			vinicial=(NivelDificuldade-1)*2+2;
			inclinacao=1.75f+(NivelDificuldade-1)*1f;
			
			// For example, level 5 at medium difficulty: (4 + 2.75 * 5) / 90 is about 0.197 before
			// the screen factor.
			passolinha = (CalcRegressaoLinear(NivelAc,vinicial,inclinacao) /90);
			
			float distancia;
			if (PosyLinhaMorte==0)
			{
			  distancia = (tamscreeny / 800f);
			}
			else
			{
			  distancia = (PosyLinhaMorte / 671f);	
			}
			
			if (isTabletDevice())
			{
				distancia*=0.85f;
			}
			else // Telefones
			{
				if (distancia<1)
				{
				  distancia*=0.85f;
				}
				else  if (distancia>1)
				{
					distancia*=1.15f;
				}
			}
			
			passolinha = passolinha * distancia;
		}
				
	}

	/**
	 * Loads database level numnivel from the original pack into the grid. A request beyond the
	 * pack is clamped to the last level. Returns the index actually loaded, or -1 when the query
	 * does not return exactly one row.
	 */
	public int CarregarNivel(int numnivel)
	{
		// Carregar nivel do puzzle para jogar
		// Verificar se é valido a existencia do nivel seleccionado
		// Passar o nivel 
		
		db.open();
		
		String idpack="_originalpack"; 
		
		// Recolher o numero de niveis disponiveis do puzzle pack
		int numniveis = db.CountLevelsPuzzlePack();
		
	 	// Verificar se limite maximo ultrapassado 
		if (numnivel>=numniveis)
		{
		    // limite maximo dos packs
		    numnivel= numniveis-1;
		}

		// Carregar o nivel solicitado	   	
	   	Cursor Dados = db.getPuzzleByLevel(idpack,numnivel);
	   	
	   	// Verificar se ocorreu erro
	   	if (Dados.getCount()!=1)
	   	{
	   		// -1 tells IniciarDadosJogo that nothing was loaded.
	   		numnivel = -1;
	   	}
		else
		{ // Ler nivel para parte de jogo
		  Dados.moveToFirst();
		  String strpuzzle = Dados.getString(Dados.getColumnIndex("puzzledata"));
		  Dados.getInt(Dados.getColumnIndex("level"));
		  // Carregar nivel no motor de jogo
	   	  AlterarNivelPackActual(strpuzzle);	
		}
	   	Dados.close();
		db.close();
		
		return numnivel;
	}
	
	public int ContarNiveisPack()
	{
		// Returns the number of levels in the puzzle pack as counted by the database.
		return db.CountLevelsPuzzlePack();
	}
	
	
	
	
	
	/**
	 * Advances one frame. delayframe scales every movement so speed follows frame time. The
	 * sliding offset, wall glow, neon, shadow, clouds, flying sprite, shake and laser run in every
	 * state; the board, shot and win or loss checks run only while playing. Falling pieces and
	 * snow always move.
	 */
	public void ProcessarFrame(float delayframe)
	{
		//# Animaçao e processamento
		
		  UltimoFactorFrame = delayframe;
		
		  if (!Loading)
		  {
			
			// Slides the current box or menu down by 10 * scale per frame-time unit and stops at
			// 0.
			if (gdeslocym < 0) {gdeslocym = gdeslocym + 10.0f*scale*delayframe; }
			if (gdeslocym > 0 ) {gdeslocym = 0;}
		  
	    	ProcessarLinhasLaterais();
			
			// Processar bolas especiais
					    
			ProcessarNeon();
			
		    ProcessarSombra();  	
			
			MoverNuvens(delayframe);
			
			
			// Papai natal
			
			if (PaiNatalOn && bmp!=null)
			{
			  // Colocar o pai natal a voar 
			  bmp.MoverPassaros(delayframe*scale,scale,estado_jogo == ESTADOJ_CORRER);
			  
			  // Detectar quando o pai natal está na posiçao do ovo : 			La sai um ovo
			  // Nivel a jogar , objecto visivel, posiçao X do Ovo
			  if (estado_jogo == ESTADOJ_CORRER && bmp.passaroativo && bmp.ObterPosxPassaro()>bmp.posxovo && !bmp.ovolargado)
			  {
				// Pai natal vai largar um ovo   
				  float posxpassaro;
				  float posypassaro;
				  
				  // The gift starts at the bottom centre of the sprite, in screen coordinates, and
				  // ovolargado keeps it to one drop per flight.
				  posxpassaro =  (int) (bmp.ObterPosxPassaro() + bmp.ObterTamxPassaro()/2);
				  posypassaro =  bmp.ObterPosyPassaro() + bmp.ObterTamyPassaro();
				  
				  // Largar o ovo
				  
				  AdicionarBolaParaDestruir(1,1,(int) posypassaro,(int) posxpassaro,1,6,5,ANIM_CAIR,ID_OVO,"");
				  
				  // Nao largar mais o ovo
				  bmp.ovolargado=true;
			  }
			}
			
	    	ProcessarTremeBomba();
	    	
			if (LaserLigado)
			{
	        	ProcessarBolaLaser();
			}
			
			// Behind the end boxes the board drifts up until row 0 reaches the top of the screen.
			if ((estado_jogo==ESTADOJ_PASSOUNIVEL) || (estado_jogo==ESTADOJ_JOGOCUMPRIDO) || (estado_jogo==ESTADOJ_FIMJOGO))
			{
			  if (linhaac>0) linhaac = linhaac - delayframe;	
			}
		
			
			if (estado_jogo==ESTADOJ_CORRER)
			{
			  // pausa inicio do nivel
			  if (pausainicionivel==0)
			  {
				  // While a shot flies, the next-ball preview slides up by a quarter of passoy per
				  // frame until it reaches the launcher.
				  if (!movimentobola) {deslocbolaseguinte = 0;
				  }
				  else 
				  {
				     //decrementar a posiçao y
				     if (playernexty-deslocbolaseguinte-(passoy/4f)>PlayerYFix)
				     {
					   deslocbolaseguinte=(int) (deslocbolaseguinte+(passoy/4f));
				     }
				  }

				  Boolean andarnormal = true;
				  // A lift moves the board up one scale-pixel per frame-time unit and suppresses
				  // descent until subirelevador is used up.
				  if (subirelevador > 0)
				  {
			          subirelevador=subirelevador-scale*delayframe;
			          linhaac = linhaac - scale*delayframe;
			          andarnormal = false;
				  }
				  
				  // Efeito Slow Motion
				  if (slowmotion>0)
				  {
					  slowmotion--;
				      andarnormal = false;
				  }
				  
				  // Movimento normal se usar efeito especial não ha movimento
				  if (andarnormal)
				  {
					  // Bolas fora do ecran: descer mais depressa
					  if (BolasForaDoEcran && passolinha<1.0f)
					  {
					     // If every ball is above the visible area the board drops a whole pixel
					     // per frame-time unit, unless it is already faster.
					     linhaac += delayframe;
					  }
					  else if (EmTeste)
					  {
				         linhaac += passolinha*0.9f*delayframe;
					  }
					  else
					  {
					     linhaac += passolinha*delayframe;
					  }
				  }

				  if (movimentobola)
				  {
					 // Move a bola
					 int posxteste = (int) (playerx+passox);
					 // The collision test looks one full step ahead. The move that follows is
					 // scaled by delayframe.
					 int posyteste = (int) (playery-passoy);
					
					 // Tratar da colisao
	        		TratarColisao(posxteste, posyteste);
	        		
	        		if (movimentobola)
	        		{
	        		  // The collision handler may have fixed the ball, so the move only happens if
	        		  // it is still flying.
	        		  playery=playery-passoy*delayframe;

	        		  // Se colidir com os limites da parede
	        		  if ((posxteste<0) || (posxteste+tampeca>tamscreenx))
	        		  {
	        			  // Bouncing reverses the horizontal step. The wall-glow counter of the
	        			  // struck side is set to 20 frames.
	        			  passox =-passox;
	        			  playSound(SoundManager.SOUND_WALL);
	        			  if (posxteste<0)
	        			  {
	        				  toqueparedeesquerda = 20;
	        			  }
	        			  else
	        			  {
	        				  toqueparededireita = 20;
	        			  }
	        		  }
	        		  playerx=playerx+passox*delayframe;
	        		  // A ball rising past row 0 without fixing is discarded and the launcher is
	        		  // reset. A non-bomb shot adds two to bolastotais, a bomb one.
	        		  if (playery<linhaac)
	        		  {
	        			  deslocbolaseguinte=0;
	        			  if (EspBolaAc!=9)
	        			  {
	        				  if (movimentobola){bolastotais++;}
	        			  }
	        			  movimentobola=false;
	        			  bolastotais++;
	        			  playerx=PlayerXFix;
	        			  playery=PlayerYFix;
	        		  }
	        		}
				  }

				  
				  if (contadorbolas<=0)
				  {
				      contadorbolas=contadorbolas+1-1;	
				  }
				  
				  // The level-end check runs before the loss check, so a shot that clears the
				  // board in the same frame the balls cross the line ends the level.
				  VerificarFimNivel();
				  
				  VerificarFimJogo();

				  if (ampliacaonivel>=1) 
				  {
					  // The "Level N" banner shrinks by 1.5% per frame and snaps to 0 once below
					  // 1. For example, 90 becomes about 88.65 after one frame.
					  ampliacaonivel = (float) (ampliacaonivel - (ampliacaonivel*0.015));
					  if (ampliacaonivel<1)
					  {
						  ampliacaonivel = 0;
					  }
				  }
			  }
			  //Movimentar estrelas
			  
			  MovimentarEstrelas();
			  MovimentarPecasCaidas(delayframe);
			  
			  naodiminuirpausa =false;
			  // Puzzle intro: during the start pause the board first waits 60 frames, plays the
			  // lift sound, then rises 4 * scale per frame-time unit until it reaches
			  // linhadestino. The start pause is held while the board moves.
			  if (TipoDeJogo==TIPO_JOGO_PUZZLE)
			  {
			    if (pausainicionivel>0)
			    {
			      // Mover subir lentamente do nivel no modo Puzzle
			      // Baixar linha
			      if (linhaac>linhadestino) 
			      {
			    	  naodiminuirpausa=true;
			    	  // Primeiro esperar pela pausa do puzzle
			    	  if (pausapuzzle>0)
			    	  {
			    		  pausapuzzle--;
			    	      if (pausapuzzle==0) {playSound(SoundManager.SOUND_ELEV);}  
			    	  }
			    	  else
			    	  {
			    		  linhaac =  linhaac-4.0f*delayframe*scale;
			    	  }
			    	  if (linhaac<linhadestino){linhaac=linhadestino;}
			      }
			    }	  
			  }
			  
			  
			  if (pausainicionivel>0 && !naodiminuirpausa) {pausainicionivel--;}
			  // Once the pause is over, speed is recomputed every frame so the puzzle speed
			  // follows the shrinking ball count.
			  if (pausainicionivel==0)
			  {
				  FPSMedio=FPS;
				  ActualizarVelocidadeJogo();
			  }
			}
			else
			{
				MovimentarEstrelas();
				MovimentarPecasCaidas(delayframe);	
			}
				

		}// Fim if loading
		
	}

	
	
	
	/**
	 * Draws the special type for a new ball: 0 normal, 5 slow, 6 up, 8 multicolour or 9 bomb. Each
	 * test draws a random integer below n and succeeds on n/2, a 1-in-n chance. The tests run in
	 * the order multi, slow-or-up (arcade from level 5), bomb.
	 */
	public short ObterBolaEspecial()
	{
	    // Bola especial neste nivel
	    int ALE_ESPECIAL;
	    int ALE_BOMBA;
	    int ALE_MULTI;
	    int numbola;
	    float valorbase=0;
	    short especial;
	    
	    // Ajuste de probabilidade de vir uma bola especial para jogar de acordo com o nivel, e a dificuldade
	    
	    int nivelmaximo= ((3-NivelDificuldade)*2)+14;
	    
	    if (TipoDeJogo == TIPO_JOGO_NIVEIS)
	    {
		    // Arcade odds improve with the level. At medium difficulty the last favoured level is
		    // 15 and the slope 0.97, so level 4 gives 0.97 * (16 - 4) = 11.64. Later levels give
		    // 0, which is raised to 4 below.
		    if (NivelAc<=nivelmaximo-1)
		    {
		       float vmaximo;
		       float vintercepto;
		       float inclinacao;
		       
		       vintercepto=0;
		       inclinacao=((3-NivelDificuldade)*0.37f)+0.6f;
		       
		       vmaximo = CalcRegressaoLinear(nivelmaximo, vintercepto, inclinacao);  // Maximo  (fixo)

		       
		       valorbase = vmaximo-CalcRegressaoLinear(NivelAc,vintercepto, inclinacao); // Regressao do nivel
		    }
	    }
	    else
	    {
	       // Calcular posicção em função da dificuldade
	       valorbase= (((3-NivelDificuldade)*5)+10);
	    }
	    

	    // With the floor of 4, the rarest odds still give multi a 1-in-10 chance and bomb a 1-in-6
	    // chance.
	    if (valorbase<4){ valorbase=4;}
	    
	    
	    VBASE= valorbase;
	    
	    
	    // For example, a valorbase of 15 (puzzle, medium) gives specials 1 in 15, bombs 1 in 22
	    // and multi 1 in 37.
	    ALE_ESPECIAL = (int) valorbase ;
	    ALE_BOMBA = (int) (valorbase*1.5f);
	    ALE_MULTI = (int) (valorbase*2.5f);

	    
	    if (((int)(Math.random() * ALE_MULTI) == (ALE_MULTI/2)) )
	    {
	    	// Bola MULTICOR
	    	especial = ID_BOLA_MULTI;
	    }
	    else
	    {
	    
	    // Bolas especiais 5..6 apenas no modo arcade a partir do nivel 5
	    if ( ((TipoDeJogo==TIPO_JOGO_NIVEIS) && (NivelAc >= 5)) && (((int) (Math.random() * ALE_ESPECIAL) == (ALE_ESPECIAL/2)) ))
	    {
	    	// 0..1
	    	numbola =  ((int) (Math.random()*2));
	    	// Numbola de 5..6
	    	especial = (short) (numbola + 5);
	    	if (especial>6){especial=6;}
	    }
	    else 
	    {
	      // Testar para ver se pode tirar uma bola que rebenta tudo.
	      if ( (Bolhasnovas)  && (((int) (Math.random() * ALE_BOMBA) == (ALE_BOMBA/2)) ))
	      {
	    	// Bola que rebenta tudo
	    	especial = 9;
	      }
	      else
	      {	  
		    // Bola normal
			especial = 0;
	      }
	      
	    }
	    }
	    return especial;
	}
	
	
	/**
	 * Applies a destroyed special. Types 1 to 4 award the destruction points numbola extra times;
	 * 5 adds tampecaajustada * 4 frames of slow motion; 6 lifts the board two ball heights; 7 adds
	 * one stored coin. posy and posx are not used.
	 */
	void VerificarBolasEspeciais(int posy,int posx,int numbola)
	{
		if (BolasEspeciaisActivas)
		{
	      if (numbola>=1 && numbola<=4)
	      {
		    for (int ccc=1;ccc<=numbola;ccc++)
		    {
	          AumentarPontosColisao();
		    }
		    playSound(SoundManager.SOUND_SCORE);
	      }	
	      
	      if (numbola==5)
	      {
	    	// Slow motion
	    	slowmotion = slowmotion + tampecaajustada*4 ;
	    	playSound(SoundManager.SOUND_SLOW); 
	      }

	      if (numbola==6)
	      {
	    	// Subir as linhas
	    	subirelevador = subirelevador+(tampecaajustada*2);
	    	playSound(SoundManager.SOUND_ELEV); 
	      }

	      if (numbola==7)
	      {
	    	// Moeda extra
	    	moedasjogo = AlterarMoedasJogo(1);
	    	playSound(SoundManager.SOUND_COINS); 
	      }
		}
	}
	/**
	 * Copies the running count into NumBolasAc and recomputes speed, which in puzzle mode depends
	 * on that count.
	 */
	public void ActualizarNumeroBolas()
	{
		NumBolasAc = (short) ContarBolas();	
		ActualizarVelocidadeJogo();
	}
	
	
	// Obter ultima linha com bolas para ver quando perdeu o jogo.
	public void EncontrarUltimaLinha()
	{
		int yyy;
		int ccc;
		Boolean bolaencontrada=false;

		  // Scans rows from 54 upward and records the first occupied cell found, which is the
		  // lowest ball. Nothing is recorded while in the game-over state.
		  for (yyy=54;yyy>=0;yyy--)
		  {
			if (!bolaencontrada)
			{
		    
			  int numcolunaslinhac= ObterColunasLinha(yyy);
		    
		      for (ccc=0;ccc<numcolunaslinhac;ccc++)
		      {
				if (estado_jogo==ESTADOJ_FIMJOGO) {} else { 
					if (!bolaencontrada)
					{
		            if (posballs[yyy][ccc]!=0) 
		            { 
					   LinUltimaBola=yyy;
					   ColUltimaBola=ccc;
		        	   bolaencontrada=true;
					}
		            } 
				}
		      }
		    
			}
		  }
		
	}
	/**
	 * Loss check. It uses posyulbola, the bottom of the lowest ball from the last
	 * ImprimirBolasjogo pass, so drawing must have run. -50000 means no ball has been drawn yet. A
	 * loss clears the board, costs one coin and may enter a high-score table unless the level is
	 * being tested.
	 */
	public void VerificarFimJogo()
	{
		if ((estado_jogo==ESTADOJ_FIMJOGO) || (estado_jogo==ESTADOJ_JOGOCUMPRIDO) || (estado_jogo==ESTADOJ_PARAMENU))
		{
		}
		else
		{
			if ((posyulbola!=-50000) && (posyulbola>PosyLinhaMorte))
		    {

				MudarEstadoJogo(ESTADOJ_FIMJOGO); // Perdeu o jogo
	        
				playSound(SoundManager.SOUND_ENDGAME);
		    	DestruirTotalidadeBolas();
		    	
		    	moedasjogo = AlterarMoedasJogo(-1);
		    }
		
		   	if (estado_jogo==ESTADOJ_FIMJOGO)
		   	{
		   		newhiscore=false;
		   	
		   		if ((TipoDeJogo==TIPO_JOGO_NIVEIS)&&(!NivelEmTeste))
		   		{
		   		  // Pontuações do modo arcade
		   		  if (PontosNiveis.inHighscore(pontosjogo))
		   		  {
		   		    PontosNiveis.addScore(playername, pontosjogo,"Med.");	
		   		    newhiscore=true;
		   		  }
		   		}
		   		else
		   		{
                  // Apontar apenas se não estiver a testar o nivel
		   		  if ((TipoDeJogo==TIPO_JOGO_PUZZLE)&&(!NivelEmTeste))
		   		  {
		   	        if (PontosPuzzles.inHighscore(pontosjogo))
		   	  	    {
		   		      PontosPuzzles.addScore(playername, pontosjogo,"Med"); 
		   			  newhiscore=true;
		   			}
		   		  }
		   		}
		   		
		   		
		   	}
		
		}
	}

	
	/**
	 * Scan-based loss check: it recomputes the lowest ball from the grid instead of relying on the
	 * last draw, then applies the same loss and high-score steps.
	 */
	public void VerificarFimJogoBK()
	{
		if ((estado_jogo==ESTADOJ_FIMJOGO) || (estado_jogo==ESTADOJ_JOGOCUMPRIDO) || (estado_jogo==ESTADOJ_PARAMENU))
		{
		}
		else
		{
			Boolean bolaencontrada=false;
			int numcolunaslinhac;
			int ccc,yyy;
		
			
			  for (yyy=54;yyy>=0;yyy--)
			  {
				   if (!bolaencontrada)
				   {  
				     numcolunaslinhac= ObterColunasLinha(yyy);
				    
				     for (ccc=0;ccc<numcolunaslinhac;ccc++)
				     {
				       if (estado_jogo==ESTADOJ_FIMJOGO) {}
				       else 
				       { 
					      if (!bolaencontrada)
					      {
					        if (posballs[yyy][ccc]!=0) 
					        { 
				                 // Posicao y obtida no modo linha
				                 int posyulbola = (int) ((linhaac+posyballs[yyy][ccc]+tampeca));

				                 bolaencontrada=true;
				                 // Verificar se ultrapassou a linha de destruiçao
					    		 if (posyulbola>PosyLinhaMorte)
					        	 {
					        	   MudarEstadoJogo(ESTADOJ_FIMJOGO); // Perdeu o jogo
					        	   playSound(SoundManager.SOUND_ENDGAME);
					        	   DestruirTotalidadeBolas();
					        	   moedasjogo = AlterarMoedasJogo(-1);
					        	 }		
					        }
					      }
				       }
				     }		      
				   }
			  }  
		
		    if (estado_jogo==ESTADOJ_FIMJOGO)
		   	{
		   		newhiscore=false;
		   	
		   		if ((TipoDeJogo==TIPO_JOGO_NIVEIS)&&(!NivelEmTeste))
		   		{
		   		  // Pontuações do modo arcade
		   		  if (PontosNiveis.inHighscore(pontosjogo))
		   		  {
		   		    PontosNiveis.addScore(playername, pontosjogo,"Med.");	
		   		    newhiscore=true;
		   		  }
		   		}
		   		else
		   		{
		   		  // Apontar apenas se não estiver a testar o nivel
		   		  if ((TipoDeJogo==TIPO_JOGO_PUZZLE)&&(!NivelEmTeste))
		   		  {
		   	        if (PontosPuzzles.inHighscore(pontosjogo))
		   	  	    {
		   		      PontosPuzzles.addScore(playername, pontosjogo,"Med"); 
		   			  newhiscore=true;
		   			}
		   		  }
		   		}
		   		
		   		
		   	}
		
		}
	}

	
	/**
	 * Arcade levels end as soon as the level target is reached or no balls remain. Puzzle levels
	 * end through the aguardarbolascaidas handshake, so PassarNivel runs only after every falling
	 * piece has landed or left the screen.
	 */
	public void VerificarFimNivel()
	{
		if (TipoDeJogo==TIPO_JOGO_NIVEIS)
		{		
		 if (pontosnivel>=MaxPontosNivel || (NumBolasAc<=0))
		 {
		    LimparEstadoBolasDestruir();
		 	// Passar ao proximo nivel
		 	PassarNivel();
		 }
		}
		if (TipoDeJogo==TIPO_JOGO_PUZZLE)
		{
			// Passar de nivel quando o Nº bolas a zero : Nivel Rebentado por isso ganhou
		    if ((NumBolasAc<=0))
		    {
		    	// Step 1 starts the wait; MovimentarPecasCaidas raises it to 2 once no falling
		    	// pieces remain, and ImprimirBolasjogo drops it to 0 if balls are drawn again.
		    	if (aguardarbolascaidas==0) {aguardarbolascaidas=1;}
		    	
		    	if (aguardarbolascaidas==2)
		    	{
		    	  // Aguardar que todos os animaveis terminem (bolas que caiem)
		    	  // Passar de nivel
		     	  PassarNivel();
		    	}
		    }
		}
	}

	
	
	// Estrelas fundo
	public void MovimentarEstrelas()
	{
		int ccc;
		float andamento;
		
		for (ccc=0;ccc<maxestrelas;ccc++)
		{
			andamento = estrelaspasso[ccc];
			
			// Snow stops during slow motion and rises while the board is being lifted. Flakes wrap
			// from one edge to the other.
			if (slowmotion>0)
			{
				andamento=0;
			}
			
			if (subirelevador > 0)
			{
				andamento = -andamento*1; 
			}
			
			estrelasy[ccc] = (estrelasy[ccc] + andamento);

			if (andamento>0)
			{
			  if (estrelasy[ccc]>tamscreeny){ estrelasy[ccc]= 0;}
			}
			else if (andamento<0)
			{
			   if (estrelasy[ccc]<0){ estrelasy[ccc]= tamscreeny;}	
			}
			
		}
	}
	
	
	/**
	 * Returns true as soon as any cell in rows 0 to numlinhas holds a ball.
	 */
	public Boolean ExistemBolas()
	{
		Boolean existem=false;
		
		for (int lll=0;lll<=numlinhas;lll++)
		{
			for (int ccc=0;ccc<ObterColunasLinha(lll);ccc++)
			{
				if (posballs[lll][ccc]!=0)  {return true;}
			}
		}
		
		
		return existem;
	}
	
	
	
	/**
	 * Counts the occupied cells after a board is built. The result seeds contadorbolas, which
	 * removal paths then decrement.
	 */
	public void IniciarContadorBolas()
	{
		// Só efectuar depois de montado o nivel
		int numbolas =0;
		
		for (int lll=0;lll<=numlinhas;lll++)
		{
			for (int ccc=0;ccc<ObterColunasLinha(lll);ccc++)
			{
				if (posballs[lll][ccc]!=0) 
				{
				   numbolas++;
				}
			}
		}	
		contadorbolas=numbolas;
	}
	
	public int ContarBolas()
	{
		return contadorbolas;
	}
	
	/**
	 * Picks the colour of the next shot from colours still on the board and advances the queue:
	 * the old "next" becomes current and a new "next" is drawn. Only non-special cells are
	 * considered. With no plain balls left, colours are random from 1 to 9. Specials are queued
	 * the same way.
	 */
	public byte ObterProximaBola()
	{
		// Actualizar bola seguinte
		// Obter os tipos de bolas dispersas pela matriz
		short bola;
		short novabolaespecial=0;
		short novabolaespecial2=0;
		short[] coresexistentes = new short[10];
		short[] coresescolha = new short[10];
		short numcoresac;
		short novabola = 0;
		short novabola2 =0;

		
		// Limpar vector 
		for (int ccc=0;ccc<9;ccc++)
		{
			coresexistentes[ccc]=0;
		}
		
		for (int lll=0;lll<=numlinhas;lll++)
		{
			for (int ccc=0;ccc<ObterColunasLinha(lll);ccc++)	
			{
				if (bolaespecial[lll][ccc]==0) 
				{
				  if (posballs[lll][ccc]>0)  {  coresexistentes[posballs[lll][ccc]]=1;	}
				}
			}			
		}

		// preencher vector 
	    numcoresac = 0;
		// coresescolha is filled from index 1. For example, a board holding only colours 1 and 3
		// gives [_, 1, 3] and numcoresac 2, so the random index runs from 1 to 2.
		for (short ccc=1;ccc<=9;ccc++)
		{
			if (coresexistentes[ccc]==1)
			{
				numcoresac++;
				coresescolha[numcoresac]=ccc;
			}
		}
		
		
		if (numcoresac==0)
		{
			// Escolhe cores aleatorias 1-9
			novabola = (short) (Math.random() * 9 + 1);
			novabola2 = (short) (Math.random() * 9 + 1);
		}
		else
		{
		  // Escolher cor(es) existente(s)
	      int novabolarnd;
	      int novabola2rnd;
	      novabolarnd = (int) (Math.random() * numcoresac)+1; 
	      novabola2rnd = (int) (Math.random() * numcoresac)+1;
	      
		  novabola =  coresescolha[novabolarnd];
		  novabola2 =  coresescolha[novabola2rnd];
		}
		
		if (BolasEspeciaisActivas)
		{
	      novabolaespecial = ObterBolaEspecial();
	      novabolaespecial2 = ObterBolaEspecial();
		}
		
		if (NumBolaSeguinte!=-1)
		{
			// Bola seguinte é o valor obtido
			bola = NumBolaSeguinte;			
			NumBolaSeguinte=novabola;
			if (BolasEspeciaisActivas)
			{
			  EspBolaAc = EspBolaSeguinte;
			  EspBolaSeguinte = novabolaespecial;
			}
		}
		else
		{
			// Primeira bola: escolher a actual e a seguinte
			NumBolaSeguinte=novabola2;
			bola = novabola;
			if (BolasEspeciaisActivas)
			{
		      EspBolaAc = novabolaespecial;
		      EspBolaSeguinte = novabolaespecial2;
			}
		}

		return (byte) bola;
	}

    //trata a colisao da bola do jogador com as bolas da grelha
    public void TratarColisao(int posxteste,int posyteste) {
        // Resolves the shot against the grid for one step. The ball is fixed in row 0, settled in
        // the last free cell it crossed, bursts a bubble, or triggers a laser. Any exception
        // inside is caught and ignored, and the shot carries on next frame.
        int nboladestino,colseguinte,linseguinte;
        try {

            // Anything at or above the board top is treated as hitting row 0.
            if(posyteste<linhaac+toleranciacolisao) posyteste=(int)linhaac;     //colisoes acima do topo sao tratadas no topo

            // The row is the Y offset from row 0 divided by ball height, with 3 pixels of
            // tolerance. For example, with 108-pixel balls, linhaac 100 and y 430, the row is 333
            // / 108 = 3.
            linseguinte=(short)((int)(posyteste+toleranciacolisao-linhaac)/tampecaajustada);
            if(linseguinte%2!=0) posxteste=posxteste-tampeca/2;     //linhas impares estao deslocadas meia bola

            // Odd rows are shifted back by half a ball, then X rounds to the nearest column.
            // Continuing the example, x 500 becomes 446 and the column is (446 + 54) / 108 = 4.
            colseguinte=(short)((posxteste+tampeca/2)/tampeca);
            if (colseguinte<0) colseguinte=0;
            if (colseguinte>ObterColunasLinha(linseguinte)-1) colseguinte=(short)(ObterColunasLinha(linseguinte)-1);
            if (colseguinte<0) colseguinte=0;
            if (colseguinte>=10) colseguinte=9;

            if (linseguinte<0) linseguinte=0;
            if (linseguinte>=55) linseguinte=54;
            // Nothing is resolved until a free cell has been recorded in a row below row 0.
            if(linantescolisao>0){
                nboladestino=posballs[linseguinte][colseguinte];//6=morta,10=bomba,12=laser

                // Reaching row 0 on an empty, dying or bubble cell fixes the ball there. A bubble
                // in that cell bursts first. A bomb explodes at once; any other ball is tested for
                // matches.
                if( (linseguinte==0 && (nboladestino==0||estadobola[linseguinte][colseguinte]==ESTADO_DESTRUIR||bolaespecial[linseguinte][colseguinte]==ID_BOLA_BOLHA)  )  ) {//fixar bola no topo
                    if (bolaespecial[linseguinte][colseguinte]==ID_BOLA_BOLHA){ AdicionarBolaParaDestruir(linseguinte,colseguinte,posyballs[linseguinte][colseguinte],posxballs[linseguinte][colseguinte],1,6,5,ANIM_CAIR,ID_BOLA_BOLHA,"");
                    }
                    posballs[linseguinte][colseguinte]=bolaacjogador;
                    posxballs[linseguinte][colseguinte]=(short)(tampeca*colseguinte);
                    posyballs[linseguinte][colseguinte]=(short)(tampecaajustada*linseguinte);
                    estadobola[linseguinte][colseguinte]=ESTADO_NEUTRO;
                    if(BolasEspeciaisActivas)bolaespecial[linseguinte][colseguinte]=(byte)(EspBolaAc);//tipo de bola especial
                    if(EspBolaAc==9){TratarBolaBomba(linseguinte,colseguinte);subirelevador+=tampeca/6;playSound(SoundManager.SOUND_BOMB);}//bomba
                    else ProcessarVerificarComerBolas(linseguinte,colseguinte,bolaacjogador);
                    ActualizarNumeroBolas();//depois de processar bolas que destroi verifica restantes
                    if(EspBolaAc!=9&&movimentobola) bolastotais++;
                    movimentobola=false;
                    bolaacjogador=ObterProximaBola();
                    deslocbolaseguinte=0;
                    playerx=PlayerXFix;
                    playery=PlayerYFix;
                    linantescolisao=-1;//nenhuma colisao
                    colantescolisao=-1;
                    return;
                } else {

                    // An occupied cell that is not a bubble or laser stops the ball in the last
                    // free cell it crossed.
                    if (  (nboladestino!=0&& estadobola[linseguinte][colseguinte]!=ESTADO_DESTRUIR&&bolaespecial[linseguinte][colseguinte]!=ID_BOLA_BOLHA && bolaespecial[linseguinte][colseguinte]!=ID_BOLA_LASER ) ) { //nao e bomba nem laser
                        // If the board has moved so that the recorded cell is already occupied,
                        // the shot ends the game.
                        if (posballs[linantescolisao][colantescolisao]!=0 && estadobola[linantescolisao][colantescolisao]!=ESTADO_DESTRUIR) {

                            MudarEstadoJogo(ESTADOJ_FIMJOGO);playSound(SoundManager.SOUND_ENDGAME);DestruirTotalidadeBolas();
                            moedasjogo=AlterarMoedasJogo(-1);
                            return;
                        }
                        posballs[linantescolisao][colantescolisao]=bolaacjogador;//fixa a bola na posicao anterior a colisao
                        if(BolasEspeciaisActivas)bolaespecial[linantescolisao][colantescolisao]=(byte )(EspBolaAc);//tipo de bola especial

                        //linhas pares sem desvio, impares com meia bola
                        if (linantescolisao/2.0f==(int)(linantescolisao/2.0f )){
                            posxballs[linantescolisao][colantescolisao]=(short)(colantescolisao*tampeca);
                        }
                        else posxballs[linantescolisao][colantescolisao]=(short)(colantescolisao*tampeca+tampeca/2);//tenho de adicionar o meio

                        posyballs[linantescolisao][colantescolisao]=(short)(linantescolisao*tampecaajustada);
                        if(EspBolaAc==9) {TratarBolaBomba(linantescolisao,colantescolisao); playSound(SoundManager.SOUND_BOMB);subirelevador+=(tampeca/6); }//bomba
                        else ProcessarVerificarComerBolas(linantescolisao,colantescolisao,bolaacjogador);
                        // numlinhas grows so every loop bounded by it includes the new row.
                        if(numlinhas<=linantescolisao) numlinhas=linantescolisao+1;
                        ActualizarNumeroBolas();
                        if(EspBolaAc!=9&&movimentobola) bolastotais++;
                        movimentobola=false;//actualiza o player para o estado inicial
                        bolaacjogador=(byte)(1+Math.random()*9);
                        bolaacjogador=ObterProximaBola();
                        deslocbolaseguinte=0;
                        playerx=PlayerXFix;
                        playery=PlayerYFix;
                        linantescolisao=-1;  //processadas
                        colantescolisao=-1;
                    }  else   {
                        // A bubble in the path bursts and the shot continues. Balls it held up are
                        // then tested for falling.
                        if (bolaespecial[linseguinte][colseguinte]==ID_BOLA_BOLHA ) {// LOGICA BOMBA
                            AdicionarBolaParaDestruir(linseguinte,colseguinte,posyballs[linseguinte][colseguinte],posxballs[linseguinte][colseguinte],1,6,5,ANIM_CAIR,ID_BOLA_BOLHA,"");//destruicao da bomba em si
                            posballs[linseguinte][colseguinte]=0;
                            estadobola[linseguinte][colseguinte]=ESTADO_NEUTRO;
                            if(BolasEspeciaisActivas)bolaespecial[linseguinte][colseguinte]=0;
                            ActualizarNumeroBolas();
                            VerificarSeBolasCaem();
                        } else if(bolaespecial[linseguinte][colseguinte]==ID_BOLA_LASER){//LASER
                            IniciarBolaLaser(posyballs[linseguinte][colseguinte]+tampecaajustada/2,posxballs[linseguinte][colseguinte]);
                            int ncolslinha=ObterColunasLinha(linseguinte);//destruir linha p/ dir e esquerda
                            int nbolasdestruir=0;
                            for(int ccc=colseguinte;ccc<ncolslinha;ccc++){//linha direita
                                if(posballs[linseguinte][ccc]!=0) {
                                    estadobola[linseguinte][ccc]=ESTADO_NEUTRO;
                                    nbolasdestruir++;
                                    AdicionarBolaParaDestruir(linseguinte,ccc,posyballs[linseguinte][ccc],posxballs[linseguinte][ccc],posballs[linseguinte][ccc],6,nbolasdestruir*3,ANIM_CAIR,bolaespecial[linseguinte][ccc],"");
                                    posballs[linseguinte][ccc]=0;
                                    bolaespecial[linseguinte][ccc]=0;
                                    AumentarPontosColisao();
                                    contadorbolas--;
                                }
                            }
                            for(int ccc=colseguinte;ccc>=0;ccc--){//linha esquerda
                                if(posballs[linseguinte][ccc]!=0) {
                                    estadobola[linseguinte][ccc]=ESTADO_NEUTRO;
                                    nbolasdestruir++;
                                    AdicionarBolaParaDestruir(linseguinte,ccc,posyballs[linseguinte][ccc],posxballs[linseguinte][ccc],posballs[linseguinte][ccc],6,nbolasdestruir*3,ANIM_CAIR,bolaespecial[linseguinte][ccc],"");
                                    posballs[linseguinte][ccc]=0;
                                    bolaespecial[linseguinte][ccc]=0;
                                    AumentarPontosColisao();
                                    contadorbolas--;
                                }
                            }
                            VerificarSeBolasCaem();
                          if(EspBolaAc!=9&&movimentobola) bolastotais++;
                            movimentobola=false;//actualiza o player para o estado inicial
                            bolaacjogador=(byte)(1+Math.random()*9);
                            bolaacjogador=ObterProximaBola();
                            deslocbolaseguinte=0;
                            playerx=PlayerXFix;
                            playery=PlayerYFix;
                            linantescolisao=-1;
                            colantescolisao=-1;
                            contadorbolas--;
                            ActualizarNumeroBolas();
                        }
                    }
                }//colisao
            }//if>linha>0
            // The current cell is recorded as the landing spot if it is the first one seen or is
            // free, so the ball later settles in the last free cell before contact.
            if(linantescolisao==-1) {//primeira colisao
                colantescolisao=colseguinte;
                linantescolisao=linseguinte;
            } else if(posballs[linseguinte][colseguinte]<1||estadobola[linseguinte][colseguinte]==ESTADO_DESTRUIR) {//posicao livre
                colantescolisao=colseguinte;
                linantescolisao=linseguinte;
            }
        } catch (Exception e) {
        }
    }

	/**
	 * True when the column fits the width of that row and the row is not negative. The row's upper
	 * bound is not tested.
	 */
	Boolean VerificarPosicaoValida(int linha,int coluna){
		if(coluna<0||(coluna>ObterColunasLinha(linha)-1)||linha<0) return false;
		else return true;
	}

    //#marca para destruir as bolas vizinhas (6 posicoes) da cor indicada
        void DestruirBolasDaCorVolta(int linha,int coluna,int cor){
		// Marks the neighbours of a cell that have colour cor in boladestruir, skipping
		// multicolour, block, laser and bubble specials. Even rows look at columns c-1 and c in
		// the rows above and below, odd rows at c and c+1, plus c-1 and c+1 in the same row. For
		// example, for row 4 column 3: row 3 columns 2 and 3, row 4 columns 2 and 4, row 5 columns
		// 2 and 3.
		int lh,ch,colverificar;
    	if(VerificarPosicaoValida(linha,coluna)){
			lh=(linha-1);
			ch=(coluna-1);
			if(linha%2==0) { colverificar=-1;
			} else {//linhas impares
	    		colverificar=0;}

			//verificar linha superior
			lh=linha-1;
			ch=coluna+colverificar;//uma a esquerda
			if(VerificarPosicaoValida(lh,ch))	{
				if(bolaespecial[lh][ch]!=ID_BOLA_MULTI&&bolaespecial[lh][ch]!=ID_BOLA_BLOCO&&bolaespecial[lh][ch]!=ID_BOLA_LASER&&bolaespecial[lh][ch]!=ID_BOLA_BOLHA	)	//bolas especiais 8,10,11 e 12 nao sao marcadas
                {if(posballs[lh][ch]==cor) {boladestruir[lh][ch]=1;}}}

			ch=coluna+colverificar+1 ;//1 direita
			if(VerificarPosicaoValida(lh,ch)){
                if(bolaespecial[lh][ch]!=ID_BOLA_MULTI&&bolaespecial[lh][ch]!=ID_BOLA_BLOCO&&bolaespecial[lh][ch]!=ID_BOLA_LASER&&bolaespecial[lh][ch]!=ID_BOLA_BOLHA	){
            		if(posballs[lh][ch]==cor) {boladestruir[lh][ch]=1;}
                    }
            }
			//mesma linha
			lh=linha;
			ch=coluna-1 ;//1 esquerda  (mesma linha)
			if(VerificarPosicaoValida(lh,ch)){
    			if(bolaespecial[lh][ch]!=ID_BOLA_MULTI&&bolaespecial[lh][ch]!=ID_BOLA_BLOCO&&bolaespecial[lh][ch]!=ID_BOLA_LASER&&bolaespecial[lh][ch]!=ID_BOLA_BOLHA	){
        			if(posballs[lh][ch]==cor) {boladestruir[lh][ch]=1;}
				}}
			ch=(coluna+1);//1 direita (mesma linha)
			if(VerificarPosicaoValida(lh,ch)){
    			if(bolaespecial[lh][ch]!=ID_BOLA_MULTI&&bolaespecial[lh][ch]!=ID_BOLA_BLOCO&&bolaespecial[lh][ch]!=ID_BOLA_LASER&&bolaespecial[lh][ch]!=ID_BOLA_BOLHA	){
        			if(posballs[lh][ch]==cor) {boladestruir[lh][ch]=1;}
                }}
			//verificar linha em baixo
			lh=linha+1 ;//linha seguinte
			ch=(coluna+colverificar);//1 a esquerda
			if(VerificarPosicaoValida(lh,ch)){
	   			if(bolaespecial[lh][ch]!=ID_BOLA_MULTI&&bolaespecial[lh][ch]!=ID_BOLA_BLOCO&&bolaespecial[lh][ch]!=ID_BOLA_LASER&&bolaespecial[lh][ch]!=ID_BOLA_BOLHA	){
                    if(posballs[lh][ch]==cor) {boladestruir[lh][ch]=1;}
                    }}
			ch=(coluna+colverificar+1) ;//1 direita
			if(VerificarPosicaoValida(lh,ch)){
   	 			if(bolaespecial[lh][ch]!=ID_BOLA_MULTI&&bolaespecial[lh][ch]!=ID_BOLA_BLOCO&&bolaespecial[lh][ch]!=ID_BOLA_LASER&&bolaespecial[lh][ch]!=ID_BOLA_BOLHA	)	{
                    if(posballs[lh][ch]==cor){boladestruir[lh][ch]=1;}
            	}}}
 	}
	//#verifica e destroi grupos de bolas da mesma cor
	void ProcessarVerificarComerBolas(int linhainicial,int colinicial,int corbola){
		// Match handling after a ball lands. A multicolour ball searches with colour -1 so it
		// joins any colour. If the flood search reports a match, neighbours of each colour with at
		// least three (counting multicolour balls for the multi case) are also marked. Marked
		// balls are removed, unsupported balls dropped and the board lifted by a sixth of a ball.
		// Otherwise only the bubble sound plays.
		Boolean ebolaespecial=false;
		if(bolaespecial[linhainicial][colinicial]==ID_BOLA_MULTI) ebolaespecial=true;	//multicor
		if(ebolaespecial)corbola=-1;

		for(int nnn=0;nnn<=9;nnn++) numbolascoresdestruir[nnn]=0 ;//limpar numero de bolas das 10 cores a destruir

		if(VerificarBolasDestruir(linhainicial,colinicial,corbola,0,0)==1){
            if(ebolaespecial)
				for( int nnn=1;nnn<=9;nnn++){
					if((numbolascoresdestruir[0]+numbolascoresdestruir[nnn])>=3) DestruirBolasDaCorVolta(linhainicial,colinicial,nnn);
				}

            if(!ebolaespecial){
               for( int nnn=1;nnn<=9;nnn++){//apenas cores com 3 ou mais bolas
					if((numbolascoresdestruir[nnn])>=3) DestruirBolasDaCorVolta(linhainicial,colinicial,nnn);
			    }
            }

			DestruirBolasMarcadas();
			VerificarSeBolasCaem();
			subirelevador+=tampeca/6;//#sobe depois de destruir
			EncontrarUltimaLinha();
		}
        else playSound(SoundManager.SOUND_BUBBLE);
		// Search marks are cleared in every case so the next search starts from neutral cells.
		LimparEstadoBolas();

    }

    //#explosao da bomba destroi as bolas vizinhas
	void TratarBolaBomba(int lin,int col){
		// Explodes a bomb. The bomb cell and each occupied neighbour are cleared. Each neighbour
		// gets a flash (colour 10, ANIM_BOMBA) and a falling piece, scores collision points,
		// lowers the ball count and restarts the shake. Unsupported balls then fall.
		int numlin,numcol,colverificar,nb;
	    nb=0;
        posballs[lin][col]=0;
        estadobola[lin][col]=ESTADO_NEUTRO;
        posballs[lin][col]=0;
        AumentarPontosColisao();
        contadorbolas--;
        for(int lll=-1;lll<=1;lll++){
        	for(int ccc=0;ccc<=1;ccc++){
        		// colverificar is -1 when the examined row is odd. The rows above and below use
        		// columns col + colverificar and col + colverificar + 1, the same row uses col - 1
        		// and col + 1, and odd rows are bounded at nine columns.
        		if((lin+lll)%2!=0) { colverificar=-1;
        		} else colverificar=0;//de acordo com linhas
        		numlin=lin+lll;//para vizinhancas verticais
        		numcol=col+ccc+colverificar;//para vizinhancas horizontais
        		if(lll==0&&ccc==0) numcol=col-1;//esquerda
        		if(lll==0&&ccc==1) numcol=col+1;//direita
        		if((numlin>=0)&&(numcol>=0)&&(numcol<(10+colverificar))&&(numlin<55)){
        			if(posballs[numlin][numcol]!=0 && estadobola[numlin][numcol]!=ESTADO_DESTRUIR){
        				nb++;
        				estadobola[numlin][numcol]=ESTADO_NEUTRO;
        				AdicionarBolaParaDestruir(numlin,numcol,posyballs[numlin][numcol],posxballs[numlin][numcol],10,6,nb*5,ANIM_BOMBA,0,"");
        				AdicionarBolaParaDestruir(numlin,numcol,posyballs[numlin][numcol],posxballs[numlin][numcol],posballs[numlin][numcol],6,nb*5,ANIM_CAIR,bolaespecial[numlin][numcol],"");
        				posballs[numlin][numcol]=0;
        				bolaespecial[numlin][numcol]=0;
        				AumentarPontosColisao();
        				contadorbolas--;
        				IniciarTremeBomba();
        			}
        		}
        	}
        }
		VerificarSeBolasCaem();
		LimparEstadoBolas();
    }

    //#muda o estado do jogo e envia as mensagens de publicidade ao handler
	void MudarEstadoJogo(int novoestado){
		// Switches screens. It raises iniciarnovoecran for the slide-in, clears touch areas when a
		// full screen or end box opens, loads the help image or falls back to the main menu, and
		// frees that image when leaving help. Entering the selector resets it to page 1. It then
		// posts messages: 4545 two seconds after leaving game over for the menu; 4300 (immediately
		// or after DELAY_ADS following 4500) for the listed screens; and 4400 after flushing
		// pending messages on entering play or the selector.
		iniciarnovoecran=true;
		deslocnovoecran=0;
		if( ((novoestado==ESTADOJ_FIMJOGO)||(novoestado==ESTADOJ_JOGOCUMPRIDO)||(novoestado==ESTADOJ_MAINMENU)||(novoestado==ESTADOJ_MENUCORES) || (novoestado==ESTADOJ_HELPSCREEN))){
			toquesecran.LimparAreas();}
		if( (novoestado == ESTADOJ_HELPSCREEN) ){
			Boolean carregou=false;
			carregou=bmp.CarregarEcranHelp(resj);
			if(!carregou) novoestado=ESTADOJ_MAINMENU;//se o ecra de ajuda nao carregou
        }
		int estadoant=estado_jogo;
		// After returning from an external scores screen, the previous state is treated as
		// ESTADOJ_VERSCORES so the message rules below see it.
		if(MenuVerScores&&novoestado==ESTADOJ_MENUCORES){	estadoant=ESTADOJ_VERSCORES;		MenuVerScores=false;	}
			estado_jogo=novoestado;
			if(estadoant==ESTADOJ_HELPSCREEN&&novoestado!=ESTADOJ_HELPSCREEN) bmp.DestruirEcranHelp();

		if(novoestado==ESTADOJ_SELECTLEVEL) {carregarselectinicial=true;numlevelselect=1;}
		if(mMainHandler==null)
		{
			return;
		}
		if(estadoant==ESTADOJ_FIMJOGO&&novoestado==ESTADOJ_MAINMENU)
		{
			Message msg = mMainHandler.obtainMessage();
			msg.arg1=4545;
			msg.arg2=0;
			mMainHandler.sendMessageDelayed(msg,2000);
		}


		if((novoestado == ESTADOJ_MENUCORES)||(novoestado == ESTADOJ_HELPSCREEN)||(novoestado == ESTADOJ_MENUCORES && estadoant== ESTADOJ_VERSCORES)
				||(novoestado == ESTADOJ_PASSOUNIVEL)||(novoestado == ESTADOJ_FIMJOGO)||(novoestado == ESTADOJ_STARTOPTION && estadoant == ESTADOJ_SELECTLEVEL)
				||(novoestado == ESTADOJ_MAINMENU &&  estadoant != ESTADOJ_MENUCORES && estadoant != ESTADOJ_HELPSCREEN )
				||(novoestado == ESTADOJ_PAUSA && bannertop == false)
		)
		{
			Message msg = mMainHandler.obtainMessage();
			msg.arg1=4300;
			msg.arg2=0;
			if((novoestado == ESTADOJ_STARTOPTION || novoestado == ESTADOJ_PAUSA || novoestado == ESTADOJ_MAINMENU || novoestado == ESTADOJ_MENUCORES || novoestado == ESTADOJ_HELPSCREEN)

			) {	//mostrar imediatamente
				mMainHandler.sendMessage(msg);
			}
			else {
				Message msg2 = mMainHandler.obtainMessage();
				msg2.arg1=4500;
				msg2.arg2=0;
				mMainHandler.sendMessage(msg2);
				mMainHandler.sendMessageDelayed(msg,DELAY_ADS);

			}
			}

		if((novoestado==ESTADOJ_CORRER)||(novoestado==ESTADOJ_SELECTLEVEL))
		{
			mMainHandler.removeCallbacksAndMessages(null);//remover mensagens pendentes
			Message msg = mMainHandler.obtainMessage();
			msg.arg1=4400;
			msg.arg2=0;
			mMainHandler.sendMessage(msg);

		}
    }

	//#remove estados bolas comuns
	void LimparEstadoBolas(){
		// Resets estadobola to neutral for every cell in rows 0 to numlinhas.
		for(int lll=0; lll<=numlinhas;lll++)
		     for(int ccc=0; ccc<ObterColunasLinha(lll);ccc++)		        estadobola[lll][ccc]=ESTADO_NEUTRO;

	}

	//#limpa estados verificados, multicor so se pedido
	void LimparEstadoBolasVerificas(Boolean limparmulticor){
		// Clears VERIFICADA marks. Multicolour cells keep their own marks unless limparmulticor is
		// set, with state 8 stepped back to 7.
		for(int lll=0; lll<=numlinhas;lll++)
		     for(int ccc=0; ccc<ObterColunasLinha(lll);ccc++)
		        if(bolaespecial[lll][ccc]==ID_BOLA_MULTI&&limparmulticor==false)//multicor
			       {if(estadobola[lll][ccc]==8) estadobola[lll][ccc]=7; }
		        else if(estadobola[lll][ccc]==ESTADO_VERIFICADA)  estadobola[lll][ccc]=ESTADO_NEUTRO;



	}
	//#marca as bolas vizinhas que ficaram sem bolas acima a segura-las
	Boolean MarcarParaVerificarDependentes(int linha,int coluna){
        // Marks neighbours below and beside the cell that have lost support as candidates to fall,
        // and returns true if any were marked.
        Boolean marcadas;
	    marcadas=false;
	    int linhaver=(linha+1);//linha abaixo
	    if(linhaver<=numlinhas){
		int colverificar;
		if(linha%2==0) { colverificar=-1;
		} else  colverificar=0;
		for(int ccc=0;ccc<=1;ccc++){//esquerda e direita
			int colac=coluna+ccc+colverificar;
	   	     int numcolslinha=ObterColunasLinha(linhaver);
		     if(colac>=0&&colac <=(numcolslinha-2)){
           		if((posballs[linhaver][colac]!=0)&&(estadobola[linhaver][colac]!=ESTADO_DESTRUIR)&&!TemBolasDependentes(linhaver,colac)	)
                                {
					estadobola[linhaver][colac]=ESTADO_VERIFICARSECAI;
		    		marcadas=true;}
		     }}

		if(coluna-1>=0)
            if(posballs[linha][coluna-1]!=0&&estadobola[linha][coluna-1]!=ESTADO_DESTRUIR&&!TemBolasDependentes(linha,coluna-1))
               {
        		estadobola[linha][coluna-1]=ESTADO_VERIFICARSECAI;
    			marcadas=true;
                }

		if(coluna+1<=(ObterColunasLinha(linha)-2))
            if(posballs[linha][coluna+1]!=0&&estadobola[linha][coluna+1]!=ESTADO_DESTRUIR&&!TemBolasDependentes(linha,coluna+1))
               {
    			estadobola[linha][coluna+1]=ESTADO_VERIFICARSECAI;
    			marcadas=true;}

            } else  {
        	marcadas=false;
        }
	return marcadas;
	}


	//#verifica se a bola tem bolas acima a segura-la
	Boolean TemBolasDependentes(int linha,int coluna){
		// Returns true when the ball has support: it is in row 0, or one of the two cells above it
		// holds a ball not being destroyed. Even rows check columns c-1 and c above, odd rows c
		// and c+1.
		int colverificar;
        int linhaver;
        int numcolunasver;
        Boolean b;
		linhaver=linha-1;
		if(linhaver<0)   b=true; //encostada ao topo
		else {
			if(linha%2==0) { colverificar=-1;
		} else  colverificar=0;

		numcolunasver=ObterColunasLinha(linhaver);
		b=(coluna+colverificar)>=0 && posballs[linhaver][coluna+colverificar]!=0 && estadobola[linhaver][coluna+colverificar]!=ESTADO_DESTRUIR;

		if(b) b=true;
		else	b=	(coluna+colverificar+1)<=(numcolunasver-1)&& posballs[linhaver][coluna+colverificar+1]!=0 && estadobola[linhaver][coluna+colverificar+1]!=ESTADO_DESTRUIR;
   		if(b) b=true;
		else b=false;
		}
	return b;
	}
	/**
	 * Removes every cell marked in boladestruir. Each one fires its special (when the destroy-time
	 * flag allows), gets a falling piece with a caption, scores collision points and lowers the
	 * ball count. The collision sound plays once if anything was removed.
	 */
	void DestruirBolasMarcadas() 
	{

		int nb = 0;
		String srtbespecial = "";
		Boolean bolasadicionadas=false;
		for (int lll = 0; lll <= numlinhas; lll++) {
			for (int ccc = 0; ccc < ObterColunasLinha(lll); ccc++) {
				if (boladestruir[lll][ccc]==1) {
					nb++;
					boladestruir[lll][ccc] = 0;
					estadobola[lll][ccc] = ESTADO_DESTRUIR;
					int bespecial = 0;
					if (BolasEspeciaisActivas) {
						bespecial = bolaespecial[lll][ccc];
						srtbespecial = MsgEspeciais[bespecial];
						if (VerificarEspeciaisQuandoDestroi) {
							VerificarBolasEspeciais(posyballs[lll][ccc],posxballs[lll][ccc],bespecial);
						}
					}
					AdicionarBolaParaDestruir(lll, ccc,posyballs[lll][ccc],posxballs[lll][ccc], posballs[lll][ccc], 6, nb * 3, ANIM_CAIR,bespecial,srtbespecial);
					bolasadicionadas=true;
					posballs[lll][ccc] = 0;
					bolaespecial[lll][ccc] = 0;
					AumentarPontosColisao();
					contadorbolas--;
				}
			}
		}
		if (bolasadicionadas) {
			playSound(SoundManager.SOUND_COLISION);
		}
	}
	  /**
	   * Variant of the removal pass that works on cells marked VERIFICADA and takes the same
	   * per-ball steps. Multicolour cells are set to state 7 instead of DESTRUIR.
	   */
	  void DestruirBolasColisao(int cor) 
	  {
		int nb = 0;
		String srtbespecial="";
		for (int lll = 0; lll <= numlinhas; lll++) {
			for (int ccc = 0; ccc < ObterColunasLinha(lll); ccc++) {
				if (estadobola[lll][ccc] == ESTADO_VERIFICADA) {
					nb++;
					if (bolaespecial[lll][ccc] !=ID_BOLA_MULTI) {
						estadobola[lll][ccc] = ESTADO_DESTRUIR;
					}
					else {
						estadobola[lll][ccc] = 7;
					}
					int bespecial = 0;
					if (BolasEspeciaisActivas) {
						bespecial = bolaespecial[lll][ccc];
						srtbespecial = MsgEspeciais[bespecial];
						if (VerificarEspeciaisQuandoDestroi) {
							VerificarBolasEspeciais(posyballs[lll][ccc],posxballs[lll][ccc],bespecial);
						}
					}
					AdicionarBolaParaDestruir(lll, ccc,posyballs[lll][ccc],posxballs[lll][ccc], posballs[lll][ccc], 6, nb * 3, ANIM_CAIR,bespecial,srtbespecial);
					posballs[lll][ccc] = 0;
					bolaespecial[lll][ccc] = 0;
					AumentarPontosColisao();
					contadorbolas--;
				}
			}
		}
	}
	  /**
	   * Drops floating groups. First every unsupported ball becomes a candidate. Then each
	   * candidate runs a fresh connectivity search: a nonzero result means its group never reaches
	   * row 0, so the candidate and every cell visited in that search are removed and queued to
	   * fall. Fallen balls score no points. Fall delays are assigned last.
	   */
	  void VerificarSeBolasCaem() {

		int lll;
		for (lll = 0; lll <= numlinhas; lll++) {
			for (int ccc = 0; ccc < ObterColunasLinha(lll); ccc++) {
				if (posballs[lll][ccc] != 0 && estadobola[lll][ccc] != ESTADO_DESTRUIR && TemBolasDependentes(lll,ccc)==false ) {
					estadobola[lll][ccc] = ESTADO_VERIFICARSECAI;
				}
			}
		}
		for (lll = 0; lll <= numlinhas; lll++) {
			for (int ccc = 0; ccc < ObterColunasLinha(lll); ccc++) {
				if (estadobola[lll][ccc] == ESTADO_VERIFICARSECAI) {
					LimparEstadoVerificadas();
					if (ObterLinhaTopoBolaDependente(lll, ccc)!=0) {
						estadobola[lll][ccc] = ESTADO_DESTRUIR;
						contadorbolas--;
						int bespecial = 0;
						if (BolasEspeciaisActivas) {
							bespecial = bolaespecial[lll][ccc];
							
						}
						AdicionarBolaParaDestruir(lll, ccc, posyballs[lll][ccc],posxballs[lll][ccc], posballs[lll][ccc], 5, 0, ANIM_CAIR,bespecial,"");
						posballs[lll][ccc] = 0;
						bolaespecial[lll][ccc] = 0;
						for (int lll2 = 0; lll2 <= numlinhas; lll2++) {
							for (int ccc2 = 0; ccc2 < ObterColunasLinha(lll2); ccc2++) {
								if (estadobola[lll2][ccc2] == ESTADO_VERIFICADACAI) {
									estadobola[lll2][ccc2] = ESTADO_DESTRUIR;
									bespecial = 0;
									if (BolasEspeciaisActivas) {
										bespecial = bolaespecial[lll2][ccc2];
										
									}
									AdicionarBolaParaDestruir(lll2, ccc2, posyballs[lll2][ccc2],posxballs[lll2][ccc2], posballs[lll2][ccc2], 5, 0, ANIM_CAIR,bespecial,"");
									posballs[lll2][ccc2] = 0;
									bolaespecial[lll2][ccc2] = 0;
									contadorbolas--;
								}
							}
						}
					}
				}
			}
		}
		
		AtribuirTimingCaidaBolas();
	}

	/**
	 * Staggers the newly queued falling pieces (timing still 0). It finds their bounding rows and
	 * columns and which side of the launcher most of them are on. The delay is 2 * (column span *
	 * rows above the bottom) + 2 * column distance from that side, so lower rows fall first. For
	 * example, span 3, two rows up and two columns in gives 16 frames.
	 */
	void AtribuirTimingCaidaBolas()
	{
		int linhasuperior=-1;
		int linhainferior=-1;
		int colunamaisesquerda=-1;
		int colunamaisdireita=-1;
		int bolasdireitajogador=0;
		int bolasesquerdajogador=0;
		
		int ccc;
		for (ccc=0;ccc<numbolascair;ccc++) {
				if (bolasdestruir[ccc]!=null && bolasdestruir[ccc].corbola>0 && bolasdestruir[ccc].estado!=0)
				{
					if (bolasdestruir[ccc].tipoanim==ANIM_CAIR && bolasdestruir[ccc].timing==0) {
						if (PlayerXFix<
								bolasdestruir[ccc].posx+tampeca/2	
								) {
							bolasdireitajogador++;	
						}	else
						{
							bolasesquerdajogador++;
						}
						if (colunamaisesquerda==-1) {
							colunamaisesquerda=bolasdestruir[ccc].colunatab;
						}
						else if (bolasdestruir[ccc].colunatab<colunamaisesquerda) {
							colunamaisesquerda=bolasdestruir[ccc].colunatab;	
						}
						if (colunamaisdireita==-1) {
							colunamaisdireita=bolasdestruir[ccc].colunatab;
						}
						else if (bolasdestruir[ccc].colunatab>colunamaisdireita) {
							colunamaisdireita=bolasdestruir[ccc].colunatab;	
						}
						if (linhasuperior==-1) {
							linhasuperior=bolasdestruir[ccc].linhatab;	
						}
						else if (bolasdestruir[ccc].linhatab<linhasuperior) {
							linhasuperior=bolasdestruir[ccc].linhatab;
						}
						if (linhainferior==-1) {
							linhainferior=bolasdestruir[ccc].linhatab;	
						}
						else if (bolasdestruir[ccc].linhatab>linhainferior) {
							linhainferior=bolasdestruir[ccc].linhatab;
						}
					}
				}
		}
		int dircaida;
		if (bolasdireitajogador>bolasesquerdajogador) {
			dircaida=1;
		}
		else
		{
			dircaida=2;
		}
		for (ccc=0;ccc<numbolascair;ccc++) {
			if (bolasdestruir[ccc]!=null && bolasdestruir[ccc].corbola>0 && bolasdestruir[ccc].estado!=0) {
				if (bolasdestruir[ccc].tipoanim==ANIM_CAIR && bolasdestruir[ccc].timing==0) {//timing==0 e porque é atribuido
					int colunat;
					if (dircaida==1) {
						colunat=bolasdestruir[ccc].colunatab-colunamaisesquerda;
			
					}
					else
					{
						colunat=colunamaisdireita-bolasdestruir[ccc].colunatab;
					}
					int linhat=linhainferior-bolasdestruir[ccc].linhatab;
					int timingcalculado=(  ((colunamaisdireita-colunamaisesquerda) * linhat)*2  )+(colunat*2);
					bolasdestruir[ccc].timing=timingcalculado;
				}
			}
		}
	}
    /**
     * Each destroyed ball adds 37 * difficulty to the game score and 5 * difficulty to the level
     * score. At medium that is 74 and 10, so a 500-point arcade target needs 50 balls.
     */
    void AumentarPontosColisao() 
    {
		if (ContarPontosQuandoDestroi) {
			if (TipoDeJogo==TIPO_JOGO_NIVEIS) {
				pontosjogo = pontosjogo + (NivelDificuldade *37);
			}
			else {
				pontosjogo = pontosjogo + (NivelDificuldade * 37);
			}
			pontosnivel += (NivelDificuldade * 5);
		}
	}
	/**
	 * A caught gift adds the full gift value to both the game and level scores.
	 */
	void AumentarPontosRecolha() {
		if (ContarPontosQuandoRecolhe) {
			if (TipoDeJogo==TIPO_JOGO_NIVEIS)
			{
				pontosjogo =pontosjogo+ TotalPontosPrendaNivel;
				pontosnivel+= TotalPontosPrendaNivel;
			}
			else {
				pontosjogo =pontosjogo+ TotalPontosPrendaPuzzle;
				pontosnivel+= TotalPontosPrendaPuzzle;
			}
		}
		
	}
	/**
	 * Takes back a gift's value, flooring both scores at 0. The level score loses 10 * difficulty
	 * * FATOR_OVO.
	 */
	void DiminuirPontosRecolha() {
		if (ContarPontosQuandoRecolhe) {
			if (TipoDeJogo==TIPO_JOGO_NIVEIS) {
				pontosjogo -= (NivelDificuldade * PONTOS_BASE_BOLA_NIVEL)*FATOR_OVO; //perdem-se tantos pontos
			}
			else {
				pontosjogo -= (NivelDificuldade * PONTOS_BASE_BOLA_PUZZLE)*FATOR_OVO; //perdem-se tantos pontos
			}
			if (pontosjogo < 0) {
				pontosjogo = 0;
			}
			pontosnivel -= (NivelDificuldade * 10)*FATOR_OVO;
			if (pontosnivel < 0) {
				pontosnivel = 0;
			}
		}
		
	}
	/**
	 * Clears the VERIFICADACAI marks left by ObterLinhaTopoBolaDependente so the next search can
	 * visit those cells again.
	 */
	void LimparEstadoVerificadas() 
	{
		for (int lll = 0; lll <= numlinhas; lll++) {
			for (int ccc = 0; ccc < ObterColunasLinha(lll); ccc++) {
				if (estadobola[lll][ccc] == ESTADO_VERIFICADACAI) {
					estadobola[lll][ccc] = ESTADO_NEUTRO;
				}
			}
		}
	}
	/**
	 * Queues a piece in the animation pool. The last free slot is reused, otherwise one is
	 * appended. Successive falling pieces drift in alternating directions by 2 to 6 scale-pixels
	 * per frame. Gifts (ID_OVO) use absolute Y, fall straight and draw their kind from 0 to 79: 40
	 * gives 1, 26 gives 2, 20 gives 3, anything else 0.
	 */
	void AdicionarBolaParaDestruir(int lin, int col, int posy, int posx, int cor, int tipodestruicao, int timing, int tipoanim, int bolaespecial,String msg) 
	{
		int posadicionar = -1;
		for (int ccc = 0; ccc < numbolascair; ccc++) 
		{
			if (bolasdestruir[ccc] != null && bolasdestruir[ccc].estado == 0) {
				posadicionar = ccc;
			}
		}
		if (tipoanim ==ANIM_CAIR) {
			if (!diredestruir) {
				diredestruir=true;
			}
			else {
				diredestruir=false;
			}
		}
		if (posadicionar == -1) {
			posadicionar = numbolascair;
			numbolascair++;
		}
		if (
			bolasdestruir[posadicionar] == null) {
			bolasdestruir[posadicionar] = new CLBolasDestruir();
		}
		bolasdestruir[posadicionar].estado = 5;
		bolasdestruir[posadicionar].posx = posx;
		if (bolaespecial==ID_OVO) {
			bolasdestruir[posadicionar].posy = posy;
			bolasdestruir[posadicionar].posybase = posy;	
		}
		else {
			// Grid cells carry Y relative to row 0, so linhaac is added here to freeze the piece's
			// screen position at the moment of removal.
			bolasdestruir[posadicionar].posy = (int)linhaac + posy;
			bolasdestruir[posadicionar].posybase = (int)linhaac + posy;
		}
		bolasdestruir[posadicionar].corbola = cor;
		bolasdestruir[posadicionar].tipoanim = tipoanim;
		bolasdestruir[posadicionar].timing = timing;
		bolasdestruir[posadicionar].timing = 0;
		bolasdestruir[posadicionar].alfa = 255;
		bolasdestruir[posadicionar].bolaespecial= bolaespecial;
		bolasdestruir[posadicionar].numpassocair=1;//para a gravidade
		bolasdestruir[posadicionar].linhatab=lin;
		bolasdestruir[posadicionar].colunatab=col;
		
		float dirvx = (float)Math.random() * (tampecaajustada*2);
		bolasdestruir[posadicionar].passox = (float)(Math.random()*4 *scale) + 2*scale;
		if (diredestruir) {
			bolasdestruir[posadicionar].passox = bolasdestruir[posadicionar].passox * -1;
		}
	   if (bolaespecial==ID_OVO) 
	   {//RANDOMIZAR O ITEM
		   bolasdestruir[posadicionar].passox = 0;
		   int tipooferta = (int)(Math.random() * 80);
		   bolasdestruir[posadicionar].tipooferta = 0;
		   if (tipooferta == 40.0) bolasdestruir[posadicionar].tipooferta = 1;
		   else if (tipooferta == 80 / 3) bolasdestruir[posadicionar].tipooferta = 2;
		   else if (tipooferta == 20.0) bolasdestruir[posadicionar].tipooferta = 3;
		   
	   }
	   
		bolasdestruir[posadicionar].andx = dirvx;
	}
    /**
     * Advances every pool entry. Caught labels fade in over about 52 frames and are freed. Falling
     * pieces wait out their timing and then accelerate, capped at 27 * scale steps (15 * scale for
     * gifts). A piece that passes the screen bottom is freed, and one that crosses the base is
     * caught. Flashes fade by 10 alpha per frame. If no falling piece remains, the level-end
     * handshake moves from 1 to 2.
     */
    void MovimentarPecasCaidas(float delayframe) {
  		int tamscreeny =this.tamscreeny;
		Boolean bolachocaplanosuperior=false;
		int bolascair=-1;
		for (int ccc = 0; ccc <= numbolascair; ccc++) 
		{
			if (bolasdestruir[ccc] != null) {
				if(bolasdestruir[ccc].estado==7)
				{
					if (bolasdestruir[ccc].alfa<512) {
						bolasdestruir[ccc].alfa+=10;
						if (bolasdestruir[ccc].alfa>512) {
							bolasdestruir[ccc].alfa=512;
						}
					}
					else {
						bolasdestruir[ccc].estado=0;
					}
				}
				if (bolasdestruir[ccc].estado == 5 && bolasdestruir[ccc].tipoanim == ANIM_CAIR) {
					if (bolascair==-1) {
						bolascair=1;
					}
					else
					{
						bolascair=bolascair+1;
					}
					if (bolasdestruir[ccc].timing>-1) {
						bolasdestruir[ccc].timing--;
					}
					else
					{
						int np = bolasdestruir[ccc].numpassocair;
						int na = 0;	
						int limitevel=(int)(27*scale);
						if (bolasdestruir[ccc].bolaespecial==ID_OVO) {
							limitevel=(int)(15*scale);
						}
						if(np>limitevel)
						{
							na = np - limitevel;
							np = limitevel;
						}
						float f = (float) ((0.4*ForcaGravidade * np * np*scale) + (0.4*ForcaGravidade* scale * na));
						float gravidade = 0.4f*scale;
						// Speed grows by one gravity unit per frame. With scale 2 the cap is 54
						// steps, or 43.2 pixels per frame-time unit.
						float andy = (np *gravidade* delayframe);
						bolasdestruir[ccc].posy += andy;
						bolasdestruir[ccc].posx += bolasdestruir[ccc].passox;
						if (!(bolasdestruir[ccc].andx>0)) {
							float ff=bolasdestruir[ccc].andx;
						}	
						bolasdestruir[ccc].numpassocair++;
						
						if ((bolasdestruir[ccc].posy) > tamscreeny) {
							bolasdestruir[ccc].estado = 0;
							bolascair--;
						}
						else {
							// Below the base top, a piece overlapping the base horizontally is
							// caught. Only gifts change state here; an ordinary ball keeps falling
							// through.
							if (bolasdestruir[ccc].posy>Posytbase) {
								int posxinibola = (int)bolasdestruir[ccc].posx;
								int posxfimbola = posxinibola+tampecaajustada;
								int posxinibasejogador = (int)(	
										PlayerXFix+PosxBaseFundoRel-1
										);
								int posxfimbasejogador = posxinibasejogador + bmp.basedesloc.getWidth();
								if (ContarPontosQuandoRecolhe==true && ((posxinibola >= posxinibasejogador && posxinibola <= posxfimbasejogador) || (posxfimbola >= posxinibasejogador && posxfimbola <= posxfimbasejogador))) 
								{
									
									if (!VerificarEspeciaisQuandoDestroi) {
										if (bolasdestruir[ccc].bolaespecial!=0) {
											VerificarBolasEspeciais(bolasdestruir[ccc].posy, (int)bolasdestruir[ccc].posx, bolasdestruir[ccc].bolaespecial);
										}
									}
									if (bolasdestruir[ccc].bolaespecial==ID_OVO) 
									{
										bolasdestruir[ccc].estado=7;
										bolasdestruir[ccc].timing=60;
                                        bolasdestruir[ccc].alfa=0;
                                        bolascair--;
										bolasrecolhidas++;
										// Gift effects: kind 0 scores points, 1 lifts the board
										// two rows, 2 adds slow motion, 3 adds a coin.
										if (bolasdestruir[ccc].tipooferta==0) {
											AumentarPontosRecolha();
                                            playSound(SoundManager.SOUND_SCORE);
										}
										if (bolasdestruir[ccc].tipooferta==1) {
											subirelevador += (tampecaajustada * 2);
                                            playSound(SoundManager.SOUND_ELEV);
										}
										if (bolasdestruir[ccc].tipooferta==2) {
											slowmotion +=tampecaajustada*4 ;
                                            playSound(SoundManager.SOUND_SLOW);
										}
										if (bolasdestruir[ccc].tipooferta==3) 
										{
											moedasjogo=AlterarMoedasJogo(1);
                                            playSound(SoundManager.SOUND_COINS);
										}
										bolachocaplanosuperior=true;
									}
								}
							}
						}
					}
				}
				if (bolasdestruir[ccc].estado == 5 && bolasdestruir[ccc].tipoanim == ANIM_EXPLODIR) {
					if (	bolasdestruir[ccc].timing>0) {
						bolasdestruir[ccc].timing=bolasdestruir[ccc].timing-1;
						if (bolasdestruir[ccc].timing==0) {
							playSound(SoundManager.SOUND_DESTROY);
						}
					}
					else
					{
						bolasdestruir[ccc].alfa = (bolasdestruir[ccc].alfa - 10);
						if (bolasdestruir[ccc].alfa < 0) {
							bolasdestruir[ccc].estado = 0;
						}
					}
				}
				if (bolasdestruir[ccc].estado == 5 && bolasdestruir[ccc].tipoanim == ANIM_BOMBA) {
					if (	bolasdestruir[ccc].timing>0) {
						bolasdestruir[ccc].timing=bolasdestruir[ccc].timing-1;
						if (bolasdestruir[ccc].timing==0) {
							playSound(SoundManager.SOUND_BOMB);
						}
					}
					else
					{
						bolasdestruir[ccc].alfa = (bolasdestruir[ccc].alfa - 10);
						if (bolasdestruir[ccc].alfa < 0) {
							bolasdestruir[ccc].estado = 0;
						}
					}
				}
			}
		}
		// no falling balls left
		if (bolascair<=0) {
		
			// Arcade waits on the level target or an empty board; puzzle waits on an empty board
			// only.
			if (TipoDeJogo==TIPO_JOGO_NIVEIS && aguardarbolascaidas==1 && (pontosnivel>=MaxPontosNivel || NumBolasAc<=0)) {
				aguardarbolascaidas=2; 
			}
			if (TipoDeJogo==TIPO_JOGO_PUZZLE && NumBolasAc<=0 && aguardarbolascaidas==1 && bolascair<=0) {
				aguardarbolascaidas=2; 
			}
		}
	}

/**
 * Frees every slot in use, so nothing from the pool is drawn or advanced afterwards.
 */
void LimparEstadoBolasDestruir()
{
	for (int ccc = 0; ccc < numbolascair; ccc++) {
		if (bolasdestruir[ccc]!=null) {
			bolasdestruir[ccc].estado=0;	
		}
	}	
}
	
	 /**
	  * Draws every active piece, shaken by tremex. Caught labels rise by alfa / 3 as they fade in.
	  * Falling pieces draw their ball and any special overlay. Flashes grow by (256 - alfa) / 10
	  * pixels as they fade; with effects on the bitmap is rescaled each frame, and any failure
	  * recycles it and disables effects.
	  */
	 void ImprimirBolasDestruir(Canvas canvas ) {
			int width=0;
			int height=0;
			Matrix matrix =null;
			//Desenhar todas as bolas
			for(int ccc=0;ccc<numbolascair;ccc++)
			{
				if(bolasdestruir[ccc] != null)
				if((bolasdestruir[ccc].corbola>0))
				if(bolasdestruir[ccc].estado!=0)
				{
					float xbolo;
					float ybolo;
					int bolacor;
					int especial;
					int alfadiff;
					int alfa;
					
					ybolo=bolasdestruir[ccc].posy-tremex;
					xbolo=bolasdestruir[ccc].posx+tremex;
					bolacor=bolasdestruir[ccc].corbola;
					especial=bolasdestruir[ccc].bolaespecial;
										
					alfa=bolasdestruir[ccc].alfa;
										
					if(bolasdestruir[ccc].estado==7)
					{
							
						// The caught label's alfa climbs from 0 to 512, so the drawn alpha falls
						// from 512 and is capped at 255 while above 110.
						alfa=(512-bolasdestruir[ccc].alfa);	
						if(alfa>110) alfa=255;
						paint.setAlpha(alfa);
						if(bolasdestruir[ccc].tipooferta==0)
						{
								if (TipoDeJogo==TIPO_JOGO_NIVEIS)
								{
									canvas.drawBitmap(bmp.txtpontosovoClassic, xbolo, ybolo-(bolasdestruir[ccc].alfa/3), paint);
								}
								else
								{
									canvas.drawBitmap(bmp.txtpontosovopuzzle, xbolo, ybolo-(bolasdestruir[ccc].alfa/3), paint);
								}
						}
										
						if(bolasdestruir[ccc].tipooferta==1)
						canvas.drawBitmap(bmp.txtElevator, xbolo, ybolo-(bolasdestruir[ccc].alfa/3), paint);
										
						if(bolasdestruir[ccc].tipooferta==2)
						canvas.drawBitmap(bmp.txtSTOP, xbolo, ybolo-(bolasdestruir[ccc].alfa/3), paint);
										
						if(bolasdestruir[ccc].tipooferta==3)
						canvas.drawBitmap(bmp.txtCOIN, xbolo, ybolo-(bolasdestruir[ccc].alfa/3), paint);
					}
					else
					{
						
						if(bolasdestruir[ccc].tipoanim==ANIM_CAIR)
						{
							if(bolacor>9)
							{
								canvas.drawBitmap(bmp.BolasEspeciais[9], xbolo, ybolo, null);
							}
							else
							{
								if (especial>=10)
								{
								canvas.drawBitmap(bmp.BolasEspeciais[especial], xbolo, ybolo, null);
								}
								else
								{
								canvas.drawBitmap(bmp.Bolas[bolacor], xbolo, ybolo, null);
								}
							}
							if ((especial != 0)&(especial<10))
							{
								canvas.drawBitmap(bmp.BolasEspeciais[especial], xbolo, ybolo, null);
							}
						}
						else
						{
							ybolo=bolasdestruir[ccc].posy-tremex;
							xbolo=bolasdestruir[ccc].posx+tremex;
							bolacor=bolasdestruir[ccc].corbola;
							especial=bolasdestruir[ccc].bolaespecial;
										
							alfa=bolasdestruir[ccc].alfa;
							if (alfa>200) alfa=200;
							// For example, alfa 100 gives a growth of 15 pixels, drawn half to
							// each side to stay centred.
							alfadiff=(256-alfa)/10;
							paint.setAlpha(alfa);
									
									if(Specialeffects)
									{
										String errorMessage = null;
										try
										{
											if(bolacor>9)
											{
												bmp.bitmapOrg=bmp.BolasEspeciais[9];
											}
											else
											if ((especial>=10))
												{
													bmp.bitmapOrg=bmp.BolasEspeciais[especial];
												}
											else
												{
													bmp.bitmapOrg=bmp.Bolas[bolacor];
												}
									        width =bmp.bitmapOrg.getWidth();
									        height =bmp.bitmapOrg.getHeight();
									        int newWidth = width + alfadiff;
									        int newHeight = height + alfadiff;
									        float scaleWidth = ((float) newWidth) / width;
									        float scaleHeight = ((float) newHeight) / height;
									       	// create a matrix for the manipulation
									        matrix  = new Matrix();
									        matrix.postScale(scaleWidth, scaleHeight);
										bmp.resizedBitmap = Bitmap.createBitmap(bmp.bitmapOrg, 0, 0,width ,height , matrix, true);
										canvas.drawBitmap(bmp.resizedBitmap,xbolo-(alfadiff/2), ybolo-(alfadiff/2), paint);
										}
										catch (IllegalArgumentException e) {
											// Display error message
											errorMessage = "Illegal argument exception.";
											if(LogsOn)
								 	   		 Log.e("Bmperror", errorMessage);
											if (bmp.resizedBitmap != null) {
												bmp.resizedBitmap .recycle();
											}
											bmp.resizedBitmap = null;
											System.gc();
											Specialeffects=false;
										}
										catch (OutOfMemoryError e) {
										       // Display error message
												errorMessage = "Out of memory error :";
												if(LogsOn)
									 	   		 Log.e("Bmperror", errorMessage);
												if (bmp.resizedBitmap != null) {
													bmp.resizedBitmap .recycle();
												}
												bmp.resizedBitmap = null;
												System.gc();
												Specialeffects=false;
										}
									}
									else
									{
										if(bolacor>9)
										{
										canvas.drawBitmap(bmp.BolasEspeciais[9], xbolo, ybolo, paint);
										}
									else
									{
										if ((especial>=10))
										{
										canvas.drawBitmap(bmp.BolasEspeciais[especial], xbolo, ybolo, paint);
										}
									else
										{
										canvas.drawBitmap(bmp.Bolas[bolacor], xbolo, ybolo, paint);
										}
									}
							}
									
									// Efeito da multicor
									if((bolacor<=9)&BolasEspeciaisActivas)
									{
									especial=bolasdestruir[ccc].bolaespecial;									
				
									if (especial!=0)
									{
										if(Specialeffects)
										{
											String errorMessage=null;
											try
											{
												bmp.resizedBitmap2 = Bitmap.createBitmap(bmp.BolasEspeciais[especial], 0, 0,width ,height , matrix, true);
												canvas.drawBitmap(bmp.resizedBitmap2,xbolo-(alfadiff/2), ybolo-(alfadiff/2), paint);
											}
											catch (IllegalArgumentException e) {
												// Display error message
												errorMessage = "Illegal argument exception.";
												if(LogsOn)
												Log.e("Bmperror", errorMessage);
												if (bmp.resizedBitmap2 != null) {
													bmp.resizedBitmap2.recycle();
												}
												bmp.resizedBitmap2 = null;
												System.gc();
												Specialeffects=false;
											}
											catch (OutOfMemoryError e) {
										       // Display error message
												errorMessage = "Out of memory error :";
												if(LogsOn)
												Log.e("Bmperror", errorMessage);
												if (bmp.resizedBitmap2 != null) {
													bmp.resizedBitmap2.recycle();
												}
												bmp.resizedBitmap2 = null;
												System.gc();
												Specialeffects=false;
											}
										}
										else
										{
										canvas.drawBitmap(bmp.BolasEspeciais[especial], xbolo, ybolo, paint);
										}
									}
								}
						}
					}
				}
			}
	 }
	
	 
	 /**
	  * Recursive flood from one cell over balls of colour cor, counting each colour in
	  * numbolascoresdestruir. Colour -1 starts from a multicolour ball and adopts the first plain
	  * neighbour's colour. Returns 1 once some colour reaches three (two from a multicolour start)
	  * or the chain is three deep. Each cell visited after that point is marked in boladestruir.
	  * Blocks, bubbles and lasers are skipped.
	  */
	 int VerificarBolasDestruir(int linha,int coluna,int cor,int nivel,int destruir)
	 {
		 Boolean bolamulti=false;
		 if((coluna>=0)&&(coluna<=ObterColunasLinha(linha)-1)&&(linha>=0))
		 	 {
			 int spbd=0;
		 if((estadobola[linha][coluna]!=ESTADO_VERIFICADA)&&(posballs[linha][coluna]!=0))	
		 		{

					if(cor==-1)
					{
						bolamulti=true;
					}
					
					int corbolapos=posballs[linha][coluna];
					int corbolaespecialpos=bolaespecial[linha][coluna];
					
					if((corbolaespecialpos!=ID_BOLA_BLOCO)&(corbolaespecialpos!=ID_BOLA_BOLHA)&corbolaespecialpos!=ID_BOLA_LASER)
					{
						
						if((cor<=0)&(corbolaespecialpos==ID_BOLA_MULTI))
						{
							 	
						}	
						else
						{	if((cor<0)&(corbolaespecialpos!=ID_BOLA_MULTI))
							{
								cor=posballs[linha][coluna];
							}
							else
								if((corbolapos>0)&(corbolapos!=cor)&(cor!=-1)) return destruir;
						}
				 	
				 	if(cor==-1)
				 	{
				 		numbolascoresdestruir[0]++;
				 		
				 	}
				 	else
				 	 if((cor>=1)&(cor<=9))
				 	 	{
				 		numbolascoresdestruir[cor]++;
						if(bolamulti)
						{
							if(numbolascoresdestruir[cor]>1) destruir=1;
							
						}
						if(!bolamulti)
				 		if(numbolascoresdestruir[cor]>=3) destruir=1;
				 		}
				 	
				 nivel++;
				 
				 
				 if(nivel>=3)
				 {
					 destruir=1;
				 }
				 if((linha%2)==0) 
				 {
					 spbd=-1;
				 }
				 else
					{
					 spbd=0;
					}
				 // The visited mark blocks cycles during this branch and is undone on return.
				 estadobola[linha][coluna]=ESTADO_VERIFICADA;
				 
				 // Canto esquerdo topo
					 if(nivel==1)
					 {
						 // Depth-1 neighbours start with destruir 0, so each branch from the
						 // placed ball is judged on its own. Deeper calls inherit the current
						 // result.
						 if(VerificarBolasDestruir(linha-1,coluna+spbd,cor,nivel,0)==1) destruir=1;	 
					 }
					 else if(VerificarBolasDestruir(linha-1,coluna+spbd,cor,nivel,destruir)==1) destruir=1;

				 // Canto direito topo
					 if(nivel==1)
					 {
						 if(VerificarBolasDestruir(linha-1,coluna+spbd+1,cor,nivel,0)==1) destruir=1;	 
					 }
					 else if(VerificarBolasDestruir(linha-1,coluna+spbd+1,cor,nivel,destruir)==1) destruir=1;

					 // Canto esquerdo
					 if(nivel==1)
					 {
						 if(VerificarBolasDestruir(linha,coluna-1,cor,nivel,0)==1) destruir=1;	 
					 }
					 else if(VerificarBolasDestruir(linha,coluna-1,cor,nivel,destruir)==1) destruir=1;

					 // Canto direito
					 if(nivel==1)
					 {
						 if(VerificarBolasDestruir(linha,coluna+1,cor,nivel,0)==1) destruir=1;	 
					 }
					 else if(VerificarBolasDestruir(linha,coluna+1,cor,nivel,destruir)==1) destruir=1;
					 
					 // Canto esquerdo baixo
					 if(nivel==1)
					 {
						 if(VerificarBolasDestruir(linha+1,coluna+spbd,cor,nivel,0)==1) destruir=1;	 
					 }
					 else if(VerificarBolasDestruir(linha+1,coluna+spbd,cor,nivel,destruir)==1) destruir=1;

					 // Canto direito baixo
					 if(nivel==1)
					 {
						 if(VerificarBolasDestruir(linha+1,coluna+spbd+1,cor,nivel,0)==1) destruir=1;	 
					 }
					 else if(VerificarBolasDestruir(linha+1,coluna+spbd+1,cor,nivel,destruir)==1) destruir=1;

					 if (destruir==1)
				 	{
						boladestruir[linha][coluna]=1;
				 	}
				 estadobola[linha][coluna]=ESTADO_NEUTRO;
					}
		 		 	}
		 	 }
		 return destruir;
	 
	 }

	 /**
	  * Zeroes every cell of boladestruir across the full 55x10 grid.
	  */
	 void LimparTabelaBolasDestruir()
	 {
		for(int lll=0;lll<55;lll++)
				for(int ccc=0;ccc<10;ccc++)
				{
					boladestruir[lll][ccc]=0;
				}		 
	 }

	 /**
	  * Marks one cell for removal by the next DestruirBolasMarcadas pass.
	  */
	 void MarcarBolaDestruir(int lll,int ccc)
	 {
			boladestruir[lll][ccc]=1;	
	 }
	 
	 
	 void DestruirBolas()
	 {
		 for(int lll=0;lll<55;lll++)
				for(int ccc=0;ccc<10;ccc++)
				{
					if(boladestruir[lll][ccc]!=0)
					{
					}
				}
	 }


	//Bolas dependentes e destruir
	int ObterLinhaTopoBolaDependente(int linha,int coluna)
	{
		// Connectivity search used by VerificarSeBolasCaem. It returns 0 as soon as the group
		// reaches row 0, because stepping above row 0 returns 0. Empty, destroyed, already visited
		// and off-row cells return -1. A group with no anchor returns -10. Visited cells are left
		// marked VERIFICADACAI so the caller can drop the whole group.
		byte spbd=0;
		int bolamaisalta=-10;
		 
		if (linha<0) return 0;
		if((coluna<0)||(coluna>ObterColunasLinha(linha)-1)) return -1;
		 
		int corbolaac=this.posballs[linha][coluna];
        int estadobolaac=this.estadobola[linha][coluna];
        int linhadevolvida=0;
		if ((corbolaac==0)|(estadobolaac==ESTADO_DESTRUIR)|(estadobolaac==ESTADO_VERIFICADACAI))
		{
			return -1;
		}
		
    	estadobola[linha][coluna]=ESTADO_VERIFICADACAI;
    	 
    	if((linha%2)==0) spbd=-1; else spbd=0;
		 for(int lll=-1;lll<=1;lll++)
		 	for(int ccc=spbd;ccc<=spbd+1;ccc++)
		 		{
						int colac=coluna+ccc;
				      	 // The bound admits one column past the row end; the recursive call then
				      	 // rejects it with -1.
				      	 if ((lll!=0)&&(colac>=0)&&(colac<=ObterColunasLinha(linha+lll)))
				      	 {
							
							linhadevolvida=ObterLinhaTopoBolaDependente(linha+lll,colac);
							 if(linhadevolvida==0) return 0;
							
				      		if(linhadevolvida!=-1)
				      		if((bolamaisalta==-10)||(bolamaisalta>linhadevolvida)) bolamaisalta=linhadevolvida;
				      	 }
					} 
		 
		//Esquerda
		 linhadevolvida=ObterLinhaTopoBolaDependente(linha,coluna-1);
		 if(linhadevolvida==0) return 0;
		 if(linhadevolvida!=-1)	
		 if((bolamaisalta==-10)||(bolamaisalta>linhadevolvida)) bolamaisalta=linhadevolvida;
		 
		 //Direita
		 linhadevolvida=ObterLinhaTopoBolaDependente(linha,coluna+1);
		 if(linhadevolvida==0) return 0;
		 if(linhadevolvida!=-1)	
		 if((bolamaisalta==-10)||(bolamaisalta>linhadevolvida)) bolamaisalta=linhadevolvida;
		 
		 return bolamaisalta;
	}
	
	
	/**
	 * For each cell in state CAIR, marks its side and lower neighbours to fall, moves the cell to
	 * state 4 and scores it.
	 */
	void AnalisarBolasDependentes() {
	
		byte spbd=0;
		
			for(int lll=0;lll<=numlinhas;lll++)
				for(int ccc=0;ccc<(ObterColunasLinha(lll));ccc++)
				{
					 if(estadobola[lll][ccc]==ESTADO_CAIR)
					 {
						 	
						 	if((lll%2)==0) spbd=-1; else spbd=0;
							 		
							VerifMarcarBolaCair(lll,ccc-1);
							VerifMarcarBolaCair(lll,ccc+1);
							VerifMarcarBolaCair(lll+1,ccc+spbd);
							VerifMarcarBolaCair(lll+1,ccc+spbd+1);
							estadobola[lll][ccc]=4;
							AumentarPontosColisao();
					 }
				}


	}
	
	
	/**
	 * Marks a neutral occupied cell as CAIR when ObterLinhaSuporte reports a positive count.
	 */
	void VerifMarcarBolaCair(int linha,int coluna)
	{
			if((coluna>=0)&&(coluna<=ObterColunasLinha(linha)-1)&&(linha>=0))
			{
				if(posballs[linha][coluna]!=0)
				{
				
					int numlinhasuporte=0;
					if(estadobola[linha][coluna]==ESTADO_NEUTRO)	
					 {
								 numlinhasuporte=ObterLinhaSuporte(linha,coluna);
								
								 if(numlinhasuporte>0)
								 {
									// Marcar a bola para cair
									estadobola[linha][coluna]=ESTADO_CAIR;
								 }
					 	}
				}
			}
	}
	
	/**
	 * Marks the cell as VERIFICADA and returns 1. It returns -2 for a column outside the row, and
	 * 0 for a negative row or a cell already in state VERIFICARSECAI.
	 */
	int ObterLinhaSuporte(int linha,int coluna)
	{
		// Devolve -2 se a coluna estiver fora da linha, 0 se a linha for negativa ou a bola estiver no estado 2
		int numbolas=0;
		int colverificar=0;
		
		if((coluna<0)||(coluna>ObterColunasLinha(linha)-1)) return -2;
		if(linha<0) return 0;

        int estadobolaac=this.estadobola[linha][coluna];
		if (estadobolaac==ESTADO_VERIFICARSECAI) return 0;
		 
		 	//Marcar a bola como encontrada
			estadobola[linha][coluna]=ESTADO_VERIFICADA;
			numbolas++;
			
			if((linha%2)==0) colverificar=-1; else colverificar=0;
			 for(int lll=-1;lll<=1;lll++)
				 for(int ccc=colverificar;ccc<=colverificar+1;ccc++)
          		 {
				 }
			
			return numbolas;
	}
	
	
	 /**
	  * Both measurements set painttxt to the requested size. A caller that draws afterwards must
	  * set its own text size again.
	  */
	 int ObterWidthTexto(String texto,int tam)
	 {
		 // pegar a caixa de ajuste do texto
		 painttxt.setStyle(Paint.Style.FILL);
		 painttxt.setAntiAlias(true);
		 painttxt.setTextSize(tam);
		 Rect textDims = new Rect();
		 painttxt.getTextBounds(texto, 0, texto.length(), textDims);
		 return textDims.width();
	 }
	 
	 int ObterHeightTexto(String texto,int tam)
	 {
		 // pegar a caixa de ajuste do texto
		 painttxt.setStyle(Paint.Style.FILL);
		 painttxt.setAntiAlias(true);
		 painttxt.setTextSize(tam);
		 Rect textDims = new Rect();
		 painttxt.getTextBounds(texto, 0, texto.length(), textDims);
		 return textDims.height();
	 }
	  
	 
	 
	 
	 /**
	  * Returns the button box for a text without drawing: the text bounds plus SPACE_BOX on every
	  * side. For example, 100x30 text gives a 124x54 box. posx TXT_CENTER_SCREEN centres it.
	  */
	 RectF ObterAreaBotaoNovo(String texto,int posx,int posy,int tam
			 )
	 {
		 painttxt.setStrokeWidth(1);
	        painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setAntiAlias(true);
	        painttxt.setTextSize(tam);
	        Rect textDims = new Rect();
	        painttxt.getTextBounds(texto, 0, texto.length(), textDims);
	        int posxbox=posx;
	        // A posx of TXT_CENTER_SCREEN centres the text on tamscreenx.
	        if(posx==TXT_CENTER_SCREEN)
	        {
	     	   posxbox=(tamscreenx/2) - ((textDims.width()+(SPACE_BOX*2))/2);
	        }
	        RectF CaixaBotao = new RectF(posxbox, posy, posxbox+(textDims.width())+(SPACE_BOX*2), posy + (textDims.height()+(SPACE_BOX*2)));


	        return CaixaBotao;
	 }
	 /**
	  * Draws a rounded button with a fill, an optional border of width limite in the text colour,
	  * and centred text with its baseline SPACE_BOX above the bottom. It then adds or updates the
	  * touch area for idbotao, so the hit box always matches the drawn box. widthbox, when not -1,
	  * forces the box width.
	  */
	 void ImprimirBotaoNovo(int idbotao,Boolean visivel,String texto,int posx,int posy,int tam,int cor,int corf,int vround,int limite,
			 Canvas canvas,int widthbox)
	 {

		 painttxt.setStrokeWidth(1);
	        painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setColor(cor);
	        painttxt.setAntiAlias(true);
	        painttxt.setTextSize(tam);
	        Rect textDims = new Rect();
	        painttxt.getTextBounds(texto, 0, texto.length(), textDims);
	        if(widthbox!=-1)
	        {
	        	textDims.right=textDims.left+widthbox;
	        }
	        int posxbox=posx;
	        if(posx==TXT_CENTER_SCREEN)
	        {
	     	   posxbox=(tamscreenx/2) - ((textDims.width()+(SPACE_BOX*2))/2);
	        }
	        RectF CaixaBotao = new RectF(posxbox,
	        		posy, posxbox +
	        		(textDims.width())+(SPACE_BOX*2), 
	        		posy + (textDims.height()+(SPACE_BOX*2)));
	        painttxt.setColor(corf);
	        painttxt.setStrokeWidth(1);
	        painttxt.setStyle(Paint.Style.FILL);

	        canvas.drawRoundRect(CaixaBotao, vround, vround,painttxt);
	        if (limite>0)
	        {
	        painttxt.setColor(cor);
	        painttxt.setStrokeWidth(limite);
	        painttxt.setStyle(Paint.Style.STROKE);
	        canvas.drawRoundRect(CaixaBotao, vround, vround,painttxt);
	        }

	        canvas.drawRoundRect(CaixaBotao, vround, vround,painttxt);
	        painttxt.setTextAlign(Paint.Align.CENTER);
	        painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setColor(cor);
	        painttxt.setStrokeWidth(1);
	       
	        canvas.drawText(texto,CaixaBotao.centerX(),CaixaBotao.bottom-SPACE_BOX,painttxt);
	        int idarea=toquesecran.AreaExistePorTipo(idbotao);
	        if(idarea==-1)
	        {
	        	toquesecran.AdicArea(visivel,(int)CaixaBotao.left,(int)CaixaBotao.top,(int)CaixaBotao.right,(int)CaixaBotao.bottom,idbotao,0,0);	
	        }
	        else
	        {
	        	toquesecran.AlterarEstado(idarea,visivel,(int)CaixaBotao.left,(int)CaixaBotao.top,(int)CaixaBotao.right,(int)CaixaBotao.bottom);
	        }
	 }
	 
	 /**
	  * Renders text into a new bitmap sized to its bounds, with the baseline at the bottom edge.
	  * Used for the floating score and effect labels.
	  */
	 Bitmap CriarBitmapComTexto(String texto,int tam,int cor)
	 {
        painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setColor(cor);
	        painttxt.setAntiAlias(true);
	        painttxt.setTextSize(tam);
	        Rect textDims = new Rect();
	        painttxt.getTextBounds(texto, 0, texto.length(), textDims);
	        painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setColor(cor);
	        painttxt.setStrokeWidth(1);
	        painttxt.setTextAlign(Paint.Align.LEFT);
	        Bitmap novobitmap=Bitmap.createBitmap(textDims.width(),textDims.height(), Bitmap.Config.ARGB_8888);
		    Canvas cv = new Canvas(novobitmap);
		    cv.drawText(texto,0,textDims.height(),painttxt);
		    return novobitmap;
	 }

	 /**
	  * Draws text whose top is at posy: the baseline is placed posy plus the text height down.
	  * TXT_CENTER_SCREEN centres it.
	  */
	 void ImprimirTexto(String texto,int posx,int posy,int tam,int cor,Canvas canvas
	    		 )
	 {
		 painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setColor(cor);
	        painttxt.setAntiAlias(true);
	        painttxt.setTextSize(tam);
	        Rect textDims = new Rect();
	        painttxt.getTextBounds(texto, 0, texto.length(), textDims);
	        int posxbox=posx;
	        if(posx==TXT_CENTER_SCREEN)
	        {
	     	   posxbox=(tamscreenx/2) - (textDims.width()/2);
	        }
	        int posybox=posy + (textDims.height());


	        painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setColor(cor);
	        painttxt.setStrokeWidth(1);
	        painttxt.setTextAlign(Paint.Align.LEFT);

	        canvas.drawText(texto,posxbox,posybox,painttxt);

	 }
	 
	 /**
	  * Same placement, with a shadow copy drawn first 2 * scale pixels down and right.
	  */
	 void ImprimirTexto(String texto,int posx,int posy,int tam,int cor,int corsombra,Canvas canvas
	    		 )
	 {
		 painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setColor(cor);
	        painttxt.setAntiAlias(true);
	        painttxt.setTextSize(tam);
	        Rect textDims = new Rect();
	        painttxt.getTextBounds(texto, 0, texto.length(), textDims);
	        int posxbox=posx;
	        if(posx==TXT_CENTER_SCREEN)
	        {
	     	   posxbox=(tamscreenx/2) - (textDims.width()/2);
	        }
	        int posybox=posy + (textDims.height());


	        painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setColor(cor);
	        painttxt.setStrokeWidth(1);
	        painttxt.setTextAlign(Paint.Align.LEFT);

	        painttxt.setColor(corsombra);
	        canvas.drawText(texto,posxbox+(2*scale)
	        		,posybox+(2*scale),painttxt);
	        painttxt.setColor(cor);
	        canvas.drawText(texto,posxbox,posybox,painttxt);

	 }
    
    
    /**
     * Width and height returned by ObterCaixaBotao.
     */
    class DimCaixa {
    	int tamx;
    	int tamy;
    	
    	void Dimcaixa() {
    		tamx=0;
    		tamy=0;
    	}
    }
    
    /**
     * Draws the shadow at the given spot and the text altura pixels up and to the left of it, so a
     * growing altura makes the text appear to lift off.
     */
    void ImprimirTextoSombra(String texto,int posx, int posy, int tam, int cor,int corsombra,int altura,Canvas canvas) {
    	
    	painttxt.setStyle(Paint.Style.FILL);
    	painttxt.setColor(cor);
    	painttxt.setAntiAlias(true);
        painttxt.setTextSize(tam);
        
        Rect textDims = new Rect();


		painttxt.getTextBounds(texto, 0, texto.length(), textDims);
		
        // -256 = centrar horizontalmente
        if (posx == TXT_CENTER_SCREEN) {
        	posx = (tamscreenx/2) - (textDims.width()/2);
        }
        int ytexto = posy + textDims.height();
        
        //estilo
        painttxt.setStyle(Paint.Style.FILL); 
        painttxt.setColor(cor);
        painttxt.setStrokeWidth(1);
        //fim estilo
        
        painttxt.setTextAlign(Paint.Align.LEFT);
        painttxt.setColor(corsombra);//sombra
        canvas.drawText(texto,posx, ytexto,painttxt); 
        painttxt.setColor(cor);
        canvas.drawText(texto,posx-altura, ytexto-altura,painttxt);
        
    }
    
	

    /**
     * Uses its own Paint so the neon stroke and blur never leak into painttxt. With effects on, a
     * blurred stroke of width neon / 4 is drawn first, then the plain stroke on top.
     */
    void ImprimirTextoNeon(String texto,int posx, int posy, int tam, int cor,Canvas canvas) {
    	Paint painttxt		  = new Paint();
    	
    	painttxt.setTypeface(face);
    	
    	painttxt.setStyle(Paint.Style.FILL);
    	painttxt.setColor(cor);
    	painttxt.setAntiAlias(true);
        painttxt.setTextSize(tam);
        
        Rect textDims = new Rect();

		painttxt.getTextBounds(texto, 0, texto.length(), textDims);
		
        if (posx == TXT_CENTER_SCREEN) {
        	posx = (tamscreenx/2) - (textDims.width()/2);
        }
        int ytexto = posy + textDims.height();
        
        //estilo
        painttxt.setStyle(Paint.Style.STROKE); 
        painttxt.setColor(cor);
        //fim estilo
        
        painttxt.setTextAlign(Paint.Align.LEFT);
        
        if (Specialeffects) {
        	painttxt.setStyle(Paint.Style.STROKE);
            painttxt.setTypeface(face);
            
            float ppp = painttxt.getStrokeWidth();
            painttxt.setMaskFilter(FiltroBlur);
            painttxt.setStrokeWidth(neon/4);
            
            canvas.drawText(texto,posx, ytexto,painttxt);
            painttxt.setMaskFilter(null);                      // remove blur filter (or it stays on subsequent paints)
            painttxt.setStrokeWidth(ppp);
        } 
        canvas.drawText(texto,posx, ytexto,painttxt);
        
    }
    
      
    /**
     * Box size for a text with SPACE_BOX padding on both sides: text width plus 24 by text height
     * plus 24.
     */
    DimCaixa ObterCaixaBotao(String texto,int posx, int posy, int tam) {
    	
    	int posyini;
    	int posxini;
    	int posxtexto;
    	int posytexto;
    	int posyend;
    	int posxend;    	
    	
    	DimCaixa caixafinal = new DimCaixa();
    	
    	
    	painttxt.setAntiAlias(true);
        painttxt.setTextSize(tam);
        
        Rect textDims = new Rect();
        painttxt.getTextBounds(texto, 0, texto.length(), textDims);
        
        posyini = posy;
        posxini = posx;
        posytexto = posyini+SPACE_BOX;
        posxtexto = posxini+SPACE_BOX;
        posyend =  (posytexto + textDims.height()) + SPACE_BOX;
        posxend =  (posxtexto + textDims.width()) + SPACE_BOX;
        
        caixafinal.tamx = posxend - posxini;
        caixafinal.tamy = posyend - posyini;
        
        return caixafinal;    	
    	
    }
    
    
    /**
     * Simple rectangular button with a local 4-pixel padding. The filled box is 8 pixels larger
     * than the text, and its touch area is added or updated to match.
     */
    void ImprimirBotao(int idbotao,Boolean active,String texto,int posx, int posy, int tam, int cor, int corfundo,Canvas canvas) {
    	int posyini;
    	int posxini;
    	    	
    	int posyend;
    	int posxend;    	
    	
    	
    	painttxt.setStyle(Paint.Style.FILL);
    	
    	int SPACE_BOX=4;
    	
    	painttxt.setAntiAlias(true);
        painttxt.setTextSize(tam);
        
        
        Rect textDims = new Rect();


		painttxt.getTextBounds(texto, 0, texto.length(), textDims);
		
        painttxt.setColor(corfundo);
        
        
        
        posyini = posy;
        posxini = posx;
        int ytexto = posy + SPACE_BOX + textDims.height();
        int xtexto = posx + SPACE_BOX;
        posyend =  ((posyini + textDims.height()) + 8);
        posxend =  ((posxini + textDims.width()) + 8);
        
        int idarea = toquesecran.AreaExistePorTipo(idbotao);
        if (idarea == -1) {
        	toquesecran.AdicArea(active,posxini, posyini, posxend, posyend, idbotao,0,0);
        } else {
        	toquesecran.AlterarEstado(idarea, active,posxini, posyini, posxend, posyend);
        }
         
    	canvas.drawRect(posxini, posyini, posxend, posyend, painttxt);
        painttxt.setColor(cor);
        canvas.drawText(texto,xtexto, ytexto, painttxt);
    }
    
    /**
     * Decodes the whole resource only to read its width (or height, below) and recycles it.
     * SelectLevelBox caches the width because every call decodes again.
     */
    int ObterDimensaoXImagem(int resource) {
    	int tamx;
    	Bitmap imgbotao = BitmapFactory.decodeResource(contexto.getResources(), resource);
    	tamx = imgbotao.getWidth();
    	imgbotao.recycle();
    	return tamx;
    	
    }

    int ObterDimensaoYImagem(int resource) {
    	int tamy;
    	Bitmap imgbotao = BitmapFactory.decodeResource(contexto.getResources(), resource);
    	tamy = imgbotao.getHeight();
    	imgbotao.recycle();
    	return tamy;
    	
    }
        
    /**
     * Decodes and draws the resource on every call. The touch area is registered only the first
     * time, so it stays where the button first appeared.
     */
    void ImprimirBotaoImagem(int idbotao,int resource,int posx, int posy, Canvas canvas) {
    	
    	
    	Paint paintbmp	  = new Paint();
    	Bitmap imgbotao = BitmapFactory.decodeResource(contexto.getResources(), resource);
    	float escala = scale;
    	float vscale = 1;
    	
    	
    	  float xdraw = (int) (posx*vscale);
    	  float ydraw = (int) (posy*vscale);
    	  int tamy = imgbotao.getHeight();
    	  int tamx = imgbotao.getWidth();
    	  
    	  canvas.drawBitmap(imgbotao, xdraw,ydraw , paintbmp);
    	  
    	  int idarea = toquesecran.AreaExistePorTipo(idbotao);    	  
    	  if (idarea == -1) { 
    		  toquesecran.AdicArea(true,(int)xdraw, (int)ydraw, (int)(xdraw+tamx-1), (int)(ydraw+tamy-1), idbotao,0,0);          	
    	  }
    }
    
    
    /**
     * Draws play or pause at the given spot. The touch area is sized from the play bitmap.
     */
    void ImprimirBotaoPausa(int idbotao,Boolean PlayPause, int posx, int posy, Canvas canvas) {
    
    	float escala = scale;
    	float vscale = 1;
    	
    	
    	  float xdraw = (int) (posx*vscale);
    	  float ydraw = (int) (posy*vscale);
    	  int tamy = bmp.bitmapplay.getHeight();
    	  int tamx = bmp.bitmapplay.getWidth();
    	  
    	  if(PlayPause==true) {
    		  canvas.drawBitmap(bmp.bitmapplay, xdraw,ydraw , null);
    	  } else {
    	      canvas.drawBitmap(bmp.bitmappause, xdraw,ydraw , null);
    	  }
    	  int idarea = toquesecran.AreaExistePorTipo(idbotao);    	  
    	  if (idarea == -1) { 
    		  toquesecran.AdicArea(true,(int)xdraw, (int)ydraw, (int)(xdraw+tamx-1), (int)(ydraw+tamy-1), idbotao,0,0);          	
    	  }
    }
    
    
    void ImprimirBotaoImagem(int idbotao,Bitmap imgresource,int posx, int posy, Canvas canvas) {
    	
    	
    	Paint paintbmp	  = new Paint();
    	
    	float escala = scale;
    	float vscale = 1;
    	
    	  float xdraw = (int) (posx*vscale);
    	  float ydraw = (int) (posy*vscale);
    	  int tamy = imgresource.getHeight();
    	  int tamx = imgresource.getWidth();
    	  
    	  canvas.drawBitmap(imgresource, xdraw,ydraw , paintbmp);
    	  
    	  int idarea = toquesecran.AreaExistePorTipo(idbotao);    	  
    	  if (idarea == -1) { 
    		  toquesecran.AdicArea(true,(int)xdraw, (int)ydraw, (int)(xdraw+tamx-1), (int)(ydraw+tamy-1), idbotao,0,0);          	
    	  }
    }
    
    
    /**
     * Dims the whole screen with colorfill at alpha 190 and draws a border 4 pixels inside the
     * given rectangle. With scaleon the rectangle coordinates are multiplied by scale.
     */
    void DesenharCaixaMensagem(int posx, int posy,int posx2, int posy2, int colorfill, int colorstroke, int alfa,Canvas canvas,Boolean scaleon) {
    	
    	
    	float vscale = scale;
    	
    	int alpha =254-64;
    	
    	if (scaleon == false) {
    		vscale = 1;
    	}
        
        int ytop = (int)(posy * vscale);
        int xleft = (int)(posx * vscale);
        int xright = (int)(posx2 * vscale);
        int ybottom = (int)(posy2 * vscale);
        
        int raio = 0;
        
        // o fundo cobre o ecran inteiro
        RectF rectangle = new RectF(0, 0, tamscreenx, tamscreeny);
        RectF rectangle2 = new RectF( (xleft + 4.0f * vscale), (ytop + 4.0f * vscale), 
        		                    (xright - 4.0f * vscale), (ybottom - 4.0f * vscale));
        paint.setStrokeWidth(5 * vscale);
        paint.setColor(colorfill);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAlpha(alpha);
        
        canvas.drawRoundRect(rectangle, raio, raio, paint);
        paint.setStrokeWidth(5 * vscale);
        paint.setColor(colorstroke);
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(alpha);
        canvas.drawRoundRect(rectangle2, raio, raio, paint);
    }        
    
    /**
     * Builds an exit confirmation dialog on contexto. Both buttons only dismiss it.
     */
    public void GameOverBox2() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
    	builder.setMessage("Are you sure you want to exit the game ?")
    	       .setCancelable(false)
    	       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	                dialog.cancel();
    	           }
    	       })
    	       .setNegativeButton("No", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	                dialog.cancel();
    	           }
    	       });
    	AlertDialog alert = builder.create();
    	alert.show();
    	}
    


	public void BubblePop(int Sound) {
		playSound(SoundManager.SOUND_BUBBLE);
	}	
	
	/**
	 * Serialises one grid into 550 comma-separated integers in row-major order. idtabela selects
	 * the array using the TAB_* values.
	 */
	public String ObterStringTabela(int idtabela) {    	
		String strtabela="";
    	
    	int yyy;
    	int xxx;
    	int pecapos = 0;
    	
    	for(yyy=0;yyy<55;yyy++) { // guardando as pecas – inicio
    		for(xxx=0;xxx<10;xxx++) {
    		    if (strtabela != "") {
    		    	strtabela = strtabela + ",";
    		    }
    			if (idtabela == TAB_BOLAS) pecapos = posballs[yyy][xxx];
    			if (idtabela == TAB_ESTADOS) pecapos = estadobola[yyy][xxx];
    			if (idtabela == TAB_POSX_BOLASX) pecapos = posxballs[yyy][xxx];
    			if (idtabela == TAB_POSY_BOLASY) pecapos = posyballs[yyy][xxx];
    			if (idtabela == TAB_BOLAS_ESPECIAIS) pecapos = bolaespecial[yyy][xxx];
    			strtabela = strtabela+Integer.toString(pecapos);
    		}
    	}    	
    	return strtabela;
	}
	
	
	/**
	 * Parses a string from ObterStringTabela back into the grid chosen by idtabela, filling rows
	 * of ten from the top. A value outside the target type's range makes the parse throw.
	 */
	public String CarregarStringParaTabela(int idtabela,String desctabela) {
		
		int xxx=0;
		int yyy=0;
		String valor;
		int limite =0;
		int posinicial=0;
		limite = desctabela.length();
		Boolean fim = false;
		
        while (fim == false) {
        	int posseguinte = desctabela.indexOf(",",posinicial);
            if (posseguinte == -1) {
            	posseguinte = limite;
                fim = true;
            } // se não existe vai até ao fim
            
            valor = desctabela.substring(posinicial, posseguinte);
			if (idtabela == TAB_BOLAS) posballs[yyy][xxx] = Byte.parseByte(valor);
			if (idtabela == TAB_ESTADOS) estadobola[yyy][xxx] = Byte.parseByte(valor);
			if (idtabela == TAB_POSX_BOLASX) posxballs[yyy][xxx] = Short.parseShort(valor);
			if (idtabela == TAB_POSY_BOLASY) posyballs[yyy][xxx] = Short.parseShort(valor);
			if (idtabela == TAB_BOLAS_ESPECIAIS) bolaespecial[yyy][xxx] = Byte.parseByte(valor);

        	xxx++;
        	if (xxx >= 10) {
        		yyy++;
        		xxx=0;
        	}
			if (fim == false) posinicial = posseguinte + 1; // 1 = tamanho do separador
        }		
		
		return "";
	}
	
	
	
    /**
     * Left-pads a number with zeros. For example, 742 with 6 digits gives "000742". A number
     * already longer is returned unchanged.
     */
    String GetDigits(long numero,int digits) {
    	strnum = String.valueOf(numero);
    	int digitsnum = digits - strnum.length();
    	int ccc;
    	
    	for(ccc=1;ccc<=digitsnum;ccc++) {
    		strnum="0"+strnum;
    	}
		return strnum;
	}
	
	
	
	
	/**
	 * Top bar height: twice the height of 15 * scale digits plus a 4 * scale margin above and
	 * below, plus 2 pixels.
	 */
	public int obtertamTopInfoBar() {
    	int tamletras = (int)(15 * scale);
    	int margem = (int)(4 * scale);

        	int tamybarra = ObterHeightTexto("000000000",tamletras)*2+(margem*2)+2;
        	return tamybarra; 
	}


/**
 * Draws the top bar: the padded score on the left, level (with the pack size in puzzle mode) and
 * coins on the right, and in arcade a progress bar between them. The bar is at least as tall as
 * the coin image plus margins.
 */
public void TopInfoBar(Canvas canvas) {
	int tamxcoin = bmp.Coin.getWidth();
	int tamycoin = bmp.Coin.getHeight();

	int dimcoins = tamxcoin * 3; 

	int posxinibarra;
    int posxfimbarra;

    int posyinibarra ;
    int posyfimbarra ;
    
    
        if (ulpontos != pontosjogo) {
      	  strPontos = GetDigits(pontosjogo,6);
      	  ulpontos = pontosjogo;
        }
        
        if (ulnivel != NivelAc) {
        	StrNivel = GetDigits(NivelAc,2);
            ulnivel = NivelAc;
        }
       
        //barra do top
        
                int tamletras = (int)(15 * scale);
                int margem = (int)(4 * scale);
                int tamxbarra = tamscreenx;
                int tamybarra = ObterHeightTexto(strPontos,tamletras)*2+(margem*2)+2;
                
                //verificar de acordo com a altura do coin 
                if ((margem*2 + tamycoin)> tamybarra) {
                	tamybarra = margem*2 + tamycoin;
                }
                
                int posytext = (tamybarra/2)-(ObterHeightTexto(strPontos,tamletras) / 2);
                
         		paint.setColor(Color.argb(230, 255, 255, 255)); 
                 
                paint.setStyle(Paint.Style.FILL); 
                canvas.drawRect(0, 0, tamscreenx, tamybarra, paint);
                
                String txtinfo = "L" + StrNivel;
                if (TipoDeJogo == TIPO_JOGO_PUZZLE) {
                	txtinfo = txtinfo+"/"+NumNiveisVersao;
                } 
                
                 
                ImprimirTexto(strPontos, tampeca+(margem)*1, posytext, tamletras, Color.argb(230, 0, 148, 255), canvas);

                 ImprimirTexto(txtinfo, tamxbarra-ObterWidthTexto(txtinfo,tamletras)-(margem*3)-dimcoins, posytext, tamletras, Color.argb(230, 0, 148, 255), canvas);
                 paint.setColor(Color.argb(230, 0, 148, 255));
                    paint.setStyle(Paint.Style.STROKE);
                    
                    int posxcoin, posycoin;
                    posxcoin = tamxbarra - dimcoins - margem;
                    posycoin = (tamybarra/2)-(bmp.Coin.getHeight() / 2);
            		canvas.drawBitmap(bmp.Coin, posxcoin, posycoin, null);
            		posxcoin+=tamxcoin;
            		ImprimirTexto(""+moedasjogo, posxcoin, posytext, tamletras, Color.argb(230, 0, 148, 255), canvas);
            		
            		
            		if (TipoDeJogo == TIPO_JOGO_NIVEIS) 
            		{
                    //BARRA DE PROGRESSO:
                    posxinibarra = tampeca + ObterWidthTexto(strPontos,tamletras) + (margem * 3);
                    posxfimbarra = tamscreenx - ObterWidthTexto(txtinfo,tamletras) - dimcoins - (margem*4);
                    posyinibarra = margem;
                    posyfimbarra = tamybarra-margem;
                    
                    int tamxbarranivel = posxfimbarra-posxinibarra;


                    // The filled width is the level score's share of the target. For example, 250
                    // of 500 over a 400-pixel bar fills 200 pixels, and it is clamped to the bar's
                    // end.
                    int tambarrapontos = (int) ((float)pontosnivel / MaxPontosNivel * tamxbarranivel);
            		
                    //barra real:
                    canvas.drawRect(posxinibarra, posyinibarra, posxfimbarra, posyfimbarra, paint);
            		
            		paint.setStyle(Paint.Style.FILL);
            		if (posxinibarra+tambarrapontos > posxfimbarra) {
                    canvas.drawRect(posxinibarra, posyinibarra, posxfimbarra, posyfimbarra, paint);
            		} else {
                    canvas.drawRect(posxinibarra, posyinibarra, posxinibarra+tambarrapontos, posyfimbarra, paint);
            		}
            		}
	}

	/**
	 * Loads up to nine consecutive puzzles, starting at database level nivinicial, into preview
	 * slots 0 to 8. Returns the number of rows the query returned.
	 */
	public int CarregarPuzzlesSelect(int nivinicial,int numniveis) {
		int ccc;
		String idpack="_originalpack";
		db.open();
      	Cursor Dados = db.getNPuzzlesByLevel(idpack,nivinicial,numniveis);    	
      	int nregistos = Dados.getCount();
      	Dados.moveToFirst();
      	
      	for(ccc=1;ccc<=nregistos && ccc<=9;ccc++) {
          	String strpuzzle = Dados.getString(Dados.getColumnIndex("puzzledata"));
          	AlterarNivelSelect(ccc-1,strpuzzle);
      		Dados.moveToNext();
      	}
      	Dados.close();
      	db.close();
      	
      	return nregistos;
	}	
	
	
    /**
     * Draws a preview grid from thumbnails at the given corner. Arcade always draws slot 0. The
     * first row is nine wide and offset half a thumbnail when numlinhas is odd; after that the
     * widths alternate.
     */
    public void ImprimirMicroimagemNivel(int nivel, float posxi,float posyi,Canvas canvas) {    	
    	int xxx;
    	int yyy;

		Paint paint	  = new Paint();
	    paint.setStyle(Paint.Style.STROKE);
  	    paint.setAntiAlias(true);
	    paint.setColor(Color.WHITE);
	    paint.setColor(Color.RED);
	    paint.setStrokeWidth(2);
    	

	  	int taming = BolasPequenas[0+1].getWidth();
	  	
	  	if (TipoDeJogo == TIPO_JOGO_NIVEIS) 
        {
	  		nivel = 0;
        }
	    
	   // 10 é o normal – 9 se o número de linhas for ímpar
		int numcolunas = 10;
		if (numlinhas % 2 != 0) {
			numcolunas--;
		}
		int deslocf = taming / 2; //half do tamanho da bola
		int deslocx = 0;
    	

		for (yyy = 0; yyy < numlinhas; yyy++ ) { 
	    	deslocx = 0;
	    	if (numcolunas < 10) {//9
	    		deslocx = deslocf;
	    	} else {
	    		deslocx = 0;
	    	}

	    	for (xxx = 0; xxx < numcolunas; xxx++ ) {
	    		float posy = posyi+(yyy*taming);
	    		//fazendo as peças...
	    		float posx = deslocx + posxi+(xxx*taming);
	    		
	    		int numbola = posballsselect[nivel][yyy][xxx];
	    		int numbolaespecial = posballsselectespecial[nivel][yyy][xxx];
	    			
	    		if (numbola > 0 && numbolaespecial<=9 ) {
	    			canvas.drawBitmap(BolasPequenas[numbola] , posx,posy, paint);
	    		}
	    		if (numbolaespecial != 0 ) {
	    			canvas.drawBitmap(BolasPequenasEspeciais[numbolaespecial] , posx,posy, null);
	    		}
	    	}
	    	if (numcolunas == 10) numcolunas--;
	    	else {
	    		numcolunas++;
	    	}
	    	

		}   	
    }
 

	
	/**
	 * Fills the nine preview slots by loading each level into the main grid and copying its first
	 * 11 rows. This overwrites posballs and bolaespecial, so a board in play is lost.
	 */
	public void CarregarNivelSelect(int numnivel) {
		
		int yyy;
		int linha,coluna;
		int contlevel = 0,ccc;
    	
	    for(yyy=0;yyy<3;yyy++) {
	    	for(ccc=0;ccc<3;ccc++) {

	    		int nivelcarregar = (numnivel + contlevel-1);
	    		if (NObterPontosJogoNivel(TipoDeJogo,nivelcarregar,NivelDificuldade) != 2) {
	  		
	    			if (TipoDeJogo == TIPO_JOGO_NIVEIS) {
	    			//novo puzzle aleatório
	    			for(int yyy2=0;yyy2<=11;yyy2++) {
	    				for(int xxx2=0;xxx2<10;xxx2++) {
	    					posballs[yyy2][xxx2]=(byte) ((Math.random() * 9.0f) + 1.0f);
	                		}
	    			}	    			
	    			} else {
	    				CarregarNivel(numnivel-1+contlevel-1);
	    			}
	    		
	    			//obtermos o numero de linhas para mostrar
	    			int numlinhas = ObterNumLinhaMaxima();
	    			numlinssselect[contlevel] = numlinhas;
	    		   	for (linha = 0; linha < 11; linha++) {
	    		   		for (coluna = 0; coluna < 10; coluna++) {
	    		   			posballsselect[contlevel][linha][coluna] = posballs[linha][coluna];
	    		   			posballsselectespecial[contlevel][linha][coluna] = bolaespecial[linha][coluna];
	    		   		}
	    		   	}
	    		}
    		   	
	    	contlevel++;
	    	}
	    }
    	
		
    }	
    

    /**
     * Arcade previews are random colours. The arcade level count is the first level whose stored
     * score is -1: with levels 1 to 4 saved it becomes 5. Puzzle previews come from the database,
     * starting at the requested level.
     */
    public void CarregarNiveisSelect(int numnivelinicial) {
		int yyy,ccc;
		int linha,coluna;
		int contlevel = 0;
    	
		if (TipoDeJogo == TIPO_JOGO_NIVEIS) {
		    for(yyy=0;yyy<3;yyy++) {
		    	for(ccc=0;ccc<3;ccc++) {
		    			
		    			for(linha=0;linha<11;linha++) {
		    				for(coluna=0;coluna<10;coluna++) {
		    					posballsselect[contlevel][linha][coluna]=(int) ((Math.random() * 9.0f) + 1.0f);
		                		}
		    			}
		    	}
		    }
		    
	    	//contar quantos niveis existem  
	    	int proximonivel = contlevel + 1;
	    	Boolean fimdoscore=false;
	     
	    	for(ccc=1;ccc<100 && fimdoscore == false;ccc++) {         
	    		if (NObterPontosJogoNivel(TipoDeJogo,ccc,NivelDificuldade) == -1) { fimdoscore = true; }
	    	}
	     
	    	NumNiveisPack = ccc-1;
			
		} else {
			CarregarPuzzlesSelect(numnivelinicial-1,9);
		}
		
    }	


    // **************************************** FUNCOES RELAIVAS AS CAIXAS DE DIALOGO ###########
    public void SelectLevelBox(Canvas canvas) {

        // The first draw after entering the selector loads page 1 and, in puzzle mode, counts the
        // pack.
        if (carregarselectinicial) {
            CarregarNiveisSelect(1);
            carregarselectinicial = false;
            if (TipoDeJogo == TIPO_JOGO_PUZZLE) { // pack de niveis
                NumNiveisVersao = ContarNiveisPack();
            }
        }

        float tamx = tamscreenx;
        Paint painttxt = new Paint();
        painttxt.setStyle(Paint.Style.STROKE);
        painttxt.setAntiAlias(true);
        painttxt.setColor(Color.WHITE);

        // Tiles are square at 30% of the screen width, plus room for the score caption, in a 3x3
        // grid centred horizontally.
        float dimensaoquadradosx = (float) ((tamx * 0.9) / 3.0);
        float dimensaoquadradosy = dimensaoquadradosx;
        float posxbasecaixa = (float) ((tamscreenx / 2) - (dimensaoquadradosx * 1.5));
        float posytopocaixa = (float) ((tamscreeny / 2) - (dimensaoquadradosy * 1.5));
        int tamtitle = (int) (42 * scale);
        int tamtxttitle = ObterHeightTexto("Start Game", tamtitle);
        int tamtituloidlv = ObterHeightTexto("Best Score", (int) (13 * scale));
        int tamscore = ObterHeightTexto("000000000", (int) (18 * scale));
        dimensaoquadradosy += tamtituloidlv;
        float posybasecaixa = tamtxttitle + tamscore + 24 * scale;

        DesenharCaixaMensagem(0, 0, tamscreenx, tamscreeny, Color.argb(255, 22, 22, 22), Color.WHITE, 200, canvas, false); // Fundo caixa


        ImprimirTextoNeon("Select Level", TXT_CENTER_SCREEN , (int) (10 * scale), tamtitle, Color.CYAN, canvas);

        ImprimirTexto("Total Score: " + totalpontos, TXT_CENTER_SCREEN, (int) (16 * scale + tamtxttitle), (int) (18 * scale), Color.WHITE, canvas);

        int posyend = 0;
        int contlevel = 0;
        int tampecapequena = BolasPequenas[1].getWidth();
        int nivselectacac = numlevelselect;
        int lockedlevel = 0;


        for (int yyy = 0; yyy < 3; yyy++) {
            for (int ccc = 0; ccc < 3; ccc++) {
                int posxini = (int) (ccc * dimensaoquadradosx + posxbasecaixa);
                int posyini = (int) (yyy * dimensaoquadradosy + posybasecaixa);
                int posxend = (int) (posxini + dimensaoquadradosx);
                posyend = (int) (posyini + dimensaoquadradosy);
                long scoreac = NObterPontosJogoNivel(TipoDeJogo, nivselectacac, NivelDificuldade);

                int estrelasnivel = NObterEstrelasJogoNivel(TipoDeJogo, nivselectacac, NivelDificuldade);
                // Once a locked level (-2) is met, lockedlevel stays 1, so every later tile on the
                // page is locked and its touch area disabled.
                if (scoreac == -2 && nivselectacac > 1) {
                    lockedlevel = 1;
                }

                painttxt.setStyle(Paint.Style.STROKE);
                painttxt.setAntiAlias(true);
                painttxt.setColor(Color.WHITE);
                painttxt.setAlpha(150);

                canvas.drawRect(posxini, posyini, posxend, posyend, painttxt);
                int idarea = toquesecran.AreaExistePorTipo(BTN_SELECTQINICIAL + contlevel);
                if (lockedlevel == 0) {
                    if (idarea == -1) {
                        toquesecran.AdicArea(true, posxini, posyini, posxend, posyend, BTN_SELECTQINICIAL + contlevel, 0, 0);
                    } else {
                        toquesecran.EstadoArea(idarea, true);
                    }
                } else {
                    if (idarea != -1) {
                        toquesecran.EstadoArea(idarea, false);
                    }
                }
                int posxinip = (((posxend - posxini) / 2) + posxini) - ((tampecapequena * 10) / 2);
                int posyicone = (((posyend - posyini) / 2) + posyini) - ((numlinssselect[contlevel] * tampecapequena) / 2);
                int posyinip = posyini + tamtituloidlv;
                boolean bloqueado = true;
                // A tile is playable if it is within the pack, or in arcade mode once it has a
                // stored result, and no earlier tile is locked.
                if ((nivselectacac <= NumNiveisPack || (scoreac != -2 && TipoDeJogo == TIPO_JOGO_NIVEIS)) && lockedlevel == 0) {
                    bloqueado = false;
                    // Desenha os blocos no micro dispareiro do nivel
                    ImprimirMicroimagemNivel(contlevel, posxinip, posyinip, canvas);
                    ImprimirTexto("" + nivselectacac, (int) (posxini + 3 * scale), (int) (posyini + 3 * scale), (int) (18 * scale), Color.WHITE, canvas);
                    if (scoreac < 0)
                        scoreac = 0;
                    ImprimirTexto("Best Score", (int) (posxini + 3 * scale), posyend - (tamtituloidlv * 2), (int) (11 * scale), Color.GREEN, canvas);
                    ImprimirTexto("" + scoreac, (int) (posxini + 3 * scale), posyend - tamtituloidlv, (int) (13 * scale), Color.WHITE, canvas);
                    for (int eee = 1; eee <= estrelasnivel; eee++) {
                    }
                }

                if ((bloqueado && TipoDeJogo != TIPO_JOGO_PUZZLE || (bloqueado && TipoDeJogo == TIPO_JOGO_PUZZLE && nivselectacac <= NumNiveisVersao))) {
                    painttxt.setColor(Color.GRAY);
                    painttxt.setStyle(Paint.Style.FILL);
                    painttxt.setAlpha(50);

                    canvas.drawRect(posxini, posyini, posxend, posyend, painttxt);
                    ImprimirTexto("" + nivselectacac, (int) (posxini + 3 * scale), (int) (posyini + 3 * scale), (int) (18 * scale), Color.WHITE, canvas);
                    int taxtexto = ObterWidthTexto("LOCKED", (int) (18 * scale));
                    int pxtexto = (((posxend - posxini) / 2) + posxini - (taxtexto / 2));
                    ImprimirTexto("LOCKED", pxtexto, posyini + ((posyend - posyini) / 2), (int) (18 * scale), Color.RED, canvas);
                }
                nivselectacac++;
                contlevel++;

            }
        }
        // The arrow width is measured once and cached, so the two arrow buttons are centred with
        // one image width between them.
        if (this.tamxbotoesselect == -1) {
            this.tamxbotoesselect = ObterDimensaoXImagem(R.drawable.ganterior);
        }
        int posxbotoesselect = (tamscreenx / 2) - ((this.tamxbotoesselect * 3) / 2);
        ImprimirBotaoImagem(BTN_SELECTPREV, R.drawable.ganterior, posxbotoesselect, (int) (posyend + (2 * scale)), canvas);
        posxbotoesselect += this.tamxbotoesselect * 2;
        ImprimirBotaoImagem(BTN_SELECTNEXT, R.drawable.gseguinte, posxbotoesselect, (int) (posyend + (2 * scale)), canvas);

    }

    /**
     * Draws the level-complete box: title, level score (with a new-record note), total, coins and
     * three buttons for repeat, next and menu. Text and buttons appear only after the slide-in
     * ends.
     */
    public void PassLevelBox(Canvas canvas) {

        int tamscreenx = this.tamscreenx;
        int tamscreeny = this.tamscreeny;
        int tamy = this.tamscreeny;
        int tamcaixa = (int) (290 * scale);
        int posycaixa = (tamy / 2) - (tamcaixa / 2);

        int tamtxtend = (int) (44 * scale);
        int txtresttext = (int) (18 * scale);

        int spacetext = (int) ((18 * scale) / 1.5f);
        int espacoborda = (int) (3 * scale);
        // Each draw copies pontosnivel into pontosjogo, so while this box is shown the game score
        // equals the level score.
        pontosjogo = pontosnivel;

        int heightbox = spacetext;
        heightbox = heightbox + ObterHeightTexto("Level " + NumNivelPassarNivel, tamtxtend);
        heightbox = heightbox + spacetext / 2;
        heightbox = heightbox + ObterHeightTexto("Complete!", tamtxtend) + spacetext;
        heightbox = heightbox + ObterHeightTexto("Level Score: " + InfoPontosNivel, txtresttext) + spacetext;
        heightbox = heightbox + ObterHeightTexto("Total Score: " + pontosacumulados, txtresttext) + spacetext;
        heightbox = heightbox + ObterHeightTexto("Coins: " + pontosbonus, txtresttext) + spacetext;
        heightbox = heightbox + bmp.oprepeatgame.getWidth(); // Altura Icones

        int posybox = (tamscreeny / 2) - (heightbox / 2);
        if (iniciarnovoecran) {
            PrepararSinal();
            iniciarnovoecran = false;
        }
        ImprimirSinal(canvas);

        if (!(gdeslocym < 0)) {
            int posytext = posybox + spacetext;
            int deslocsobra = 0;
            if (sombra > 0) {
                deslocsobra = sombra / divisorsombra;
            }
            ImprimirTextoSombra("Level " + NumNivelPassarNivel, TXT_CENTER_SCREEN, posytext, tamtxtend, COR_TITULO_VERDE, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = posytext + ObterHeightTexto("Level " + NumNivelPassarNivel, tamtxtend);
            posytext = posytext + spacetext / 2;
            ImprimirTextoSombra("Complete", TXT_CENTER_SCREEN, posytext, tamtxtend, COR_TITULO_VERDE, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = posytext + ObterHeightTexto("Complete", tamtxtend) + spacetext;
            String textnewhigh = "";
            if (InfoNovoRecordeNivel) {
                textnewhigh = " (NewHigh)";
            }
            ImprimirTexto("Level Score: " + InfoPontosNivel + textnewhigh, TXT_CENTER_SCREEN, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
            posytext = posytext + ObterHeightTexto("Level Score: " + InfoPontosNivel, txtresttext) + spacetext;

            ImprimirTexto("Total Score: " + InfoPontosAcumulados, TXT_CENTER_SCREEN, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
            posytext = posytext + ObterHeightTexto("Total Score:" + InfoPontosAcumulados, txtresttext) + spacetext;
            ImprimirTexto("Coins: " + moedasjogo, TXT_CENTER_SCREEN, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
            posytext = posytext + ObterHeightTexto("Coins: " + moedasjogo, txtresttext) + (spacetext / 2) + spacetext;
            // Desenha os Icones do Menu
            int posybt = posytext;

            int tamxbt = bmp.oprepeatgame.getWidth();
            int tamybt = bmp.oprepeatgame.getHeight();
            // The three buttons step by one and a half widths and span four widths in all, so the
            // row starts two widths left of centre.
            int posxbt = (this.tamscreenx / 2) - ((tamxbt * 3 + ((tamxbt * 2) / 2)) / 2);
            canvas.drawBitmap(bmp.oprepeatgame, posxbt, posybt, null); // Repetir
            if (toquesecran.AreaExistePorTipo(BTN_REPEAT_LEVEL) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, BTN_REPEAT_LEVEL, 0, 0);
            }
            posxbt += tamxbt / 2 + tamxbt;
            canvas.drawBitmap(bmp.opnextlevel, posxbt, posybt, null); // Proximo nivel
            if (toquesecran.AreaExistePorTipo(BTN_NEXT_LEVEL) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, BTN_NEXT_LEVEL, 0, 0);
            }
            posxbt += tamxbt / 2 + tamxbt;
            canvas.drawBitmap(bmp.opexitgame, posxbt, posybt, null); // Sair
            if (toquesecran.AreaExistePorTipo(BTN_NEXT_LEVEL_MENU) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, BTN_NEXT_LEVEL_MENU, 0, 0);
            }
            int posxfinal = posxbt + tamxbt / 2 + tamxbt;

        }


    }

    /**
     * Draws the difficulty box with three stacked image buttons spaced one and a half heights
     * apart. The touch areas take their size from the select-level image.
     */
    public void DifficultyGamebox(Canvas canvas) {

        int tamscreenx = this.tamscreenx;
        int tamy = tamscreeny;
        int tamcaixa = (int) (290 * scale);
        int posycaixa = (tamy / 2) - (tamcaixa / 2);
        int tamtxtgameover = (int) (30 * scale);
        int txtresttext = (int) (20 * scale);
        int spacetext = (int) (20 * scale);

        int heightbox = spacetext;
        heightbox = heightbox + ObterHeightTexto("Difficulty Level?", tamtxtgameover) + spacetext + spacetext;
        RectF btn = ObterAreaBotaoNovo("Easy", 0, 0, txtresttext);

        heightbox = (int) (heightbox + (btn.bottom - btn.top)) + spacetext;
        heightbox += spacetext / 2;
        btn = ObterAreaBotaoNovo("Normal", 0, 0, txtresttext);
        int larguraBotao = (int) btn.width();
        heightbox = (int) (heightbox + (btn.bottom - btn.top)) + spacetext;
        heightbox += spacetext / 2;
        btn = ObterAreaBotaoNovo("Hard", 0, 0, txtresttext);
        heightbox = (int) (heightbox + (btn.bottom - btn.top)) + spacetext;
        heightbox += spacetext / 2;
        int posybox = (tamscreeny / 2) - (heightbox / 2);
        if (iniciarnovoecran) {
            PrepararSinal();
            iniciarnovoecran = false;
        }
        ImprimirSinal(canvas);

        if (!(gdeslocym < 0)) {
            int posytext = posybox + spacetext;
            int deslocsobra = 0;
            if (sombra > 0) {
                deslocsobra = sombra / divisorsombra;
            }
            ImprimirTextoSombra("Difficulty Level?", TXT_CENTER_SCREEN, posytext, tamtxtgameover, Color.MAGENTA, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = posytext + ObterHeightTexto("Difficulty Level?", tamtxtgameover) + spacetext + spacetext;
            // Desenha os Icones do Menu
            int posybt = posytext;
            int posxbt = (this.tamscreenx / 2) - (bmp.opselectlevel.getWidth() / 2);
            int tamxbt = bmp.opselectlevel.getWidth();
            int tamybt = bmp.opselectlevel.getHeight();
            canvas.drawBitmap(bmp.opeasy, posxbt, posybt, null); // Easy
            if (toquesecran.AreaExistePorTipo(BTN_EASY_LEVEL) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, BTN_EASY_LEVEL, 0, 0);
            }
            posybt += tamybt / 2 + tamybt;
            canvas.drawBitmap(bmp.opmedium, posxbt, posybt, null); // Medium
            if (toquesecran.AreaExistePorTipo(BTN_MEDIUM_LEVEL) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, BTN_MEDIUM_LEVEL, 0, 0);
            }
            posybt += tamybt / 2 + tamybt;
            canvas.drawBitmap(bmp.ophard, posxbt, posybt, null); // Hard
            if (toquesecran.AreaExistePorTipo(BTN_HARD_LEVEL) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, BTN_HARD_LEVEL, 0, 0);
            }


        }
    }

    /**
     * Draws the start box: select level (when enabled), continue and new game, stacked two heights
     * apart.
     */
    public void ContinueGamebox(Canvas canvas) {

        int tamscreenx = this.tamscreenx;
        int tamy = tamscreeny;
        int tamcaixa = (int) (290 * scale);
        int posycaixa = (tamy / 2) - (tamcaixa / 2);
        int tamtxtgameover = (int) (46 * scale);
        int espacoborda = (int) (20 * scale);
        int spacetext = (int) (20 * scale);

        int heightbox = spacetext;
        heightbox = heightbox + ObterHeightTexto("Start Game", tamtxtgameover) + spacetext + spacetext;
        if (SelectLevelsOn) {
            heightbox = heightbox + bmp.opselectlevel.getHeight() + spacetext + spacetext;
        }
        heightbox = heightbox + bmp.opcontinuegame.getHeight() + spacetext + spacetext;
        heightbox = heightbox + bmp.opnewgame.getHeight();

        int posybox = (tamscreeny / 2) - (heightbox / 2);
        if (iniciarnovoecran) {
            PrepararSinal();
            iniciarnovoecran = false;
        }
        ImprimirSinal(canvas);

        if (!(gdeslocym < 0)) {
            int posytext = posybox + spacetext;
            int deslocsobra = 0;
            if (sombra > 0) {
                deslocsobra = sombra / divisorsombra;
            }
            ImprimirTextoSombra("Start Game", TXT_CENTER_SCREEN, posytext, tamtxtgameover, COR_TITULO_AZUL, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = posytext + ObterHeightTexto("Start Game", tamtxtgameover) + spacetext + spacetext;
            // Desenha os Icones do Menu
            int posybt = posytext;
            int posxbt = (this.tamscreenx / 2) - (bmp.opselectlevel.getWidth() / 2);
            int tamxbt = bmp.opselectlevel.getWidth();
            int tamybt = bmp.opselectlevel.getHeight();
            if (SelectLevelsOn) {
                canvas.drawBitmap(bmp.opselectlevel, posxbt, posybt, null); // Select Level
                if (toquesecran.AreaExistePorTipo(BTN_SELECTLEVEL) == -1) {
                    toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, BTN_SELECTLEVEL, 0, 0);
                }
                posybt += tamybt + tamybt;
            }
            canvas.drawBitmap(bmp.opcontinuegame, posxbt, posybt, null); // Load Game
            if (toquesecran.AreaExistePorTipo(BTN_CONTINUEGAME) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, BTN_CONTINUEGAME, 0, 0);
            }
            posybt += tamybt + tamybt;
            canvas.drawBitmap(bmp.opnewgame, posxbt, posybt, null); // New Game
            if (toquesecran.AreaExistePorTipo(BTN_NEWGAME) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, BTN_NEWGAME, 0, 0);
            }
            int posyfinal = posybt + tamybt + tamybt;

        }


    }

    /**
     * Draws the quit confirmation over a dimmed screen. Each Yes and No box is measured again
     * after drawing to place the next button below it.
     */
    public void QuitGamebox(Canvas canvas) {

        int tamy = tamscreeny;
        int tamcaixa = (int) (290 * scale);
        int posycaixa = (tamy / 2) - (tamcaixa / 2);
        int tamtxtgameover = (int) (52 * scale);
        int txtresttext = (int) (22 * scale);

        int spacetext = (int) (20 * scale);
        int tamborda = (int) (10 * scale);
        int tamlinha = (int) (3 * scale);

        int heightbox = spacetext;
        heightbox = heightbox + ObterHeightTexto("Quit Game ?", tamtxtgameover) + spacetext + spacetext;
        RectF btn = ObterAreaBotaoNovo("Yes", 0, 0, txtresttext);
        heightbox = (int) (heightbox + (btn.bottom - btn.top)) + spacetext + spacetext;
        btn = ObterAreaBotaoNovo("No", 0, 0, txtresttext);
        heightbox = (int) (heightbox + (btn.bottom - btn.top)) + spacetext + spacetext;


        int posybox = (tamscreeny / 2) - (heightbox / 2);


        DesenharCaixaMensagem(0, 0, tamscreenx, tamscreeny, Color.argb(255, 22, 22, 22), Color.WHITE, 200, canvas, false); // Fundo caixa

        int posytext = posybox + spacetext;
        ImprimirTextoNeon("Quit Game ?", TXT_CENTER_SCREEN, posytext, tamtxtgameover, Color.WHITE, canvas);
        posytext = posytext + ObterHeightTexto("Quit Game ?", tamtxtgameover) + spacetext + spacetext;


        ImprimirBotaoNovo(BTN_QUITGAME_YES, true, "Yes", TXT_CENTER_SCREEN, posytext, txtresttext, Color.WHITE, Color.argb(230, 0, 148, 255), tamborda, tamlinha, canvas, -1);
        btn = ObterAreaBotaoNovo("Yes", TXT_CENTER_SCREEN, posytext, txtresttext);
        posytext = (int) (posytext + btn.height() + spacetext * 1);
        ImprimirBotaoNovo(BTN_QUITGAME_NO, true, "No", TXT_CENTER_SCREEN, posytext, txtresttext, Color.WHITE, Color.argb(230, 0, 148, 255), tamborda, tamlinha, canvas, -1);
        btn = ObterAreaBotaoNovo("No", TXT_CENTER_SCREEN, posytext, txtresttext);
        int posyfinal = (int) (posytext + btn.height() + spacetext * 1);

    }




    /******** Objetos do ecran de confirmação de novo jogo*/
    public void ConfirmNewGamebox(Canvas canvas) {

        // Draws the new-game warning: two red neon lines and Yes and No buttons over a dimmed
        // screen.
        int tamy = tamscreeny;
        int tamcaixa = (int) (290 * scale);
        int posyCaixa = (tamy / 2) - (tamcaixa / 2);

        int tamtxtgameover = (int) (22 * scale);
        int txtresttext = (int) (22 * scale);

        int spacetext = (int) (20 * scale);
        int tamborda = (int) (10 * scale);
        int tamlinha = (int) (3 * scale);

        int heightbox = spacetext;

        heightbox = heightbox + ObterHeightTexto("A New Game will erase", tamtxtgameover);
        heightbox = heightbox + spacetext;

        heightbox = heightbox + ObterHeightTexto("all your scores. Continue ?", tamtxtgameover);
        heightbox = heightbox + spacetext + spacetext;

        RectF btn = ObterAreaBotaoNovo("Yes", 0, 0, txtresttext);
        heightbox += (int) (btn.bottom - btn.top);
        heightbox = heightbox + spacetext;

        btn = ObterAreaBotaoNovo("No", 0, 0, txtresttext);
        heightbox += (int) (btn.bottom - btn.top);
        heightbox = heightbox + spacetext + spacetext;


        int posybox = (tamscreeny / 2) - (heightbox / 2);

        DesenharCaixaMensagem(0, 0, tamscreenx, tamscreeny, Color.argb(255, 22, 22, 22), Color.WHITE, 200, canvas, false);

        int posytext = posybox + spacetext;
        ImprimirTextoNeon("A New Game will erase", TXT_CENTER_SCREEN, posytext, tamtxtgameover, Color.RED, canvas);

        posytext = ObterHeightTexto("A New Game will erase", tamtxtgameover) + posytext + spacetext;
        ImprimirTextoNeon("all your scores. Continue ?", TXT_CENTER_SCREEN, posytext, tamtxtgameover, Color.RED, canvas);

        posytext = ObterHeightTexto("all your scores. Continue ?", tamtxtgameover) + posytext + spacetext + spacetext;

        /*** YES *****/
        ImprimirBotaoNovo(BTN_NEWGAME_YES, true, "Yes", TXT_CENTER_SCREEN, posytext, txtresttext, Color.WHITE, Color.argb(230, 0, 148, 255), tamborda, tamlinha, canvas, -1);
        btn = ObterAreaBotaoNovo("Yes", TXT_CENTER_SCREEN, posytext, txtresttext);

        posytext = (int) (posytext + btn.height() + spacetext * 1);

        /*** NO *****/
        ImprimirBotaoNovo(BTN_NEWGAME_NO, true, "No", TXT_CENTER_SCREEN, posytext, txtresttext, Color.WHITE, Color.argb(230, 0, 148, 255), tamborda, tamlinha, canvas, -1);
        btn = ObterAreaBotaoNovo("No", TXT_CENTER_SCREEN, posytext, txtresttext);

        posytext = (int) (posytext + btn.height() + spacetext * 1);
    }

    /******** Objetos do ecran de comprar o jogo e mais coins*/
    public void ShopAppBox(Canvas canvas) {

        // Draws the shop box. Below 100 coins it shows how many are missing and a more-coins
        // button (603); otherwise a buy button (602). The exit button is 604.
        Boolean sliderbox = true;


        int tamscreenx = this.tamscreenx;
        int tamy = tamscreeny;

        int tamcaixa = (int) (290 * scale);
        int posyCaixa = (tamy / 2) - (tamcaixa / 2);

        int tamtxtgameover = (int) (54 * scale);
        int tamtxtend = (int) (29 * scale);
        int txtresttext = (int) (15 * scale);
        int txtresttext2 = (int) (18 * scale);
        int spacetext = (int) (10 * scale);
        int tamlinha = (int) (3 * scale);

        int heightbox = spacetext;
        heightbox += spacetext;
        heightbox += ObterHeightTexto("Buy Game", tamtxtend);
        heightbox = heightbox + spacetext + spacetext;

        heightbox = heightbox + ObterHeightTexto("- No more ads in the game.", txtresttext);
        heightbox = heightbox + spacetext;


        heightbox += ObterHeightTexto("- Earn 300 coins", txtresttext);
        heightbox += spacetext + spacetext;

        heightbox += ObterHeightTexto("Price: 100 Coins", txtresttext2);
        heightbox += spacetext + spacetext;

        heightbox = heightbox + ObterHeightTexto("You have " + moedasjogo + " coins", txtresttext);
        heightbox = heightbox + spacetext;
        if (moedasjogo < 100) {
            heightbox = heightbox + ObterHeightTexto("Get more coins for free below", txtresttext);
            heightbox = heightbox + spacetext;
        }
        heightbox = heightbox + spacetext;

        RectF btn = ObterAreaBotaoNovo("RESTART", 0, 0, txtresttext);
        int larguraBotao = (int) btn.width();
        heightbox += (btn.bottom - btn.top);
        heightbox = heightbox + spacetext;

        btn = ObterAreaBotaoNovo("MENU", 0, 0, txtresttext);
        heightbox += (int) (btn.bottom - btn.top);
        heightbox = heightbox + spacetext;


        int posybox = (tamscreeny / 2) - (heightbox / 2);

        if (iniciarnovoecran) {
            PrepararSinal();
            iniciarnovoecran = false;
        }

        ImprimirSinal(canvas);

        if (gdeslocym < 0) {
            ///Se está em scroll não desenhar
            return;
        }

        int posytext = posybox + spacetext * 2;

        int deslocsobra = 0;
        if (sombra > 0)
            deslocsobra = sombra / divisorsombra;


        ImprimirTextoSombra("Buy Game", TXT_CENTER_SCREEN, posytext, tamtxtend, COR_TITULO_VERDE, COR_TITULO_SOMBRA, deslocsobra, canvas);
        posytext = ObterHeightTexto("Buy Game", tamtxtend) + posytext + spacetext + spacetext;

        ImprimirTexto("- No more advertising", TXT_CENTER_SCREEN, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
        posytext = ObterHeightTexto("- No more advertising", txtresttext) + posytext + spacetext;


        ImprimirTexto("- Earn 300 bonus coins", TXT_CENTER_SCREEN, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
        posytext = ObterHeightTexto("- Earn 300 bonus coins", txtresttext) + posytext + spacetext + spacetext;

        ImprimirTexto("Price: 100 Coins", TXT_CENTER_SCREEN, posytext, txtresttext2, COR_TITULO_VERDE, canvas);
        posytext = ObterHeightTexto("Price: 100 Coins. " + moedasjogo, txtresttext2) + posytext + spacetext + spacetext;


        if (moedasjogo < 100) {
            ImprimirTexto("You have " + moedasjogo + " Coins ( +" + (100 - moedasjogo) + " needed)", TXT_CENTER_SCREEN, posytext, txtresttext, COR_TITULO_VERMELHO, canvas);
            posytext = ObterHeightTexto("Coins: " + moedasjogo, txtresttext) + posytext + spacetext;

            ImprimirTexto("Get more coins for free now!", TXT_CENTER_SCREEN, posytext, txtresttext, COR_TITULO_VERMELHO, canvas);
            posytext = ObterHeightTexto("Get more coins for free now!", txtresttext) + posytext + spacetext + spacetext;
        } else {
            ImprimirTexto("You have " + moedasjogo + " Coins", TXT_CENTER_SCREEN, posytext, txtresttext, COR_TITULO_VERDE, canvas);
            posytext = ObterHeightTexto("Coins: " + moedasjogo, txtresttext) + posytext + spacetext + spacetext;
        }


        int tamybt;
        int posxbt, posybt;
        int tamxbt;
        int posxFim = 0;


        posybt = posytext;
        tamxbt = bmp.opexitgame.getWidth() + bmp.blindon.getWidth() + (bmp.morecoins.getWidth() / 2);
        tamybt = bmp.opexitgame.getHeight();
        posxbt = (tamscreenx / 2) - (tamxbt / 2);
        canvas.drawBitmap(bmp.opexitgame, posxbt, posybt, null);

        if (toquesecran.AreaExistePorTipo(604) == -1)
            toquesecran.AdicArea(true, posxbt, posybt, posxbt + bmp.opexitgame.getWidth(), posybt + bmp.opexitgame.getHeight(), 604, 0, 0);

        posxbt += bmp.opexitgame.getWidth() + (bmp.morecoins.getWidth() / 2);

        if (moedasjogo < 100) {
            canvas.drawBitmap(bmp.opmorecoins, posxbt, posybt, null);
            if (toquesecran.AreaExistePorTipo(603) == -1)
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + bmp.opmorecoins.getWidth(), posybt + bmp.opmorecoins.getHeight(), 603, 0, 0);
        } else {
            canvas.drawBitmap(bmp.opbuynow, posxbt, posybt, null);
            if (toquesecran.AreaExistePorTipo(602) == -1)
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + bmp.opbuynow.getWidth(), posybt + bmp.opbuynow.getHeight(), 602, 0, 0);
        }
        posxFim = posxbt + ((tamxbt / 2) + tamxbt);

    }


    /******** Objetos do menu game over*/
    public void GameOverBox(int tipoover, Canvas canvas) {

        //Box para mostrar informação quando é Game Over
        int larguraMaxima = tamscreenx;
        // Draws the end box. tipoover 1 is game over, 2 the end of the pack. With coins left a
        // game over offers restart and menu, plus buy-next above 15 coins. The pack end, or zero
        // coins, shows only the menu button.
        int tamy = tamscreeny;

        int tamcaixa = (int) (290 * scale);
        int posyCaixa = (tamy / 2) - (tamcaixa / 2);

        int tamtxtgameover = (int) (54 * scale);
        int tamtxtend = (int) (29 * scale);
        int txtresttext = (int) (20 * scale);
        int spacetext = (int) (20 * scale);
        int tamlinha = (int) (3 * scale);

        Boolean showrepeat = true;
        if (moedasjogo > 0)
            showrepeat = true;
        else
            showrepeat = false;


        int heightbox = spacetext;
        if (tipoover == 1) {
            heightbox += ObterHeightTexto("Game", tamtxtgameover);
            heightbox = heightbox + ObterHeightTexto("Over", tamtxtgameover) + spacetext;
        }
        if (tipoover == 2) {
            heightbox = heightbox + ObterHeightTexto("Congratulations!", tamtxtend) + spacetext;
            heightbox = heightbox + ObterHeightTexto("The End!", tamtxtend) + spacetext;
        }
        heightbox = heightbox + ObterHeightTexto("Coins: " + moedasjogo, txtresttext) + spacetext;

        RectF btn = ObterAreaBotaoNovo("RESTART", 0, 0, txtresttext);
        int larguraBotao = (int) btn.width();
        heightbox += (btn.bottom - btn.top);
        heightbox = heightbox + spacetext;

        btn = ObterAreaBotaoNovo("MENU", 0, 0, txtresttext);
        heightbox += (int) (btn.bottom - btn.top);
        heightbox = heightbox + spacetext;


        int posybox = (tamscreeny / 2) - (heightbox / 2);

        if (iniciarnovoecran) {
            PrepararSinal();
            iniciarnovoecran = false;
        }

        ImprimirSinal(canvas);

        if (gdeslocym < 0) {
            ///Se está em scroll não desenhar
            return;
        }

        int posytext = posybox + spacetext;

        int deslocsobra = 0;


        if (sombra > 0)
            deslocsobra = sombra / divisorsombra;


        if (tipoover == 1) {
            ImprimirTextoSombra("Game", TXT_CENTER_SCREEN, posytext, tamtxtgameover, COR_TITULO_VERMELHO, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = posytext + ObterHeightTexto("Game Over", tamtxtgameover);

            ImprimirTextoSombra("Over", TXT_CENTER_SCREEN, posytext, tamtxtgameover, COR_TITULO_VERMELHO, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = ObterHeightTexto("Game Over", tamtxtgameover) + posytext + spacetext;
        }

        if (tipoover == 2) {
            ImprimirTextoSombra("Congratulations!", TXT_CENTER_SCREEN, posytext, tamtxtend, COR_TITULO_VERDE, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = ObterHeightTexto("Congratulations!", tamtxtend) + posytext + spacetext;

            ImprimirTextoSombra("The End!", TXT_CENTER_SCREEN, posytext, tamtxtend, COR_TITULO_VERDE, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = ObterHeightTexto("Congratulations!", tamtxtend) + posytext + spacetext;
        }

        ImprimirTexto("Coins: " + moedasjogo, TXT_CENTER_SCREEN, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
        posytext = ObterHeightTexto("Coins: " + moedasjogo, txtresttext) + posytext + spacetext;

        int posxbt, posybt;
        int tamxbt, tamybt;

        if (tipoover == 1 && showrepeat) {
            posybt = posytext;
            tamxbt = bmp.oprepeatgame.getWidth();
            tamybt = bmp.oprepeatgame.getHeight();

            if (moedasjogo> 15)
                posxbt = (tamscreenx / 2) - ((tamxbt * 3 + tamxbt) / 2);
            else
                posxbt = (this.tamscreenx / 2) - ((tamxbt * 2 + tamxbt / 2) / 2);

            canvas.drawBitmap(bmp.oprepeatgame, posxbt, posybt, null);
            if (toquesecran.AreaExistePorTipo(BTN_RESTART) == -1)
                toquesecran.AdicArea(true, posxbt, posybt, (posxbt + tamxbt), (posybt + tamybt), BTN_RESTART, 0, 0);

            posxbt += tamxbt / 2 + tamxbt;
            canvas.drawBitmap(bmp.opexitgame, posxbt, posybt, null);
            if (toquesecran.AreaExistePorTipo(BTN_MENU) == -1)
                toquesecran.AdicArea(true, posxbt, posybt, (posxbt + tamxbt), (posybt + tamybt), BTN_MENU, 0, 0);


            /****** Comprar o próximo nivel apenas quando tiver mais de 15 moedas */
            if (moedasjogo> 15) {
                posxbt += tamxbt / 2 + tamxbt;
                canvas.drawBitmap(bmp.buynext, posxbt, posybt, null);
                if (toquesecran.AreaExistePorTipo(BTN_BUY_NEXT) == -1)
                    toquesecran.AdicArea(true, posxbt, posybt, posxbt + bmp.buynext.getWidth(), posybt + bmp.buynext.getHeight(), BTN_BUY_NEXT, 0, 0);

            }
        }

        if (tipoover == 2 || moedasjogo == 0) {
            //Apenas Back to Menu nos casos Congratulations or Zero para continuar jogo
            posybt = posytext;
            tamxbt = bmp.opexitgame.getWidth();
            tamybt = bmp.opexitgame.getHeight();
            posxbt = (this.tamscreenx / 2) - (tamxbt / 2);

            canvas.drawBitmap(bmp.opexitgame, posxbt, posybt, null);
            if (toquesecran.AreaExistePorTipo(BTN_MENU) == -1)
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + bmp.opexitgame.getWidth(), posybt + bmp.opexitgame.getHeight(), BTN_MENU, 0, 0);
        }

    }

    /******** Objetes do main menu. Titulo e opções***/
    public void MainMenuBox(Canvas canvas) {
        // Draws the main menu: background, snow, clouds, the flying sprite, five sliding bars, the
        // music and sound toggles and the pulsing title. Bar touch areas are registered only once
        // the slide has finished.
        float tamybarra, posbarrax;

        canvas.drawBitmap(bmp.fundo, 0, 0, null);

        DesenharEstrelas(canvas);
        ImprimirNuvens(canvas);
        bmp.ImprimirPassaros(canvas);

        ImprimirArvores(canvas);


        posbarrax = (tamscreenx / 2) - (bmp.menuprimgs[0].getWidth() / 2);
        tamybarra = bmp.menuprimgs[0].getHeight();

        //Tamanho do espaco desde a primeira até a ultima barra
        int tamy = (bmp.menuprimgs[0].getHeight() * 4) + (bmp.menuprimgs[0].getHeight() / 2) * 3;

        int posym = (int) ((tamscreeny / 2) - (tamy / 2) - (15 * scale));
        int posxcorda = (int) (tamscreenx / 2 - (bmp.menuprimgs[0].getWidth() / 2) + (10 * scale));
        int posxsuporte = (int) (bmp.menuprimgs[0].getWidth() + posxcorda - (20 * scale)) - bmp.barrasuportebubbles.getWidth();
        int posysuporte = posym + tamy - bmp.barrasuportebubbles.getHeight();


        if (iniciarnovoecran) {
            iniciarnovoecran = false;
            gdeslocym = -(posym + tamy);
        }

        /////////////////////////////////"Desenhar Barras do menu"
        for (int i = 0; i <= 4; i++) {
            if ((mainmenudeslocx - (i * 20 * scale)) - posbarrax >= 0) {
            }
            canvas.drawBitmap(bmp.menuprimgs[i], posbarrax, posym + i * (8 * scale + tamybarra) + gdeslocym, null);
        }


        int idbotao = BTN_MENU_CLASSICGAME;

        //Areas dos botões.
        if (gdeslocym == 0) {
            for (int i = 0; i <= 4; i++) {
                int idarea = toquesecran.AreaExistePorTipo(idbotao + i);
                if (idarea == -1) {
                    int top = (int) (posym + (i * (tamybarra + (8 * scale))));
                    int left = (int) (posbarrax);
                    int bottom = (int) (top + tamybarra);
                    int right = left + bmp.menuprimgs[0].getWidth();
                    toquesecran.AdicArea(true, left, top, right, bottom, idbotao + i, 0, 0);
                }
            }


        }


        //Sound icon
        float posy = tamscreeny - (50 * scale) - bmp.soundon.getHeight();
        float posx = (20 * scale);

        //Música. Definir area do toque
        if (gdeslocym == 0) {
            if (toquesecran.AreaExistePorTipo(BTN_MENU_MUSICONOFF) == -1)
                toquesecran.AdicArea(true, (int) posx, (int) posy, (int) posx + bmp.musicon.getWidth(), (int) posy + bmp.musicon.getHeight(), BTN_MENU_MUSICONOFF, 0, 0);
        }

        //Music ON
        if (musicaligada)
            canvas.drawBitmap(bmp.musicon, posx - gdeslocym, posy, null);
        else
            canvas.drawBitmap(bmp.musicoff, posx - gdeslocym, posy, null);

        posx += bmp.musicon.getWidth();

        //Som. Definir area do toque
        if (gdeslocym == 0) {
            if (toquesecran.AreaExistePorTipo(BTN_MENU_SOUNDONOFF) == -1)
                toquesecran.AdicArea(true, (int) posx, (int) posy, (int) posx + bmp.soundon.getWidth(), (int) posy + bmp.soundon.getHeight(), BTN_MENU_SOUNDONOFF, 0, 0);
        }

        //Sound ON
        if (somligado)
            canvas.drawBitmap(bmp.soundon, posx - gdeslocym, posy, null);
        else
            canvas.drawBitmap(bmp.soundoff, posx - gdeslocym, posy, null);

        posx += bmp.soundon.getWidth();


        //Título do jogo

        posy = (posym / 2) - (bmp.titulojogo.getHeight() / 2);
        posx = (tamscreenx / 2);
        bmp.ImprimirTituloJogo(posx, posy, canvas);

        posy = mainmenudeslocy;

        if (posy >= 0)
            posy = 0;

        if (mainmenudeslocx < tamscreenx && posy == 0)
            mainmenudeslocx = (int) (mainmenudeslocx + 8 * scale);

        if (mainmenudeslocy < tamscreeny)
            mainmenudeslocy = (int) (mainmenudeslocy + 30 * scale);


    }

	/**
	 * Handles a main-menu tap. The game buttons start a background thread that reloads the ball
	 * bitmaps, pick the first screen and then rebuild the session for the mode. Returns 1 for
	 * quit, 100 when the level editor is opened, and 0 otherwise.
	 */
	public int CheckOptionsMainMenu(int px, int py)
	{
		int salir=0;

		if(toquesecran.VerifAreaPorTipo(BTN_MENU_CLASSICGAME, px, py))
		{
			TipoDeJogo = TIPO_JOGO_NIVEIS;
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

		if(toquesecran.VerifAreaPorTipo(BTN_MENU_PUZZLEGAME, px, py))
		{
			TipoDeJogo = TIPO_JOGO_PUZZLE;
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

		if(toquesecran.VerifAreaPorTipo(BTN_MENU_SCORES, px, py))
		{				
			MudarEstadoJogo(ESTADOJ_MENUCORES);
			ResetAnimMainMenu();
			TocarSomToqueBotao();
		}
		if(toquesecran.VerifAreaPorTipo(BTN_MENU_HELP, px, py))
		{        
			MudarEstadoJogo(ESTADOJ_HELPSCREEN);

			TocarSomToqueBotao();
			if(EditModeOn)
			{
				Intent myIntent = new Intent(contexto, leveleditor.class);
				contexto.startActivity(myIntent);	
				return 100;
			}
			else
			{
				MudarEstadoJogo(ESTADOJ_HELPSCREEN); 
			}
		}
		if(toquesecran.VerifAreaPorTipo(BTN_MENU_QUIT, px, py))
		{   
			MudarEstadoJogo(ESTADOJ_MENU_QUIT);
			TocarSomToqueBotao();
			salir=1;
			return salir;
		}       
		else 
			if(toquesecran.VerifAreaPorTipo(BTN_MENU_SOUNDONOFF, px, py))
			{   
				somligado = !somligado;

				TocarSomToqueBotao();
			}
		if(toquesecran.VerifAreaPorTipo(BTN_MENU_MUSICONOFF, px, py))
		{   
			musicaligada= !musicaligada;

			TocarSomToqueBotao();

			// Music on posts 7000 and music off posts 7001 to the host, which owns playback.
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
			if(!isOnline())
			{
				Message msg = mMainHandler.obtainMessage();
				msg.arg1 = 8003;
				msg.arg2 = 0;
				mMainHandler.sendMessage(msg);		
				playSound(SoundManager.SOUND_WALL);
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
		if(toquesecran.VerifAreaPorTipo(BTN_MENU_SHOPAPP, px, py))
		{   
			MudarEstadoJogo(ESTADOJ_SHOPAPP);
			TocarSomToqueBotao();
		}
		return salir;
	}

	/**
	 * Draws the scores-menu bars and title over the background with the same slide-in as the main
	 * menu.
	 */
	public void OptionsBox(Canvas canvas)
	{

		canvas.drawBitmap(bmp.fundo, 0, 0, null);   
		ImprimirNuvens(canvas);

		if(PaiNatalOn)
			bmp.ImprimirPassaros(canvas);

		ImprimirArvores(canvas);

		float posbarrax = tamscreenx/2-bmp.menuscoresim[0].getWidth()/2;
		float tamybarra = bmp.menuscoresim[0].getHeight();

		int tamy=bmp.menuscoresim[0].getHeight()*4+((bmp.menuscoresim[0].getHeight())/2)*3;

		int posym= (tamscreeny/2)-(tamy/2);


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

		int idbotao=BTN_MENUSCORES_LOCAL;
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



		float posy = 20*scale;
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

	/**
	 * Scores menu: five bars registered as 200 to 204 once the slide-in has finished.
	 */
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

		int idbotao=BTN_MENUSCORES_LOCAL;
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

		float posy = posym/2-bmp.titulojogo.getHeight()/2;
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

	/**
	 * Variant of the scores menu in which each bar slides in from the left, lagging the previous
	 * one by 20 * scale.
	 */
	public void ScoresMenuBoxBK(Canvas canvas)
	{
		canvas.drawBitmap(bmp.fundo, 0, 0, null);   

		float posbarrax = tamscreenx/2-bmp.menuscoresim[0].getWidth()/2;
		float tamybarra = bmp.menuscoresim[0].getHeight();

		float posy = mainmenudeslocy;
		if (posy>=0) posy=0;

		float posbarray=tamscreeny-(20*scale)-bmp.barramenu.getHeight();         
		canvas.drawBitmap(bmp.barramenu, posbarrax+20*scale, posbarray+posy, null);
		canvas.drawBitmap(bmp.barramenu, bmp.menuscoresim[0].getWidth()+posbarrax-(20*scale)-bmp.barramenu.getWidth(), posbarray+posy, null);

		posy=posbarray;
		int ccc;
		float variablecorda=0;
		for(ccc=0;ccc<=4;ccc++)
		{
			variablecorda = mainmenudeslocx-((20*ccc)*scale)-posbarrax;
			if (variablecorda >=0)
				variablecorda=0;               
			canvas.drawBitmap(bmp.menuscoresim[ccc], posbarrax+variablecorda, 10*scale+posy+ccc*(10*scale+tamybarra), null);
		}
		int idbotao=BTN_MENUSCORES_LOCAL;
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
		posy = 20*scale;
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


	/**
	 * The help image is drawn full screen and the whole screen is one touch area back to the menu.
	 */
	public void HelpBox(Canvas canvas) 
	{
		canvas.drawBitmap(bmp.fundo, 0, 0, null);
		bmp.ImprimirEcranHelp(canvas);
		if (toquesecran.AreaExistePorTipo(BTN_MENUSCORES_MENU) == -1)
			toquesecran.AdicArea(true, 0, 0, tamscreenx - 1, tamscreeny - 1, BTN_MENUSCORES_MENU, 0, 0);
	}

	/**
	 * The local and online buttons open LeaderboardsScreenActivity; the local one passes the extra
	 * "leaderboard" set to 3. Profile opens ProfileScreenActivity. Send posts 9999 when online and
	 * shows a toast when offline.
	 */
	public void CheckOptionsScoresMenu(int px,int py)
	{

		if(toquesecran.VerifAreaPorTipo(2, px, py))
		{
		}
		if(toquesecran.VerifAreaPorTipo(BTN_MENUSCORES_LOCAL, px, py))
		{
			MudarEstadoJogo(ESTADOJ_VERSCORES);
			Intent myIntent = new Intent(contexto, LeaderboardsScreenActivity.class);
			myIntent.putExtra("leaderboard", 3);
			contexto.startActivity(myIntent); 			
		}
		if(toquesecran.VerifAreaPorTipo(BTN_MENUSCORES_SEND, px, py))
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
				Message m1 = new Message();
				m1.arg1=9999;             
				mMainHandler.sendMessage(m1);
			}	


		}
		if(toquesecran.VerifAreaPorTipo(BTN_MENUSCORES_ONLINE, px, py))
		{
			MudarEstadoJogo(ESTADOJ_VERSCORES);
			Intent myIntent = new Intent(contexto, LeaderboardsScreenActivity.class);
			contexto.startActivity(myIntent);            
		}
		if(toquesecran.VerifAreaPorTipo(BTN_MENUSCORES_PROFILE, px, py))
		{
			MudarEstadoJogo(ESTADOJ_VERSCORES);            
			Intent myIntent = new Intent(contexto, ProfileScreenActivity.class);
			contexto.startActivity(myIntent);
		}
		if(toquesecran.VerifAreaPorTipo(BTN_MENUSCORES_MENU, px, py))
		{
			MudarEstadoJogo(ESTADOJ_MAINMENU);
			ResetAnimMainMenu();
			TocarSomToqueBotao();

		}

	}
	public void CheckOptionsHelpScreen(int px,int py)
	{       
		if(toquesecran.VerifAreaPorTipo(BTN_MENUSCORES_MENU, px, py))
		{
			MudarEstadoJogo(ESTADOJ_MAINMENU);
			ResetAnimMainMenu();
			TocarSomToqueBotao();
		}
	}

	/**
	 * 604 returns to the main menu. 602 plays two sounds, posts 8004 with arg2 100 and returns to
	 * the menu. 603 posts 8000 online or 8003 offline.
	 */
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

	/**
	 * Puts the menu animation back to its start: one bar width left of the screen and a full
	 * screen height above it.
	 */
	public void ResetAnimMainMenu()
	{
		mainmenudeslocx=-bmp.menuprimgs[0].getWidth();
		mainmenudeslocy=-tamscreeny; 
	}

	/**
	 * Draws each flake with the medium image when its step is 2 and the small one otherwise.
	 */
	public void DesenharEstrelas(Canvas canvas)
	{
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(1);               
		for(int ccc=0;ccc<maxestrelas;ccc++)
		{    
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
	/**
	 * A cloud's speed is 0.33 * scale * 20 pixels per frame-time unit, so about 6.6 * scale. The
	 * small cloud drifts right and down, the large one left and down.
	 */
	public void MoverNuvens(float framepoint)
	{
		if (!numvempequenaativa)
		{
			if((int)(Math.random()*480)==240)
			{
				posxnuvempequena= -bmp.nuvempequena.getWidth();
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
			posxnuvempequena+=(dirxnuvempequena*framepoint*20);
			posynuvempequena+=(dirxnuvempequena*framepoint*20);
			if(posxnuvempequena>tamscreenx) 
				numvempequenaativa=false;         
		}
		if (numvemgrandeativa)
		{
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
	 * True only when an active network exists and is both available and connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Counts the wall-glow timers down to 1, the idle value that ImprimirBarrasLaterais skips.
	 */
	public void ProcessarLinhasLaterais()
	{
		if (toqueparededireita>1) toqueparededireita--;
		if (toqueparedeesquerda>1) toqueparedeesquerda--;
	}

	/**
	 * Starts the sign one image height above its centred position, so gdeslocym slides it into
	 * place.
	 */
	void PrepararSinal()
	{
		gdeslocym=-bmp.bmpsinal.getHeight();         
	}

	void ImprimirSinal(Canvas canvas)
	{
		float posxsuporte = tamscreenx/2 - (bmp.bmpsinal.getWidth()/2);                  
		float posxsuportebarra1 = posxsuporte + 30;
		float posxsuportebarra2 = posxsuporte + bmp.bmpsinal.getWidth() -30 - bmp.barrasuportebubbles.getWidth();
		float posysuporte = tamscreeny/2 - (bmp.bmpsinal.getHeight()/2) + gdeslocym;
		float posysuportebarra = posysuporte - bmp.barrasuportebubbles.getHeight();
		canvas.drawBitmap(bmp.bmpsinal,posxsuporte,posysuporte,null);
	}

	void ImprimirArvores(Canvas canvas)
	{      
	}

	/**
	 * The support bar hangs just above row 0 and follows linhaac, so it moves with the board.
	 */
	void ImprimirBarraSuporteBolas(Canvas canvas, Paint paint)
	{                 

		float posxsuporte = tamscreenx/2 - (bmp.suportebubbles.getWidth()/2);                  
		float posxsuportebarra1 = posxsuporte + 30;
		float posxsuportebarra2 = posxsuporte + bmp.suportebubbles.getWidth() -30 - bmp.barrasuportebubbles.getWidth();

		float posysuporte = linhaac - bmp.suportebubbles.getHeight() ;
		float posysuportebarra = posysuporte - bmp.barrasuportebubbles.getHeight()+bmp.suportebubbles.getHeight();

		canvas.drawBitmap(bmp.barrasuportebubbles, tremex+posxsuportebarra1, posysuportebarra-tremex, null);
		canvas.drawBitmap(bmp.barrasuportebubbles, tremex+posxsuportebarra2, posysuportebarra-tremex, null);
		canvas.drawBitmap(bmp.suportebubbles, tremex+posxsuporte, posysuporte-tremex, null);
	}

	/**
	 * Non-static inner class: it reads the outer contexto and writes BolasPequenas,
	 * BolasPequenasEspeciais and the background fields, so it only exists alongside a
	 * CLGameEngine.
	 * The class that loads all bitmaps for the app 
	 */
	public class CLBitmapsJogo {
			
		// Max number (id to use with bubles images)
		static final int MAX_CORES_BOLAS=9;		
		//Para sabermos qual a imagem que esta sendo carregada, em caso de error.
		public String LoadBmpStage; 
		//Um error code, que será diferente para cada etapa do carregamento.
		// In case of problems, return error code
		public int errorcode;
		/**
		 * Scratch bitmaps for the zooming flash effect, replaced every frame it runs.
		 */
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
		 * Ball images, indexed 1 to 9 by colour, with index 10 for the multicolour ball.
		 */
		Bitmap[] Bolas = new Bitmap[MAX_CORES_BOLAS + 2];
		// Special bubbles
		static final int NUM_BOLAS_ESPECIAIS =13;
		/**
		 * Special images indexed by type from 1 to 14, scaled to the ball size.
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
		/**
		 * ovolargado keeps the gift to one drop per flight. posxovo is the X the sprite must pass
		 * before dropping it.
		 */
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
			
			// Loads the help image once and scales it to the screen width, keeping its aspect
			// ratio. Returns false on a bad argument or out of memory, which makes MudarEstadoJogo
			// fall back to the main menu.
			if (EcranHelp == null)
				try {
					System.gc();
					// Get bitmap
					EcranHelp = BitmapFactory.decodeResource(res,
							R.drawable.helpscreen);
					
					final int bmptamscreenx = contexto.getResources().getDisplayMetrics().widthPixels;
					final int bmptamscreeny = contexto.getResources().getDisplayMetrics().heightPixels;
					int novotamx = EcranHelp.getWidth();
					final int novotamy;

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
					return false;
				} catch (OutOfMemoryError e) {
					return false;
				}

			return true;

		}
		
		/**
		 * Draws the help image only while it is loaded.
		 */
		void ImprimirEcranHelp(Canvas canvas) {
			
			
			if(bmp.EcranHelp !=null)
				canvas.drawBitmap(bmp.EcranHelp,0,0,null);

		}
		
		// Get rid of the help image
		void DestruirEcranHelp() {
			// Any exception, including one from an image already released, is ignored so leaving
			// help never fails.
			try {
				EcranHelp.recycle();
				EcranHelp = null;

			} catch (Exception e) {

			}
		}


		// Show the birds
		void ImprimirPassaros(Canvas canvas){
			// Each draw reactivates the sprite at its position and advances its animation frame.
			if(passaroativo){
				
				passaros.EstadoSprite(idpassaro,passaros.ESTADO_ATIVO);
				passaros.PosicionarSprite(idpassaro, (int) posxpassaro, (int) posypassaro);
				passaros.ImprimirSprite(canvas,idpassaro);
				passaros.AtualizarSprites();
				
				
			}
		}
		
		/**
		 * Outside play the sprite relaunches at once from a quarter screen off the left edge, at a
		 * random height in the upper half. In play it launches on a 1-in-2000 chance per frame
		 * along a fixed top lane with a random drop point. It moves framepoint pixels per call.
		 */
		void MoverPassaros(float framepoint,float scale,boolean nojogo){
			if(passaroativo){				
				posxpassaro += 1 * framepoint;
				// Bird is out the screen
				if(posxpassaro > tamscreenx)
					passaroativo = false;				
				
			}
			else
				{
				if(nojogo == false)
				{
					posxpassaro = - (tamscreenx / 4);
					posypassaro = (int) (( tamscreeny / 2.0 ) * Math.random());
					passaroativo = true;
					bombapassaro = false;
				}
				else
				{
				// Decide, randomly if light bird
				int ligarpassaro = (int) (FATOR_PASSARO * Math.random());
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
					playSound(SoundManager.SOUND_SANTA);
				}
				}
			}
		}
		
		
		float ObterPosxPassaro(){
			return posxpassaro;
			
		}
		float ObterPosyPassaro(){
			return posypassaro;
			
		}
		
		int ObterTamyPassaro(){
			return passaros.TamYSprite(idpassaro);
			
		}
		int ObterTamxPassaro(){
			return passaros.TamXSprite(idpassaro);
			
		}

		/**
		 * Rescales the title to its width plus amptit on every call, then advances the pulse,
		 * reversing it above 10 and at 0.
		 */
		void ImprimirTituloJogo(float posx,float posy,Canvas canvas){			
		
			int tamxtitulo =(int) (bmp.titulojogo.getWidth() + amptit);
			int tamytitulo = bmp.titulojogo.getHeight();
			posx = posx - tamxtitulo/2;
			
			bmp.titulojogoamp = Bitmap.createScaledBitmap(bmp.titulojogo, tamxtitulo, tamytitulo, true);
			
			canvas.drawBitmap(bmp.titulojogoamp, posx, posy, null);
			
			
			amptit += dirtit;
			if(amptit > 10 && dirtit > 0)
				dirtit = -dirtit;
			if(amptit <= 0 && dirtit < 0)
				dirtit = -dirtit;
			
		}


		
		// Open bubbles bitmaps
	
		void CarregarBolasJogo(Resources res) {
			// Recycles old ball images, decodes the nine colours and scales them to a tenth of the
			// screen width. Any exception is swallowed, leaving whatever images were set.
			int ccc;

			short bmptamscreenx;
			short bmptamscreeny;
			// Clear the bitmaps
			try {
			
				for (ccc = 1; ccc <= MAX_CORES_BOLAS; ccc++)
					if (Bolas[ccc] != null)
						Bolas[ccc].recycle();

				bmptamscreenx = (short) (contexto.getResources().getDisplayMetrics().widthPixels);
				bmptamscreeny = (short) (contexto.getResources().getDisplayMetrics().heightPixels);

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
		
		/**
		 * Decodes every image and derives the thumbnails, a covering background, a double-height
		 * background and screen-scaled buttons. errorcode and LoadBmpStage track the last stage
		 * reached. Always returns true.
		 */
		Boolean CarregarBitmaps(Resources res, Context ct)
		{
			LoadBmpStage = "Loading Game Images";
			errorcode = 2;
			
			System.gc();
		
			final int bmptamscreenx = (short) contexto.getResources().getDisplayMetrics().widthPixels;
			final int bmptamscreeny = (short) contexto.getResources().getDisplayMetrics().heightPixels;
		
			fundo = BitmapFactory.decodeResource(res, R.drawable.space_time);
			mao =  BitmapFactory.decodeResource(res, R.drawable.mao);
			Coin =  BitmapFactory.decodeResource(res, R.drawable.coin);
			CarregarBolasJogo(res);
			
			Bolas[10] =  BitmapFactory.decodeResource(res, R.drawable.bolamulti);
			
			int width = Bolas[1].getWidth();
		    int height = Bolas[1].getHeight();
		    int newWidth = width / 4;
		    int newHeight = height / 4;

		    float scaleWidth = ((float) newWidth) / width;
		    float scaleHeight = ((float) newHeight) / height;
		    for(int ccc=1;ccc<=10;ccc++) {
		    Bitmap b = Bolas[ccc];
		    width = b.getWidth();
		    height = b.getHeight();
		    newWidth = width / 6;
		    newHeight = height / 6;
		    scaleWidth = ((float) newWidth) / width;
		    scaleHeight = ((float) newHeight) / height;
		    // create a matrix for the manipulation
		    Matrix matrix = new Matrix();
		    // resize the bit map
		    matrix.postScale(scaleWidth, scaleHeight);
		    // recreate the new Bitmap
		    BolasPequenas[ccc] = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
		    }
			
			
		    
			suportebubbles =  BitmapFactory.decodeResource(res, R.drawable.suportebubbles);
			barrasuportebubbles =  BitmapFactory.decodeResource(res, R.drawable.barrasuportebubbles);
			basebubbles =  BitmapFactory.decodeResource(res, R.drawable.basebubbles);
			basedesloc = BitmapFactory.decodeResource(res, R.drawable.basedesloc);
			fundobasedesloc = BitmapFactory.decodeResource(res, R.drawable.fundobasedesloc);
			

			bitmapplay =  BitmapFactory.decodeResource(res, R.drawable.gplay);
			bitmappause =  BitmapFactory.decodeResource(res, R.drawable.gpause);
			
			BolasEspeciais[1] =  BitmapFactory.decodeResource(res, R.drawable.b2x);
			BolasEspeciais[2] =  BitmapFactory.decodeResource(res, R.drawable.b3x);
			BolasEspeciais[3] =  BitmapFactory.decodeResource(res, R.drawable.b4x);
			BolasEspeciais[4] =  BitmapFactory.decodeResource(res, R.drawable.b5x);
			BolasEspeciais[5] =  BitmapFactory.decodeResource(res, R.drawable.bslow);
			BolasEspeciais[6] =  BitmapFactory.decodeResource(res, R.drawable.barrow);
			BolasEspeciais[7] =  BitmapFactory.decodeResource(res, R.drawable.bsmoney);
			BolasEspeciais[8] =  BitmapFactory.decodeResource(res, R.drawable.bolamulti);
			BolasEspeciais[9] =  BitmapFactory.decodeResource(res, R.drawable.bsbomb);
			BolasEspeciais[10] =  BitmapFactory.decodeResource(res, R.drawable.bsbubble);
			BolasEspeciais[11] =  BitmapFactory.decodeResource(res, R.drawable.bsrock);
			BolasEspeciais[12] =  BitmapFactory.decodeResource(res, R.drawable.bslaser);
			BolasEspeciais[13] =  BitmapFactory.decodeResource(res, R.drawable.egg);
			BolasEspeciais[14] =  BitmapFactory.decodeResource(res, R.drawable.bsprenda);
			
			flocosneve[0] = BitmapFactory.decodeResource(res, R.drawable.snowsmall);
			flocosneve[1] = BitmapFactory.decodeResource(res, R.drawable.snowmed);
			flocosneve[2] = BitmapFactory.decodeResource(res, R.drawable.snowbig);
			
		
			 for(int ccc=1;ccc<=14;ccc++) {
			    Bitmap b = BolasEspeciais[ccc];
			    width = b.getWidth();
			    height = b.getHeight();
			    
			    newWidth = width / 5;
			    newHeight = height / 5;
			    scaleWidth = ((float) newWidth) / width;
			    scaleHeight = ((float) newHeight) / height;
			    // create a matrix for the manipulation
			    Matrix matrix = new Matrix();
			   
			    // resize the bit map
			    matrix.postScale(scaleWidth, scaleHeight);
			    // recreate the new Bitmap
			    BolasPequenasEspeciais[ccc] = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
			 }
   
			
			opnewgame = BitmapFactory.decodeResource(res, R.drawable.opnewgame); 
			opcontinuegame = BitmapFactory.decodeResource(res, R.drawable.opcontinuegame); 
			opselectlevel = BitmapFactory.decodeResource(res, R.drawable.opselectlevel); 
			oprepeatgame = BitmapFactory.decodeResource(res, R.drawable.oprepeatgame); 
			opnextlevel = BitmapFactory.decodeResource(res, R.drawable.opnextgame); 
			opexitgame = BitmapFactory.decodeResource(res, R.drawable.opexitgame); 
			morecoins = BitmapFactory.decodeResource(res, R.drawable.morecoins); 
			opmorecoins = BitmapFactory.decodeResource(res, R.drawable.opmorecoins); 
			opbuynow = BitmapFactory.decodeResource(res, R.drawable.opbuynow); 
			buynext = BitmapFactory.decodeResource(res, R.drawable.buynext); 
			shopapp = BitmapFactory.decodeResource(res, R.drawable.buyapp);
			
			
			opeasy = BitmapFactory.decodeResource(res, R.drawable.opeasy); 
			opmedium = BitmapFactory.decodeResource(res, R.drawable.opmedium); 
			ophard = BitmapFactory.decodeResource(res, R.drawable.ophard);          
			
			barramenu =  BitmapFactory.decodeResource(res, R.drawable.menubarra);
			titulojogo =  BitmapFactory.decodeResource(res, R.drawable.tit);	
			bmpsinal = BitmapFactory.decodeResource(res, R.drawable.sign);
			nuvemgrande = BitmapFactory.decodeResource(res, R.drawable.nuvem1);
			nuvempequena = BitmapFactory.decodeResource(res, R.drawable.nuvem2);
			soundon = BitmapFactory.decodeResource(res, R.drawable.soundon);
			soundoff = BitmapFactory.decodeResource(res, R.drawable.soundoff);
			musicon = BitmapFactory.decodeResource(res, R.drawable.musicon);
			musicoff = BitmapFactory.decodeResource(res, R.drawable.musicoff);
			blindon = BitmapFactory.decodeResource(res, R.drawable.blindon);
			blindoff = BitmapFactory.decodeResource(res, R.drawable.blindoff);
			passaros = new CLSpriteAnimation (ct,5);
			
			idpassaro = passaros.AdicionarSprite(R.drawable.passaro, 10 , 13, 1,13 , true );
			bmp.passaros.PosicionarSprite(idpassaro, 100, 20);
			
			menuprimgs[0] = BitmapFactory.decodeResource(res, R.drawable.menuop1);
			menuprimgs[1] = BitmapFactory.decodeResource(res, R.drawable.menuop2);
			menuprimgs[2] = BitmapFactory.decodeResource(res, R.drawable.menuop3);
			menuprimgs[3] = BitmapFactory.decodeResource(res, R.drawable.menuop4);
			menuprimgs[4] = BitmapFactory.decodeResource(res, R.drawable.menuop6);
			
			menuscoresim[0] = BitmapFactory.decodeResource(res, R.drawable.menuscoresop1); 
			menuscoresim[1] = BitmapFactory.decodeResource(res, R.drawable.menuscoresop2); 
			menuscoresim[2] = BitmapFactory.decodeResource(res, R.drawable.menuscoresop3); 
			menuscoresim[3] = BitmapFactory.decodeResource(res, R.drawable.menuscoresop4); 
			menuscoresim[4] = BitmapFactory.decodeResource(res, R.drawable.menuscoresop5); 

			estrelag = BitmapFactory.decodeResource(res, R.drawable.estrelag);
			estrelagv = BitmapFactory.decodeResource(res, R.drawable.estrelagv);
			
			width = estrelag.getWidth();
		    height = estrelag.getHeight();
		    newWidth = width / 5;
		    newHeight = height / 5;

		    scaleWidth = ((float) newWidth) / width;
		    scaleHeight = ((float) newHeight) / height;
		    
		    
		    Matrix matrix = new Matrix();
		    matrix.postScale(scaleWidth, scaleHeight);
		    estrelapequenacheia = Bitmap.createBitmap(estrelag, 0, 0, width, height, matrix, true);
		    
		    width = estrelagv.getWidth();
		    height = estrelagv.getHeight();
		    newWidth = width / 5;
		    newHeight = height / 5;

		    scaleWidth = ((float) newWidth) / width;
		    scaleHeight = ((float) newHeight) / height;
			
			
			matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			estrelapequenavazia = Bitmap.createBitmap(estrelagv, 0, 0, width, height, matrix, true);
		   
			final int tamfundox = fundo.getWidth();
			final int tamfundoy = fundo.getHeight();
			
			// The background is resized only when smaller than the screen, keeping its aspect
			// ratio and covering both axes. For example, 480x800 on 1080x1920 gives 1080x1800,
			// which is too short, so it is widened to 1152x1920.
			if((bmptamscreenx>tamfundox)||(bmptamscreeny>tamfundoy))
			{
				LoadBmpStage = "Resizing background image!";
				errorcode = 3;
				float multipx,novotamx,novotamy;
				multipx = (float)tamfundoy/tamfundox;
				float multipy = (float)tamfundox/tamfundoy;
				novotamx = bmptamscreenx;
				novotamy = bmptamscreenx*multipx;
				if(novotamy<bmptamscreeny) { //para garantir que nao tenha nenhum lugar em branco!
					novotamx = bmptamscreenx+(bmptamscreeny-novotamy)*multipy;
					novotamy = bmptamscreeny;
				}
				fundo = Bitmap.createScaledBitmap(fundo, (int)novotamx, (int)novotamy, true); //redimensiona a imagem de fundo para o tamanho da tela
			}

			// fundo final com o dobro da altura da tela, a imagem de fundo desenhada duas vezes
			int tamxfundofinal  = bmptamscreenx;
			int tamyfundofinal = bmptamscreeny;
			fundofinal = Bitmap.createBitmap(tamxfundofinal,tamyfundofinal*2,Bitmap.Config.ARGB_8888);

			Canvas cfundo = new Canvas(fundofinal);
			
			cfundo.drawBitmap(this.fundo, 0, 0,null);
			cfundo.drawBitmap(this.fundo, 0, tamyfundofinal,null);
			
			alturafundo = tamyfundofinal*2;
			alturafundometade = tamyfundofinal;
			andamentof = -tamyfundofinal;
			

			int tamidealbolas = bmptamscreenx/10; //tam ideal razao 1/10 
			int tamactualbolas = BolasEspeciais[1].getWidth();
			if(tamidealbolas!= tamactualbolas)
			{
				LoadBmpStage = "Resizing bubbles images!";
				errorcode = 4;
				for(int ccc=1;ccc<=14;ccc++)
				{
				BolasEspeciais[ccc]= Bitmap.createScaledBitmap(BolasEspeciais[ccc], tamidealbolas, tamidealbolas, true); 
				}
			}
				
			int tambasebubbles = basebubbles.getWidth();
			
			// UI images are scaled by screen width over the base image width. For example, a
			// 480-pixel base on a 1080-pixel screen gives 2.25.
			if(tambasebubbles!=bmptamscreenx)
			{
				LoadBmpStage = "Resizing player images!";
				errorcode = 5;
				int proportionX = bmptamscreenx;
				float coeficiente = ((float) proportionX)/ basebubbles.getWidth();
				int novotamx = (int)(basebubbles.getWidth()*coeficiente);  
				int novotamy = (int)(basebubbles.getHeight()*coeficiente);
				basebubbles = Bitmap.createScaledBitmap(basebubbles, novotamx, novotamy, true);
				novotamx = (int)(basedesloc.getWidth()*coeficiente);  
				novotamy = (int)(basedesloc.getHeight()*coeficiente);
				basedesloc = Bitmap.createScaledBitmap(basedesloc, novotamx, novotamy, true);
				novotamx = (int)(fundobasedesloc.getWidth()*coeficiente);  
				novotamy = (int)(fundobasedesloc.getHeight()*coeficiente);
				fundobasedesloc = Bitmap.createScaledBitmap(fundobasedesloc, novotamx, novotamy, true);
				novotamx = (int)(suportebubbles.getWidth()*coeficiente);  
				novotamy = (int)(suportebubbles.getHeight()*coeficiente);
				suportebubbles = Bitmap.createScaledBitmap(suportebubbles, novotamx, novotamy, true);
				novotamx = (int)(barrasuportebubbles.getWidth()*coeficiente);  
				novotamy = (int)(barrasuportebubbles.getHeight()*coeficiente);
				barrasuportebubbles = Bitmap.createScaledBitmap(barrasuportebubbles, novotamx, novotamy, true);
				novotamx = (int)(bitmapplay.getWidth()*coeficiente);  
				novotamy = (int)(bitmapplay.getHeight()*coeficiente);
				bitmapplay = Bitmap.createScaledBitmap(bitmapplay, novotamx, novotamy, true);
				novotamx = (int)(bitmappause.getWidth()*coeficiente);  
				novotamy = (int)(bitmappause.getHeight()*coeficiente);
				bitmappause = Bitmap.createScaledBitmap(bitmappause, novotamx, novotamy, true);
				novotamx = (int)(morecoins.getWidth()*coeficiente);  
				novotamy = (int)(morecoins.getHeight()*coeficiente);
				morecoins = Bitmap.createScaledBitmap(morecoins, novotamx, novotamy, true);
				novotamx = (int)(opmorecoins.getWidth()*coeficiente);  
				novotamy = (int)(opmorecoins.getHeight()*coeficiente);
				opmorecoins = Bitmap.createScaledBitmap(opmorecoins, novotamx, novotamy, true);
				novotamx = (int)(opbuynow.getWidth()*coeficiente);  
				novotamy = (int)(opbuynow.getHeight()*coeficiente);
				opbuynow = Bitmap.createScaledBitmap(opbuynow, novotamx, novotamy, true);
				novotamx = (int)(buynext.getWidth()*coeficiente);  
				novotamy = (int)(buynext.getHeight()*coeficiente);
				buynext = Bitmap.createScaledBitmap(buynext, novotamx, novotamy, true);
				novotamx = (int)(shopapp.getWidth()*coeficiente);  
				novotamy = (int)(shopapp.getHeight()*coeficiente);
				shopapp = Bitmap.createScaledBitmap(shopapp, novotamx, novotamy, true);
				novotamx = (int)(mao.getWidth()*coeficiente);  
				novotamy = (int)(mao.getHeight()*coeficiente);
				mao = Bitmap.createScaledBitmap(mao, novotamx, novotamy, true);
				novotamx = (int)(Coin.getWidth()*coeficiente);  
				novotamy = (int)(Coin.getHeight()*coeficiente);
				Coin = Bitmap.createScaledBitmap(Coin, novotamx, novotamy, true);
				novotamx = (int)(barramenu.getWidth()*coeficiente);  
				novotamy = (int)(barramenu.getHeight()*coeficiente);
				barramenu = Bitmap.createScaledBitmap(barramenu, novotamx, novotamy, true);
				novotamx = (int)(titulojogo.getWidth()*coeficiente);  
				novotamy = (int)(titulojogo.getHeight()*coeficiente);
				titulojogo = Bitmap.createScaledBitmap(titulojogo, novotamx, novotamy, true);
				novotamx = (int)(nuvemgrande.getWidth()*coeficiente);  
				novotamy = (int)(nuvemgrande.getHeight()*coeficiente);
				nuvemgrande = Bitmap.createScaledBitmap(nuvemgrande, novotamx, novotamy, true);
				novotamx = (int)(nuvempequena.getWidth()*coeficiente);  
				novotamy = (int)(nuvempequena.getHeight()*coeficiente);
				nuvempequena = Bitmap.createScaledBitmap(nuvempequena, novotamx, novotamy, true);
				
				novotamx = (int)(soundon.getWidth()*coeficiente);  
				novotamy = (int)(soundon.getHeight()*coeficiente);
				soundon = Bitmap.createScaledBitmap(soundon, novotamx, novotamy, true);
				
				novotamx = (int)(soundoff.getWidth()*coeficiente);  
				novotamy = (int)(soundoff.getHeight()*coeficiente);
				soundoff = Bitmap.createScaledBitmap(soundoff, novotamx, novotamy, true);
				
				novotamx = (int)(musicon.getWidth()*coeficiente);  
				novotamy = (int)(musicon.getHeight()*coeficiente);
				musicon = Bitmap.createScaledBitmap(musicon, novotamx, novotamy, true);
				
				novotamx = (int)(musicoff.getWidth()*coeficiente);  
				novotamy = (int)(musicoff.getHeight()*coeficiente);
				musicoff = Bitmap.createScaledBitmap(musicoff, novotamx, novotamy, true);
				
				novotamx = (int)(blindon.getWidth()*coeficiente);  
				novotamy = (int)(blindon.getHeight()*coeficiente);
				blindon = Bitmap.createScaledBitmap(blindon, novotamx, novotamy, true);
				
				novotamx = (int)(blindoff.getWidth()*coeficiente);  
				novotamy = (int)(blindoff.getHeight()*coeficiente);
				blindoff = Bitmap.createScaledBitmap(blindoff, novotamx, novotamy, true);
				
			    novotamx = (int)(bmpsinal.getWidth()*coeficiente);  
				novotamy = (int)(bmpsinal.getHeight()*coeficiente);
				bmpsinal = Bitmap.createScaledBitmap(bmpsinal, novotamx, novotamy, true);
				
				novotamx = (int)(opnewgame.getWidth()*coeficiente);  
				novotamy = (int)(opnewgame.getHeight()*coeficiente);
				opnewgame = Bitmap.createScaledBitmap(opnewgame, novotamx, novotamy, true);
				
				novotamx = (int)(opcontinuegame.getWidth()*coeficiente);  
				novotamy = (int)(opcontinuegame.getHeight()*coeficiente);
				opcontinuegame = Bitmap.createScaledBitmap(opcontinuegame, novotamx, novotamy, true);
				
				novotamx = (int)(opselectlevel.getWidth()*coeficiente);  
				novotamy = (int)(opselectlevel.getHeight()*coeficiente);
				opselectlevel = Bitmap.createScaledBitmap(opselectlevel, novotamx, novotamy, true);
				
				novotamx = (int)(oprepeatgame.getWidth()*coeficiente);  
				novotamy = (int)(oprepeatgame.getHeight()*coeficiente);
				oprepeatgame = Bitmap.createScaledBitmap(oprepeatgame, novotamx, novotamy, true);
				
				novotamx = (int)(opnextlevel.getWidth()*coeficiente);  
				novotamy = (int)(opnextlevel.getHeight()*coeficiente);
				opnextlevel = Bitmap.createScaledBitmap(opnextlevel, novotamx, novotamy, true);
				
				
				novotamx = (int)(opexitgame.getWidth()*coeficiente);  
				novotamy = (int)(opexitgame.getHeight()*coeficiente);
				opexitgame = Bitmap.createScaledBitmap(opexitgame, novotamx, novotamy, true);
				
				novotamx = (int)(opeasy.getWidth()*coeficiente);  
				novotamy = (int)(opeasy.getHeight()*coeficiente);
				opeasy = Bitmap.createScaledBitmap(opeasy, novotamx, novotamy, true);
				
				novotamx = (int)(opmedium.getWidth()*coeficiente);  
				novotamy = (int)(opmedium.getHeight()*coeficiente);
				opmedium = Bitmap.createScaledBitmap(opmedium, novotamx, novotamy, true);
				
				novotamx = (int)(ophard.getWidth()*coeficiente);  
				novotamy = (int)(ophard.getHeight()*coeficiente);
				ophard = Bitmap.createScaledBitmap(ophard, novotamx, novotamy, true);
				
				
				
				novotamx = (int)(estrelag.getWidth()*coeficiente);  
				novotamy = (int)(estrelag.getHeight()*coeficiente);
				estrelag = Bitmap.createScaledBitmap(estrelag, novotamx, novotamy, true);
				
				novotamx = (int)(estrelagv.getWidth()*coeficiente);  
				novotamy = (int)(estrelagv.getHeight()*coeficiente);
				estrelagv = Bitmap.createScaledBitmap(estrelagv, novotamx, novotamy, true);
				
				
				
				for(int ccc=0;ccc<=5;ccc++)
				{
					if(menuprimgs[ccc]!=null) {
					novotamx = (int)(menuprimgs[ccc].getWidth()*coeficiente);  
					novotamy = (int)(menuprimgs[ccc].getHeight()*coeficiente);
					menuprimgs[ccc] = Bitmap.createScaledBitmap(menuprimgs[ccc], novotamx, novotamy, true);
					}
				}
				
				for(int ccc=0;ccc<=4;ccc++)
				{
					if(menuscoresim[ccc]!=null) {
					novotamx = (int)(menuscoresim[ccc].getWidth()*coeficiente);  
					novotamy = (int)(menuscoresim[ccc].getHeight()*coeficiente);
					menuscoresim[ccc] = Bitmap.createScaledBitmap(menuscoresim[ccc], novotamx, novotamy, true);
					}
				}
				
				for(int ccc=0;ccc<=2;ccc++)
				{
					if(flocosneve[ccc]!=null) {
					novotamx = (int)(flocosneve[ccc].getWidth()*coeficiente);  
					novotamy = (int)(flocosneve[ccc].getHeight()*coeficiente);
					flocosneve[ccc] = Bitmap.createScaledBitmap(flocosneve[ccc], novotamx, novotamy, true);
					}
				}
				
			}
			
			return true;
		}
    	
    	
    	/**
    	 * Recycles the loaded images. An IllegalStateException is printed instead of propagating.
    	 */
    	public void DestruirBitmapsJogo()
    	{
    		try{
    		if(resizedBitmap2 != null) resizedBitmap2.recycle();
    		if(resizedBitmap != null) resizedBitmap.recycle();
    		if(bitmapOrg != null) bitmapOrg.recycle();
    		if(basebubbles != null) basebubbles.recycle();
    		if(basedesloc != null) basedesloc.recycle();
    		if(fundobasedesloc != null) fundobasedesloc.recycle();
    		
    		if(bitmapplay != null) bitmapplay.recycle();
    		if(bitmappause != null) bitmappause.recycle();
    		if(mao != null) mao.recycle();
    		if(Coin != null) Coin.recycle();
    		
    		for(int ccc=1;ccc<=10;ccc++)
    		{
    			try{if(Bolas[ccc] != null) Bolas[ccc].recycle();}catch(Exception e){}
    			try{if(BolasPequenas[ccc] != null) BolasPequenas[ccc].recycle();}catch(Exception e){}
    		}
    		if(fundo != null) fundo.recycle();
    		if(fundofinal != null) fundofinal.recycle();
    		if(suportebubbles != null) suportebubbles.recycle();
    		if(barrasuportebubbles != null)barrasuportebubbles.recycle();
    		
    		if(BolasEspeciais[1] != null) BolasEspeciais[1].recycle();
			if(BolasEspeciais[2] != null) BolasEspeciais[2].recycle();
			if(BolasEspeciais[3] != null) BolasEspeciais[3].recycle();
			if(BolasEspeciais[4] != null) BolasEspeciais[4].recycle();
			if(BolasEspeciais[5] != null) BolasEspeciais[5].recycle();
			if(BolasEspeciais[6] != null) BolasEspeciais[6].recycle();
			if(BolasEspeciais[7] != null) BolasEspeciais[7].recycle();
			if(BolasEspeciais[8] != null) BolasEspeciais[8].recycle();
			
			if(flocosneve[0] != null) flocosneve[0].recycle();
			if(flocosneve[1] != null) flocosneve[1].recycle();
			if(flocosneve[2] != null) flocosneve[2].recycle();
			
    		
			DestruirEcranHelp();
    		}
    		catch (IllegalStateException ex)
            {
                ex.printStackTrace();
            }
    	}
		
	}

	
	/**
	 * A bomb shot is drawn without a coloured base. The next ball preview is drawn offset by how
	 * far it has slid toward the launcher, then the base image is drawn under the launcher.
	 */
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

	/**
	 * A wall glows while its counter is above 1, drawn as a blurred line whose width is the
	 * remaining frame count.
	 */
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


	/**
	 * Draws the grid from the bottom row up and, as a side effect, records game state: NumBolasAc
	 * (balls drawn), posyulbola (bottom of the lowest ball) and BolasForaDoEcran. VerificarFimJogo
	 * relies on these values, so drawing must run between frames. Balls more than 32 pixels above
	 * the screen are not drawn or counted.
	 */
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

		if (this.numlinhas % 2 == 0)
			linhapar = 0;
		else
			linhapar = 1;

		int nbolaslinhas;

		for (yyy = numlinhas; yyy >= 0; yyy--) {

			nbolaslinhas = 10 - linhapar;

			for (xxx = 0; xxx < nbolaslinhas; xxx++) {

				if (posballs[yyy][xxx] > 0) {
					posx = posxballs[yyy][xxx];
					posy = linhaac + posyballs[yyy][xxx];

					if (posy > -32) {
						numbola = posballs[yyy][xxx];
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
		// Balls reappearing on the board cancel a pending level-end wait.
		if(NumBolasAc > 0 && aguardarbolascaidas != 0)
			aguardarbolascaidas = 0;
		
		posyulbola = (int) (elevyulbola + tampeca);
		
		if(elevyulbola < tamtitulo)
			BolasForaDoEcran = true;
		else
			BolasForaDoEcran = false;

	}
	/**
	 * The death line is drawn in red with the pulse value as its stroke width.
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
	
	
		/**
		 * Paints the frame for estado_jogo. The full-screen menus return their own drawing.
		 * Otherwise the layers are drawn in this order: background, clouds, snow, board and
		 * falling pieces, laser, base, support bar, sprite, top bar, pause button, hint hand and
		 * level banner, pulsing death line, wall glow, paused text, and the current box.
		 */
		public void DesenharEcranJogo(Canvas canvas) {
		
                    int i;

				if(CarregandoImagens == true || bmp == null){
					
                 }
                else {
                	// Loader
                	if(estado_jogo == ESTADOJ_MENU_QUIT)
                		canvas.drawBitmap(bmp.fundo,0,0,null);
                	else
                		// Screen main menu
                		if(estado_jogo == ESTADOJ_MAINMENU)
                		{
                			MainMenuBox(canvas);
                		}
                		else
                			// Scores
                			if(estado_jogo == ESTADOJ_MENUCORES)
                			{
                				ScoresMenuBox(canvas);
                			}else
                				// Help
        	                		if(estado_jogo == ESTADOJ_HELPSCREEN)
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
                if (PaiNatalOn == true && estado_jogo != ESTADOJ_CORRER) {
                	bmp.ImprimirPassaros(canvas);
                	}
                // Show trees
                ImprimirArvores(canvas);
                // Star effects
                DesenharEstrelas(canvas);
                
                
             // Show bubles while play, pause, game over or pass level
				if(estado_jogo == ESTADOJ_CORRER || estado_jogo == ESTADOJ_PAUSA
						|| estado_jogo == ESTADOJ_JOGOCUMPRIDO
						|| estado_jogo == ESTADOJ_FIMJOGO
						|| estado_jogo == ESTADOJ_PASSOUNIVEL){
					ImprimirBolasjogo(canvas);
					ImprimirBolasDestruir(canvas);}
					if(LaserLigado == true)
						ImprimirLaser(canvas);	
					// Show player base while play or pause
					if(estado_jogo == ESTADOJ_CORRER
							|| estado_jogo == ESTADOJ_PAUSA && bannertop == true)
						ImprimirBaseJogador(canvas,paint);
					
					// Bubble support bar
					if(estado_jogo == ESTADOJ_CORRER
							|| estado_jogo == ESTADOJ_PAUSA
							|| estado_jogo == ESTADOJ_JOGOCUMPRIDO
							|| estado_jogo == ESTADOJ_FIMJOGO
							|| estado_jogo == ESTADOJ_PASSOUNIVEL) {
						ImprimirBarraSuporteBolas(canvas,paint);
						
					}
				if(PaiNatalOn == true && estado_jogo == ESTADOJ_CORRER)
                	bmp.ImprimirPassaros(canvas);
				
				// Show top information bar
				if(estado_jogo == ESTADOJ_CORRER
						|| estado_jogo == ESTADOJ_PAUSA) 
					TopInfoBar(canvas);
				
										
				
                // Imprimir botao pause, realized also with pause
				String strtxtnivel;
				int posynivel;
				int btnposy = 0;
				int btnposx;
				
                if (estado_jogo == ESTADOJ_CORRER
                		|| estado_jogo == ESTADOJ_PAUSA) {
                	
                	btnposy = 0;
					btnposx = 0;
					// Imprimir botao pause					
					if (estado_jogo == ESTADOJ_CORRER)
						ImprimirBotaoPausa(BTN_PAUSEPLAY, false, btnposx, btnposy,
								canvas);
					else
						// Imprimir botao play while blinking
						if (estado_jogo != ESTADOJ_JOGOCUMPRIDO
								&& estado_jogo != ESTADOJ_FIMJOGO
								&& this.tempopausa < 25) {
							ImprimirBotaoPausa(BTN_PAUSEPLAY, true, btnposx,
									btnposy, canvas);
								}
                }
                
				if(estado_jogo != ESTADOJ_STARTOPTION
						&& estado_jogo != ESTADOJ_SELECTDIFFICULTY
						&& estado_jogo != ESTADOJ_SELECTLEVEL) {
					
					// The hint hand shows only on level 1 while the banner is still large,
					// blinking for 35 of every 46 frames.
					if (mostraravisomao == true) {
						if (estado_jogo == ESTADOJ_CORRER
								&& NivelAc == 1) {
							final int posymao, posxmao;
							avisomao++;
							if (avisomao > 35) {
								avisomao = -10;
							}

							if (ampliacaonivel > 20 && avisomao < 25) {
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
							&& estado_jogo == ESTADOJ_CORRER) {
						strtxtnivel = "Level " + NivelAc;
						posynivel = tamscreeny / 2
								- (this.ObterHeightTexto(strtxtnivel,
										(int) ampliacaonivel)) / 2;
						ImprimirTexto(strtxtnivel,
								TXT_CENTER_SCREEN, posynivel,
								(int) ampliacaonivel, Color.WHITE, Color.DKGRAY, canvas);
						
						// While main pause
						if (pausainicionivel > 0) {
							if (pausainicionivel > 60) {
								// Dificuldadfe facil
								if (this.NivelDificuldade == 1)
									ImprimirTexto(
											"Easy",
											TXT_CENTER_SCREEN,
											posynivel
													+ (this.ObterHeightTexto(
															strtxtnivel,
															(int) ((int) ampliacaonivel * scale))
															+ 20),
											(int) ampliacaonivel, Color.GREEN, Color.DKGRAY, canvas);
								else
									// Dificulty normal
									if (this.NivelDificuldade == 2)
										ImprimirTexto(
												"Normal",
												TXT_CENTER_SCREEN,
												posynivel
														+ (this.ObterHeightTexto(
																strtxtnivel,
																(int) ((int) ampliacaonivel * scale)) + 20),
												(int) ampliacaonivel, Color.WHITE, Color.DKGRAY, canvas);
									else
										// Dificuldade dificil
										if (this.NivelDificuldade == 3)
											ImprimirTexto(
													"Hard",
													TXT_CENTER_SCREEN,
													posynivel
															+ (this.ObterHeightTexto(
																	strtxtnivel,
																	(int) ((int) ampliacaonivel * scale)) + 20),
													(int) ampliacaonivel, Color.RED, Color.DKGRAY, canvas);
							} else
								ImprimirTexto(
										"Get Ready!",
										TXT_CENTER_SCREEN,
										posynivel
												+ (this.ObterHeightTexto(
														strtxtnivel,
														(int) ((int) ampliacaonivel * scale)) + 20),
										(int) ampliacaonivel, Color.WHITE, Color.DKGRAY, canvas);
						}
					}
				}
				// The death line pulses between 0 and 4 pixels wide as ciclo swings between about
				// 4 and 32.
				if (estado_jogo == ESTADOJ_CORRER || estado_jogo == ESTADOJ_PAUSA){
					
					// Draw line dead
					ciclo+=dir;
					if(ciclo > 32)dir = -1;
					if(ciclo < 4) dir =  1;
					ImprimirLinhaMorte(canvas,(int)(ciclo / 8f));
				}
				
				
				if (Specialeffects == true)
                	ImprimirBarrasLaterais(canvas);
				
				
				
				// Pause mode
				if (estado_jogo == ESTADOJ_PAUSA) {
					
					i = tamscreeny / 2;
					paint.setStrokeWidth(1);
					paint.setColor(Color.BLACK);
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					// The paused text blinks, shown for 25 of every 51 frames.
					if (tempopausa < 25){
						ImprimirTexto("Game Paused!",
								TXT_CENTER_SCREEN, i - (this.ObterHeightTexto(
										"Game Paused!", (int) (40 * scale)) / 2),
										(int) (40 * scale), Color.WHITE, canvas);
					}
					tempopausa++;
					if (tempopausa > 50)
						tempopausa = 0;
				}
				
				// Shop box
				if(estado_jogo == ESTADOJ_SHOPAPP){
					
					ShopAppBox(canvas);
					
				}
				else
				// Confirm new game box
				if(estado_jogo == ESTADOJ_CONFIRMNEWGAME){
					
					ConfirmNewGamebox(canvas);
					
				}
				else
				if(estado_jogo == ESTADOJ_SELECTLEVEL){
					
					SelectLevelBox(canvas);
					
				}
				else
				if(estado_jogo == ESTADOJ_PASSOUNIVEL){
					
					PassLevelBox(canvas);
					
				}
				else
				// Game over
				if(estado_jogo == ESTADOJ_JOGOCUMPRIDO){
					
					GameOverBox(2,canvas);
				
				}
				else
				// Game over
				if(estado_jogo == ESTADOJ_FIMJOGO){
					
					GameOverBox(1,canvas);
				
				}
				else	
				// Continue game
				if(estado_jogo == ESTADOJ_STARTOPTION){
					
					ContinueGamebox(canvas);
					
				}
				else
				// Difficulty game box
				if(estado_jogo == ESTADOJ_SELECTDIFFICULTY){
				
					DifficultyGamebox(canvas);
					
				}
				else
				// Exit game box
				if(estado_jogo == ESTADOJ_QUITGAMEBOX){
					
					QuitGamebox(canvas);				
					
				}
                		}
                	}
         

    }// Main	

}
