package com.melneria.christmasballs;

import android.content.Context;
import android.content.SharedPreferences;

public class CLGameEngine
{

/***   DECLARACOES  */   
	
	
	public short NivelAc = NIVEL_INICIAL;   //Altere aqui o nivel incial do jogo
	
	
    int TIPOSAVE_STATE =1;
    int TIPOSAVE_CLASSIC =2;
    int TIPOSAVE_PUZZLE =3;

	Boolean BolasEspeciaisActivas = true;
	
	int NivelDificuldade = 2;   // 1=Easy, 2=Medium, 3=Hard
	Boolean NivelEmTeste = false;

	int moedasjogo = 3;    //numero de moedas do jogo
	float subirelevador = 0.0f;
	int slowmotion=0;
	int TipoDeJogo = 2;  // Modo de Jogo 0 = sem definir 1=Classic 2=Puzzle
	
	int estado_jogo = 0;
	
	
	private int tamscreenx;
	private int tamscreeny;
	private short tampeca = 32;
	private byte[][] posballs;
	private byte[][] bolaespecial;
	public byte bolaacjogador = 0;   // bola activa do jogador
	public float ampliacaonivel = 30.f;   // intervalo para ampliar o nivel
	public short pausainicionivel = 120;
	private float playerx;   //pixel horizontal da bola para calcular a colisao
	private float playery;
	private float PlayerYFix;     //Pos Y Fixa
	private float PlayerXFix;   // Pos X Fixa - Centro do Ecran 
	private float playernexty;
	private float playernextx;
	
	private int maxestrelas;  // numero maximo de estrelas de fundo;
	private float[] estrelasx;
	private float[] estrelasy;
	private float[] estrelaspasso;
	private boolean movimentobola ;    // quando verdadeiro a bola do jogador esta em movimento
	public short NumBolaSeguinte = -1;
	
	public short NumBolasAc = 0;
	public short NumBolasNivel = 0;
	public int MaxPontosNivel = 500;
	
	public float linhaac = 0; 
	public float passolinha = 0.01f   ;
	public int numlinhas = 54;  //a subtrair ---- NIVEL POR CADA LINHA
	
	public long pontosjogo = 0;
	public long pontosnivel = 0;
	public long pontosjogobk = 0;
	public long pontosnivelbk = 0;
	
	public class LevelInfo
	{	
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
			scoreclasslevel = 0 ;
			coinsclasslevel = 0;
			classdifficultylevel = 2;
			
			puzzlelevel = 0;
			scorepuzzlelevel = 0;
			coinspuzzlelevel = 0;
			puzzledifficultylevel = 2;
			
			globalcoins = 0;
		}
	}
	
	
	
	public CLBitmapsJogo bmp;
	public Context contexto; 

