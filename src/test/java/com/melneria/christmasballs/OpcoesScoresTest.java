/*
 * Checks that options chosen in ActOpcoes are stored and used by later game screens, that the
 * scores menu sends the last score and opens the leaderboard and profile screens, and that the
 * help screen shows its title. The helpers run game frames by hand: pending touches first, then an
 * engine step, a draw, and finally main-looper work. They also tap engine touch areas by their
 * type and read the screen the game started last. Robolectric only records started screens, so
 * each test builds the next one itself from the recorded intent.
 */
package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ProfileScreenActivity;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

@RunWith(RobolectricTestRunner.class)
public class OpcoesScoresTest
{
	/** Runs the game loop's work for n frames on the test thread. */
	private static void frames(game jogo, int n)
	{
		// The bitmap has the view's size and is reused for every frame drawn.
		GameSurfaceView v = jogo.vista;
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < n; i++)
		{
			while (v.pp.TouchExists()) v.ExecutarToqueEcran();
			jogo.GE.ProcessarFrame(1F);
			v.onDraw(new Canvas(b));
		}
		// Work posted to the main looper, such as starting another screen, runs once here, after
		// the last frame.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the middle of the engine's touch area of this type. */
	private static void tocar(game jogo, int tipo)
	{
		ClToqueEcran t = jogo.GE.toquesecran;
		// A negative index means no area of this type exists, which fails the assertion below.
		int i = t.AreaExistePorTipo(tipo);
		assertTrue(i >= 0);
		float x = (t.aposxi[i] + t.aposxf[i]) / 2, y = (t.aposyi[i] + t.aposyf[i]) / 2;
		jogo.vista.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		jogo.vista.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		frames(jogo, 1);
	}

