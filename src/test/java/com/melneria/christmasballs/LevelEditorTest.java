package com.melneria.christmasballs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LevelEditorTest
{
	leveleditor activity;
	LevelEditorSurfaceView v;
	Bitmap bitmap;
	// level 1 of _originalpack (first row; its first cell also holds special 1)
	static final int[] LINHA0 = {1, 1, 2, 2, 3, 3, 1, 1, 2, 2};

	@Before
	public void abrirEditor()
	{
		// the host plays the raw sounds
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		activity = Robolectric.buildActivity(leveleditor.class).setup().get();
		v = activity.vista;
		v.surfaceCreated(v.getHolder()); // the fake holder of Robolectric never calls it
		bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		frame();
	}

	/** one pass of LevelEditorThread, drawn to the bitmap, then posted work runs */
	void frame()
	{
		v.ProcessarFrame();
		v.onDraw(new Canvas(bitmap));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** a tap at (x,y) of the view, sent to the window as a finger does */
	void tap(int x, int y)
	{
		assertTrue("off screen", x >= 0 && x < v.getWidth() && y >= 0 && y < v.getHeight());
		int[] loc = new int[2];
		v.getLocationOnScreen(loc);
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + loc[0], y + loc[1], 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + loc[0], y + loc[1], 0));
		frame();
	}

	/** taps the middle of the button the editor drew for this type and parameter */
	void botao(int tipo, int param)
	{
		ClToqueEcran t = v.toquesecran;
		for (int i = 0; i <= t.numareas; i++)
			if (t.tipoarea[i] == tipo && t.parametro1[i] == param)
			{
				tap((t.aposxi[i] + t.aposxf[i]) / 2, (t.aposyi[i] + t.aposyf[i]) / 2);
				return;
			}
		fail("no button " + tipo);
	}

	/** the middle of a cell (cells are 32 px at this density, the grid starts under the top bar) */
	void celula(int linha, int coluna)
	{
		tap(32 * coluna + 16 + (linha % 2) * 16, 32 + 32 * linha + 16);
	}

	int[][] bolas(int nivel) { return ((int[][][]) ReflectionHelpers.getField(v, "posballs"))[nivel]; }
	int[][] especiais(int nivel) { return ((int[][][]) ReflectionHelpers.getField(v, "posbolasespeciais"))[nivel]; }

	int[][] copia(int[][] g)
	{
		int[][] c = new int[g.length][];
		for (int i = 0; i < g.length; i++) c[i] = g[i].clone();
		return c;
	}

	String nivelGravado(int nivel)
	{
		dbpuzzles db = new dbpuzzles(activity, null, false).open();
		Cursor c = db.getPuzzleByLevel("_originalpack", nivel);
		c.moveToFirst();
		String s = c.getString(c.getColumnIndex("_id")) + ":" + c.getString(c.getColumnIndex("puzzledata"));
		c.close();
		db.close();
		return s;
	}

	game jogar(int nivel)
	{
		botao(7, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(game.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("TipoJogo", 0));
		assertEquals(nivel, intent.getIntExtra("NivelAc", 0));
		return Robolectric.buildActivity(game.class, intent).setup().get();
	}

	byte[][] bolasJogo(game g) { return ReflectionHelpers.getField(g.GE, "posballs"); }

	@Test
	public void opensOnLevelOneOfTheOriginalPack()
	{
		assertEquals(1, v.NivelEdAc);
		assertArrayEquals(LINHA0, bolas(0)[0]);
		assertEquals(1, especiais(0)[0][0]);
		assertNotEquals(Color.BLACK, bitmap.getPixel(32 + 16, 32 + 16));
	}

	@Test
	public void touchesPickAColourAndPaintCells()
	{
		celula(5, 0);
		assertEquals(1, bolas(0)[5][0]);
		botao(2, 1); // the current ball opens the ball menu
		botao(1, 5);
		celula(5, 1);
		assertEquals(5, bolas(0)[5][1]);
		botao(2, 1);
		botao(1, 19); // special 9, the bomb
		celula(5, 2);
		assertEquals(5, bolas(0)[5][2]);
		assertEquals(9, especiais(0)[5][2]);
		tap(312, 32 + 32 + 16); // right of the last cell of an odd row
		assertEquals(0, bolas(0)[1][9]);
		botao(50, 0); // eraser
		celula(0, 1);
		assertEquals(0, bolas(0)[0][1]);
	}

	@Test
	public void undoCopyPasteAndLevelArrows()
	{
		celula(5, 0);
		botao(11, 0);
		assertEquals(0, bolas(0)[5][0]);
		botao(12, 0);
		botao(23, 0);
		assertEquals(2, v.NivelEdAc);
		botao(13, 0);
		assertArrayEquals(LINHA0, bolas(1)[0]);
		botao(11, 0);
		assertEquals(3, bolas(1)[0][0]);
		botao(21, 0);
		assertEquals(1, v.NivelEdAc);
		botao(22, 0); // before the first comes the last
		assertEquals(10, v.NivelEdAc);
		botao(23, 0);
		assertEquals(11, v.NivelEdAc);
		botao(24, 0);
		assertEquals(10, v.NivelEdAc);
	}

	@Test
	public void saveWritesTheLevelThatTheGamePlays()
	{
		botao(2, 1);
		botao(1, 7);
		celula(5, 0);
		botao(5, 0);
		assertEquals('7', nivelGravado(0).split(":")[1].replaceAll("[A-Z]", "").charAt(50));
		game g = jogar(1);
		assertEquals(7, bolasJogo(g)[5][0]);
	}

	@Test
	public void playOpensTheGameOnTheEditedLevel()
	{
		botao(23, 0);
		botao(23, 0);
		game g = jogar(3);
		assertEquals(1, g.GE.estado_jogo);
		assertEquals(3, g.GE.NivelAc);
		assertEquals(5, bolasJogo(g)[0][0]);
		// back in the editor its surface is made again
		v.surfaceDestroyed(v.getHolder());
		v.surfaceCreated(v.getHolder());
		frame();
		assertEquals(3, v.NivelEdAc);
	}

	@Test
	public void aNewSurfaceKeepsTheEditsAndTheButtons()
	{
		celula(5, 0);
		v.surfaceDestroyed(v.getHolder()); // the app goes to the background and back
		v.surfaceCreated(v.getHolder());
		frame();
		assertEquals(1, bolas(0)[5][0]);
		botao(23, 0);
		assertEquals(2, v.NivelEdAc);
	}

	@Test
	public void flipsAndClonesAreUndone()
	{
		int[][] antes = copia(bolas(0)); // rows 0..4 filled
		botao(16, 0); // horizontal: even rows over 10 cells, odd rows over 9
		assertArrayEquals(new int[] {2, 2, 1, 1, 3, 3, 2, 2, 1, 1}, bolas(0)[0]);
		assertArrayEquals(new int[] {2, 1, 1, 3, 3, 2, 2, 1, 1, 0}, bolas(0)[1]);
		assertEquals(1, especiais(0)[0][9]);
		botao(11, 0);
		assertArrayEquals(antes, bolas(0));
		botao(17, 0); // vertical: rows 0..4 mirrored
		assertArrayEquals(antes[4], bolas(0)[0]);
		assertArrayEquals(antes[1], bolas(0)[3]);
		botao(11, 0);
		botao(14, 0); // clone: a copy from the next even row after the first empty one
		assertArrayEquals(antes[0], bolas(0)[6]);
		assertArrayEquals(antes[4], bolas(0)[10]);
		assertArrayEquals(antes[5], bolas(0)[5]);
		botao(11, 0);
		botao(15, 0); // mirrored clone: rows 4..8 are rows 4..0
		assertArrayEquals(antes[3], bolas(0)[5]);
		assertArrayEquals(antes[0], bolas(0)[8]);
		botao(11, 0);
		assertArrayEquals(antes, bolas(0));
	}

	@Test
	public void clonesOfTwentyRowsStayInTheGrid()
	{
		for (int l = 0; l < 20; l++)
			for (int c = 0; c < 10 - l % 2; c++)
				bolas(0)[l][c] = 1 + l % 9;
		int[][] antes = copia(bolas(0));
		botao(14, 0); // rows 0..19 land on rows 20..39
		assertArrayEquals(antes[0], bolas(0)[20]);
		assertArrayEquals(antes[19], bolas(0)[39]);
		botao(11, 0);
		botao(15, 0); // mirrored: rows 21..39 are rows 19..1
		assertArrayEquals(antes[19], bolas(0)[21]);
		assertArrayEquals(antes[1], bolas(0)[39]);
	}

	@Test
	public void colourSwapKeepsTheShapeWithSixColours()
	{
		int[][] antes = copia(bolas(0));
		int[][] especiaisantes = copia(especiais(0));
		botao(18, 0);
		Set<Integer> cores = new HashSet<>();
		for (int l = 0; l < antes.length; l++)
			for (int c = 0; c < antes[l].length; c++)
			{
				assertEquals(antes[l][c] == 0, bolas(0)[l][c] == 0);
				if (antes[l][c] != 0) cores.add(bolas(0)[l][c]);
			}
		assertTrue(cores.size() <= 6);
		assertArrayEquals(especiaisantes, especiais(0));
	}

	@Test
	public void saveRewritesOnlyChangedLevels()
	{
		String nivel1 = nivelGravado(0);
		String nivel2 = nivelGravado(1);
		botao(23, 0);
		celula(5, 0);
		botao(5, 0);
		assertEquals(nivel1, nivelGravado(0));
		assertNotEquals(nivel2.split(":")[0], nivelGravado(1).split(":")[0]);
		assertNotEquals(nivel2.split(":")[1], nivelGravado(1).split(":")[1]);
	}
}
