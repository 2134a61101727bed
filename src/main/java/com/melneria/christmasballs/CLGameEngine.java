package com.melneria.christmasballs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;

public class CLGameEngine {

	public Boolean bannertop;
	String VersaoApp;
	@SuppressWarnings("unused") boolean fullapp=false;
	
	private int deslocym;
	public boolean MenuScores;
	public int alturafundo;
	public int alturafundometade;
	private int tamscreenx, tamscreeny;
	private boolean iniciarnovoecran;
	private int deslocnovoecran;
	private ProgressDialog dialog;

	static final int ANIM_EXPLODIR			= 1;
	static final int ANIM_CAIR				= 2;
	static final int ANIM_BOMBA				= 3;
	static final int BOLA_MULTICOR			= 10;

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
	static final int BTN_MENU_CLASSICGAME	= 100;
	static final int BTN_MENU_PUZZLEGAME	= 101;
	static final int BTN_MENU_SCORES		= 102;
	static final int BTN_MENU_HELP			= 103;
	static final int BTN_MENU_QUIT			= 104;
	static final int BTN_MENU_BLINDON		= 107;
	static final int BTN_MENU_SOUNDONOFF	= 106;	
	static final int BTN_MENU_MUSICONOFF	= 108;
	static final int BTN_MENU_SHOPAPP		= 109;	
	
	static final int BTN_MENUSCORES_MENU	= 204;

	static final int BTN_MORE_COINS			= 501;
	static final int BTN_BUY_NEXT			= 502;

	static final int BTN_BUY_APP_PAYED		= 601;
	static final int BTN_BUY_APP_COINS		= 602;
	static final int BTN_GET_MORE_COINS		= 603;
	static final int BTN_TO_MENU			= 604;
	
	static final int BTN_MENUSCORES_LOCAL	= 200;
	static final int BTN_MENUSCORES_SEND	= 201;
	static final int BTN_MENUSCORES_ONLINE	= 202;
	static final int BTN_MENUSCORES_PROFILE	= 203;

	static final int BTN_NEWGAME_YES		= 300;
	static final int BTN_NEWGAME_NO			= 301;	
	/**
	 * These two ids sit between 25 and 28 in the level-button range, so new buttons must avoid 26
	 * and 27.
	 */
	static final int BTN_QUITGAME_YES		= 26;
	static final int BTN_QUITGAME_NO		= 27;
	
	public Context contexto;
	public CLBitmapsJogo bmp;
	
	private float factortablet;
	Boolean Specialeffects;
	private boolean PaiNatalOn = true;
	
	public boolean MenuPrincipal,EcranHelp, InfoNovoRecordeNivel;
	public long InfoPontosNivel,InfoPontosAcumulados;
	
    /**
     * Top-level menu states use negative values, keeping them apart from the in-game states below.
     */
    static final int ESTADOJ_MENU_PRINCIPAL		= -1;
    static final int ESTADOJ_MENU_SCORES = -2;
    static final int ESTADOJ_MENU_HELP = -3;
    static final int ESTADOJ_MENU_OPTIONS = -4;
    static final int ESTADOJ_MENU_QUIT = -5;
    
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
	/**
	 * 25 and 26 are taken by ESTADOJ_VERSCORES and ESTADOJ_SHOPAPP, so any new state needs an
	 * unused number.
	 */
	static final int ESTADOJ_VERSCORES	= 25;
	
	
    static final int ESTADOJ_MAINMENU                           = 20;
    static final int ESTADOJ_MENUCORES	                     = 21;
    static final int ESTADOJ_QUITGAME	                     = 22;
    static final int ESTADOJ_HELPSCREEN	                     = 23;
    static final int ESTADOJ_CONFIRMNEWGAME					= 24;
    static final int ESTADOJ_SHOPAPP							= 26;
    
	
	static int tamtitulo;
	static float elevyulbola = 0.0f;
	static float elevxulbola = 0.0f;
	static String strnum = "";
	
	static final int TXT_CENTER_SCREEN	= 0xffffff00;
	private  static final double FATOR_PRENDAS=80.0;
	private static final int COINS_VENDA = 100;
	
