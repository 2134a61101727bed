package com.appbrain;

/**
 * Stand-in for the AppBrain SDK's BannerListener.
 */
public interface BannerListener
{
	void onAdRequestDone(boolean existeAd);

	void onClick();
}
