/*
 * Runs a local UpdateServer as the HTTP proxy, so the ad-filter, version and cross-promotion
 * checks fetch files from a temporary folder, and checks what each one stores or shows. A served
 * file sits under folders named by its host and path. Each check runs on its own thread, which the
 * test joins through reflection before it runs the work that thread posted to the main looper.
 */
package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;

import com.melneria.updateserver.UpdateServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The parsing rules of the files the update and cross-promotion servers serve. */
@RunWith(RobolectricTestRunner.class)
public class ServedFilesTest
{
	@Rule public TemporaryFolder pasta = new TemporaryFolder();
	private UpdateServer servidor;
	private Activity actividade;

	@Before
	public void iniciar() throws Exception
	{
		// Iniciar starts the server and returns its port, which becomes the proxy port for this
		// test's HTTP requests.
		servidor = new UpdateServer(pasta.getRoot());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + servidor.Iniciar());
		actividade = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void parar()
	{
		servidor.Parar();
		// Once the server has stopped, the proxy port is moved away from it.
		System.setProperty("http.proxyPort", "9");
	}

	private void servir(String caminho, String conteudo) throws Exception
	{
		File f = new File(pasta.getRoot(), caminho);
		// Parent folders are made first because each path carries a host folder and subfolders.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), conteudo.getBytes());
	}

	// Waits for the background thread the class keeps in the given field, then runs what it posted.
	private void esperar(Object o, String campo) throws Exception
	{
		Field f = o.getClass().getDeclaredField(campo);
		f.setAccessible(true);
		((Thread) f.get(o)).join(10000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void adFiltersOutOfRangeOrMissingFallBackToTheirDefaults() throws Exception
	{
		// Refresh 500 and delay "fast" are replaced by 60 and 2000. The missing promotion count
		// becomes 2, and the empty entry and the missing one get their defaults. The valid lines
		// are stored as served, with BOTH stored as 3.
		servir("www.app-updates.example/fltadschristb/configads",
				"DEFAULT_REFRESH=500;\nADDELAY=fast;\nEXITADS=BOTH;\nPOSITION=TOP;\nINMOBI=5:ALL|-PT|;\nADMOB=;\n");
		CLCheckAdFilters filtros = new CLCheckAdFilters();
		filtros.Checknow(actividade, actividade.getSharedPreferences("spcbls", 0));
		esperar(filtros, "checkUpdateFLT");

		SharedPreferences flt = actividade.getSharedPreferences("fltadsfile3", 0);
		assertEquals(60, flt.getInt("RefreshRate", -1));
		assertEquals(2000, flt.getInt("AdsDelay", -1));
		assertEquals(2, flt.getInt("PromoCount", -1));
		assertEquals(3, flt.getInt("ExitAds", -1));
		assertEquals("TOP", flt.getString("BannerPosition", ""));
		assertEquals("5:ALL|-PT|", flt.getString("fltINMOBI", ""));
		assertEquals("3:ALL;", flt.getString("fltADMOB", ""));
		assertEquals("9:OFFLINE", flt.getString("fltAPPBRAIN", ""));
	}

	@Test
	public void updateDialogOnlyForAServedVersionAboveTheApps() throws Exception
	{
		// Only served version 2 brings a dialog, while 1 and 0 leave none; each round gives the
		// check its own preferences file.
		for (String versao : new String[] { "1", "0", "2" })
		{
			servir("www.app-updates.example/verapps/vspplebubbles", versao);
			CLCheckNewVersion verificar = new CLCheckNewVersion();
			verificar.Checknow(actividade, actividade.getSharedPreferences("versao" + versao, 0));
			esperar(verificar, "checkUpdate");
			Dialog dialogo = ShadowDialog.getLatestDialog();
			if (versao.equals("2"))
				assertEquals("Update Available", shadowOf(dialogo).getTitle());
			else
				assertNull(dialogo);
		}
	}

	@Test
	public void crossPromotionWithoutStatusIsOfflineAndEmptyEntriesAreSkipped() throws Exception
	{
		// The empty CP1 entry is skipped, so CP2 is counted as the only promotion and stored as
		// CrossPromo1. With no status line the status is OFFLINE, and PrepareNextPromotion then
		// returns 0.
		servir("www.crosspromo.example/fltadschristb/crosspromo", "CP1=;\nCP2=b.png|http://www.crosspromo.example/b;\n");
		CLCrossPromotion promo = new CLCrossPromotion();
		promo.ReadConfigFile(actividade);
		esperar(promo, "checkCrossPromoInfo");

		SharedPreferences flt = actividade.getSharedPreferences("fltadsfile3", 0);
		assertEquals("OFFLINE", flt.getString("STATUSPROMO", ""));
		assertEquals(1, flt.getInt("numcrosspromos", -1));
		assertEquals("b.png|http://www.crosspromo.example/b", flt.getString("CrossPromo1", ""));
		assertEquals(0, promo.PrepareNextPromotion());
	}
}
