package com.melneria.christmasballs;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

public class CLGameEngine {
	int numlevelselect=1;
	Boolean carregarselectinicial=true;
	byte numbolascoresdestruir[]=new byte[10];//numero de bolas desta cor que se destruirao
	public Handler mMainHandler;
	int contadorbolas;
	int deslocbolaseguinte=0;
	public Boolean bannertop;
	//ADS
	public Boolean MenuVerScores;
	//
	ClToqueEcran toquesecran=null;
	Boolean BolasEspeciaisActivas=true;
	int moedasjogo=3;
	int DELAY_ADS=3000;
	//
	float subirelevador=0;//sobe o mapa depois de destruir bolas
	//
	int estado_jogo=0;
	private int deslocnovoecran;
	private  boolean iniciarnovoecran;
	private short tampeca=32;//TAMANHO SPRITES BOLAS
	private short tampecaajustada=tampeca;
	private short toleranciacolisao=3;//tolerancia em y na colisao com as bolas do topo
    public byte bolaacjogador=0;
    public short EspBolaAc=-1;
    public float linhaac=0;//valor acumulativo de descida
    //
    public int numlinhas=54;//numero de linhas em cima
	public int bolastotais=0;//conta nr de bolas totais atiradas no jogo
	public CLBitmapsJogo bmp;
	Resources resj;
	//grelha 55x10 de bolas
	private byte posballs[][]; //numero da bola que esta em cada celula [linhas][colunas]
	private byte estadobola[][];//estado de cada bola,evita recursao
	private short posxballs[][];
	private short posyballs[][];
    private byte bolaespecial[][];//[linhas][colunas] tipo de bola especial,0 = bola normal
    private byte boladestruir[][];//[linhas][colunas]
    private float playerx;
    private float playery;
	private float PlayerYFix;
	private float PlayerXFix;
	private boolean movimentobola;
	//vars de colisao
	private int colantescolisao;
	private int linantescolisao;

