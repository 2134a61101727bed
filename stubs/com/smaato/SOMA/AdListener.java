package com.smaato.SOMA;

/**
 * Stand-in for the Smaato SDK's AdListener.
 */
public interface AdListener
{
	void onReceiveAd(AdDownloader origem, SOMAReceivedBanner banner);

	void onFailedToReceiveAd(AdDownloader origem, ErrorCode erro);
}
