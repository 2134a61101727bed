package com.melneria.christmasballs;

public class CLGameEngine {
	/**
	 * One entry per ball that is leaving the board. estado 0 marks a free slot, 5 an active one,
	 * and 7 a collected item fading in.
	 */
	class CLBolasDestruir
	{
		public int alfaEspecial=255;
		public int alfa = 255;
		public int posy;
		public float posx;
		public int estado;
		public int corbola;
		public int timing=0;
		public int delaydestruct;
		public int tipoanim;
		public int bolaespecial;
		public int tipooferta;
		public float passox;
		public int posybase;
		public float andx;
		public int numpassocair=0;
		public int frameac;
		public int linhatab;
		public int colunatab;
		public String MsgEspecial;
	}
	float scale;
	private int tamscreeny;
	private short tampeca = 32;
	private short tampecaajustada = tampeca;
	public short NumBolasAc = 0;
	public int MaxPontosNivel = 500;
	public float linhaac = 0;
	public long pontosjogo = 0;
	public long pontosnivel = 0;
	public int bolasrecolhidas = 0;
	private byte[][] posballs;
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
					// State 6 marks the cell as removed. posballs 0 means an empty cell.
					estadobola[lll][ccc] = 6;
					int bespecial = 0;
					if (BolasEspeciaisActivas) {
						bespecial = bolaespecial[lll][ccc];
						// bolaespecial values are used as indexes into MsgEspeciais, so every
						// value stored there needs an entry.
						srtbespecial = MsgEspeciais[bespecial];
						if (VerificarEspeciaisQuandoDestroi) {
							VerificarBolasEspeciais(posyballs[lll][ccc],posxballs[lll][ccc],bespecial);
						}
					}
					AdicionarBolaParaDestruir(lll, ccc,(int)posyballs[lll][ccc],(int)posxballs[lll][ccc], posballs[lll][ccc], 6, nb * 3, 2,bespecial,srtbespecial);
					bolasadicionadas=true;
					posballs[lll][ccc] = 0;
					bolaespecial[lll][ccc] = 0;
					AumentarPontosColisao();
					contadorbolas--;
				}
			}
		}
		if (bolasadicionadas) {
			playSound(3);
		}
	}
	float ForcaGravidade;
	  void DestruirBolasColisao(int cor) 
	  {
		int nb = 0;
		String srtbespecial="";
		for (int lll = 0; lll <= numlinhas; lll++) {
			for (int ccc = 0; ccc < ObterColunasLinha(lll); ccc++) {
				if (estadobola[lll][ccc] == 3) {
					nb++;
					// Special 8 goes to state 7 instead of 6.
					if (bolaespecial[lll][ccc] !=8) {
						estadobola[lll][ccc] = 6;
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
					AdicionarBolaParaDestruir(lll, ccc,(int)posyballs[lll][ccc],(int)posxballs[lll][ccc], posballs[lll][ccc], 6, nb * 3, 2,bespecial,srtbespecial);
					posballs[lll][ccc] = 0;
					bolaespecial[lll][ccc] = 0;
					AumentarPontosColisao();
					contadorbolas--;
				}
			}
		}
	}
	public CLBitmapsJogo bmp;
	private CLBolasDestruir[] bolasdestruir;
	int numbolascair;
	public int numlinhas = 54;
		int Posytbase;
		int PosxBaseFundoRel;
	  void VerificarSeBolasCaem() {

		int lll;
		for (lll = 0; lll <= numlinhas; lll++) {
			for (int ccc = 0; ccc < ObterColunasLinha(lll); ccc++) {
				// First pass: every occupied cell not already removed (6) and without dependents
				// is a candidate (2).
				if (posballs[lll][ccc] != 0 && estadobola[lll][ccc] != 6 && TemBolasDependentes(lll,ccc)==false ) {
					estadobola[lll][ccc] = 2;
				}
			}
		}
		for (lll = 0; lll <= numlinhas; lll++) {
			for (int ccc = 0; ccc < ObterColunasLinha(lll); ccc++) {
				if (estadobola[lll][ccc] == 2) {
					// Clear earlier search marks so that state 1 afterwards holds only the cells
					// reached by this search.
					LimparEstadoVerificadas();
					// A nonzero result drops this ball together with every cell the search left in
					// state 1.
					if (ObterLinhaTopoBolaDependente(lll, ccc)!=0) {
						estadobola[lll][ccc] = 6;
						contadorbolas--;
						int bespecial = 0;
						if (BolasEspeciaisActivas) {
							bespecial = bolaespecial[lll][ccc];
							
						}
						AdicionarBolaParaDestruir(lll, ccc, (int)posyballs[lll][ccc],(int)posxballs[lll][ccc], posballs[lll][ccc], 5, 0, 2,bespecial,"");
						posballs[lll][ccc] = 0;
						bolaespecial[lll][ccc] = 0;
						for (int lll2 = 0; lll2 <= numlinhas; lll2++) {
							for (int ccc2 = 0; ccc2 < ObterColunasLinha(lll2); ccc2++) {
								if (estadobola[lll2][ccc2] == 1) {
									estadobola[lll2][ccc2] = 6;
									bespecial = 0;
									if (BolasEspeciaisActivas) {
										bespecial = bolaespecial[lll2][ccc2];
										
									}
									AdicionarBolaParaDestruir(lll2, ccc2, (int)posyballs[lll2][ccc2],(int)posxballs[lll2][ccc2], posballs[lll2][ccc2], 5, 0, 2,bespecial,"");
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
					if (bolasdestruir[ccc].tipoanim==2 && bolasdestruir[ccc].timing==0) {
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
				if (bolasdestruir[ccc].tipoanim==2 && bolasdestruir[ccc].timing==0) {//timing==0 e porque é atribuido
					int colunat;
					if (dircaida==1) {
						colunat=bolasdestruir[ccc].colunatab-colunamaisesquerda;
			
					}
					else
					{
						colunat=colunamaisdireita-bolasdestruir[ccc].colunatab;
					}
					int linhat=linhainferior-bolasdestruir[ccc].linhatab;
					// Balls on the lowest row and nearest the starting edge fall first. For
					// example, with columns 2 to 6, linhainferior 10 and dircaida 1, a ball at row
					// 8, column 3 gets (4*2)*2 + 1*2 = 18.
					int timingcalculado=(  ((colunamaisdireita-colunamaisesquerda) * linhat)*2  )+(colunat*2);
					bolasdestruir[ccc].timing=timingcalculado;
				}
			}
		}
	}
    void AumentarPontosColisao() 
    {
		if (ContarPontosQuandoDestroi) {
			if (TipoDeJogo==1) {
				// Each destroyed ball adds NivelDificuldade*37 to the game score and
				// NivelDificuldade*5 to the level score. At difficulty 2 that is 74 and 10.
				pontosjogo = pontosjogo + (NivelDificuldade *37);
			}
			else {
				pontosjogo = pontosjogo + (NivelDificuldade * 37);
			}
			pontosnivel += (NivelDificuldade * 5);
		}
	}
	private int TotalPontosPrendaNivel;
	void AumentarPontosRecolha() {
		if (ContarPontosQuandoRecolhe) {
			if (TipoDeJogo==1)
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
	private boolean VerificarEspeciaisQuandoDestroi=true;
	private boolean ContarPontosQuandoDestroi=true;
	private boolean ContarPontosQuandoRecolhe=true;
	private int TotalPontosPrendaPuzzle;
	int FATOR_OVO=2;
	void DiminuirPontosRecolha() {
		if (ContarPontosQuandoRecolhe) {
			if (TipoDeJogo==1) {
				// At difficulty 2 with FATOR_OVO 2, this costs 300 game points and 40 level
				// points. Both scores are clamped at 0.
				pontosjogo -= (NivelDificuldade * 75)*FATOR_OVO; //perdem-se tantos pontos
			}
			else {
				pontosjogo -= (NivelDificuldade * 75)*FATOR_OVO; //perdem-se tantos pontos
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
	Boolean BolasEspeciaisActivas = true;
	private byte[][] bolaespecial;
	void LimparEstadoVerificadas() 
	{
		for (int lll = 0; lll <= numlinhas; lll++) {
			for (int ccc = 0; ccc < ObterColunasLinha(lll); ccc++) {
				if (estadobola[lll][ccc] == 1) {
					estadobola[lll][ccc] = 0;
				}
			}
		}
	}
	private byte[][] boladestruir;
	int NivelDificuldade = 2;
	int moedasjogo=3;
	float subirelevador=0;
	private byte[][] estadobola;
	int slowmotion=0;
	int TipoDeJogo=2;
	private boolean diredestruir;
	void AdicionarBolaParaDestruir(int lin, int col, int posy, int posx, int cor, int tipodestruicao, int timing, int tipoanim, int bolaespecial,String msg) 
	{
		// The last free slot (estado 0) below numbolascair is reused. Only when none is free does
		// the list grow, so bolasdestruir must be longer than any count reached.
		int posadicionar = -1;
		for (int ccc = 0; ccc < numbolascair; ccc++) 
		{
			if (bolasdestruir[ccc] != null && bolasdestruir[ccc].estado == 0) {
				posadicionar = ccc;
			}
		}
		if (tipoanim ==2) {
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
		// Item balls (13) keep their screen y as given. Other balls are shifted by the current
		// scroll linhaac.
		if (bolaespecial==13) {
			bolasdestruir[posadicionar].posy = posy;
			bolasdestruir[posadicionar].posybase = posy;	
		}
		else {
			bolasdestruir[posadicionar].posy = (int)linhaac + posy;
			bolasdestruir[posadicionar].posybase = (int)linhaac + posy;
		}
		bolasdestruir[posadicionar].corbola = cor;
		bolasdestruir[posadicionar].tipoanim = tipoanim;
		bolasdestruir[posadicionar].timing = timing;
		// Timing always starts at 0, which is what AtribuirTimingCaidaBolas uses to find entries
		// that still need a falling delay.
		bolasdestruir[posadicionar].timing = 0;
		bolasdestruir[posadicionar].alfa = 255;
		bolasdestruir[posadicionar].bolaespecial= bolaespecial;
		bolasdestruir[posadicionar].numpassocair=1;//para a gravidade
		bolasdestruir[posadicionar].linhatab=lin;
		bolasdestruir[posadicionar].colunatab=col;
		
		// Horizontal step is between 2*scale and 6*scale pixels per frame. Consecutive falling
		// balls alternate sign through diredestruir, so a burst spreads to both sides.
		float dirvx = (float)Math.random() * (tampecaajustada*2);
		bolasdestruir[posadicionar].passox = (float)(Math.random()*4 *scale) + 2*scale;
		if (diredestruir) {
			bolasdestruir[posadicionar].passox = bolasdestruir[posadicionar].passox * -1;
		}
	   if (bolaespecial==13) 
	   {//RANDOMIZAR O ITEM
		   bolasdestruir[posadicionar].passox = 0;
		   // The draw is an int in 0..79. tipooferta stays 0 unless it equals one of the values
		   // tested below.
		   int tipooferta = (int)(Math.random() * 80);
		   bolasdestruir[posadicionar].tipooferta = 0;
		   if (tipooferta == 40.0) bolasdestruir[posadicionar].tipooferta = 1;
		   else if (tipooferta == 80.0 / 3) bolasdestruir[posadicionar].tipooferta = 2;
		   else if (tipooferta == 20.0) bolasdestruir[posadicionar].tipooferta = 3;
		   
	   }
	   
		bolasdestruir[posadicionar].andx = dirvx;
	}
	private int aguardarbolascaidas;
	int contadorbolas;
	private short[][] posxballs;
	private short[][] posyballs;
    void MovimentarPecasCaidas(float delayframe) {
  		int tamscreeny =this.tamscreeny;
		Boolean bolachocaplanosuperior=false;
		// -1 means no falling ball has been seen this frame. Once at least one is seen, it counts
		// falling balls minus those that left the screen or were collected.
		int bolascair=-1;
		// This loop runs up to and including numbolascair, so the array needs one slot beyond the
		// used count.
		for (int ccc = 0; ccc <= numbolascair; ccc++) 
		{
			if (bolasdestruir[ccc] != null) {
				if(bolasdestruir[ccc].estado==7)
				{
					// State 7 raises alfa by 10 per frame up to 512, then marks the slot free.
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
				if (bolasdestruir[ccc].estado == 5 && bolasdestruir[ccc].tipoanim == 2) {
					if (bolascair==-1) {
						bolascair=1;
					}
					else
					{
						bolascair=bolascair+1;
					}
					bolasdestruir[ccc].timing=-1;
					if (bolasdestruir[ccc].timing>-1) {
						bolasdestruir[ccc].timing--;
					}
					else
					{
						int np = bolasdestruir[ccc].numpassocair;
						int na = 0;	
						// The fall step grows by one unit per frame until it hits this cap. Items
						// are capped lower, so they stay catchable.
						int limitevel=(int)(27*scale);
						if (bolasdestruir[ccc].bolaespecial==13) {
							limitevel=(int)(15*scale);
						}
						if(np>limitevel)
						{
							na = np - limitevel;
							np = limitevel;
						}
						float f = (float) ((0.4*ForcaGravidade * np * np*scale) + (0.4*ForcaGravidade* scale * na));
						float gravidade = 0.4f*scale;
						// At scale 1 and delayframe 1, the tenth frame moves 4 px. From the cap of
						// 27 on, a ball moves 10.8 px per frame.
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
							if (bolasdestruir[ccc].posy>Posytbase) {
								int posxinibola = (int)bolasdestruir[ccc].posx;
								int posxfimbola = posxinibola+tampecaajustada;
								int posxinibasejogador = (int)(	
										PlayerXFix+PosxBaseFundoRel-1
										);
								int posxfimbasejogador = posxinibasejogador + bmp.basedesloc.getWidth();
								// This is a catch if either horizontal edge of the ball lies
								// inside the player's base span.
								if (ContarPontosQuandoRecolhe==true && ((posxinibola >= posxinibasejogador && posxinibola <= posxfimbasejogador) || (posxfimbola >= posxinibasejogador && posxfimbola <= posxfimbasejogador))) 
								{
									
									if (!VerificarEspeciaisQuandoDestroi) {
										if (bolasdestruir[ccc].bolaespecial!=0) {
											VerificarBolasEspeciais(bolasdestruir[ccc].posy, (int)bolasdestruir[ccc].posx, bolasdestruir[ccc].bolaespecial);
										}
									}
									if (bolasdestruir[ccc].bolaespecial==13) 
									{
										// A collected item switches to state 7, which fades alfa
										// up from 0 and then frees the slot.
										bolasdestruir[ccc].estado=7;
										bolasdestruir[ccc].timing=60;
                                        bolasdestruir[ccc].alfa=0;
                                        bolascair--;
										bolasrecolhidas++;
										if (bolasdestruir[ccc].tipooferta==0) {
											AumentarPontosRecolha();
                                            playSound(10);
										}
										if (bolasdestruir[ccc].tipooferta==1) {
											subirelevador += (tampecaajustada * 2);
                                            playSound(8);
										}
										if (bolasdestruir[ccc].tipooferta==2) {
											slowmotion +=tampecaajustada*4 ;
                                            playSound(9);
										}
										if (bolasdestruir[ccc].tipooferta==3) 
										{
											moedasjogo=AlterarMoedasJogo(1);
                                            playSound(7);
										}
										bolachocaplanosuperior=true;
									}
								}
							}
						}
					}
				}
				if (bolasdestruir[ccc].estado == 5 && bolasdestruir[ccc].tipoanim == 1) {
					if (	bolasdestruir[ccc].timing>0) {
						bolasdestruir[ccc].timing=bolasdestruir[ccc].timing-1;
						if (bolasdestruir[ccc].timing==0) {
							playSound(5);
						}
					}
					else
					{
						// After the delay, alfa drops 10 per frame. From 255 the slot is freed
						// after 26 frames.
						bolasdestruir[ccc].alfa = (bolasdestruir[ccc].alfa - 10);
						if (bolasdestruir[ccc].alfa < 0) {
							bolasdestruir[ccc].estado = 0;
						}
					}
				}
				if (bolasdestruir[ccc].estado == 5 && bolasdestruir[ccc].tipoanim == 3) {
					if (	bolasdestruir[ccc].timing>0) {
						bolasdestruir[ccc].timing=bolasdestruir[ccc].timing-1;
						if (bolasdestruir[ccc].timing==0) {
							playSound(14);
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
		
			if (TipoDeJogo==1 && aguardarbolascaidas==1 && (pontosnivel>=MaxPontosNivel || NumBolasAc<=0)) {
				aguardarbolascaidas=2; 
			}
			if (TipoDeJogo==2 && NumBolasAc<=0 && aguardarbolascaidas==1 && bolascair<=0) {
				aguardarbolascaidas=2; 
			}
		}
	}
private String[]MsgEspeciais;
private float PlayerXFix;

void LimparEstadoBolasDestruir()
{
	// Only the states are reset. numbolascair is kept, so the freed slots are reused by
	// AdicionarBolaParaDestruir.
	for (int ccc = 0; ccc < numbolascair; ccc++) {
		if (bolasdestruir[ccc]!=null) {
			bolasdestruir[ccc].estado=0;	
		}
	}	
}
}
