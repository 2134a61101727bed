package com.smaato.SOMA;

/**
 * Stand-in for the Smaato SDK's ErrorCode: why no banner came.
 */
public enum ErrorCode
{
	NO_AD_AVAILABLE
}
