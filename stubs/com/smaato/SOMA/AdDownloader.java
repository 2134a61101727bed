package com.smaato.SOMA;

/**
 * Stand-in for the Smaato SDK's AdDownloader: what downloads banners for an AdListener.
 */
public interface AdDownloader
{
}