	/**
	 * Amplitude of the bomb shake in pixels; tremex stays within -5..5.
	 */
	private static final  int	TREME_INICIAL 		= 5;
	private static final int  PAUSA_LASER			= 2;
	private static final int TAM_MAX_LASER 		= 10;
	
	private short NIVEL_INICIAL 		= 1;

	static final  int ESTADO_NEUTRO					= 0;
	static final  int ESTADO_VERIFICADACAI 			= 1;
	static final  int ESTADO_VERIFICARSECAI 			= 2;
	static final  int ESTADO_VERIFICADA 				= 3;
	static final  int ESTADO_APAGAR					= 4;
	static final  int ESTADO_CAIR 	  				= 5;
	static final  int ESTADO_DESTRUIR  				= 6;
	static final  int ESTADO_APANHADA	  				= 7;
	/**
	 * Shares the value 7 with ESTADO_APANHADA, so a state check cannot tell these two apart.
	 */
	static final  int ESTADO_DESTRUIR_VERIFICAR  	  	= 7;
	static final  int ESTADO_DESTRUIR_VERIFICADO  	= 8;
	
	static final  int ID_BOLA_MULTI					= 8;
	
	static final int  ID_BOLA_BOLHA  					= 10;
	static final int  ID_BOLA_BLOCO	  				= 11;
	static final int  ID_BOLA_LASER	  				= 12;
	static final int  ID_OVO	  						= 13;
	
	static final int MAX_CORES_BOLAS					= 9;
	static final int MAX_BOLAS_ESOECIAIS				= 14;
	static final int NUM_BOLAS_ESPECIAIS				= 10;
	static final int PAUSA_INICIO_NIVEL				= 120;
	
	
	
    static final int TIPO_JOGO_NIVEIS			= 1;
    static final int TIPO_JOGO_PUZZLE			= 2;
    static final int TIPO_JOGO_PUZZLE_TESTE		= 3;
    private boolean EditModeOn = false;
	/**
	 * Instance fields start in declaration order, so NIVEL_INICIAL must stay declared above this
	 * line.
	 */
	public short NivelAc = NIVEL_INICIAL;

    private boolean VerificarEspeciaisQuandoDestroi = true;
    private boolean ContarPontosQuandoDestroi = true;
    private boolean ContarPontosQuandoRecolhe = true;

     @SuppressWarnings("unused")
	private boolean diredestruir;
    public float VBASE 		= 0f;
    private int NumNiveisPack =0;
    private int NumNiveisVersao =0;

	float  AjusteFps;	

	Boolean LogsOn = false;
	Boolean EmTeste = true;
	Boolean etablet = false;
	
	dbpuzzles db=null;

	ClTabelaPontos PontosNiveis;
	ClTabelaPontos PontosPuzzles;
	int PosxBaseFundoRel;
	int PosxBaseRel;
	int Posytbase;

	private float estrelasjogo;
	private int mainmenudeslocx;
	private int mainmenudeslocy;
	public int modoguardarscoreloop;
	float novaposx;
	float novaposy;
	public long pontosguardarscoreloop;
	float scale;

	private float playerx = 100;

	private float playery= 300;

    private float playernexty = 300,playernextx=100;
    private float playerxtarget=100, playerytarget = 300;
	
    private float passox	= 0;	

	private int TotalPontosPrendaNivel;
	private int TotalPontosPrendaPuzzle;	
	long NumNivelPassarNivel;


	public float ampliacaonivel	= 30;

	private long pontosaguardar;
	public short pausainicionivel = 120;
	public short pausapuzzle = 60;
	public short NumBolaSeguinte = -1;
	public short NumBolasAc = 0;
	public short  EspBolaSeguinte = -1;
	public short  EspBolaAc = -1;
	public short NumBolasNivel = 0;
	

	String StrNivel="";
	
