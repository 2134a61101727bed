package com.adsdk.sdk;

/**
 * Stand-in for the MobFox SDK's (com.adsdk.sdk) Ad: what an AdListener is told about.
 */
public interface Ad
{
}
