/*
 * Checks that ad network settings persist in the spblspub preferences. A network is stored on
 * first add, and a later add of the same name loads the stored values instead of the ones passed.
 * Changes to state, order and countries, and settings parsed from the server string, are all read
 * back by new instances.
 */
package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CLConfigPublicidadeTest
{
	@Test
	public void aNetworkAddedIsKeptInPrefsAndReadBackByANewInstance()
	{
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(new CLConfigPublicidade(app).AdicionarEmpresa(3, "INMOBI", true, 2, "|PT|ES|"));
		// The -1 default tells a missing key apart from a stored order.
		assertEquals(2, app.getSharedPreferences("spblspub", 0).getInt("INMOBI_ORDER", -1));

		// Added again with other values, the network keeps the settings stored the first time.
		CLConfigPublicidade nova = new CLConfigPublicidade(app);
		assertTrue(nova.AdicionarEmpresa(7, "INMOBI", false, 9, "|DE|"));
		// The network is the first added to this fresh instance, so it sits at index 0.
		CLConfigPublicidade.CLInfoPub inmobi = nova.Empresas[0];
		assertEquals(3, inmobi.IDempresa);
		assertEquals("INMOBI", inmobi.NomeEmpresa);
		assertEquals(Boolean.TRUE, inmobi.Ligada);
		assertEquals(2, inmobi.Ordem);
		assertEquals("|PT|ES|", inmobi.Paises);
	}

	@Test
	public void aNetworksChangedSettingsAreKeptAndAnUnknownNetworkIsRefused()
	{
		Application app = RuntimeEnvironment.getApplication();
		CLConfigPublicidade config = new CLConfigPublicidade(app);
		config.AdicionarEmpresa(4, "ADMOB", true, 3, "");
		assertTrue(config.AlterarEstadoEmpresa(4, false));
		assertTrue(config.AlterarOrdemEmpresa(4, 1));
		assertTrue(config.AlterarPaisesEmpresa(4, "|PT|"));
		// Id 5 was never added, so the change is refused.
		assertFalse(config.AlterarEstadoEmpresa(5, false));

		CLConfigPublicidade nova = new CLConfigPublicidade(app);
		// The values passed here are overridden by the stored ones: off, order 1, "|PT|".
		nova.AdicionarEmpresa(4, "ADMOB", true, 3, "");
		assertEquals(Boolean.FALSE, nova.Empresas[0].Ligada);
		assertEquals(1, nova.Empresas[0].Ordem);
		assertEquals("|PT|", nova.Empresas[0].Paises);

		// Settings from the ad server are kept under the same keys that a new instance reads.
		nova.AnalisarInfoPublicidadeInternet("START;ADMOB:2,ON{DE};END");
		CLConfigPublicidade terceira = new CLConfigPublicidade(app);
		// false is passed, yet the stored TRUE is what gets read back.
		terceira.AdicionarEmpresa(4, "ADMOB", false, 3, "");
		assertEquals(Boolean.TRUE, terceira.Empresas[0].Ligada);
		assertEquals(2, terceira.Empresas[0].Ordem);
		assertEquals("{DE}", terceira.Empresas[0].Paises);
	}
}