	private static Intent proxima(game jogo, Class<?> classe)
	{
		// Each call consumes the intent it returns; with none recorded, the next line throws.
		Intent intent = shadowOf(jogo).getNextStartedActivity();
		assertEquals(classe.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void optionsLeftAreStoredAndTheGameRunsWithThem() throws Exception
	{
		SoundManager.initSounds(RuntimeEnvironment.getApplication());
		SoundManager.loadSounds();
		// The pool is a private static field, read by reflection so its shadow can tell which raw
		// resources were played.
		Field f = SoundManager.class.getDeclaredField("mSoundPool");
		f.setAccessible(true);
		ShadowSoundPool sons = shadowOf((SoundPool) f.get(null));

		ActivityController<game> jogo = Robolectric.buildActivity(game.class).setup();
		shadowOf(jogo.get()).clickMenuItem(R.id.idopscoes);
		// The game pauses before the options screen is set up, as when one screen covers another.
		ActivityController<ActOpcoes> opcoes = Robolectric.buildActivity(ActOpcoes.class, proxima(jogo.get(), ActOpcoes.class));
		jogo.pause();
		opcoes.setup().windowFocusChanged(true);
		((RadioButton) opcoes.get().findViewById(R.id.ophard)).setChecked(true);
		((CheckBox) opcoes.get().findViewById(R.id.opsoundon)).setChecked(false);
		opcoes.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(opcoes.get().isFinishing());
		// Returning follows the platform's order: the options screen loses focus and pauses, the
		// game resumes, and only then is the options screen stopped and destroyed.
		opcoes.windowFocusChanged(false).pause();
		jogo.resume();
		opcoes.stop().destroy();

		// Hard is stored as true and medium as false, and the resumed game already has difficulty
		// 3.
		SharedPreferences spcbls = RuntimeEnvironment.getApplication().getSharedPreferences("spcbls", 0);
		assertTrue(spcbls.getBoolean("DificultyHard", false));
		assertFalse(spcbls.getBoolean("DificultyMedium", true));
		assertFalse(spcbls.getBoolean("SoundOn", true));
		assertEquals(3, jogo.get().GE.NivelDificuldade);
		jogo.pause().stop().destroy();

		// A new game screen runs with them: a button tap plays no sound, while a sound that is
		// played straight through SoundManager afterwards is heard.
		game novo = Robolectric.buildActivity(game.class).setup().get();
		assertEquals(3, novo.GE.NivelDificuldade);
		novo.GE.TocarSomToqueBotao();
		SoundManager.playSound(SoundManager.SOUND_WALL, 1);
		// Polls every 10 ms, at most 200 times (about 2 s), until the wall sound is recorded.
		for (int i = 0; i < 200 && !sons.wasResourcePlayed(R.raw.wall); i++) Thread.sleep(10);
		assertTrue(sons.wasResourcePlayed(R.raw.wall));
		// With sound off, the button-tap call played nothing, so bubblepop stays unplayed while
		// the direct call was heard.
		assertFalse(sons.wasResourcePlayed(R.raw.bubblepop));
	}

	/** The player comes back to the game screen from another screen. */
	private static void voltar(ActivityController<game> jogo)
	{
		// A pause and resume is what the game sees when another screen closes over it; after 60
		// frames it must be back in state 21.
		jogo.pause().resume();
		frames(jogo.get(), 60);
		assertEquals(21, jogo.get().GE.estado_jogo);
	}

	@Test
	public void scoresMenuSendsTheScoreAndOpensLeaderboardsAndProfile()
	{
		ActivityController<game> controlador = Robolectric.buildActivity(game.class).setup();
		game jogo = controlador.get();
		// Sixty frames before and after tapping area 102 bring the engine to state 21, where the
		// scores areas are tapped.
		frames(jogo, 60);
		tocar(jogo, 102);
		frames(jogo, 60);
		assertEquals(21, jogo.GE.estado_jogo);

		// Send: the game's last score goes to ActSubmitScores, whose button submits it.
		jogo.GE.pontosguardar = 4321;
		// Score and game type are set on the engine before area 201 is tapped; the submit screen
		// then shows the score as "SCORES:4321".
		jogo.GE.TipoDeJogo = 2;
		tocar(jogo, 201);
		ActSubmitScores envio = Robolectric.buildActivity(ActSubmitScores.class, proxima(jogo, ActSubmitScores.class)).setup().get();
		assertEquals("SCORES:4321", ((TextView) envio.findViewById(R.id.pontos)).getText().toString());
		envio.findViewById(R.id.idsubmitscores).performClick();
		assertEquals(ShowResultOverlayActivity.class.getName(), shadowOf(envio).getNextStartedActivity().getComponent().getClassName());

		// Online leaderboard, with the extra and without: the score is listed under mode 1.
		tocar(jogo, 200);
		Intent lista = proxima(jogo, LeaderboardsScreenActivity.class);
		// Area 200 passes leaderboard 3, yet the list shows the score under mode 1; area 202
		// passes no extra, and 203 opens the profile.
		assertEquals(3, lista.getIntExtra("leaderboard", 0));
		LeaderboardsScreenActivity placar = Robolectric.buildActivity(LeaderboardsScreenActivity.class, lista).setup().get();
		TextView texto = (TextView) ((ViewGroup) placar.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(texto.getText().toString().contains("Mode 1:\n4321"));
		voltar(controlador);
		tocar(jogo, 202);
		assertFalse(proxima(jogo, LeaderboardsScreenActivity.class).hasExtra("leaderboard"));
		voltar(controlador);
		tocar(jogo, 203);
		proxima(jogo, ProfileScreenActivity.class);
	}

	@Test
	public void helpScreenShowsTheHelp()
	{
		ActComoJogar ajuda = Robolectric.buildActivity(ActComoJogar.class).setup().get();
		TextView titulo = (TextView) ajuda.findViewById(R.id.thelp);
		assertTrue(titulo.isShown());
		assertEquals("How to Play", titulo.getText().toString());
	}
}
