package com.mobclix.android.sdk;

/**
 * Stand-in for the Mobclix SDK's MobclixAdViewListener.
 */
public interface MobclixAdViewListener
{
	void onSuccessfulLoad(MobclixAdView vista);

	void onFailedLoad(MobclixAdView vista, int codigoErro);

	void onAdClick(MobclixAdView vista);

	void onAdClicked();

	void onCustomAdTouchThrough(MobclixAdView vista, String texto);

	boolean onOpenAllocationLoad(MobclixAdView vista, int codigo);

	void onApplicationPause();

	void onApplicationResume();
}
