package com.melneria.christmasballs;
import android.database.Cursor;

public class CLGameEngine 
{
	ClTabelaPontos  PontosNiveis;
	ClTabelaPontos  PontosPuzzles;
	private boolean PaiNatalOn=true;
	public  CLBitmapsJogo  bmp;
		
	public short NivelAc = NIVEL_INICIAL;    				// Nivel de jogo (inicial)
	
	float gdeslocym=0;	
	boolean LaserLigado=false;
	
	Boolean EmTeste = true;
	
	Boolean Loading = true;
	
	Boolean Bolhasnovas = true;
	
	float scale;
	private int tamscreenx;
	private int tamscreeny;
	
	Boolean naodiminuirpausa=false;
	
	Boolean BolasForaDoEcran=false;
	
	int deslocbolaseguinte=0;
	public float FPS=0;
	public float VBASE=0;
	public float FPSMedio=0;

	Boolean BolasEspeciaisActivas = true;
	
	int NivelDificuldade=2; 							// 1 - Facil,2 - Medio , 3- Dificil
	
	Boolean NivelEmTeste=false;
	
	int moedasjogo = 3;
	
	float UltimoFactorFrame=1;
	
	float subirelevador=0;
	
	int slowmotion=0; 
	
	int TipoDeJogo=2;           					// 1 Arcade, 2 Puzzle
	int estado_jogo = 0;                			// 1 - a jogar , 2 - perdeu 
	int toqueparedeesquerda=1;          			// toque parede esquerda
	int toqueparededireita=1;          				// toque parede direita
	
	private short tampeca = 32;           				// Tamanho de uma peça
	private short tampecaajustada=tampeca;
	
	public float ampliacaonivel = 30.0f;			//Afastar zoom inicial
	
	public short pausainicionivel = 120;             // Pausa de 120 frames no inicio do Nivel
	public short pausapuzzle = 60;              // Pausa de 60 frames no inicio do Nivel Puzzle

	public 	short NumBolaSeguinte = -1;       // Numero da Bola Seguinte
	public 	short NumBolasAc = 0;             // Numero de bolas no campo de jogo
	public 	short EspBolaSeguinte = -1;
	public 	short EspBolaAc = -1;
	public 	short NumBolasNivel = 0;          // Numero de bolas Iniciais do nivel de jogo
	public 	int   MaxPontosNivel=500;			// Pontos para passar de nivel no modo arcade
	public float linhaac = 0;                     // Linha Actual
	public float linhadestino = 0;
	public float passolinha = 0.01f;				  // Velocidade descida de linha
	public int   numlinhas = 54;                  // Indice da ultima linha da matriz
	public long  pontosjogo = 0;                    // Pontos do jogo
	public long  pontosnivel = 0;                   // Pontos do nivel
	public int   bolastotais = 0;
	private int posballsselect[][][];
	private int posballsselectespecial[][][];
	private byte posballs[][];                    // Bolas cor base
	private short posyballs[][];                  // Posicao Y das bolas (gravidade)
	private byte bolaespecial[][]; 
	private float playerx; 
	private float playery;
	private float PlayerYFix;
	private float PlayerXFix;
	private float playernexty;
	private float passox;
	private float passoy;
	private int maxestrelas;
	private float estrelasy[];
	private float estrelaspasso[];
	private int PosyLinhaMorte;
	Boolean newhiscore;
	private boolean movimentobola = false;
	String playername;
	int contadorbolas;
	private int LinUltimaBola;
	private int ColUltimaBola;
	private int aguardarbolascaidas;
	dbpuzzles db;
	public int posyulbola;
	
