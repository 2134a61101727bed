package com.inmobi.androidsdk;

/**
 * Stand-in for the InMobi SDK's IMAdRequest: the settings of one banner request.
 */
public class IMAdRequest
{
	public enum ErrorCode { INVALID_APP_ID, AD_DOWNLOAD_IN_PROGRESS, AD_CLICK_IN_PROGRESS }

	boolean modoTeste;

	public void setTestMode(boolean modoTeste)
	{
		this.modoTeste = modoTeste;
	}
}
