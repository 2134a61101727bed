package com.mdotm.android.model;

/**
 * Stand-in for the MdotM SDK's MdotMAdRequest: the app key and settings of one banner request.
 */
public class MdotMAdRequest
{
	String chaveApp;
	int tamanho;
	String modoTeste;

	public void setAppKey(String chaveApp)
	{
		this.chaveApp = chaveApp;
	}

	public String getAppKey()
	{
		return chaveApp;
	}

	public void setAdSize(int tamanho)
	{
		this.tamanho = tamanho;
	}

	public void setTestMode(String modoTeste)
	{
		this.modoTeste = modoTeste;
	}
}
