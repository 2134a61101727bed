/*
 * Queues touch events in a 20-slot ring that AddTouch fills and ReadTouch drains in order. Each
 * advances its own index with wrap-around; both start at -1, and equal indices mean nothing is
 * pending.
 */
package com.melneria.christmasballs;

public class CLMotionInfo {

	public class CLinfo{
		public float posx;
		public float posy;
		public int accao;	
		public int result;
		
	}
	
	
	
	
	
	
	
	
	
	
	
	
	int MAX_SPOOL_SIZE=20;
	
	int posread=-1;
	int poswrite=-1;
	CLinfo toutchinfo[] = new CLinfo[MAX_SPOOL_SIZE];		
	
	
	CLMotionInfo(){
		int ccc;
		
		for(ccc=0;ccc<MAX_SPOOL_SIZE;ccc++){			
			toutchinfo[ccc]=new CLinfo();
		}
	}
	
	
	void AddTouch(float posx,float posy,int acao){
		
		poswrite++;
		if (poswrite>=MAX_SPOOL_SIZE) poswrite=0;
		toutchinfo[poswrite].posx=posx;
		toutchinfo[poswrite].posy=posy;
		toutchinfo[poswrite].accao=acao;
	}
	
	
	CLinfo ReadTouch(){
		
		// Returns a fresh copy with result 1, or result -1 when nothing is pending, so later
		// writes to the slot do not change what the caller holds.
		CLinfo retvalue=new CLinfo();
		
		
		if (posread==poswrite)	 // o acidicinador ficou para tras
		{
			retvalue.result=-1;
			return retvalue;
		}
		
		posread++;
		if (posread>=MAX_SPOOL_SIZE) posread=0;
		
		retvalue.posx=toutchinfo[posread].posx;
		retvalue.posy=toutchinfo[posread].posy;
		retvalue.accao=toutchinfo[posread].accao;
		retvalue.result=1;
		
		return retvalue;
		
	}
	
	
	Boolean TouchExists(){
		
		if (posread==poswrite)	 // o acidicinador ficou para tras
		{
			return false;
		}
		return true;
		
		
	}
}
