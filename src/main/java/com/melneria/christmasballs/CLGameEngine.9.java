package com.melneria.christmasballs;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class CLGameEngine {
	
	
	public short NivelAc = NIVEL_INICIAL;

	
	private int tamscreenx;
	private int tamscreeny;
	
	static  String strnum = "";  

	private int NumNiveisPack;
	private int NumNiveisVersao;

	public CLBitmapsJogo bmp;
	private ProgressDialog dialog;

	String strPontos="";
	int ulnivel=-1;
	long ulpontos=-1;    

	
	int neon=0;
	BlurMaskFilter FiltroBlur = new BlurMaskFilter(8+4, BlurMaskFilter.Blur.NORMAL);
	
	 Paint paint		  = new Paint();
	 Paint painttxt		  = new Paint();
	    
	 ClToqueEcran toquesecran = null;
	 int NivelDificuldade= 2;	  
	    
	 private int[] numlinssselect;
	 private int[][][] posballsselect;
	 private int[][][] posballsselectespecial;
	    	  
	    Boolean Specialeffects;
	    
	    
	    public Context contexto;
	    Typeface face;
	    
	    int SPACE_BOX = 12;
	    int moedasjogo = 3;
	    int TipoDeJogo = 2;
	    
	    private short tampeca = 16+16;
	    private short deslocx = 0;
	    
	    public int MaxPontosNivel = 500;
	    public int numlinhas = 54;
	    
	    public long pontosjogo=0;
	    public long pontosnivel=0;
	    
		private byte [][] posballs;
		private byte [][] estadobola;
		private short [][] posxballs;
		private short [][] posyballs;	
		private byte [][] bolaespecial;

		private Bitmap[] BolasPequenas;
		private Bitmap[] BolasPequenasEspeciais;

		String StrNivel;
	    
	    public int TAB_BOLAS;
	    public int TAB_ESTADOS;
	    public int TAB_POSX_BOLASX;
	    public int TAB_POSY_BOLASY;
	    public int TAB_BOLAS_ESPECIAIS;
	    
	
	dbpuzzles db ;


	Boolean CarregarNiveisSelect = true;
	
	
    
	float scale;
    
    
    /**
     * Dimcaixa has a return type, so it is an ordinary method, not a constructor. New instances
     * start at zero from field defaults.
     */
    class DimCaixa {
    	int tamx;
    	int tamy;
    	
    	void Dimcaixa() {
    		tamx=0;
    		tamy=0;
    	}
    }
    
    void ImprimirTextoSombra(String texto,int posx, int posy, int tam, int cor,int corsombra,int altura,Canvas canvas) {
    	
    	painttxt.setStyle(Paint.Style.FILL);
    	painttxt.setColor(cor);
    	painttxt.setAntiAlias(true);
        painttxt.setTextSize(tam);
        
        Rect textDims = new Rect();


		painttxt.getTextBounds(texto, 0, texto.length(), textDims);
		
        // -256 = centrar horizontalmente
        if (posx == -256) {
        	posx = (tamscreenx/2) - (textDims.width()/2);
        }
        // drawText positions the baseline, so adding the text height makes posy the approximate
        // top. For example, posy 100 with 20 px text gives baseline 120.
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
        // The main text is drawn up and left of the shadow by altura pixels, and last so it covers
        // the shadow.
        canvas.drawText(texto,posx-altura, ytexto-altura,painttxt);
        
    }
    
	

    /**
     * Draws outlined text with its own Paint, leaving the shared painttxt untouched. With effects
     * on, a blurred stroke is drawn first and a sharp stroke on top of it.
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
		
        if (posx == -256) {
        	posx = (tamscreenx/2) - (textDims.width()/2);
        }
        int ytexto = posy + textDims.height();
        
        //estilo
        painttxt.setStyle(Paint.Style.STROKE); 
        painttxt.setColor(cor);
        //fim estilo
        
        painttxt.setTextAlign(Paint.Align.LEFT);
        
        // Specialeffects is a Boolean object, so it must be set before drawing; unboxing null
        // throws NullPointerException.
        if (Specialeffects) {
        	painttxt.setStyle(Paint.Style.STROKE);
            painttxt.setTypeface(face);
            
            float ppp = painttxt.getStrokeWidth();
            painttxt.setMaskFilter(FiltroBlur);
            // The integer division gives the blur stroke a quarter of neon, e.g. neon 10 gives
            // width 2. The width is restored afterwards so the plain stroke below uses the paint's
            // original width.
            painttxt.setStrokeWidth(neon/4);
            
            canvas.drawText(texto,posx, ytexto,painttxt);
            painttxt.setMaskFilter(null);                      // remove blur filter (or it stays on subsequent paints)
            painttxt.setStrokeWidth(ppp);
        } 
        canvas.drawText(texto,posx, ytexto,painttxt);
        
    }
    
      
    /**
     * Measures without drawing, using the field SPACE_BOX padding on every side. For example,
     * 80x20 text with padding 12 gives a 104x44 box. It changes painttxt's text size as a side
     * effect.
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
    
    
    void ImprimirBotao(int idbotao,Boolean active,String texto,int posx, int posy, int tam, int cor, int corfundo,Canvas canvas) {
    	int posyini;
    	int posxini;
    	    	
    	int posyend;
    	int posxend;    	
    	
    	
    	painttxt.setStyle(Paint.Style.FILL);
    	
    	// This local value hides the field of the same name, so drawn buttons use 4 px padding,
    	// not the 12 used by ObterCaixaBotao.
    	int SPACE_BOX=4;
    	
    	painttxt.setAntiAlias(true);
        painttxt.setTextSize(tam);
        
        
        Rect textDims = new Rect();


		painttxt.getTextBounds(texto, 0, texto.length(), textDims);
		
        painttxt.setColor(corfundo);
        
        
        
        posyini = posy;
        posxini = posx;
        int ytexto = posy + SPACE_BOX;
        int xtexto = posx + SPACE_BOX;
        posyend =  ((posyini + textDims.height()) + 8);
        posxend =  ((posxini + textDims.width()) + 8);
        
        // The touch area is created the first time this id is drawn. Later draws update its state
        // and bounds, so the area follows the button.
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
    
    int ObterDimensaoXImagem(int resource) {
    	int tamx;
    	// The whole image is decoded just to read its size, then recycled. Each call pays a full
    	// decode.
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
    		  // The area is only added on first draw, so it keeps the first position. Bounds are
    		  // inclusive, e.g. x 10 and width 32 cover 10 to 41.
    		  toquesecran.AdicArea(true,(int)xdraw, (int)ydraw, (int)(xdraw+tamx-1), (int)(ydraw+tamy-1), idbotao,0,0);          	
    	  }
    }
    
    
    void ImprimirBotaoPausa(int idbotao,Boolean PlayPause, int posx, int posy, Canvas canvas) {
    
    	float escala = scale;
    	float vscale = 1;
    	
    	
    	  float xdraw = (int) (posx*vscale);
    	  float ydraw = (int) (posy*vscale);
    	  // The touch area is sized from the play image for both states.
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
    
    
    void DesenharCaixaMensagem(int posx, int posy,int posx2, int posy2, int colorfill, int colorstroke, int alfa,Canvas canvas,Boolean scaleon) {
    	
    	
    	float vscale = scale;
    	
    	// Fixed alpha of 190, applied to both fill and stroke.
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
        RectF rectangle2 = new RectF( (float)(xleft + 4.0f * vscale), (float)(ytop + 4.0f * vscale), 
        		                    (float)(xright - 4.0f * vscale), (float)(ybottom - 4.0f * vscale));
        paint.setStrokeWidth(5 * vscale);
        paint.setColor(colorfill);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAlpha(alpha);
        
        canvas.drawRoundRect(rectangle, raio, raio, paint);
        paint.setStrokeWidth(5 * vscale);
        paint.setColor(colorstroke);
        
        // Leaves the shared paint in stroke style with colorstroke and alpha 190. Later users of
        // paint must set their own style and colour.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(alpha);
    }        
    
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
		playSound(1);
	}	
	
	/**
	 * Serialises one 55x10 table row by row as 550 comma-separated integers.
	 * CarregarStringParaTabela reads this format back.
	 */
	public String ObterStringTabela(int idtabela) {    	
		String strtabela="";
    	
    	int yyy;
    	int xxx;
    	int pecapos = 0;
    	
    	for(yyy=0;yyy<55;yyy++) { // guardando as pecas – inicio
    		for(xxx=0;xxx<10;xxx++) {
    		    // The first pass compares against the same interned empty literal, so no leading
    		    // comma is written. Every later value is a new string object, so a comma precedes
    		    // it. Starting from any other value breaks this.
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
	 * Fills the table row by row, 10 values per row, starting at row 0. Each value must parse as
	 * the table's type (byte or short), or a NumberFormatException is thrown. An empty string, or
	 * two commas in a row, also throws. The return value is always "".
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
     * Left-pads with zeros to the given width, e.g. 42 with 6 digits gives "000042". Longer
     * numbers are returned whole. The result also goes into the static strnum, which all instances
     * share.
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
	 * Same height formula as TopInfoBar, e.g. at scale 1: 2 x text height + 8 + 2. It does not
	 * grow to fit the coin image, so the two can differ when the coin is taller.
	 */
	public int obtertamTopInfoBar() {
    	int tamletras = (int)(15 * scale);
    	int margem = (int)(4 * scale);

        	int tamybarra = ObterHeightTexto("000000000",tamletras)*2+(margem*2)+2;
        	return tamybarra; 
	}


public void TopInfoBar(Canvas canvas) {
	int tamxcoin = bmp.Coin.getWidth();
	int tamycoin = bmp.Coin.getHeight();

	// Three coin widths are reserved on the right for the coin image and the coin count.
	int dimcoins = tamxcoin * 3; 

	int posxinibarra;
    int posxfimbarra;

    int posyinibarra ;
    int posyfimbarra ;
    
    
        // ulpontos and ulnivel start at -1, so the first call always formats. Later calls reformat
        // only on change.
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
                if (TipoDeJogo == 2) {
                	txtinfo = txtinfo+"/"+NumNiveisVersao;
                } 
                
                 
                ImprimirTexto(strPontos, tampeca+(margem)*1, posytext, tamletras, Color.argb(230, 0, 148, 255), canvas);

                 ImprimirTexto(txtinfo, tamxbarra-ObterWidthTexto(txtinfo,tamletras)-(margem*3)-dimcoins, posytext, tamletras, Color.argb(230, 0, 148, 255), canvas);
                 // The paint is left in stroke style so the progress outline below is drawn as a
                 // frame.
                 paint.setColor(Color.argb(230, 0, 148, 255));
                    paint.setStyle(Paint.Style.STROKE);
                    
                    int posxcoin, posycoin;
                    posxcoin = tamxbarra - dimcoins - margem;
                    posycoin = (tamybarra/2)-(bmp.Coin.getHeight() / 2);
            		canvas.drawBitmap(bmp.Coin, posxcoin, posycoin, null);
            		posxcoin+=tamxcoin;
            		ImprimirTexto(""+moedasjogo, posxcoin, posytext, tamletras, Color.argb(230, 0, 148, 255), canvas);
            		
            		
            		if (TipoDeJogo == 1) 
            		{
                    //BARRA DE PROGRESSO:
                    posxinibarra = tampeca + ObterWidthTexto(strPontos,tamletras) + (margem * 3);
                    posxfimbarra = tamscreenx - ObterWidthTexto(txtinfo,tamletras) - dimcoins - (margem*4);
                    posyinibarra = margem;
                    posyfimbarra = tamybarra-margem;
                    
                    int tamxbarranivel = posxfimbarra-posxinibarra;


                    // Fill width is the level score's share of the outline width, e.g. 250 of 500
                    // points across 200 px gives 100 px. The float division means a MaxPontosNivel
                    // of 0 gives a huge or zero width rather than an exception, and the clamp
                    // below keeps the fill inside the outline.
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

	public int CarregarPuzzlesSelect(int nivinicial,int numniveis) {
		int ccc;
		String idpack="_originalpack";
		// The database is opened and closed around each query. The returned count is the number of
		// rows the cursor found.
		db.open();
      	Cursor Dados = db.getNPuzzlesByLevel(idpack,nivinicial,numniveis);    	
      	int nregistos = Dados.getCount();
      	Dados.moveToFirst();
      	
      	for(ccc=1;ccc<nregistos;ccc++) {
          	String strpuzzle = Dados.getString(Dados.getColumnIndex("puzzledata"));
          	AlterarNivelSelect(ccc-1,strpuzzle);
      		Dados.moveToNext();
      	}
      	Dados.close();
      	db.close();
      	
      	return nregistos;
	}	
	
	
    public void ImprimirMicroimagemNivel(int nivel, float posxi,float posyi,Canvas canvas) {    	
    	int xxx;
    	int yyy;

		Paint paint	  = new Paint();
	    paint.setStyle(Paint.Style.STROKE);
  	    paint.setAntiAlias(true);
	    paint.setColor(Color.WHITE);
	    paint.setColor(Color.RED);
	    paint.setStrokeWidth(2);
    	

	  	// Ball spacing uses the width of image 1, so all small ball images are taken to share that
	  	// size.
	  	int taming = BolasPequenas[0+1].getWidth();
	  	
	  	if (TipoDeJogo == 1) 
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
	    			
	    		// A plain ball is drawn under the special image only when the special code is 9 or
	    		// less. Codes above 9 show the special image alone.
	    		if (numbola > 0 && numbolaespecial<=9 ) {
	    			canvas.drawBitmap(BolasPequenas[numbola] , posx,posy, paint);
	    		}
	    		if (numbolaespecial != 0 ) {
	    			canvas.drawBitmap(BolasPequenasEspeciais[numbolaespecial] , posx,posy, null);
	    		}
	    	}
	    	// Rows alternate between 10 and 9 balls. The starting count depends on whether
	    	// numlinhas is odd, and 9-ball rows are shifted half a ball right to interleave.
	    	if (numcolunas == 10) numcolunas--;
	    	else {
	    		numcolunas++;
	    	}
	    	

		}   	
    }
 

	
	public void CarregarNivelSelect(int numnivel) {
		
		int yyy;
		int linha,coluna;
		int contlevel = 0,ccc;
    	
	    for(yyy=0;yyy<3;yyy++) {
	    	for(ccc=0;ccc<3;ccc++) {

	    		int nivelcarregar = (numnivel + contlevel-1);
	    		// Slots where this returns 2 are not reloaded and keep their previous contents.
	    		if (NObterPontosJogoNivel(TipoDeJogo,nivelcarregar,NivelDificuldade) != 2) {
	  		
	    			if (TipoDeJogo == 1) {
	    			//novo puzzle aleatório
	    			for(int yyy2=0;yyy2<=11;yyy2++) {
	    				for(int xxx2=0;xxx2<10;xxx2++) {
	    					// Math.random() * 9 + 1 lies in [1, 10), so truncation gives ball
	    					// values 1 to 9.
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
    

    public void CarregarNiveisSelect(int numnivelinicial) {
		int yyy,ccc;
		int linha,coluna;
		int contlevel = 0;
    	
		if (TipoDeJogo == 1) {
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
	     
	    	// The loop adds one after the test that sets fimdoscore, so this is the first level
	    	// that returned -1. For example, a first -1 at level 5 gives 5. With no -1 up to 99 it
	    	// gives 99.
	    	NumNiveisPack = ccc-1;
			
		} else {
			CarregarPuzzlesSelect(numnivelinicial-1,9);
		}
		
    }	
 
}