    //trata a colisao da bola do jogador com as bolas da grelha
    public void TratarColisao(int posxteste,int posyteste) {
        int nboladestino,colseguinte,linseguinte;
        try {

            // Hits above the top edge plus the tolerance are treated as hits on the top row, so
            // the row computed below is never negative from this path.
            if(posyteste<linhaac+toleranciacolisao) posyteste=(int)linhaac;     //colisoes acima do topo sao tratadas no topo

            // Row index from y relative to the current descent: with linhaac 0, tolerance 3 and
            // row height 32, y=70 gives (70+3)/32 = row 2.
            linseguinte=(short)((int)(posyteste+toleranciacolisao-linhaac)/tampecaajustada);
            // Odd rows sit half a ball to the right, so the x is shifted back before the column is
            // computed.
            if(linseguinte%2!=0) posxteste=posxteste-tampeca/2;     //linhas impares estao deslocadas meia bola

            // Rounds to the nearest column: with tampeca 32, x=40 gives (40+16)/32 = column 1.
            colseguinte=(short)((posxteste+tampeca/2)/tampeca);
            if (colseguinte<0) colseguinte=0;
            if (colseguinte>ObterColunasLinha(linseguinte)-1) colseguinte=(short)(ObterColunasLinha(linseguinte)-1);
            if (colseguinte<0) colseguinte=0;
            // Keeps the column inside the 10-wide arrays whatever ObterColunasLinha returned.
            if (colseguinte>=10) colseguinte=9;

            if (linseguinte<0) linseguinte=0;
            if (linseguinte>=55) linseguinte=54;
            // Only a previous free cell below the top row can be used for placement. Until one has
            // been recorded, this call only updates the tracking at the end.
            if(linantescolisao>0){
                nboladestino=posballs[linseguinte][colseguinte];//6=morta,10=bomba,12=laser

                // The top row fixes the ball directly in the hit cell when it is empty, dead
                // (state 6) or holds a bomb (10).
                if( (linseguinte==0 && (nboladestino==0||estadobola[linseguinte][colseguinte]==6||bolaespecial[linseguinte][colseguinte]==10)  )  ) {//fixar bola no topo
                    if (bolaespecial[linseguinte][colseguinte]==10){ AdicionarBolaParaDestruir(linseguinte,colseguinte,posyballs[linseguinte][colseguinte],posxballs[linseguinte][colseguinte],1,6,5,2,10,"");
                    }
                    posballs[linseguinte][colseguinte]=bolaacjogador;
                    posxballs[linseguinte][colseguinte]=(short)(tampeca*colseguinte);
                    posyballs[linseguinte][colseguinte]=(short)(tampecaajustada*linseguinte);
                    estadobola[linseguinte][colseguinte]=0;
                    if(BolasEspeciaisActivas)bolaespecial[linseguinte][colseguinte]=(byte)(EspBolaAc);//tipo de bola especial
                    // A bomb shot (type 9) explodes instead of matching colours and is never
                    // counted in bolastotais.
                    if(EspBolaAc==9){TratarBolaBomba(linseguinte,colseguinte);subirelevador+=tampeca/6;playSound(14);}//bomba
                    else ProcessarVerificarComerBolas(linseguinte,colseguinte,bolaacjogador);
                    ActualizarNumeroBolas();//depois de processar bolas que destroi verifica restantes
                    // Only shots that actually moved count as thrown balls.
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

                    // Empty, dead, bomb and laser cells do not stop the ball here. Only a live
                    // ordinary cell makes it settle in the last free cell it crossed.
                    if (  (nboladestino!=0&& estadobola[linseguinte][colseguinte]!=6&&bolaespecial[linseguinte][colseguinte]!=10 && bolaespecial[linseguinte][colseguinte]!=12 ) ) { //nao e bomba nem laser
                        // The last free cell is already taken, so the ball cannot settle. The game
                        // goes to state 2, the grid is cleared and one coin is removed.
                        if (posballs[linantescolisao][colantescolisao]!=0 ) {

                            MudarEstadoJogo(2);playSound(12);DestruirTotalidadeBolas();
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
                        if(EspBolaAc==9) {TratarBolaBomba(linantescolisao,colantescolisao); playSound(14);subirelevador+=(tampeca/6); }//bomba
                        else ProcessarVerificarComerBolas(linantescolisao,colantescolisao,bolaacjogador);
                        // Grows numlinhas so the row loops, which run up to numlinhas inclusive,
                        // reach the new ball.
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
                        // Touching a bomb sets it off and empties its cell. The shot ball is not
                        // reset here, so it keeps moving.
                        if (bolaespecial[linseguinte][colseguinte]==10 ) {// LOGICA BOMBA
                            AdicionarBolaParaDestruir(linseguinte,colseguinte,posyballs[linseguinte][colseguinte],posxballs[linseguinte][colseguinte],1,6,5,2,10,"");//destruicao da bomba em si
                            posballs[linseguinte][colseguinte]=0;
                            estadobola[linseguinte][colseguinte]=0;
                            if(BolasEspeciaisActivas)bolaespecial[linseguinte][colseguinte]=0;
                            ActualizarNumeroBolas();
                            VerificarSeBolasCaem();
                        } else if(bolaespecial[linseguinte][colseguinte]==12){//LASER
                            IniciarBolaLaser(posyballs[linseguinte][colseguinte]+tampecaajustada/2,posxballs[linseguinte][colseguinte]);
                            int ncolslinha=ObterColunasLinha(linseguinte);//destruir linha p/ dir e esquerda
                            int nbolasdestruir=0;
                            // Both sweeps start at the hit column. The first sweep empties that
                            // cell, so the leftward sweep skips it and it is counted once. Each
                            // ball's destruction delay grows by 3 per ball.
                            for(int ccc=colseguinte;ccc<ncolslinha;ccc++){//linha direita
                                if(posballs[linseguinte][ccc]!=0) {
                                    estadobola[linseguinte][ccc]=0;
                                    nbolasdestruir++;
                                    AdicionarBolaParaDestruir(linseguinte,ccc,posyballs[linseguinte][ccc],posxballs[linseguinte][ccc],posballs[linseguinte][ccc],6,nbolasdestruir*3,2,bolaespecial[linseguinte][ccc],"");
                                    posballs[linseguinte][ccc]=0;
                                    bolaespecial[linseguinte][ccc]=0;
                                    AumentarPontosColisao();
                                    contadorbolas--;
                                }
                            }
                            for(int ccc=colseguinte;ccc>=0;ccc--){//linha esquerda
                                if(posballs[linseguinte][ccc]!=0) {
                                    estadobola[linseguinte][ccc]=0;
                                    nbolasdestruir++;
                                    AdicionarBolaParaDestruir(linseguinte,ccc,posyballs[linseguinte][ccc],posxballs[linseguinte][ccc],posballs[linseguinte][ccc],6,nbolasdestruir*3,2,bolaespecial[linseguinte][ccc],"");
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
            // Remembers the last cell the ball passed that was free or dead. Occupied cells never
            // overwrite it, so placement uses the cell just before the blocking ball.
            if(linantescolisao==-1) {//primeira colisao
                colantescolisao=colseguinte;
                linantescolisao=linseguinte;
            } else if(posballs[linseguinte][colseguinte]<1||estadobola[linseguinte][colseguinte]==6) {//posicao livre
                colantescolisao=colseguinte;
                linantescolisao=linseguinte;
            }
        } catch (Exception e) {
        }
    }

	/**
	 * Checks the column against the row's width and that the row is not negative. The upper row
	 * limit is not checked here.
	 */
	Boolean VerificarPosicaoValida(int linha,int coluna){
		if(coluna<0||(coluna>ObterColunasLinha(linha)-1)||linha<0) return false;
		else return true;
	}

    //#marca para destruir as bolas vizinhas (6 posicoes) da cor indicada
        void DestruirBolasDaCorVolta(int linha,int coluna,int cor){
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
				if(bolaespecial[lh][ch]!=8&&bolaespecial[lh][ch]!=11&&bolaespecial[lh][ch]!=12&&bolaespecial[lh][ch]!=10	)	//bolas especiais 8,10,11 e 12 nao sao marcadas
                {if(posballs[lh][ch]==cor) {boladestruir[lh][ch]=1;}}}

			ch=coluna+colverificar+1 ;//1 direita
			if(VerificarPosicaoValida(lh,ch)){
                if(bolaespecial[lh][ch]!=8&&bolaespecial[lh][ch]!=11&&bolaespecial[lh][ch]!=12&&bolaespecial[lh][ch]!=10	){
            		if(posballs[lh][ch]==cor) {boladestruir[lh][ch]=1;}
                    }
            }
			//mesma linha
			lh=linha;
			ch=coluna-1 ;//1 esquerda  (mesma linha)
			if(VerificarPosicaoValida(lh,ch)){
    			if(bolaespecial[lh][ch]!=8&&bolaespecial[lh][ch]!=11&&bolaespecial[lh][ch]!=12&&bolaespecial[lh][ch]!=10	){
        			if(posballs[lh][ch]==cor) {boladestruir[lh][ch]=1;}
				}}
			ch=(coluna+1);//1 direita (mesma linha)
			if(VerificarPosicaoValida(lh,ch)){
    			if(bolaespecial[lh][ch]!=8&&bolaespecial[lh][ch]!=11&&bolaespecial[lh][ch]!=12&&bolaespecial[lh][ch]!=10	){
        			if(posballs[lh][ch]==cor) {boladestruir[lh][ch]=1;}
                }}
			//verificar linha em baixo
			lh=linha+1 ;//linha seguinte
			ch=(coluna+colverificar);//1 a esquerda
			if(VerificarPosicaoValida(lh,ch)){
	   			if(bolaespecial[lh][ch]!=8&&bolaespecial[lh][ch]!=11&&bolaespecial[lh][ch]!=12&&bolaespecial[lh][ch]!=10	){
                    if(posballs[lh][ch]==cor) {boladestruir[lh][ch]=1;}
                    }}
			ch=(coluna+colverificar+1) ;//1 direita
			if(VerificarPosicaoValida(lh,ch)){
   	 			if(bolaespecial[lh][ch]!=8&&bolaespecial[lh][ch]!=11&&bolaespecial[lh][ch]!=12&&bolaespecial[lh][ch]!=10	)	{
                    if(posballs[lh][ch]==cor){boladestruir[lh][ch]=1;}
            	}}}
 	}
	//#verifica e destroi grupos de bolas da mesma cor
	void ProcessarVerificarComerBolas(int linhainicial,int colinicial,int corbola){
		Boolean ebolaespecial=false;
		// A multicolour ball (8) matches with cor -1 and is then tested against every colour.
		if(bolaespecial[linhainicial][colinicial]==8) ebolaespecial=true;	//multicor
		if(ebolaespecial)corbola=-1;

		// Counts must start at zero for each shot, because VerificarBolasDestruir adds to them.
		for(int nnn=0;nnn<=9;nnn++) numbolascoresdestruir[nnn]=0 ;//limpar numero de bolas das 10 cores a destruir

		if(VerificarBolasDestruir(linhainicial,colinicial,corbola,0,0)==1){
            if(ebolaespecial)
				for( int nnn=1;nnn<=9;nnn++){
					// The count in slot 0 is added to each colour's own count. For example, a
					// slot-0 count of 1 plus 2 balls of colour 4 reaches the threshold of 3.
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
        else playSound(1);
		// Always clears the per-ball states so marks from this check do not leak into the next
		// shot.
		LimparEstadoBolas();

    }

    //#explosao da bomba destroi as bolas vizinhas
	void TratarBolaBomba(int lin,int col){
		int numlin,numcol,colverificar,nb;
	    nb=0;
        posballs[lin][col]=0;
        estadobola[lin][col]=0;
        posballs[lin][col]=0;
        AumentarPontosColisao();
        contadorbolas--;
        // Visits the six hexagonal neighbours. The outer rows use col and col+1, shifted by -1
        // when that row is odd. The middle row is overridden to col-1 and col+1. For lin=4, col=3:
        // rows 3 and 5 at columns 2 and 3, row 4 at columns 2 and 4.
        for(int lll=-1;lll<=1;lll++){
        	for(int ccc=0;ccc<=1;ccc++){
        		if((lin+lll)%2!=0) { colverificar=-1;
        		} else colverificar=0;//de acordo com linhas
        		numlin=lin+lll;//para vizinhancas verticais
        		numcol=col+ccc+colverificar;//para vizinhancas horizontais
        		if(lll==0&&ccc==0) numcol=col-1;//esquerda
        		if(lll==0&&ccc==1) numcol=col+1;//direita
        		// Odd neighbour rows allow columns only up to 8. Dead balls (state 6) are left
        		// alone.
        		if((numlin>=0)&&(numcol>=0)&&(numcol<(10+colverificar))&&(numlin<55)){
        			if(posballs[numlin][numcol]!=0 && estadobola[numlin][numcol]!=6){
        				nb++;
        				estadobola[numlin][numcol]=0;
        				// Two entries per neighbour are queued with the same delay nb*5, so the
        				// removals are staggered ball by ball.
        				AdicionarBolaParaDestruir(numlin,numcol,posyballs[numlin][numcol],posxballs[numlin][numcol],10,6,nb*5,3,0,"");
        				AdicionarBolaParaDestruir(numlin,numcol,posyballs[numlin][numcol],posxballs[numlin][numcol],posballs[numlin][numcol],6,nb*5,2,bolaespecial[numlin][numcol],"");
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
		iniciarnovoecran=true;
		deslocnovoecran=0;
		if( ((novoestado==2)||(novoestado==3)||(novoestado==20)||(novoestado==21) || (novoestado==23))){
			toquesecran.LimparAreas();}
		if( (novoestado == 23) ){
			Boolean carregou=false;
			carregou=bmp.CarregarEcranHelp(resj);
			// If the help screen fails to load, the game falls back to state 20.
			if(!carregou) novoestado=20;//se o ecra de ajuda nao carregou
        }
		int estadoant=estado_jogo;
		// Entering 21 from the scores menu is treated as coming from 25, and the flag is cleared
		// so this happens only once.
		if(MenuVerScores&&novoestado==21){	estadoant=25;		MenuVerScores=false;	}
			estado_jogo=novoestado;
			// Help bitmaps are released as soon as the game leaves state 23.
			if(estadoant==23&&novoestado!=23) bmp.DestruirEcranHelp();

		if(novoestado==15) {carregarselectinicial=true;numlevelselect=1;}
		// Without a handler the state still changes, but no messages are sent.
		if(mMainHandler==null)
		{
			return;
		}
		if(estadoant==2&&novoestado==20)
		{
			Message msg = mMainHandler.obtainMessage();
			msg.arg1=4545;
			msg.arg2=0;
			mMainHandler.sendMessageDelayed(msg,2000);
		}


		if((novoestado == 21)||(novoestado == 23)||(novoestado == 21 && estadoant== 25)
				||(novoestado == 12)||(novoestado == 2)||(novoestado == 9 && estadoant == 15)
				||(novoestado == 20 &&  estadoant != 21 && estadoant != 23 )
				||(novoestado == 5 && bannertop == false)
		)
		{
			Message msg = mMainHandler.obtainMessage();
			msg.arg1=4300;
			msg.arg2=0;
			// States 9, 5, 20, 21 and 23 get message 4300 at once. The others get 4500 now and
			// 4300 after DELAY_ADS (3000 ms).
			if((novoestado == 9 || novoestado == 5 || novoestado == 20 || novoestado == 21 || novoestado == 23)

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

		if((novoestado==1)||(novoestado==15))
		{
			// Drops every pending message, including a delayed 4300 queued by an earlier change.
			mMainHandler.removeCallbacksAndMessages(null);//remover mensagens pendentes
			Message msg = mMainHandler.obtainMessage();
			msg.arg1=4400;
			msg.arg2=0;
			mMainHandler.sendMessage(msg);

		}
    }

	//#remove estados bolas comuns
	void LimparEstadoBolas(){
		// The bound is inclusive: with numlinhas at 54 this covers all 55 rows.
		for(int lll=0; lll<=numlinhas;lll++)
		     for(int ccc=0; ccc<ObterColunasLinha(lll);ccc++)		        estadobola[lll][ccc]=0;

	}

	//#limpa estados verificados, multicor so se pedido
	void LimparEstadoBolasVerificas(Boolean limparmulticor){
		for(int lll=0; lll<=numlinhas;lll++)
		     for(int ccc=0; ccc<ObterColunasLinha(lll);ccc++)
		        if(bolaespecial[lll][ccc]==8&&limparmulticor==false)//multicor
			       {if(estadobola[lll][ccc]==8) estadobola[lll][ccc]=7; }
		        else if(estadobola[lll][ccc]==3)  estadobola[lll][ccc]=0;



	}
	//#marca as bolas vizinhas que ficaram sem bolas acima a segura-las
	Boolean MarcarParaVerificarDependentes(int linha,int coluna){
        Boolean marcadas;
	    marcadas=false;
	    int linhaver=(linha+1);//linha abaixo
	    if(linhaver<=numlinhas){
		int colverificar;
		if(linhaver%2==0) { colverificar=-1;
		} else  colverificar=0;
		for(int ccc=0;ccc<=1;ccc++){//esquerda e direita
			int colac=coluna+ccc+colverificar;
	   	     int numcolslinha=ObterColunasLinha(linhaver);
		     if(colac>=0&&colac <=(numcolslinha-2)){
           		if((posballs[linhaver][colac]!=0)&&(estadobola[linhaver][colac]!=6)&&!TemBolasDependentes(linhaver,colac)	)
                                {
					estadobola[linhaver][colac]=2;
		    		marcadas=true;}
		     }}

		if(coluna-1>=0)
            if(posballs[linha][coluna-1]!=0&&estadobola[linha][coluna-1]!=6&&!TemBolasDependentes(linha,coluna-1))
               {
        		estadobola[linha][coluna-1]=2;
    			marcadas=true;
                }

		if(coluna+1<=(ObterColunasLinha(linha)-2))
            if(posballs[linha][coluna+1]!=0&&estadobola[linha][coluna+1]!=6&&!TemBolasDependentes(linha,coluna+1))
               {
    			estadobola[linha][coluna+1]=2;
    			marcadas=true;}

            } else  {
        	marcadas=false;
        }
	return marcadas;
	}


	//#verifica se a bola tem bolas acima a segura-la
	Boolean TemBolasDependentes(int linha,int coluna){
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
		b=(coluna+colverificar)>=0 && posballs[linhaver][coluna+colverificar]!=0 && estadobola[linhaver][coluna+colverificar]!=6;

		if(b) b=true;
		else	b=	(coluna+colverificar+1)<=(numcolunasver-1)&& posballs[linhaver][coluna+colverificar+1]!=0 && estadobola[linhaver][coluna+colverificar+1]!=6;
   		if(b) b=true;
		else b=false;
		}
	return b;
	}
}
