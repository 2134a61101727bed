/*
 * Checks the shipped resources as the engine loads them: every image, the level pack's count, a
 * level's ball and special grids and its lowest row, the clamping of a too-high level number, and
 * the puzzle database copied from assets.
 */
package com.melneria.christmasballs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped art and puzzle database, as the engine loads them */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest
{
	/**
	 * Reads a private grid by reflection; a misspelt name makes getDeclaredField throw and fails
	 * the test.
	 */
	static byte[][] grelha(CLGameEngine engine, String nome) throws Exception
	{
		Field campo = CLGameEngine.class.getDeclaredField(nome);
		campo.setAccessible(true);
		return (byte[][]) campo.get(engine);
	}

	@Test
	public void theEngineLoadsEveryImageAndPutsAShippedLevelOnItsGrid() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		CLGameEngine engine = new CLGameEngine(app, app.getResources());
		// A result of 0 means every image was loaded.
		assertEquals(0, engine.CarregarImagensJogo(app.getResources()));
		assertEquals(10, engine.ContarNiveisPack());

		// CarregarNivel returns the level it actually loaded, here the one asked for.
		assertEquals(3, engine.CarregarNivel(3));
		assertArrayEquals(new byte[] { 4, 4, 1, 1, 2, 2, 3, 3, 4, 4 }, grelha(engine, "posballs")[0]);
		assertArrayEquals(new byte[] { 4, 4, 1, 1, 2, 2, 3, 3, 4, 0 }, grelha(engine, "posballs")[1]);
		assertEquals(1, grelha(engine, "bolaespecial")[0][3]);
		assertEquals(7, grelha(engine, "bolaespecial")[1][4]);
		assertEquals(6, engine.ObterNumLinhaMaxima());

		// A level past the pack's count gives its last level.
		assertEquals(9, engine.CarregarNivel(25));
	}

	@Test
	public void theShippedDatabaseCopiedOverAnOpenOneIsRead()
	{
		Application app = RuntimeEnvironment.getApplication();
		dbpuzzles db = new dbpuzzles(app, null, false).open();
		// The pack is deleted first so that the count of 10 can only come from the copy.
		db.deletePuzzlePack("_originalpack");
		db.CopiarBdSDParaSistema(app, app.getAssets());
		Cursor c = db.getPuzzleByPack("_originalpack");
		assertEquals(10, c.getCount());
		c.close();
		db.close();
	}
}