	public void AlterarNivelSelect(int numselect,String novopuzzle )
	{
		// Converter o texto do puzzle para a matriz de selecçao
		
		   int limite = novopuzzle.length();
		   int yyy,xxx;
		   
		   // Only the special matrix is reset. Cells without a letter must read 0 because specials
		   // are stored only where a letter appears.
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
		   // Each digit is a normal ball colour written at the current cell, and the cursor then
		   // moves right, wrapping to a new row after 10 columns. Any character above '9' is a
		   // special code ('A' gives 1, 'B' gives 2) and does not move the cursor. A special
		   // letter must therefore come before the digit of its cell: "A3" puts special 1 and
		   // colour 3 in the same cell.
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
	 * Linear formula y = a + b·x, with x the level number. Example: a = 4, b = 2.75, x = 3 gives
	 * 12.25.
	 */
	float CalcRegressaoLinear(int x,float a,float b)
	{
		float y;

		// Calcular passo de incremento de velocidade em função da formula y = a+bx (Regressao Linear) com x como nº de nivel
		y = a+b*x;
		
		return y;
	}
	
	
	public void ActualizarVelocidadeJogobk()
	{
		// Calculo anterior da velocidade de descida
		float  velbase;
		if (TipoDeJogo==2)
		{
			velbase = (float) (NivelDificuldade*3*0.03);			
			if (NumBolasNivel < NumBolasAc){ NumBolasNivel = NumBolasAc;}
			passolinha = velbase + ( (float) (1-((float)NumBolasAc/(float)NumBolasNivel)) )  /  (13-(NivelDificuldade*3)) ;
			passolinha = passolinha * tamscreeny / 800f;
		}
		else
		{
			velbase = (float) ((1.0+((NivelDificuldade-1)*0.85)));
			
			passolinha = (CalcRegressaoLinear((int)NivelAc, velbase, 2.0f+((NivelDificuldade-1)*0.85f)) / 100);
			passolinha = passolinha * tamscreeny / 800f;
		}
	}

	public void ActualizarVelocidadeJogo()
	{
		// Velocidade de descida ajustada ao tamanho do ecran
		float  velbase;
		if (TipoDeJogo==2)
		{
			velbase = (float) (NivelDificuldade*3*0.045);			
			// Raising NumBolasNivel to the current count keeps the ratio at 1 or below. The
			// cleared-fraction term then never goes negative.
			if (NumBolasNivel < NumBolasAc){ NumBolasNivel = NumBolasAc;}
			// The divisor 13 − 3 × difficulty is 10, 7 or 4. Example, difficulty 2 with 40 of 80
			// balls left: 0.27 + 0.5 / 7 ≈ 0.34 lines per frame before screen scaling.
			passolinha = velbase + ( (float) (1-((float)NumBolasAc/(float)NumBolasNivel)) )  /  (13-(NivelDificuldade*3)) ;
			
			float distancia;
			// Until the death line is known (0), the screen height over 800 stands in for the
			// scale. After that, the death line over 671 is used.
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
				// A phone with a scale of exactly 1 keeps its speed unchanged.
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
			
			// Example, difficulty 2 at level 3: (4 + 2.75 × 3) / 90 ≈ 0.136.
			passolinha = (CalcRegressaoLinear((int)NivelAc,vinicial,inclinacao) /90);
			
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
	   		numnivel = -1;
	   	}
		else
		{ // Ler nivel para parte de jogo
		  Dados.moveToFirst();
		  String strpuzzle = Dados.getString(Dados.getColumnIndex("puzzledata"));
		  Dados.getInt(Dados.getColumnIndex("level"));
		  // Carregar nivel no motor de jogo
	   	  AlterarNivelPackActual(strpuzzle);	
	   	  Dados.close();   
		  db.close();
		}
		
		return numnivel;
	}
	
	public int ContarNiveisPack()
	{
		return db.CountLevelsPuzzlePack();
	}
	
	
	
	
	
	public void ProcessarFrame(float delayframe)
	{
		//# Animaçao e processamento
		
		  UltimoFactorFrame = delayframe;
		
		  if (!Loading)
		  {
			
			// A negative vertical offset eases back toward 0 at 10 units per frame, scaled, and
			// never goes past 0.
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
			  bmp.MoverPassaros(delayframe*scale,scale,estado_jogo == 1);
			  
			  // Detectar quando o pai natal está na posiçao do ovo : 			La sai um ovo
			  // Nivel a jogar , objecto visivel, posiçao X do Ovo
			  if (estado_jogo == 1 && bmp.passaroativo && bmp.ObterPosxPassaro()>bmp.posxovo && !bmp.ovolargado)
			  {
				// Pai natal vai largar um ovo   
				  float posxpassaro;
				  float posypassaro;
				  
				  posxpassaro =  (int) (bmp.ObterPosxPassaro() + bmp.ObterTamxPassaro()/2);
				  posypassaro =  bmp.ObterPosyPassaro() + bmp.ObterTamyPassaro();
				  
				  // Largar o ovo
				  
				  AdicionarBolaParaDestruir(1,1,(int) posypassaro,(int) posxpassaro,1,6,5,2,13,"");
				  
				  // Nao largar mais o ovo
				  bmp.ovolargado=true;
			  }
			}
			
	    	ProcessarTremeBomba();
	    	
			if (LaserLigado)
			{
	        	ProcessarBolaLaser();
			}
			
			if ((estado_jogo==12) || (estado_jogo==3) || (estado_jogo==2))
			{
			  if (linhaac>0) linhaac = linhaac - delayframe;	
			}
		
			
			if (estado_jogo==1)
			{
			  // pausa inicio do nivel
			  if (pausainicionivel==0)
			  {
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
					 int posyteste = (int) (playery-passoy);
					
					 // Tratar da colisao
	        		TratarColisao(posxteste, posyteste);
	        		
	        		// TratarColisao may have stopped the ball by attaching it, so motion is
	        		// applied only if it is still moving.
	        		if (movimentobola)
	        		{
	        		  playery=playery-passoy*delayframe;

	        		  // Se colidir com os limites da parede
	        		  if ((posxteste<0) || (posxteste+tampeca>tamscreenx))
	        		  {
	        			  passox =-passox;
	        			  playSound(2);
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
	        		  // Once the ball rises above the current top line without attaching, it
	        		  // returns to the launch position.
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
				  
				  VerificarFimNivel();
				  
				  VerificarFimJogo();

				  if (ampliacaonivel>=1) 
				  {
					  // The zoom shrinks 1.5% per frame. From 30 it drops below 1 after about 225
					  // frames, then it is snapped to 0 to stop.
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
			  if (TipoDeJogo==2)
			  {
			    if (pausainicionivel>0)
			    {
			      // Mover subir lentamente do nivel no modo Puzzle
			      // Baixar linha
			      if (linhaac>linhadestino) 
			      {
			    	  // While the puzzle is still sliding to its target line, the opening pause
			    	  // does not count down.
			    	  naodiminuirpausa=true;
			    	  // Primeiro esperar pela pausa do puzzle
			    	  if (pausapuzzle>0)
			    	  {
			    		  pausapuzzle--;
			    	      if (pausapuzzle==0) {playSound(8);}  
			    	  }
			    	  else
			    	  {
			    		  linhaac =  linhaac-4.0f*delayframe*scale;
			    	  }
			    	  // The clamp stops the slide from overshooting the target line.
			    	  if (linhaac<linhadestino){linhaac=linhadestino;}
			      }
			    }	  
			  }
			  
			  
			  if (pausainicionivel>0 && !naodiminuirpausa) {pausainicionivel--;}
			  if (pausainicionivel==0)
			  {
				  FPSMedio=FPS;
				  // After the opening pause, the speed is recomputed every frame, so it follows
				  // the ball count.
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
	    
	    if (TipoDeJogo == 1)
	    {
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
	    

	    // The floor of 4 caps the 5/6 chance at about 1/4 and keeps every random range at 4 or
	    // more.
	    if (valorbase<4){ valorbase=4;}
	    
	    
	    VBASE= valorbase;
	    
	    
	    ALE_ESPECIAL = (int) ( (float) valorbase) ;
	    ALE_BOMBA = (int) ((float) valorbase*1.5f);
	    ALE_MULTI = (int) ((float) valorbase*2.5f);

	    
	    // A random integer in [0, N) equals N/2 with chance about 1/N. So a smaller valorbase
	    // means more special balls. Multicolour (N = 2.5 × base) is tested first, then 5/6, then
	    // the bomb (N = 1.5 × base). Return codes: 8 multicolour, 5 or 6, 9 bomb, 0 normal.
	    if (((int)(Math.random() * ALE_MULTI) == ((int) ALE_MULTI/2)) )
	    {
	    	// Bola MULTICOR
	    	especial = 8;
	    }
	    else
	    {
	    
	    // Bolas especiais 5..6 apenas no modo arcade a partir do nivel 5
	    if ( ((TipoDeJogo==1) && (NivelAc >= 5)) && (((int) (Math.random() * ALE_ESPECIAL) == ((int) ALE_ESPECIAL/2)) ))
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
	      if ( (Bolhasnovas)  && (((int) (Math.random() * ALE_BOMBA) == ((int) ALE_BOMBA/2)) ))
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
	
	
	void VerificarBolasEspeciais(int posy,int posx,int numbola)
	{
		if (BolasEspeciaisActivas)
		{
	      // Codes 1 to 4 award the collision points that many times.
	      if (numbola>=1 && numbola<=4)
	      {
		    for (int ccc=1;ccc<=numbola;ccc++)
		    {
	          AumentarPontosColisao();
		    }
		    playSound(10);
	      }	
	      
	      if (numbola==5)
	      {
	    	// Slow motion
	    	slowmotion = slowmotion + tampecaajustada*4 ;
	    	playSound(9); 
	      }

	      if (numbola==6)
	      {
	    	// Subir as linhas
	    	subirelevador = subirelevador+(float)(tampecaajustada*2);
	    	playSound(8); 
	      }

	      if (numbola==7)
	      {
	    	// Moeda extra
	    	moedasjogo = AlterarMoedasJogo(1);
	    	playSound(7); 
	      }
		}
	}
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

		  // The scan runs from the bottom row upward and keeps the first ball met. That ball sits
		  // on the lowest occupied row.
		  for (yyy=54;yyy>=0;yyy--)
		  {
			if (!bolaencontrada)
			{
		    
			  int numcolunaslinhac= ObterColunasLinha(yyy);
		    
		      for (ccc=0;ccc<numcolunaslinhac;ccc++)
		      {
				if (estado_jogo==2) {} else { 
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
	public void VerificarFimJogo()
	{
		if ((estado_jogo==2) || (estado_jogo==3) || (estado_jogo==8))
		{
		}
		else
		{
			// -50000 means no ball position is recorded, so the game cannot be lost on that value.
			if ((posyulbola!=-50000) && (posyulbola>PosyLinhaMorte))
		    {

				MudarEstadoJogo(2); // Perdeu o jogo
	        
				playSound(12);
		    	DestruirTotalidadeBolas();
		    	
		    	moedasjogo = AlterarMoedasJogo(-1);
		    }
		
		   	// Calls made while already in state 2 are skipped by the guard above. The high score
		   	// is therefore offered at most once per loss, and never while a level is being tested.
		   	if (estado_jogo==2)
		   	{
		   		newhiscore=false;
		   	
		   		if ((TipoDeJogo==1)&&(!NivelEmTeste))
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
		   		  if ((TipoDeJogo==2)&&(!NivelEmTeste))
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

	
	public void VerificarFimJogoBK()
	{
		if ((estado_jogo==2) || (estado_jogo==3) || (estado_jogo==8))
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
				       if (estado_jogo==2) {}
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
					        	   MudarEstadoJogo(2); // Perdeu o jogo
					        	   playSound(12);
					        	   DestruirTotalidadeBolas();
					        	   moedasjogo = AlterarMoedasJogo(-1);
					        	 }		
					        }
					      }
				       }
				     }		      
				   }
			  }  
		
		    if (estado_jogo==2)
		   	{
		   		newhiscore=false;
		   	
		   		if ((TipoDeJogo==1)&&(!NivelEmTeste))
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
		   		  if ((TipoDeJogo==2)&&(!NivelEmTeste))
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

	
	public void VerificarFimNivel()
	{
		if (TipoDeJogo==1)
		{		
		 // An arcade level ends either on reaching the points target or when no balls remain.
		 if (pontosnivel>=MaxPontosNivel || (NumBolasAc<=0))
		 {
		    LimparEstadoBolasDestruir();
		 	// Passar ao proximo nivel
		 	PassarNivel();
		 }
		}
		if (TipoDeJogo==2)
		{
			// Passar de nivel quando o Nº bolas a zero : Nivel Rebentado por isso ganhou
		    if ((NumBolasAc<=0))
		    {
		    	// Winning a puzzle is a two-step handshake. This sets 1, and the level advances
		    	// only once the value becomes 2 after falling balls finish.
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
			
			// Stars freeze during slow motion and run backwards while the field rises. They wrap
			// at the screen edges in whichever direction they move.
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
	
	
	public Boolean ExistemBolas()
	{
		Boolean existem=false;
		
		// Rows run from 0 to numlinhas inclusive (55 rows). The width of each row comes from
		// ObterColunasLinha.
		for (int lll=0;lll<=numlinhas;lll++)
		{
			for (int ccc=0;ccc<ObterColunasLinha(lll);ccc++)
			{
				if (posballs[lll][ccc]!=0)  {return true;}
			}
		}
		
		
		return existem;
	}
	
	
	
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
		// This returns the stored counter, not a fresh scan. IniciarContadorBolas must run after
		// the level is built.
		return contadorbolas;
	}
	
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
				// Special cells are left out, so the next colour is always one still present among
				// normal balls.
				if (bolaespecial[lll][ccc]==0) 
				{
				  if (posballs[lll][ccc]>0)  {  coresexistentes[posballs[lll][ccc]]=1;	}
				}
			}			
		}

		// preencher vector 
	    numcoresac = 0;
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
			novabola = (short) ((int) (Math.random() * 9 + 1));
			novabola2 = (short) ((int) (Math.random() * 9 + 1));
		}
		else
		{
		  // Escolher cor(es) existente(s)
	      int novabolarnd;
	      int novabola2rnd;
	      // coresescolha is filled from index 1, so the random index spans 1 to numcoresac
	      // inclusive.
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
		
		// The balls form a two-item queue. The current ball is the previous "next" ball, and the
		// freshly drawn one becomes "next". On the first call (-1), both are drawn at once.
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
	
}
