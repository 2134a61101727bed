package com.google.ads;

/**
 * Stand-in for the Google AdMob SDK's AdSize: the size of a banner.
 */
public class AdSize
{
	/** As wide as the screen. */
	public static final AdSize SMART_BANNER = new AdSize();
}
