package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Google AdMob SDK's AdRequest: the targeting of one banner request.
 */
public class AdRequest
{
	public enum Gender { FEMALE }

	public enum ErrorCode { INVALID_REQUEST }

	Gender genero;
	final Set<String> palavras = new HashSet<String>();

	public void setGender(Gender genero)
	{
		this.genero = genero;
	}

	public void setKeywords(Set<String> palavras)
	{
		this.palavras.clear();
		this.palavras.addAll(palavras);
	}
}
