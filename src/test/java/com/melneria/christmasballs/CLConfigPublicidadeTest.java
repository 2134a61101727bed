package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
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
		assertEquals(2, app.getSharedPreferences("spblspub", 0).getInt("INMOBI_ORDER", -1));

		// Added again with other values, the network keeps the settings stored the first time.
		CLConfigPublicidade nova = new CLConfigPublicidade(app);
		assertTrue(nova.AdicionarEmpresa(7, "INMOBI", false, 9, "|DE|"));
		CLConfigPublicidade.CLInfoPub inmobi = nova.Empresas[0];
		assertEquals(3, inmobi.IDempresa);
		assertEquals("INMOBI", inmobi.NomeEmpresa);
		assertEquals(Boolean.TRUE, inmobi.Ligada);
		assertEquals(2, inmobi.Ordem);
		assertEquals("|PT|ES|", inmobi.Paises);
	}
}
