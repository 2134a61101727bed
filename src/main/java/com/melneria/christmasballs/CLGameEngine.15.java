package com.melneria.christmasballs;

import android.graphics.Bitmap;

/*
 * Bitmap cleanup for the game and a few small data holder classes.
 */
public class CLGameEngine
{
	
    public class CLBitmapsJogo
    {
    	Bitmap[] Bolas = new Bitmap[11];
    	Bitmap[] BolasEspeciais = new Bitmap[15];
    	Bitmap[] flocosneve = new Bitmap[3];
    	Bitmap basebubbles = null;
    	Bitmap basedesloc = null;
    	Bitmap fundobasedesloc = null;
    	Bitmap fundo = null;
    	Bitmap suportebubbles = null;
    	Bitmap barrasuportebubbles=null;
    	
    	
    	/**
    	 * Releases every game bitmap with recycle(), so none of them may be drawn again once this
    	 * has run. An IllegalStateException anywhere stops the remaining steps, including
    	 * DestruirEcranHelp().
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
    		
    		// Slot 0 of both arrays is never touched here. Each recycle has its own try, so an
    		// exception on one entry, such as BolasPequenas still being null, does not skip the
    		// rest.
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
    	

    	private Bitmap fundofinal = null;
    	Bitmap Coin = null;
    	Bitmap bitmapOrg;
    	Bitmap resizedBitmap;
    	Bitmap resizedBitmap2;
    	Bitmap mao=null;
    	Bitmap bitmapplay=null;
    	Bitmap bitmappause=null;

    }
    class CLBolasDestruir
    {
    	public String MsgEspecial;
    	public int corbola;
    	public int linhatab;
    	public int colunatab;
    	public int posy;
    	public int posybase;
    	public float andx;
    	public float passox;
    	public float posx;
    	public int estado;
    	public int tipooferta;
    	public int frameac;
    	public int alfa=255;
    	public int timing=0;
    	public int delaydestruct;
    	public int bolaespecial;
    	public int tipoanim;
    	public int alfaEspecial=255;
    	public int numpassocair=0;
    }
    
    class DimCaixa
    {
    	int tamx;
    	int tamy;
    	/**
    	 * The name differs in case from the class, so this is a plain method and not a
    	 * constructor. It only zeroes the fields when called explicitly.
    	 */
    	void Dimcaixa()
    	{
    		tamx=0;
    		tamy=0;
    	}
    } 
    
    
    public class LevelInfo
    {
    	int classlevel;
    	long scoreclasslevel;
    	int coinsclasslevel;
    	int classdifficultylevel;
    	int puzzlelevel;
    	long scorepuzzlelevel;
    	int coinspuzzlelevel;
    	int puzzledifficultylevel;
    	int globalcoins;
    	/**
    	 * This is not a constructor either. Both difficulty levels stay 0 until this is called,
    	 * and only then become 2.
    	 */
    	void Levelinfo()
    	{
    	 classlevel=0;
    	 scoreclasslevel=0;
    	 coinsclasslevel=0;
    	 classdifficultylevel=2;
    	 
     	 puzzlelevel=0;
    	 scorepuzzlelevel=0;
    	 coinspuzzlelevel=0;
    	 puzzledifficultylevel=2;
    	 
    	 globalcoins=0;
    	}
    	
    }
    
    
    
    
    private Bitmap[] BolasPequenas;
   
}
