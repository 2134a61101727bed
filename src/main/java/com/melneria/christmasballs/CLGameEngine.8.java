package com.melneria.christmasballs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public class CLGameEngine {
	Boolean Specialeffects;
	public CLBitmapsJogo bmp;
	float scale;
	Paint paint=new Paint();
	Paint painttxt=new Paint();
	int tremex=0;
	Boolean LogsOn=false;
	byte[] numbolascoresdestruir=new byte[10];
	ClToqueEcran toquesecran=null;
	Boolean BolasEspeciaisActivas=true;
	int SPACE_BOX=12;
	int TipoDeJogo=2; // 1 - classic, 2 - puzzle
	public int numlinhas=54;
	
	private byte[][] posballs;
	private byte[][] estadobola;
	private byte[][] bolaespecial;
	private byte[][] boladestruir;
	private CLBolasDestruir[] bolasdestruir;
	int numbolascair;
	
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
					
					// tremex shakes the whole board, moving x right and y up by the same amount.
					ybolo=bolasdestruir[ccc].posy-tremex;
					xbolo=bolasdestruir[ccc].posx+tremex;
					bolacor=(int)(bolasdestruir[ccc].corbola);
					especial=bolasdestruir[ccc].bolaespecial;
										
					alfa=(int)bolasdestruir[ccc].alfa;
										
					// In state 7 a label rises and fades. It moves up by alfa/3, and its alpha is
					// 512-alfa, shown fully opaque above 110. For example, alfa 300 gives 212,
					// drawn at 255, while alfa 450 gives 62.
					if(bolasdestruir[ccc].estado==7)
					{
							
						alfa=(512-bolasdestruir[ccc].alfa);	
						if(alfa>110) alfa=255;
						paint.setAlpha(alfa);
						if(bolasdestruir[ccc].tipooferta==0)
						{
								if (TipoDeJogo==1)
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
						
						// Animation type 2 draws at full opacity with no scaling. A special value
						// of 10 or more replaces the ball image, and 1..9 is drawn on top of it.
						if(bolasdestruir[ccc].tipoanim==2)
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
							bolacor=(int)(bolasdestruir[ccc].corbola);
							especial=bolasdestruir[ccc].bolaespecial;
										
							alfa=(int)bolasdestruir[ccc].alfa;
							if (alfa>200) alfa=200;
							// The ball grows as it fades. At alfa 200 alfadiff is 5, at 0 it is
							// 25, and the draw position moves back by half of that to stay
							// centred.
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
									        int newWidth = (int) (width + alfadiff);
									        int newHeight = (int) (height + alfadiff);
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
											// After one failed scale, special effects stay off for
											// the rest of the game, so later frames take the
											// unscaled path. That ball is not drawn in the failing
											// frame.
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
									especial=(int)(bolasdestruir[ccc].bolaespecial);									
				
									if (especial!=0)
									{
										if(Specialeffects)
										{
											String errorMessage=null;
											try
											{
												// The overlay reuses the base ball's width, height
												// and matrix. It lines up only if both bitmaps have
												// the same size.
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
	  * Recursive flood fill over the staggered grid. It returns 1 when the group reached from this
	  * cell should be destroyed, and marks each such cell in boladestruir.
	  */
	 int VerificarBolasDestruir(int linha,int coluna,int cor,int nivel,int destruir)
	 {
		 Boolean bolamulti=false;
		 if((coluna>=0)&&(coluna<=ObterColunasLinha(linha)-1)&&(linha>=0))
		 	 {
			 int spbd=0;
		 if((estadobola[linha][coluna]!=3)&&(posballs[linha][coluna]!=0))	
		 		{

					// A colour of -1 is the multicolour ball. Its matches are counted in slot 0,
					// and it needs only two of one colour instead of three.
					if(cor==-1)
					{
						bolamulti=true;
					}
					
					int corbolapos=posballs[linha][coluna];
					int corbolaespecialpos=bolaespecial[linha][coluna];
					
					// Cells with special values 10, 11 or 12 skip the colour test and still take
					// part in the search.
					if((corbolaespecialpos!=11)&(corbolaespecialpos!=10)&corbolaespecialpos!=12)
					{
						
						if((cor<=0)&(corbolaespecialpos==8))
						{
							 	
						}	
						else
						{	if((cor<0)&(corbolaespecialpos!=8))
							{
								// A negative colour takes on the colour of the first ordinary cell
								// it reaches, so the rest of the search matches that colour.
								cor=posballs[linha][coluna];
							}
							else
								if((corbolapos>0)&(corbolapos!=cor)&(cor!=-1)) return destruir;
						}
				 	
				 	if(cor==-1)
				 	{
				 		// These byte counters are only increased in this method.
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
				 	
				 // nivel is the recursion depth. A chain three cells deep forces destruction
				 // whatever the colour counts say.
				 nivel++;
				 
				 
				 if(nivel>=3)
				 {
					 destruir=1;
				 }
				 // Even rows sit half a cell to the left, so their upper and lower neighbours are
				 // columns coluna-1 and coluna. On odd rows they are coluna and coluna+1.
				 if((linha%2)==0) 
				 {
					 spbd=-1;
				 }
				 else
					{
					 spbd=0;
					}
				 // State 3 marks the cell as visited so the six neighbour calls cannot come back
				 // to it. It is reset to 0 below so later searches can visit the cell again.
				 estadobola[linha][coluna]=3;
				 
				 // Canto esquerdo topo
					 if(nivel==1)
					 {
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
				 estadobola[linha][coluna]=0;
					}
		 		 	}
		 	 }
		 return destruir;
	 
	 }

	 void LimparTabelaBolasDestruir()
	 {
		for(int lll=0;lll<55;lll++)
				for(int ccc=0;ccc<10;ccc++)
				{
					boladestruir[lll][ccc]=0;
				}		 
	 }

	 void MarcarBolaDestruir(int lll,int ccc)
	 {
			boladestruir[lll][ccc]=(byte)1;	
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
		byte spbd=0;
		int bolamaisalta=-10;
		 
		if (linha<0) return 0;
		if((coluna<0)||(coluna>ObterColunasLinha(linha)-1)) return -1;
		 
		int corbolaac=this.posballs[linha][coluna];
        int estadobolaac=this.estadobola[linha][coluna];
        int linhadevolvida=0;
		if ((corbolaac==0)|(estadobolaac==6)|(estadobolaac==1))
		{
			return -1;
		}
		
    	// State 1 marks visited cells and is not cleared in this method.
    	estadobola[linha][coluna]=1;
    	 
    	if((linha%2)==0) spbd=-1; else spbd=0;
		 for(int lll=-1;lll<=1;lll++)
		 	for(int ccc=spbd;ccc<=spbd+1;ccc++)
		 		{
						int colac=coluna+ccc;
				      	 // Only the rows above and below are looped here. Left and right are
				      	 // checked separately after the loop.
				      	 if ((lll!=0)&&(colac>=0)&&(colac<=ObterColunasLinha(linha+lll)))
				      	 {
							
							linhadevolvida=ObterLinhaTopoBolaDependente(linha+lll,colac);
							 // A 0 from any branch ends the whole search at once.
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
	
	
	void AnalisarBolasDependentes() {
	
		byte spbd=0;
		
			// Rows run 0..numlinhas inclusive, which is 55 rows with numlinhas at 54. Cells marked
			// 5 on lower rows are handled in this same pass, but a left neighbour on the same row
			// waits for the next call.
			for(int lll=0;lll<=numlinhas;lll++)
				for(int ccc=0;ccc<(ObterColunasLinha(lll));ccc++)
				{
					 if(estadobola[lll][ccc]==5)
					 {
						 	
						 	if((lll%2)==0) spbd=-1; else spbd=0;
							 		
							VerifMarcarBolaCair(lll,ccc-1);
							VerifMarcarBolaCair(lll,ccc+1);
							VerifMarcarBolaCair(lll+1,ccc+spbd);
							VerifMarcarBolaCair(lll+1,ccc+spbd+1);
							// State 4 keeps the ball from spreading the fall or scoring again.
							estadobola[lll][ccc]=4;
							AumentarPontosColisao();
					 }
				}


	}
	
	
	void VerifMarcarBolaCair(int linha,int coluna)
	{
			if((coluna>=0)&&(coluna<=ObterColunasLinha(linha)-1)&&(linha>=0))
			{
				if(posballs[linha][coluna]!=0)
				{
				
					int numlinhasuporte=0;
					if(estadobola[linha][coluna]==0)	
					 {
								 numlinhasuporte=ObterLinhaSuporte(linha,coluna);
								
								 if(numlinhasuporte>0)
								 {
									// Marcar a bola para cair
									estadobola[linha][coluna]=5;
								 }
					 	}
				}
			}
	}
	
	/**
	 * Returns 1 after setting the cell to state 3, whenever the row is 0 or more, the column is in
	 * range and the state is not 2.
	 */
	int ObterLinhaSuporte(int linha,int coluna)
	{
		// Devolve -2 se a coluna estiver fora da linha, 0 se a linha for negativa ou a bola estiver no estado 2
		int numbolas=0;
		int colverificar=0;
		
		if((coluna<0)||(coluna>ObterColunasLinha(linha)-1)) return -2;
		if(linha<0) return 0;

        int estadobolaac=this.estadobola[linha][coluna];
		if (estadobolaac==2) return 0;
		 
		 	//Marcar a bola como encontrada
			estadobola[linha][coluna]=3;
			numbolas++;
			
			if((linha%2)==0) colverificar=-1; else colverificar=0;
			 for(int lll=-1;lll<=1;lll++)
				 for(int ccc=colverificar;ccc<=colverificar+1;ccc++)
          		 {
				 }
			
			return numbolas;
	}
	
	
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
	        // A posx of -0x100 centres the text on tamscreenx.
	        if(posx==-0x100)
	        {
	     	   posxbox=(tamscreenx/2) - (int)(textDims.width()/2);
	        }
	        RectF CaixaBotao = new RectF(posxbox, posy, posxbox+(textDims.width())+(SPACE_BOX*2), posy + (textDims.height()+(SPACE_BOX*2)));


	        return CaixaBotao;
	 }
	 
	 private int tamscreenx;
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
	        // A widthbox other than -1 replaces the measured text width.
	        if(widthbox!=-1)
	        {
	        	textDims.right=textDims.left+widthbox;
	        }
	        int posxbox=posx;
	        // Centring here includes the SPACE_BOX padding on both sides.
	        if(posx==-0x100)
	        {
	     	   posxbox=(tamscreenx/2) - (int)((textDims.width()+(SPACE_BOX*2))/2);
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
	       
	        // The text baseline sits SPACE_BOX above the bottom edge of the box.
	        canvas.drawText(texto,CaixaBotao.centerX(),CaixaBotao.bottom-SPACE_BOX,painttxt);
	        // Each draw adds or moves the touch area for idbotao, so taps follow where the button
	        // was last drawn.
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
	        // The text must give non-zero bounds. An empty string makes createBitmap throw
	        // IllegalArgumentException.
	        Bitmap novobitmap=Bitmap.createBitmap(textDims.width(),textDims.height(), Bitmap.Config.ARGB_8888);
		    Canvas cv = new Canvas(novobitmap);
		    // The baseline is drawn at the bounds height, so any descenders below it are clipped.
		    cv.drawText(texto,0,textDims.height(),painttxt);
		    return novobitmap;
	 }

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
	        if(posx==-0x100)
	        {
	     	   posxbox=(tamscreenx/2) - (int)(textDims.width()/2);
	        }
	        // posy is the top of the text, and the bounds height is added to reach the baseline.
	        int posybox=posy + (textDims.height());


	        painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setColor(cor);
	        painttxt.setStrokeWidth(1);
	        painttxt.setTextAlign(Paint.Align.LEFT);

	        canvas.drawText(texto,posxbox,posybox,painttxt);

	 }
	 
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
	        if(posx==-0x100)
	        {
	     	   posxbox=(tamscreenx/2) - (int)(textDims.width()/2);
	        }
	        int posybox=posy + (textDims.height());


	        painttxt.setStyle(Paint.Style.FILL);
	        painttxt.setColor(cor);
	        painttxt.setStrokeWidth(1);
	        painttxt.setTextAlign(Paint.Align.LEFT);

	        // The shadow is drawn first, 2*scale pixels down and right, so the main text covers
	        // it.
	        painttxt.setColor(corsombra);
	        canvas.drawText(texto,posxbox+(2*scale)
	        		,posybox+(2*scale),painttxt);
	        painttxt.setColor(cor);
	        canvas.drawText(texto,posxbox,posybox,painttxt);

	 }
	    
}
