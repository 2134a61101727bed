package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import android.app.Application;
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
}
