package com.google.ads;

/**
 * Stand-in for the Google AdMob SDK's Ad: what an AdListener is told about.
 */
public interface Ad
{
}
