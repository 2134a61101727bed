/*
 * Keeps up to 100 rectangular screen areas in parallel arrays, each with an active flag, a type
 * and two integer parameters, and finds which area contains a touch point. Areas are added in
 * order with AdicArea, then looked up by point or by type; LimparAreas starts a new list.
 */
package com.melneria.christmasballs;

public class ClToqueEcran {
	int MAX_AREAS=100;
	int numareas=-1;
	/**
	 * Boolean elements start as null; LimparAreas sets every one to false.
	 */
	Boolean[] activa=new Boolean[MAX_AREAS];
	int []aposyi=new int[MAX_AREAS];
	int []aposxi;
	int []aposyf;
	int []aposxf;
	int []tipoarea;
	int []parametro1;
	int []parametro2;
	
	
	public ClToqueEcran() {
		aposyi=new int[MAX_AREAS];
		aposxi=new int[MAX_AREAS];
		aposyf=new int[MAX_AREAS];
		aposxf=new int[MAX_AREAS];
		tipoarea=new int[MAX_AREAS];
		parametro1=new int[MAX_AREAS];
		parametro2=new int[MAX_AREAS];
	}

	public void LimparAreas() {
		numareas=-1;
		for (int ccc=0;ccc<MAX_AREAS;ccc++){			
			activa[ccc]=false;
		}
	}

	public void EstadoArea(int idarea,Boolean Estado) {
		activa[idarea]=Estado;
	}	
	
	/**
	 * Appends at index numareas+1, so the first area gets index 0; a 101st call before LimparAreas
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void AdicArea(Boolean activo,int posxi,int posyi,int posxf,int posyf,int tipo,int param1,int param2) {
		numareas++;
		activa[numareas]=activo;
		aposyi[numareas]=posyi;
		aposxi[numareas]=posxi;
		aposxf[numareas]=posxf;
		aposyf[numareas]=posyf;
		tipoarea[numareas]=tipo;
		parametro1[numareas]=param1;
		parametro2[numareas]=param2;
	}

	/**
	 * Bounds are inclusive; returns the lowest-numbered active area that contains the point, or
	 * -1.
	 */
	public int VerifArea(int posx,int posy) {
		int idarea=-1;
		for (int ccc=0;ccc<=numareas;ccc++){
			if (posy>=aposyi[ccc] && posy<=aposyf[ccc]){
				if (posx>=aposxi[ccc] && posx<=aposxf[ccc]){
					if (activa[ccc]){
						idarea=ccc;
						break;
					}
				}
			}
		}
		return idarea;
	}
	
	/**
	 * Only the first area of the given type is tested: if it misses the point or is inactive,
	 * later areas of that type are not tried.
	 */
	public Boolean VerifAreaPorTipo(int tipo,int posx,int posy) {	
		for (int ccc=0;ccc<=numareas;ccc++){
			if (tipoarea[ccc]==tipo){
				return  (posy>=aposyi[ccc] && posy<=aposyf[ccc] && posx>=aposxi[ccc] && posx<=aposxf[ccc] && activa[ccc])?true:false;
			}
		}
		return false;
	}

	public int AreaExistePorTipo(int tipo) {	
		for (int ccc=0;ccc<=numareas;ccc++){
			if (tipoarea[ccc]==tipo){
				return  ccc;
			}
		}
		return -1;
	}	
	
	public int ObterTipoArea(int numarea) {
		return tipoarea[numarea];
	}

	public int ObterParam1(int numarea) {
		return parametro1[numarea];
	}
	public int ObterParam2(int numarea) {
		return parametro2[numarea];
	}
	
	public void AlterarEstado(int numarea,Boolean estado,int posxi,int posyi,int posxf,int posyf) {
		activa[numarea]=estado;
		aposyi[numarea]=posyi;
		aposxi[numarea]=posxi;
		aposxf[numarea]=posxf;
		aposyf[numarea]=posyf;
	}
	
}
