package com.melneria.christmasballs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class CLGameEngine {
	/**
	 * Non-static inner class: it reads the outer contexto and writes BolasPequenas,
	 * BolasPequenasEspeciais and the background fields, so it only exists alongside a
	 * CLGameEngine.
	 */
	public class CLBitmapsJogo {
		public String LoadBmpStage;  //Para sabermos qual a imagem que esta sendo carregada, em caso de error.
		public int errorcode; //Um error code, que será diferente para cada etapa do carregamento.
		private Bitmap fundofinal;
		Bitmap Coin = null;
		Bitmap mao = null;
		Bitmap Bolas [] = new Bitmap[11]; 
		Bitmap BolasEspeciais [] = new Bitmap[15];
		Bitmap flocosneve [] = new Bitmap[3];
		
		
		Bitmap bitmapplay = null;
		Bitmap bitmappause = null;
		Bitmap basebubbles = null;
		Bitmap basedesloc = null;
		Bitmap fundobasedesloc = null;
		Bitmap fundo = null;
		Bitmap suportebubbles = null;
		Bitmap barrasuportebubbles = null;
		
		Bitmap menuprimgs [] = new Bitmap[10];
		Bitmap menuscoresim [] = new Bitmap [10];
		
		Bitmap barramenu = null;
		Bitmap titulojogo = null;
		Bitmap nuvemgrande = null;
		Bitmap nuvempequena = null;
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
		
		Bitmap estrelag = null;
		private Bitmap estrelagv;
		Bitmap morecoins = null;
		
		Bitmap estrelapequenacheia = null;
		Bitmap estrelapequenavazia = null;
		
		CLSpriteAnimation passaros;
		int idpassaro;
		
		Bitmap bitmapOrg;
		
		/**
		 * Decodes, shrinks and fits to the screen every game image. The only return value is true,
		 * so a caller cannot learn of a failure from the result. If an exception escapes,
		 * LoadBmpStage and errorcode name the last stage that was reached.
		 */
		Boolean CarregarBitmaps(Resources res, Context ct)
		{
			LoadBmpStage = "Loading Game Images";
			errorcode = 2;
			
			// Asks the runtime to reclaim memory before the many decodes below; this is only a
			// hint.
			System.gc();
		
			// Screen size is read through the engine's contexto, not through res or ct, so
			// contexto must be set before this method runs. The cast through short keeps only 16
			// bits, so values above 32767 would wrap.
			final int bmptamscreenx = (short) contexto.getResources().getDisplayMetrics().widthPixels;
			final int bmptamscreeny = (short) contexto.getResources().getDisplayMetrics().heightPixels;
		
			fundo = BitmapFactory.decodeResource(res, R.drawable.space_time);
			mao =  BitmapFactory.decodeResource(res, R.drawable.mao);
			Coin =  BitmapFactory.decodeResource(res, R.drawable.coin);
			CarregarBolasJogo(res);
			
			// Slot 10 is filled here so that the loop below, which reads indices 1 to 10, finds
			// it. The same resource is also decoded separately as BolasEspeciais[8].
			Bolas[10] =  BitmapFactory.decodeResource(res, R.drawable.bolamulti);
			
			int width = Bolas[1].getWidth();
		    int height = Bolas[1].getHeight();
		    int newWidth = width / 4;
		    int newHeight = height / 4;

		    float scaleWidth = ((float) newWidth) / width;
		    float scaleHeight = ((float) newHeight) / height;
		    // Bolas[1] to Bolas[10] must all be set by this point, or getWidth fails on null. Each
		    // small copy goes to the same index of BolasPequenas, which therefore needs at least
		    // 11 slots. A width of 100 gives 100/6 = 16, so the scale is 0.16.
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
			
		
			 // The small special copies are cut here from the images as decoded. This runs before
			 // BolasEspeciais is resized to a tenth of the screen width further down, so their
			 // size follows the resource and not the screen. Integer division comes first: a 122
			 // px image gives 122/5 = 24 px, a scale of about 0.197 rather than exactly 0.2.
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
			
			// Both small stars are made from estrelag and estrelagv as decoded. The later rescale
			// by coeficiente replaces only estrelag and estrelagv, so these copies stay at a fifth
			// of the resource size.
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
			
			// The background is only ever enlarged, when the screen is bigger in either direction.
			// A larger background is left as it is and gets cropped when drawn into fundofinal.
			if((bmptamscreenx>tamfundox)||(bmptamscreeny>tamfundoy))
			{
				LoadBmpStage = "Resizing background image!";
				errorcode = 3;
				float multipx,novotamx,novotamy;
				multipx = tamfundoy/tamfundox;
				float multipy = tamfundox/tamfundoy;
				novotamx = bmptamscreenx;
				novotamy = bmptamscreenx*multipx;
				if(novotamy<bmptamscreeny) { //para garantir que nao tenha nenhum lugar em branco!
					novotamy = bmptamscreeny;
					novotamx = bmptamscreenx+(bmptamscreeny-novotamy)*multipy;
				}
				fundo = Bitmap.createScaledBitmap(fundo, (int)novotamx, (int)novotamy, true); //redimensiona a imagem de fundo para o tamanho da tela
			}

			// fundo final com o dobro da altura da tela, a imagem de fundo desenhada duas vezes
			int tamxfundofinal  = bmptamscreenx;
			int tamyfundofinal = bmptamscreeny;
			// ARGB_8888 uses 4 bytes per pixel, so on a 480x800 screen this one bitmap takes
			// 480*1600*4 = 3,072,000 bytes. Its width is the screen width, so any wider fundo is
			// cut off at the right.
			fundofinal = Bitmap.createBitmap(tamxfundofinal,tamyfundofinal*2,Bitmap.Config.ARGB_8888);

			Canvas cfundo = new Canvas(fundofinal);
			
			// The second copy starts one screen height down, giving two stacked copies. When fundo
			// is taller than the screen, the second copy is drawn over the overflow of the first,
			// so the order of these two calls matters.
			cfundo.drawBitmap(this.fundo, 0, 0,null);
			cfundo.drawBitmap(this.fundo, 0, tamyfundofinal,null);
			
			// These are outer engine fields, set here so they always match the fundofinal just
			// built. andamentof starts at minus one screen height.
			alturafundo = tamyfundofinal*2;
			alturafundometade = tamyfundofinal;
			andamentof = -tamyfundofinal;
			

			// Only BolasEspeciais[1] is measured, so all 14 special images are assumed to share
			// its width. They are also forced square: on a 480 px wide screen each one becomes
			// 48x48, whatever its own proportions.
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
			
			// A single factor, screen width over basebubbles width, scales every UI image below,
			// so they all keep their size relative to basebubbles. With basebubbles at 320 px on a
			// 480 px screen the factor is 1.5, and a 100x40 button becomes 150x60. Sizes are
			// truncated to int, and a side that drops to 0 makes createScaledBitmap throw.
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
				
				
				
				// Only slots 0 to 4 of menuprimgs are filled above, so the null check is what lets
				// this loop reach index 5 safely. The same check guards the two loops that follow.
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
	
	}
	/**
	 * CarregarBitmaps fills these from index 1: indices 1 to 10 here and 1 to 14 in
	 * BolasPequenasEspeciais. Index 0 is never written by it.
	 */
	private Bitmap[] BolasPequenas;
	private Bitmap[] BolasPequenasEspeciais;
	
	public Context contexto;
	
	/**
	 * alturafundo is twice the screen height and alturafundometade is one screen height, matching
	 * fundofinal.
	 */
	public int alturafundo;
	public int alturafundometade;
	private float andamentof;
	
	public CLBitmapsJogo bmp;
}
