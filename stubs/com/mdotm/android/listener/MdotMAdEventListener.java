package com.mdotm.android.listener;

/**
 * Stand-in for the MdotM SDK's MdotMAdEventListener.
 */
public interface MdotMAdEventListener
{
	void onAdClick();

	void onDismissScreen();

	void onLeaveApplication();

	void onReceiveAd();

	void onReceiveInterstitialAd();

	void onFailedToReceiveAd();

	void onPresentScreen();
}