	public CLGameEngine(Context context, Resources resj){
		// The 55 and 10 in these tables match MAX_LINHAS_TABELAS and MAX_COLUNAS; row and column
		// indexes must stay below them.
		posballsselect = new int[9][55][10];
		posballsselectespecial = new int[9][55][10];
		numlinssselect = new int[9];
		posballs = new byte[55][10];
		estadobola = new byte[55][10];
		posxballs = new short[55][10];
		posyballs = new short[55][10];
		bolaespecial = new byte[55][10];
		boladestruir = new byte[55][10];
		BolasPequenas = new Bitmap[11];
		// Sized 15 so that index MAX_BOLAS_ESOECIAIS (14) is valid.
		BolasPequenasEspeciais = new Bitmap[15];
		// One slot per table cell, 55 rows times 10 columns = 550, so every ball on the board can
		// be animated at once.
		bolasdestruir = new CLBolasDestruir[550];
		numbolascair = 0;
		// Field initializers run before this body, so tampecaajustada is already 32 here: passoy =
		// 32/2 + 32/4 = 16 + 8 = 24. Changing tampeca changes this step too.
		passoy = tampecaajustada / 2 + tampecaajustada / 4;
		maxestrelas = 15;
		estrelasx = new float[maxestrelas];
		estrelasy = new float[maxestrelas];
		estrelaspasso = new float[maxestrelas];
		MsgEspeciais = new String[11];

		contexto=context;

		this.resj=resj;
		toquesecran = new ClToqueEcran();
	    // The font is loaded from the APK assets; if the asset is missing, createFromAsset throws
	    // and the engine is never built.
	    face = Typeface.createFromAsset(contexto.getAssets(), "fonts/Bologna.ttf");
	    // paint and painttxt are created by their field initializers, so they already exist when
	    // the typeface is set.
	    painttxt.setTypeface(face);
	    paint.setTypeface(face);
		db=new dbpuzzles(contexto,null,false);
		
    }
	@SuppressWarnings("unused")
	int TIPOSAVE_STATE = 1;
    @SuppressWarnings("unused")
	int TIPOSAVE_CLASSIC = 2;
	@SuppressWarnings("unused")
	int TIPOSAVE_PUZZLE = 3;
	
	Boolean BolasEspeciaisActivas = true;
	
	int NivelDificuldade=2;
	int SPACE_BOX = 12;
	Boolean NivelEmTeste = false;
	int tempopausa = 0;
	int moedasjogo = 3;
	int DELAY_ADS = 3000;
	float UltimoFactorFrame = 1.0f;
	private float PASSO_FIXO = 12.0f;
	int NUM_QUADRADOS = 9;
	int BTN_SELECTQINICIAL = 38;
	/**
	 * Level-select squares get ids 38 to 38 + 9 - 1 = 46. These must not overlap any BTN_
	 * constant, and NUM_QUADRADOS must be declared above this line for the value to be right.
	 */
	int BTN_SELECTQFINAL = BTN_SELECTQINICIAL + NUM_QUADRADOS - 1;
	float subirelevador = 0.0f;
	int slowmotion = 0;
	int TipoDeJogo = 2;
	int estado_jogo = 0;
	Boolean somligado = true;

	
	Resources resj;
	int heroi;
	
	public static final String  F_CLASSICSAVE  = "spblclasssv";
	public static final String  F_PUZZLESAVE  = "spblpuzzsv";
	public static final String  F_GAMESTATE    = "spcblsstate";
	public static final String F_COINS		= "crbls";
	Paint paint = new Paint();
	Paint painttxt = new Paint();
	ClToqueEcran toquesecran = null;
	
int FATOR_OVO			=	2;
int FATOR_PASSARO		=	2000;

/**
 * Alpha 255 makes every color in this list fully opaque.
 */
int COR_TITULO_VERDE = Color.argb(255, 35, 184, 1);
int COR_TITULO_VERMELHO = Color.argb(255, 241, 21, 1);
int COR_TITULO_AZUL = Color.argb(255, 7, 145, 254);
int COR_TITULO_SOMBRA = Color.argb(255, 109, 109, 109);
int COR_TEXTO_CAIXA = Color.argb(255, 90, 90, 90);
int COR_FUNDO_BOTOES1 = Color.argb(255, 19, 141, 255);
int COR_FUNDO_BOTOES2 = Color.argb(255, 36, 193, 0);
int COR_FUNDO_BOTOES3 = Color.argb(255, 255, 139, 22);
int COR_TEXTO_BOTOES = Color.argb(255, 255, 255, 255);
int divisorsombra = 15;

Typeface face;

Boolean ToquesCarregadosGameOver=false;

Boolean
SairDoJogo=false;
Boolean MenuEntradaJogo=false,CaixaFimJogo=false;
Boolean CaixaJogoTerminado=false;
Boolean CaixaPassouNivel=false,CaixaDificuldade=false;
Boolean CaixaSelecNivel=false;
Boolean ColorBlind = false;

public float FPS=0;
public float	FPSMedio=0;

