/*
 * Checks the two score tables kept by ClTabelaPontos, one stored under "sclv" for levels and one
 * under "scpz" for puzzles. It covers how the scores screen shows them in its two tabs, how reset
 * empties them, and how a table keeps its top ten in order, including ties and scores too low to
 * enter.
 */
package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest
{
	private final Context ctx = RuntimeEnvironment.getApplication();

	private static String text(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// Robolectric records the tabs without starting them: each tab's own intent starts its screen
	private static Activity tab(cscores scores, String tag) throws Exception
	{
		// The tab spec holds the intent of the tab's screen; its component class is loaded and
		// that activity is built from the same intent.
		Intent intent = shadowOf(shadowOf(scores.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		Class<? extends Activity> ecran = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(ecran, intent).setup().get();
	}

	@Test
	public void scoresScreenShowsBothTablesBestFirstAndResetEmptiesThem() throws Exception
	{
		ClTabelaPontos niveis = new ClTabelaPontos(ctx, "sclv");
		// Added as 300 then 900, the table still lists 900 first.
		niveis.addScore("Ana", 300, "Med.");
		niveis.addScore("Rui", 900, "Med.");
		new ClTabelaPontos(ctx, "scpz").addScore("Eva", 450, "Med");

		cscores scores = Robolectric.buildActivity(cscores.class).setup().get();
		Activity levels = tab(scores, "tab1");
		assertTrue(levels instanceof clevelscores);
		assertEquals("1", text(levels, R.id.ls_num1));
		assertEquals("Rui", text(levels, R.id.ls_player1));
		assertEquals("900", text(levels, R.id.ls_score1));
		assertEquals("Ana", text(levels, R.id.ls_player2));
		assertEquals("300", text(levels, R.id.ls_score2));
		Activity puzzles = tab(scores, "tab2");
		assertEquals("Eva", text(puzzles, R.id.ps_player1));
		assertEquals("450", text(puzzles, R.id.ps_score1));

		// Reset finishes the scores screen; a new one then shows each first row with an empty name
		// and a score of 0.
		scores.findViewById(R.id.btnreset).performClick();
		assertTrue(scores.isFinishing());
		scores = Robolectric.buildActivity(cscores.class).setup().get();
		assertEquals("", text(tab(scores, "tab1"), R.id.ls_player1));
		assertEquals("0", text(tab(scores, "tab1"), R.id.ls_score1));
		assertEquals("", text(tab(scores, "tab2"), R.id.ps_player1));
		assertEquals("0", text(tab(scores, "tab2"), R.id.ps_score1));
	}

	@Test
	public void tableKeepsTenBestInOrder()
	{
		ClTabelaPontos t = new ClTabelaPontos(ctx, "sclv");
		// The ten scores go in out of order and come back as 100, 90, down to 10 at places 0 to 9.
		long[] pontos = {50, 80, 20, 100, 70, 10, 90, 40, 60, 30};
		for (long p : pontos)
			t.addScore("J" + p, p, "Med.");
		for (int i = 0; i < 10; i++)
			assertEquals(100 - 10 * i, t.getScore(i));
		assertEquals("J100", t.getName(0));

		// Full table: a score no better than the last place stays out
		assertFalse(t.inHighscore(10));
		assertFalse(t.inHighscore(5));
		t.addScore("X", 5, "Med.");
		assertEquals(10, t.getScore(9));

		// A better one takes its place and the lowest drops off; a tie goes after the older score
		assertTrue(t.inHighscore(11));
		t.addScore("Y", 70, "Med.");
		assertEquals("J70", t.getName(3));
		assertEquals("Y", t.getName(4));
		assertEquals(20, t.getScore(9));
	}
}
