/*
 * Checks that CLMarketInfo reads market id 1 and its name from the packaged resources, and that
 * LoadMarketPage builds the page's market URI, returns it and starts an activity with it.
 */
package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CLMarketInfoTest
{
	@Test
	public void readsTheMarketFromThePackagedResourcesAndOpensItsPage()
	{
		Activity ecran = Robolectric.buildActivity(Activity.class).setup().get();
		CLMarketInfo market = new CLMarketInfo(ecran);
		assertEquals(1, market.GetMarketID());
		assertEquals("Android market", market.GetMarketName());
		assertEquals("Christmas Balls", ecran.getString(R.string.app_name));
		assertEquals("market://details?id=com.melneria.christmasballs", market.LoadMarketPage());
		// The started intent carries the same URI that was returned.
		assertEquals("market://details?id=com.melneria.christmasballs", shadowOf(ecran).getNextStartedActivity().getDataString());
	}
}
