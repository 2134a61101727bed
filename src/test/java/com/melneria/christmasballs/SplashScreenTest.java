/*
 * Starts the splash screen against a local UpdateServer that acts as the HTTP proxy and serves the
 * files under stubs/server-files. It then checks what the splash stored and which screen it
 * opened. A first start stores the served ad filters and opens the game. A second start opens the
 * cross-promotion screen, whose image, link and close button are checked in turn.
 */
package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.melneria.updateserver.UpdateServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The splash with the update and cross-promotion servers' stand-in serving stubs/server-files. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest
{
	private UpdateServer servidor;

	@Before
	public void iniciar() throws Exception
	{
		// Iniciar returns the port the server listens on; it becomes the proxy port for this
		// test's HTTP requests.
		servidor = new UpdateServer(new File("stubs/server-files"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + servidor.Iniciar());
		// room in internal storage for the downloaded promotion image
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
	}

	@After
	public void parar()
	{
		servidor.Parar();
		// Once the server has stopped, the proxy port is moved away from it.
		System.setProperty("http.proxyPort", "9");
	}

	// Starts the splash and waits (its own thread sleeps about 4 s) for the screen it opens next.
	private Intent abrirSplash() throws Exception
	{
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent seguinte = null;
		// Polls every 100 ms, at most 150 times (about 15 s), until the splash's thread has
		// started another screen; null is returned if none came.
		for (int t = 0; t < 150 && seguinte == null; t++)
		{
			Thread.sleep(100);
			seguinte = shadowOf(splash).getNextStartedActivity();
		}
		return seguinte;
	}

	@Test
	public void storesTheServedAdFilters() throws Exception
	{
		assertEquals(game.class.getName(), abrirSplash().getComponent().getClassName());
		SharedPreferences flt = RuntimeEnvironment.getApplication().getSharedPreferences("fltadsfile3", 0);
		assertEquals(45, flt.getInt("RefreshRate", -1));
		assertEquals(1500, flt.getInt("AdsDelay", -1));
		assertEquals("TOP", flt.getString("BannerPosition", ""));
		assertEquals("2:ALL", flt.getString("fltINMOBI", ""));
		assertEquals("1:|DE|AT|CH|PT|", flt.getString("fltMADVERTISE", ""));
	}

	@Test
	public void secondStartShowsTheServedPromotion() throws Exception
	{
		// The first start's result is ignored; the second opens ActCrossPromotion carrying the
		// served link as urlpromo.
		abrirSplash();
		Intent promo = abrirSplash();
		assertEquals(ActCrossPromotion.class.getName(), promo.getComponent().getClassName());
		assertEquals("http://www.crosspromo.example/games/snow", promo.getStringExtra("urlpromo"));

		Activity actpromo = Robolectric.buildActivity(ActCrossPromotion.class, promo).setup().get();
		// Building the promotion screen starts no other screen by itself.
		assertNull(shadowOf(actpromo).getNextStartedActivity());
		Bitmap imagem = ((BitmapDrawable) ((ImageView) actpromo.findViewById(R.id.imcrosspromo)).getDrawable()).getBitmap();
		// Cross-multiplied so the image must keep a 320 to 200 shape: a 320 by 200 image gives
		// 64000 on both sides.
		assertEquals(320 * imagem.getHeight(), 200 * imagem.getWidth());

		actpromo.findViewById(R.id.imcrosspromo).performClick();
		// Tapping the image opens the link with a view intent, and the close button goes on to the
		// game screen.
		Intent site = shadowOf(actpromo).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.crosspromo.example/games/snow", site.getDataString());

		actpromo.findViewById(R.id.imclosepromo).performClick();
		assertEquals(game.class.getName(), shadowOf(actpromo).getNextStartedActivity().getComponent().getClassName());
	}
}
