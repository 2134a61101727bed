package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The game screen, driven the way GameSurfaceView's loop drives it: touches, a frame, a draw. */
@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	ActivityController<game> controller;
	game activity;
	Bitmap ecran;

	void abrir()
	{
		controller = Robolectric.buildActivity(game.class).setup();
		activity = controller.get();
		ecran = Bitmap.createBitmap(activity.vista.getWidth(), activity.vista.getHeight(), Bitmap.Config.ARGB_8888);
		frames(60);
	}

	void frames(int numero)
	{
		for (int i = 0; i < numero; i++)
		{
			while (activity.vista.pp.TouchExists()) activity.vista.ExecutarToqueEcran();
			activity.GE.ProcessarFrame(1F);
			activity.vista.onDraw(new Canvas(ecran));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tocar(float x, float y)
	{
		activity.vista.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.vista.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		frames(2);
	}

	/** Taps the middle of the engine's touch area of this type */
	void tocarBotao(int tipo)
	{
		ClToqueEcran areas = activity.GE.toquesecran;
		int area = areas.AreaExistePorTipo(tipo);
		assertTrue("no button " + tipo + " in state " + activity.GE.estado_jogo, area >= 0);
		tocar((areas.aposxi[area] + areas.aposxf[area]) / 2f, (areas.aposyi[area] + areas.aposyf[area]) / 2f);
	}

	/** A private field of the engine, read */
	Object campo(String nome)
	{
		try
		{
			java.lang.reflect.Field campo = CLGameEngine.class.getDeclaredField(nome);
			campo.setAccessible(true);
			return campo.get(activity.GE);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	String tabuleiro()
	{
		return Arrays.deepToString((byte[][]) campo("posballs"));
	}

	/** From the main menu, a game bar and a difficulty into play */
	void jogar(int barra, int dificuldade)
	{
		tocarBotao(barra);
		frames(60);
		assertEquals(13, activity.GE.estado_jogo);
		tocarBotao(dificuldade);
		assertEquals(1, activity.GE.estado_jogo);
		frames(200);
	}

	@Test
	public void splashScreenOpensTheGame()
	{
		// With the servers out of reach the splash still opens the game, after waiting 4 s on its own thread.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		for (int i = 0; i < 300 && shadowOf(splash).peekNextStartedActivity() == null; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(50); } catch (InterruptedException e) { }
		}
		assertEquals(game.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theMainMenuLeadsThroughTheDifficultyBoxIntoPlay()
	{
		abrir();
		assertEquals(20, activity.GE.estado_jogo);
		assertNotEquals(ecran.getPixel(ecran.getWidth() / 2, ecran.getHeight() / 2), ecran.getPixel(2, ecran.getHeight() - 2));
		jogar(CLGameEngine.BTN_MENU_CLASSICGAME, CLGameEngine.BTN_HARD_LEVEL);
		assertEquals(1, activity.GE.TipoDeJogo);
		assertEquals(3, activity.GE.NivelDificuldade);

		abrir();
		jogar(CLGameEngine.BTN_MENU_CLASSICGAME + 1, CLGameEngine.BTN_EASY_LEVEL);
		assertEquals(2, activity.GE.TipoDeJogo);
		assertEquals(1, activity.GE.NivelDificuldade);
	}

	@Test
	public void aClassicGameTakesItsTargetFromTheDifficultyChosenOrContinued()
	{
		// Level 1 at Hard (3) aims at 500 * 3 / 2 points
		abrir();
		jogar(CLGameEngine.BTN_MENU_CLASSICGAME, CLGameEngine.BTN_HARD_LEVEL);
		assertEquals(750, activity.GE.MaxPontosNivel);

		// A new game screen starts at the options' difficulty (2); continuing takes the saved one
		abrir();
		tocarBotao(CLGameEngine.BTN_MENU_CLASSICGAME);
		frames(60);
		assertEquals(9, activity.GE.estado_jogo);
		tocarBotao(CLGameEngine.BTN_CONTINUEGAME);
		assertEquals(3, activity.GE.NivelDificuldade);
		assertEquals(750, activity.GE.MaxPontosNivel);
	}

	@Test
	public void theSelectLevelBoxPagesOnToTheLastPuzzle()
	{
		abrir();
		jogar(CLGameEngine.BTN_MENU_PUZZLEGAME, CLGameEngine.BTN_EASY_LEVEL);

		// A new game screen: Puzzle, Select Level, then the second page, which starts at the tenth
		// and last puzzle, 3 3 4 4 5 5 6 6 7 7 in its first row
		abrir();
		tocarBotao(CLGameEngine.BTN_MENU_PUZZLEGAME);
		frames(60);
		tocarBotao(CLGameEngine.BTN_SELECTLEVEL);
		frames(60);
		assertEquals(15, activity.GE.estado_jogo);
		tocarBotao(CLGameEngine.BTN_SELECTNEXT);
		int[] linha = ((int[][][]) campo("posballsselect"))[0][0];
		assertEquals("[3, 3, 4, 4, 5, 5, 6, 6, 7, 7]", Arrays.toString(linha));
	}

	@Test
	@Config(qualifiers = "w400dp-h800dp")
	public void onAScreenLargerThanTheBackgroundItKeepsItsProportionsAndBoxesHaveABorder()
	{
		// The 320x533 background is enlarged to cover 400x800
		abrir();
		Bitmap fundo = activity.GE.bmp.fundo;
		assertEquals(800, fundo.getHeight());
		assertEquals(320f / 533f, fundo.getWidth() / (float) fundo.getHeight(), 0.01f);

		// A message box: a dark fill and a white border 4 px inside the given corners
		Bitmap caixa = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		activity.GE.DesenharCaixaMensagem(0, 0, 100, 100, Color.BLACK, Color.WHITE, 200, new Canvas(caixa), false);
		assertTrue(Color.red(caixa.getPixel(4, 50)) > 200);
		assertTrue(Color.red(caixa.getPixel(50, 50)) < 50);
	}

	@Test
	public void aShotChangesTheBoardAndTheScore()
	{
		// Puzzle level 1 ends in the row 2 2 3 3 1 1 2 2 3 3: the shot goes under the pair of its own colour.
		abrir();
		jogar(CLGameEngine.BTN_MENU_CLASSICGAME + 1, CLGameEngine.BTN_EASY_LEVEL);
		CLGameEngine GE = activity.GE;
		String tabuleiro = tabuleiro();
		long pontos = GE.pontosjogo;
		int cor = ((Number) campo("bolaacjogador")).intValue();
		int coluna = cor == 1 ? 4 : cor == 2 ? 0 : 2;
		float tampeca = ((Number) campo("tampeca")).floatValue();
		tocar((coluna + 1) * tampeca, ((Number) campo("linhaac")).floatValue() + 5.5f * tampeca);
		frames(120);
		assertNotEquals(tabuleiro, tabuleiro());
		assertTrue(GE.pontosjogo > pontos);
	}

	@Test
	public void aLostGameShowsTheGameOverBoxAndThenTheMainMenu()
	{
		abrir();
		jogar(CLGameEngine.BTN_MENU_CLASSICGAME, CLGameEngine.BTN_MEDIUM_LEVEL);
		for (int i = 0; i < 400 && activity.GE.estado_jogo != 2; i++)
		{
			// A gift can reach the level's points while the balls come down: the next level then goes on.
			if (activity.GE.estado_jogo == 12) { frames(100); tocarBotao(CLGameEngine.BTN_REPEAT_LEVEL); }
			// shots at one side pile up there until they reach the line
			tocar(300, 150);
			frames(50);
		}
		assertEquals(2, activity.GE.estado_jogo);
		frames(100);
		tocarBotao(CLGameEngine.BTN_MENU);
		assertEquals(20, activity.GE.estado_jogo);
	}

	@Test
	public void aTapOnTheHelpScreenReturnsToTheMainMenu()
	{
		abrir();
		tocarBotao(CLGameEngine.BTN_MENU_HELP);
		frames(30);
		assertEquals(23, activity.GE.estado_jogo);
		tocar(160, 200);
		assertEquals(20, activity.GE.estado_jogo);
	}

	@Test
	public void aRecreatedGameComesBackToTheSameScreen()
	{
		abrir();
		tocarBotao(CLGameEngine.BTN_MENU_CLASSICGAME);
		frames(60);
		assertEquals(13, activity.GE.estado_jogo);
		controller.pause().stop().destroy();

		abrir();
		assertEquals(13, activity.GE.estado_jogo);
		assertEquals(1, activity.GE.TipoDeJogo);
	}

	@Test
	public void theOptionsMenuOpensOptionsScoresAndHelp()
	{
		abrir();
		int[] itens = { R.id.idopscoes, R.id.idscores, R.id.idhelp };
		Class<?>[] ecras = { ActOpcoes.class, cscores.class, ActComoJogar.class };
		for (int i = 0; i < itens.length; i++)
		{
			shadowOf(activity).clickMenuItem(itens[i]);
			assertEquals(ecras[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void message9999OpensTheScoreSubmission()
	{
		abrir();
		activity.GE.pontosguardar = 1234;
		Message msg = activity.mMainHandler.obtainMessage();
		msg.arg1 = 9999;
		activity.mMainHandler.sendMessage(msg);
		shadowOf(Looper.getMainLooper()).idle();
		Intent aberta = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActSubmitScores.class.getName(), aberta.getComponent().getClassName());
		assertEquals(1234, aberta.getLongExtra("pontosjogo", 0));
	}
}