/***   FUNCOES E PROCEDIMENTOS DE JOGO ***/
	
	
	
	public void IniciarBolaJogador() {
		movimentobola = false;
		// Centres the ball horizontally. For example, a 480 px screen with 32 px pieces gives 240
		// - 16 = 224.
		PlayerXFix = (int) (tamscreenx/2) - (int)(tampeca/2); //tirar da largura da bola
		playerx = PlayerXFix;
		playery = PlayerYFix;
		// The next position starts one piece below the current one.
		playernexty = playery + tampeca;
		playernextx = playerx; 
		// Reset before the next ball is obtained below.
		NumBolaSeguinte = -1;
	
		//obter bola seguinte
		bolaacjogador = ObterProximaBola();
	}
	
	
	public void IniciarEstrelas()
	{
		
		int areax = tamscreenx;
		int areay = tamscreeny;
		
		// The three star arrays must hold at least maxestrelas entries.
		for (int ccc=0; ccc < maxestrelas; ccc ++)
		{
			// Positions fall in [1, area+1), so a star can sit up to one pixel past the screen
			// edge.
			estrelasx[ccc] = (float) (Math.random ()*areax + 1);
			estrelasy[ccc]= (float) (Math.random() * areay + 1);
			// The step is 1 or 2, since the cast truncates values in [1,3).
			estrelaspasso[ccc]= (int) (Math.random()*2+1);
		}
		
	}
	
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
	
	
	/**
	 * Copies the "cns" total into the "COINS" key of the same file.
	 */
	public void IniciarMoedasJogo()
	{
		//Entrar no OPTIONS e gravar as COINS
		SharedPreferences settings  = this.contexto.getSharedPreferences("crbls", 0);
	    SharedPreferences.Editor editorc = settings.edit();
	 
	    moedasjogo = settings.getInt("cns", (int)10);
	    editorc.putInt("COINS", moedasjogo);
	    editorc.commit();
		
	}
	
	
	/**
	 * Reads, adjusts and writes "cns" (default 10). There is no lower bound, so the result can go
	 * negative. For example, 10 with dif -3 gives 7.
	 */
	public int AlterarMoedasJogo(int dif)
	{
		SharedPreferences settings  = contexto.getSharedPreferences("crbls", 0);
	    SharedPreferences.Editor editorc = settings.edit();
	 
	    moedasjogo = settings.getInt("cns", (int)10);
	    moedasjogo = moedasjogo + dif;
	    editorc.putInt("cns",moedasjogo);
	    editorc.commit();
	    return moedasjogo;
	}
	
	public int ObterMoedasJogo()
	{
		//Ler as COINS do OPTIONS
		SharedPreferences settings  = contexto.getSharedPreferences("crbls", 0);
	     moedasjogo = settings.getInt("cns", (int)10);
	    return moedasjogo;
		
	}
	
	/**
	 * The type picks one of three separate save files (state, classic, puzzle). All values are
	 * written in a single commit.
	 */
	public void GuardarUltimoJogo(int tipoguardar, int situacaogravacao)
	{
		
        final int TAB_BOLAS = 1;
		final int TAB_ESTADOS = 2;
		final int TAB_POSX_BOLASX = 3;
		final int TAB_POSY_BOLASY = 4;
		final int TAB_BOLAS_ESPECIAIS = 5;		
				
		
		String Filename = "";
        if (tipoguardar == TIPOSAVE_STATE){Filename = "spcblsstate";}
        if (tipoguardar == TIPOSAVE_CLASSIC){Filename = "spblclasssv";}
        if (tipoguardar == TIPOSAVE_PUZZLE){Filename = "spblpuzzsv";}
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
		 if (tipocarregar == TIPOSAVE_STATE){Filename = "spcblsstate";}
	     if (tipocarregar == TIPOSAVE_CLASSIC){Filename = "spblclasssv";}
	     if (tipocarregar == TIPOSAVE_PUZZLE){Filename = "spblpuzzsv";}
		 SharedPreferences settings  = contexto.getSharedPreferences(Filename, 0);
		 Boolean DadosObtidos = false;
		 try
		 {
			 DadosObtidos=true;
		     tabbolas = settings.getString("tabbolas", "");
			 tabestados = settings.getString("tabestados", "");
			 tabbolasx = settings.getString("tabbolasx", "");
			 tabbolasy = settings.getString("tabbolasy", "");
			 tabbolaesp = settings.getString("tabbolasespeciais", "");
			 bolaacjogador = (byte)settings.getInt("bolaacjogador", 0);
			 ampliacaonivel = (float)settings.getFloat("ampliacaonivel",0.0f);
			 NivelAc = (short)settings.getInt("NivelAc", (int)0);
			 NumBolasAc = (short)settings.getInt("NumBolasAc", (int)0);
			 NumBolasNivel = (short)settings.getInt("NumBolasNivel", (int)0);
			 MaxPontosNivel = (int)settings.getInt("MaxPontosNivel", (int)0);
			 linhaac = (float)settings.getFloat("linhaac",0.0f);
			 passolinha = (float)settings.getFloat("passolinha",0.0f); 
			 numlinhas = (int)settings.getInt("numlinhas",(int)0); 
			 pontosjogo = settings.getLong("pontosjogo", 0l); 
			 pontosnivel = settings.getLong("pontosnivel", 0l);
			 pontosjogobk = settings.getLong("pontosjogobk", 0l);
			 pontosnivelbk = settings.getLong("pontosnivelbk", 0l);
			 // Coins come from the shared "cns" store, not from the "moedasjogo" value written by
			 // GuardarUltimoJogo.
			 moedasjogo = ObterMoedasJogo();
			 bolasespeciaisactivas = settings.getBoolean("bolasespeciaisactivas", false);
			 dificuldadejogo = settings.getInt("dificuldadejogo", 0);
		 }catch (Exception ex){
			 DadosObtidos = false;
			 ex.getMessage();
		 };
		
		 // The grid and the two flags below change only after every value has been read. Missing
		 // keys give 0 or an empty string, not an exception.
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
	
	public int JogoGravadoExiste(int tipoverificar)
	{
		 String Filename = "";   
		 if (tipoverificar == TIPOSAVE_STATE){Filename = "spcblsstate";}
	     if (tipoverificar == TIPOSAVE_CLASSIC){Filename = "spblclasssv";}
	     if (tipoverificar == TIPOSAVE_PUZZLE){Filename = "spblpuzzsv";}		
		
        SharedPreferences settings  = contexto.getSharedPreferences(Filename, 0);   
        int situacaogravacao = -1;
        Boolean ExisteJogoGravado = false;
		 
        try
        {
        	ExisteJogoGravado=true;
            // Returns 0 when the file has no such key, so a non-negative result does not prove
            // that a save exists.
            situacaogravacao = (int)settings.getInt("situacaogravacao", 0);
        }catch (Exception ex){ ExisteJogoGravado=false;};
        
        
  		if (ExisteJogoGravado == false)  {situacaogravacao = -1;}
  		
  		return situacaogravacao;
	}
	
	
	public LevelInfo RecuperarUltimoNivel()
	{
	 SharedPreferences settings  = this.contexto.getSharedPreferences("spcblslvslst", 0);
	 SharedPreferences.Editor editor = settings.edit();

	 // Levelinfo() is an ordinary method, not run by new. Fields this mode does not read therefore
	 // stay at 0.
	 LevelInfo infolv = new LevelInfo();
	 
	 
	 if (TipoDeJogo==1)  //Se é Classic Game
	 {
		 
		 // Counts calls up to 12. Once past 12, the hint flag mostraravisomao is turned off.
		 int numvezesmao  = settings.getInt("MaoClassicLevel", (int)0 ) + 1;
		 if (numvezesmao>12)
		 {  //12 iniciais
			 numvezesmao=12;
			 mostraravisomao=false;
		 }
		 
		  
		 // -1 defaults mean nothing has been saved yet for this mode.
		 infolv.classlevel = settings.getInt("ClassicLevel", (int)-1 );
		 infolv.scoreclasslevel = settings.getLong("ScoreClassicLevel", -1l );
		 infolv.globalcoins = settings.getInt("CoinsGame", -1 );
		 infolv.classdifficultylevel = settings.getInt("ClassicDifficultyLevel", 2 );
		 
		 editor.putInt("MaoClassicLevel", numvezesmao);
		 editor.commit();
	 }
	 
	 if (TipoDeJogo==2)  //Se é Puzzle Game
	 {
		 infolv.puzzlelevel = settings.getInt("PuzzleLevel", (int)-1 );
		 infolv.scorepuzzlelevel = settings.getLong("ScorePuzzleLevel", -1l );
		 infolv.globalcoins = settings.getInt("CoinsGame", -1 );
		 infolv.puzzledifficultylevel = settings.getInt("PuzzleDifficultyLevel", 2 );		 
	 }
	 

	 return infolv;
	 
	}
	
	public void GuardarUltimoNivel()
	{
	 SharedPreferences settings  = this.contexto.getSharedPreferences("spcblslvslst", 0);
	 SharedPreferences.Editor editor = settings.edit();
	
	
	 if (TipoDeJogo==1)  //Se é Classic Game
	 {
		 editor.putInt("ClassicLevel", NivelAc);
		 editor.putLong("ScoreClassicLevel", pontosjogo);
		 editor.putInt("CoinsClassicLevel", moedasjogo);
		 // "CoinsGame" is shared by both modes, so the last mode saved overwrites it.
		 editor.putInt("CoinsGame", moedasjogo);
		 editor.putInt("ClassicDifficultyLevel", NivelDificuldade);
	 }
	 
	 if (TipoDeJogo==2)  //Se é Puzzle Game
	 {
		 editor.putInt("PuzzleLevel", NivelAc);
		 editor.putLong("ScorePuzzleLevel", pontosjogo);
		 editor.putInt("CoinsPuzzleLevel", moedasjogo);
		 editor.putInt("CoinsGame", moedasjogo);
		 editor.putInt("PuzzleDifficultyLevel", NivelDificuldade);
	 }
	 
	 editor.commit();
	 
	}
	
	public void GuardarNivelMaximo(int numnivel, long score, int coins )
	{
	  int maxnivel;
	  long maxscorelevel;
	  
	  SharedPreferences settings  = this.contexto.getSharedPreferences("spcblshilog", 0);
	  SharedPreferences.Editor editor = settings.edit();
		    
		  
	  if (TipoDeJogo==1)  //Se é Classic Game
		  {
			 maxnivel = settings.getInt("MaxNumClassicLevel", (int)-1);
			 if (numnivel>=maxnivel)
			 {
				 editor.putInt("MaxClassicLevel", numnivel);
			 }
			 
			 // A level's best score and the coins earned with it are replaced only by a strictly
			 // higher score.
			 maxscorelevel = settings.getLong("MaxScoreClassicLevelLv"+numnivel, (long)-1);
			 if (score > maxscorelevel)
			 {
				 editor.putLong("MaxScoreClassicLevelLv"+numnivel, score);
				 editor.putInt("CoinsMaxScoreClassicLevelLv"+numnivel, coins);
			 }
		  
		  }
		  
		  if (TipoDeJogo==2)  //Se é Puzzle Game
		  {
			 maxnivel = settings.getInt("MaxNumPuzzleLevel", (int)-1);
			 if (numnivel>=maxnivel)
			 {
				 editor.putInt("MaxPuzzleLevel", numnivel);
			 }
			 
			 maxscorelevel = settings.getLong("MaxScorePuzzleLevelLv"+numnivel, (long)-1);
			 if (score > maxscorelevel)
			 {
				 editor.putLong("MaxScorePuzzleLevelLv"+numnivel, score);
				 editor.putInt("CoinsMaxScorePuzzleLevelLv"+numnivel, coins);
			 }
		  
		  }		  
		    editor.commit();
		  
	}
	
	
	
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
		
			 // The counter is the highest saved level plus one, so the last pass usually reads a
			 // level with no score (-1). The check below drops it.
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
	 * Keeps the best score per mode, difficulty and level. The key "Tp2Df3" holds the highest
	 * level number plus one, "Tp2Df3Nv5" holds the score of level 5 and "Tp2Df3Nv5stars" holds its
	 * stars.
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
		
		 maxnivel = settings.getInt(pre_level, (int)-1);
		 maxscorelevel = settings.getLong(pre_campo, (long)-1);
			
			// A counter of -1 means no history, which is the case on first use and after
			// LimparHistoricoNivel. The score is then written without comparing it to any older
			// value.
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
				
				// Stars are only replaced together with a higher score, so they always belong to
				// the best run.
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
	 * Returns -2 when the level is beyond the stored counter and -1 when the level is in range but
	 * has no score. Callers treat any negative value as "not played".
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
			 maxscorelevel = settings.getLong(pre_campo, (long)-1);
			 return  maxscorelevel;
		}else
		{
			 return -2;			
		}
		
	}	
	
	
	/**
	 * Sets each difficulty's counter to -1. Old scores stay in the file but become unreachable,
	 * because every reader checks numnivel against the counter first.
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
			// Stops at the first level with no score, so a gap ends the sum, while
			// CalcularTotalPontos skips gaps and keeps going.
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
	
	
	
	public void AumentarNivel() {                             
				
		MudarEstadoJogo(10);  //Inserir Estado de Ampliacao do Nivel
		pontosnivel = 0;
		// Bonus for finishing a level. For example, Hard (3) gives 3*1750 = 5250 points.
		pontosjogo = pontosjogo + (long)(NivelDificuldade * 1750); //Pontos suplementares de criar nivel
		playSound(4);
	
		// A level under test replays without advancing or saving progress.
		if (NivelEmTeste==false)
		{
			NivelAc++;	
		}
		
		// In Puzzle mode, going past the last pack level undoes the increment and switches to the
		// end-of-game state.
		if ((TipoDeJogo==2 ) && (NivelAc > ContarNiveisPack()) ) 
		{
			//Nivel Final -- Apresentar Mensagem de que o jogo acabou!
			pausainicionivel = 0;
			NivelAc--;
			MudarEstadoJogo(3);   //Estado Jogo Final Nivel
			playSound(4);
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
			PlayerXFix = (int) (tamscreenx/2) - (int)(tampeca/2); //tirar da largura da bola
			playerx = PlayerXFix;
			playery = PlayerYFix;
			playernextx = PlayerXFix; 
			subirelevador = 0.0f;
			slowmotion=0;
			MudarEstadoJogo(1);   //Estado Jogo Jogando(Normal)
			bmp.passaroativo = false;				
		}
		
		
	}
	
	
	  /**
	   * Decodes a level string into the grid, 10 cells per row, filling row by row. A digit is a
	   * ball colour stored in posballs and moves to the next cell. A letter ('A' is 1, 'B' is 2)
	   * marks the current cell in bolaespecial without moving, so it tags the digit that follows.
	   * For example, "A3" sets bolaespecial[0][0]=1 and posballs[0][0]=3, leaving the next cell at
	   * column 1.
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
				  // Every row wraps after 10 cells here, even on rows where ObterColunasLinha
				  // gives 9.
				  if (xxx>=10)
				  {
					  yyy++;
					  xxx = 0;
				  };
			  }
				  

			  
		  }
	    }

}
