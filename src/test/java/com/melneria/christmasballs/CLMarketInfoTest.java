package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CLMarketInfoTest
{
	@Test
	public void readsTheMarketFromThePackagedResources()
	{
		CLMarketInfo market = new CLMarketInfo(RuntimeEnvironment.getApplication());
		assertEquals(1, market.GetMarketID());
		assertEquals("Android market", market.GetMarketName());
		assertEquals("Christmas Balls", RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}
}
