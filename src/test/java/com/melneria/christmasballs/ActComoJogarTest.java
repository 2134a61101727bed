package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdView;

@RunWith(RobolectricTestRunner.class)
public class ActComoJogarTest
{
	private static Object campo(Object dono, String nome) throws Exception
	{
		Field f = dono.getClass().getDeclaredField(nome);
		f.setAccessible(true);
		return f.get(dono);
	}

	/** The one banner view shown in the help screen's ad_layout. */
	private static View bannerVisivel(ActComoJogar ajuda)
	{
		LinearLayout layout = (LinearLayout) ajuda.findViewById(R.id.ad_layout);
		View visivel = null;
		int visiveis = 0;
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i).getVisibility() == View.VISIBLE)
			{
				visivel = layout.getChildAt(i);
				visiveis++;
			}
		assertEquals(1, visiveis);
		return visivel;
	}

	@Test
	public void helpShowsTheFirstNetworkInOrderAndTheNextWhenItsIdIsEmpty() throws Exception
	{
		// The splash screen's filter check: its update server is out of reach (the tests' proxy is a
		// closed local port), so it falls back to the defaults: MADVERTISE 1 (some countries only),
		// INMOBI 2, ADMOB 3.
		Application app = RuntimeEnvironment.getApplication();
		CLCheckAdFilters filtros = new CLCheckAdFilters();
		filtros.Checknow(app, app.getSharedPreferences("spcbls", 0));
		((Thread) campo(filtros, "checkUpdateFLT")).join(10000);

		// The host's country is none of MADVERTISE's, so INMOBI serves.
		ActivityController<ActComoJogar> primeira = Robolectric.buildActivity(ActComoJogar.class).setup();
		assertEquals(IMAdView.class, bannerVisivel(primeira.get()).getClass());
		primeira.pause().stop().destroy();

		// INMOBI's id empty before its view is built: its load fails and ADMOB serves instead.
		ActivityController<ActComoJogar> segunda = Robolectric.buildActivity(ActComoJogar.class).create();
		ClPub pub = (ClPub) campo(segunda.get(), "pub");
		pub.ID_INMOBI = "";
		Field imView = ClPub.class.getDeclaredField("imView");
		imView.setAccessible(true);
		ClPub.layout.removeView((View) imView.get(pub));
		imView.set(pub, null);
		segunda.start().resume().visible();
		assertEquals(AdView.class, bannerVisivel(segunda.get()).getClass());
	}

	// With no served filters the networks keep their default positions, which leave 8 and 9 empty;
	// only MMEDIA (10) is allowed, so every network up to MDOTM (7) is refused in turn.
	@Test
	public void emptyPositionsInTheOrderArePassedOver() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("fltadsfile3", 0).edit().putString("fltMMEDIA", "10:ALL").commit();
		ActComoJogar ajuda = Robolectric.buildActivity(ActComoJogar.class).create().get();
		ClPub pub = (ClPub) campo(ajuda, "pub");
		// The messages are run one at a time: a search that never ends must not hang the test.
		for (int t = 0; t < 200 && pub.redevisualizada == -1; t++) shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(pub.REDE_MMEDIA, pub.redevisualizada);
	}

	// MMEDIA and APPBRAIN share the last position, 11: APPBRAIN takes the slot and MMEDIA, the first
	// given it, marks the end of the order. With APPBRAIN refused too the search passes the last
	// slot: the cycle ends and the next waits for the refresh.
	@Test
	public void aCycleWithNoNetworkLeftEndsPastTheLastPosition() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("fltadsfile3", 0).edit().putString("fltMMEDIA", "11:ALL").putString("fltAPPBRAIN", "11:OFFLINE").commit();
		Robolectric.buildActivity(ActComoJogar.class).create();
		for (int t = 0; t < 200 && !shadowOf(Looper.getMainLooper()).isIdle(); t++) shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void theRefreshGoesOnAfterTheDeviceWasOfflineAtItsTime() throws Exception
	{
		// INMOBI (3) serves; the networks before it are refused.
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences flt = app.getSharedPreferences("fltadsfile3", 0);
		flt.edit().putString("fltINMOBI", "3:ALL").putString("fltADMOB", "6:ALL").commit();
		ActComoJogar ajuda = Robolectric.buildActivity(ActComoJogar.class).setup().get();
		assertEquals(IMAdView.class, bannerVisivel(ajuda).getClass());

		// Offline when the refresh (30 s) is due, then online again with INMOBI refused: ADMOB (6)
		// serves the next refresh.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo rede = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
		shadowOf(cm).setActiveNetworkInfo(rede);
		flt.edit().putString("fltINMOBI", "3:OFFLINE").commit();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(AdView.class, bannerVisivel(ajuda).getClass());
	}
}