	String strPontos="";
	int ulnivel=-1;
	long ulpontos=-1;
	float gdeslocym=0.0f;

	float posxnuvempequena;
	float posynuvempequena = 0.0f;
	float dirxnuvempequena = 0.1f;
	boolean numvempequenaativa = false;
	float posxnuvemgrande = 0.0f;
	float posynuvemgrande = 0.0f;
	float dirxnuvemgrande = 0.1f;
	boolean numvemgrandeativa = false;
	float amptit = 0.0f;
	float dirtit = 0.4f;

	// Screen shake state used after a bomb explodes
	int tremex = 0;
	int tremey = 0;
	int dirtreme = 1;
	int tremeval = 0;
	int vezestreme = 0;

	// Laser ball state
	int tamlaser = 0;
	int posylaser = 0;
	int xinilaser = 0;
	int xfimlaser = 0;
	int dirlaser = 1;
	int pausaaclaser = 0;
	boolean LaserLigado = false;

	int numlevelselect = 1;
	Boolean SelectLevelsOn = true;
	Boolean carregarselectinicial = true;
	long totalpontos = 0;
	public long ScoreLevel = 0;
	Boolean CarregandoImagens = false;
	Boolean DestruirBitmaps = false;
	Boolean Loading = true;
	int MULTIPLICADOR_SUBIDA = 80;
	int neon = 0;
	int dirneon = 1;
	int maxneon = 30;
	int sombra = 0;
	int dirsombra = 1;
	int maxsombra = 60;
	int deslocscreen = 0;
	Boolean Bolhasnovas = true;
	int POSYBASE = 0;
	Boolean naodiminuirpausa = false;
	Boolean BolasForaDoEcran = false;
	BlurMaskFilter FiltroBlur = new BlurMaskFilter(12.0f, BlurMaskFilter.Blur.NORMAL);
	byte[] numbolascoresdestruir = new byte[10];
	int deslocbolaseguinte = 0;
	int deslocinicial = 0;
	int EMTESTE = 0;

	
	/**
	 * As an inner class, each instance holds a reference to its engine and can only be created
	 * through one. alfa and alfaEspecial start at 255, fully opaque.
	 */
	class CLBolasDestruir{
    	public float posx,andx,passox;
    	public int posy,frameac,posybase,alfa=255,timing=0,estado,tipoanim,bolaespecial;
    	public int delaydestruct,numpassocair=0,alfaEspecial=255,tipooferta,colunatab,linhatab;
    	public int corbola;
    	public String MsgEspecial;
    }
	static final int MAX_LINHAS_TABELAS=55;
	static final int MAX_COLUNAS=10;
	long pontosbonus;
	static final int FACTORPONTOS_BASE_NIVEL_CLASSICO = 50;
	static final int FACTORPASSAGEM_NIVEL_CLASSIXO=250;
	static final int PONTOS_BASE_BOLA_NIVEL = 75;
	static final int PONTOS_BASE_BOLA_LIMITE_NIVEL = 10;
	static final int PONTOS_BASE_BOLA_PUZZLE = 75;
	static final int PONTOS_BASE_NIVEL_CLASSICO = 500;
	static final int PONTOS_BASE_PASSAR_NIVEL = 1750;
	
