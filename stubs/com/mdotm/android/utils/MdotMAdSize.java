package com.mdotm.android.utils;

/**
 * Stand-in for the MdotM SDK's MdotMAdSize: banner sizes.
 */
public class MdotMAdSize
{
	public static final int BANNER_320_50 = 1;
}
