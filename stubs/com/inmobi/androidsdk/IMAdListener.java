package com.inmobi.androidsdk;

/**
 * Stand-in for the InMobi SDK's IMAdListener.
 */
public interface IMAdListener
{
	void onShowAdScreen(IMAdView vista);

	void onDismissAdScreen(IMAdView vista);

	void onAdRequestCompleted(IMAdView vista);

	void onAdRequestFailed(IMAdView vista, IMAdRequest.ErrorCode erro);

	void onLeaveApplication(IMAdView vista);
}