	@SuppressWarnings("unused")
	int toqueparedeesquerda=1,toqueparededireita=1;
	private int dir=1;
	private short tampeca=32;
	/**
	 * Takes tampeca's value at construction time only; later changes to tampeca are not copied.
	 */
	private short tampecaajustada=tampeca;
	private short toleranciacolisao=3;

	private short deslocx=0;
	public byte bolaacjogador=0;
	
	public int MaxPontosNivel=  500;
	public float linhaac=0;
	public float linhadestino=0;
	public float passolinha=0.01f;
	/**
	 * Equals MAX_LINHAS_TABELAS - 1, the highest row index of the 55-row tables.
	 */
	public int numlinhas=54;
	public long pontosguardar=0;
	public long pontosjogo=0;
	public long pontosnivel=0;
	public long pontosjogobk=0;
	public long pontosnivelbk=0;
	public long pontosacumulados=0;

	public int bolasrecolhidas=0,bolastotais=0;

	Boolean CarregarNiveisSelect=true;
	private int[][][] posballsselect;
	private int[][][] posballsselectespecial;
	private int[] numlinssselect;
	private byte[][] posballs;
	private byte[][] estadobola;
	private short[][] posxballs;
	private short[][] posyballs;
	private byte[][] bolaespecial;
	private byte[][] boladestruir;
	private Bitmap[] BolasPequenas;
	private Bitmap[] BolasPequenasEspeciais;

	int rotacaoac=0;
	
	private CLBolasDestruir[] bolasdestruir;

	int numbolascair;

	private float PlayerXFix = 100;
private float PlayerYFix = 300;
	private float passoy;
	private int maxestrelas;
	private float[] estrelasx;
	private float[] estrelasy;
	private float[] estrelaspasso;
	private String[] MsgEspeciais;
	private int PosyLinhaMorte=0;
	Boolean newhiscore=false;
     
	public Boolean ActualizarEstado=true;

	private boolean movimentobola=false;

	private int colantescolisao = -1,linantescolisao=-1;

	String playername 	= "Jogador";

	private boolean aenviarscores=false;
	
	int contadorbolas=0;
	
	Boolean SendingScore=false;

	float ForcaGravidade=0.25f;

	
	int pfinal=0;
	int avisomao=-10;
	boolean mostraravisomao=true;
	public Handler mMainHandler=null;
	public Handler mThreadHandler=null;

	boolean TesteRotinasSprite=false;

	private int LinUltimaBola=-1,ColUltimaBola=-1;
	private int aguardarbolascaidas=0;

	/**
	 * The shake starts at the low end (-5), moving upward, with 5 passes allowed.
	 */
	public void IniciarTremeBomba()
	{
		tremex=0;
		tremey=0;
		dirtreme=1;
		vezestreme=5;
		tremeval=-TREME_INICIAL;
	
	}
	
	/**
	 * Call once per frame. Each call moves tremeval one step toward +TREME_INICIAL or
	 * -TREME_INICIAL and turns back at either end. vezestreme drops by one at each return to the
	 * low end. This method only ever sets tremex; tremey is only reset.
	 */
	public void ProcessarTremeBomba()
	{
		if(tremeval!=0 && vezestreme>0)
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
	 * The beam spans one piece width from xl. For example, xl = 64 with tampecaajustada = 32 gives
	 * 64..96. The y position is turned into screen space by adding the current scroll linhaac,
	 * then cut to int.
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
		playSound(11);
	}
	
	/**
	 * Selector values for the five per-cell tables: balls, states, x positions, y positions and
	 * special balls.
	 */
	public int TAB_BOLAS=1;
	public int TAB_ESTADOS=2;
	public int TAB_POSX_BOLASX=3;
	public int TAB_POSY_BOLASY=4;
	public int TAB_BOLAS_ESPECIAIS=5;
	private float andamentof=0;
	public int posyulbola=-50000;
	private int ciclo=0;
	private int tamxbotoesselect=-1;
	public Boolean MenuVerScores=false;
	
	private boolean musicaligada=true;
	public boolean MenuShop = false;

}
