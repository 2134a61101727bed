package com.adsdk.sdk;

/**
 * Stand-in for the MobFox SDK's (com.adsdk.sdk) AdListener.
 */
public interface AdListener
{
	void adClicked();

	void adClosed(Ad ad, boolean completo);

	void adLoadSucceeded(Ad ad);

	void adShown(Ad ad, boolean sucesso);

	void noAdFound();
}
