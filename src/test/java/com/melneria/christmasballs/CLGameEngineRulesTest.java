package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The engine's rules under play: a game opened from the menu, then a small known board. */
@RunWith(RobolectricTestRunner.class)
public class CLGameEngineRulesTest
{
	game activity;
	CLGameEngine GE;
	Bitmap ecran;
	int tam;

	/** Opens `game`, takes a game bar and the medium difficulty into play */
	void jogar(int barra)
	{
		activity = Robolectric.buildActivity(game.class).setup().get();
		GE = activity.GE;
		ecran = Bitmap.createBitmap(activity.vista.getWidth(), activity.vista.getHeight(), Bitmap.Config.ARGB_8888);
		tam = activity.vista.getWidth() / 10;
		frames(60);
		tocarBotao(barra);
		frames(60);
		tocarBotao(CLGameEngine.BTN_MEDIUM_LEVEL);
		frames(200);
		assertEquals(1, GE.estado_jogo);
	}

	void frames(int numero)
	{
		for (int i = 0; i < numero; i++)
		{
			while (activity.vista.pp.TouchExists()) activity.vista.ExecutarToqueEcran();
			GE.ProcessarFrame(1F);
			activity.vista.onDraw(new Canvas(ecran));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tocarBotao(int tipo)
	{
		ClToqueEcran areas = GE.toquesecran;
		int area = areas.AreaExistePorTipo(tipo);
		assertTrue("no button " + tipo, area >= 0);
		float x = (areas.aposxi[area] + areas.aposxf[area]) / 2f, y = (areas.aposyi[area] + areas.aposyf[area]) / 2f;
		activity.vista.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.vista.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		frames(2);
	}

	Object campo(String nome)
	{
		try
		{
			java.lang.reflect.Field f = CLGameEngine.class.getDeclaredField(nome);
			f.setAccessible(true);
			return f.get(GE);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	byte[][] bolas()
	{
		return (byte[][]) campo("posballs");
	}

	/** Empties the grid and lays a level string (the puzzle format) at the top of the screen */
	void tabuleiro(String nivel)
	{
		for (byte[] linha : bolas()) java.util.Arrays.fill(linha, (byte) 0);
		for (byte[] linha : (byte[][]) campo("bolaespecial")) java.util.Arrays.fill(linha, (byte) 0);
		GE.AlterarNivelPackActual(nivel);
		GE.IniciarContadorBolas();
		GE.LimparEstadoBolasDestruir();
		GE.linhaac = 0;
	}

	/** A ball of this colour flies through a free cell into a ball that stops it */
	void atirar(int cor, int linlivre, int collivre, int linalvo, int colalvo)
	{
		GE.bolaacjogador = (byte) cor;
		GE.EspBolaAc = 0;
		GE.contadorbolas++; // a tap counts the ball it shoots
		GE.TratarColisao(collivre * tam + (linlivre % 2) * tam / 2 + 4, (int) GE.linhaac + linlivre * tam + 4);
		GE.TratarColisao(colalvo * tam + (linalvo % 2) * tam / 2 + 4, (int) GE.linhaac + linalvo * tam + 4);
	}

	@Test
	public void threeOfAColourTouchingTheSettledBallAreDestroyedTwoAreNot()
	{
		jogar(CLGameEngine.BTN_MENU_CLASSICGAME);
		// Row 0: colour 3, colour 5, a coin ball of colour 3 (letter G = special 7)
		tabuleiro("35G3");
		long pontos = GE.pontosjogo;
		int moedas = GE.ObterMoedasJogo();

		atirar(3, 1, 0, 0, 0);
		assertEquals(3, bolas()[1][0]);
		assertEquals(3, bolas()[0][0]);
		assertEquals(pontos, GE.pontosjogo);

		// Settles at row 1 column 1, stopped by the 5: touches (1,0), which touches (0,0), and (0,2)
		atirar(3, 1, 1, 0, 1);
		assertEquals(0, bolas()[0][0]);
		assertEquals(0, bolas()[1][0]);
		assertEquals(0, bolas()[1][1]);
		assertEquals(0, bolas()[0][2]);
		assertEquals(5, bolas()[0][1]);
		assertEquals(pontos + 4 * 2 * 37, GE.pontosjogo);
		assertEquals(moedas + 1, GE.ObterMoedasJogo());
	}

	@Test
	public void ballsCutLooseFallAndACaughtGiftCounts()
	{
		jogar(CLGameEngine.BTN_MENU_CLASSICGAME);
		// Row 0: 3 3 at columns 0-1 and 7 at column 8; row 1: 4 at column 1; row 2: 6 at column 1
		tabuleiro("3300000070" + "0400000000" + "0600000000");
		long pontos = GE.pontosjogo;

		atirar(3, 1, 0, 0, 0);
		assertEquals(0, bolas()[1][1]);
		assertEquals(0, bolas()[2][1]);
		assertEquals(7, bolas()[0][8]);
		assertEquals(1, GE.contadorbolas);
		assertEquals(pontos + 3 * 2 * 37, GE.pontosjogo);

		// A gift dropped over the player's base is caught, one dropped at the left edge is not
		int xbase = activity.vista.getWidth() / 2 - tam / 2;
		GE.AdicionarBolaParaDestruir(1, 1, 0, xbase, 1, 6, 5, 2, 13, "");
		GE.AdicionarBolaParaDestruir(1, 1, 0, 0, 1, 6, 5, 2, 13, "");
		for (CLGameEngine.CLBolasDestruir b : (CLGameEngine.CLBolasDestruir[]) campo("bolasdestruir"))
		{
			if (b != null) b.tipooferta = 0;
		}
		pontos = GE.pontosjogo;
		for (int i = 0; i < 300; i++) GE.MovimentarPecasCaidas(1F);
		assertEquals(1, GE.bolasrecolhidas);
		assertEquals(pontos + 75 * 2 * 2, GE.pontosjogo);
		for (CLGameEngine.CLBolasDestruir b : (CLGameEngine.CLBolasDestruir[]) campo("bolasdestruir"))
		{
			assertTrue(b == null || b.estado == 0);
		}
	}

	@Test
	public void ballsCutLooseFallOneAfterAnotherAndAGiftCanBeSlowMotion()
	{
		jogar(CLGameEngine.BTN_MENU_CLASSICGAME);
		// Row 1: 4 at column 1; row 2: 6 at columns 1 and 2, hanging from it
		tabuleiro("3300000070" + "0400000000" + "0660000000");
		atirar(3, 1, 0, 0, 0);
		CLGameEngine.CLBolasDestruir[] caidas = (CLGameEngine.CLBolasDestruir[]) campo("bolasdestruir");
		java.util.Map<CLGameEngine.CLBolasDestruir, Integer> antes = new java.util.HashMap<>();
		for (CLGameEngine.CLBolasDestruir b : caidas)
		{
			if (b != null && b.estado == 5) antes.put(b, b.posy);
		}
		assertEquals(6, antes.size());
		for (int i = 0; i < 6; i++) GE.MovimentarPecasCaidas(1F);
		int movidas = 0;
		for (CLGameEngine.CLBolasDestruir b : antes.keySet())
		{
			if (b.posy != antes.get(b)) movidas++;
		}
		assertTrue("moved " + movidas, movidas > 0 && movidas < 6);

		// The gift's offer is drawn from 80 values: 40 lifts, 26 slows down, 20 gives a coin
		java.util.Set<Integer> ofertas = new java.util.TreeSet<>();
		for (int i = 0; i < 4000; i++)
		{
			GE.AdicionarBolaParaDestruir(1, 1, 0, 0, 1, 6, 5, 2, 13, "");
			for (CLGameEngine.CLBolasDestruir b : (CLGameEngine.CLBolasDestruir[]) campo("bolasdestruir"))
			{
				if (b != null && b.estado == 5 && b.bolaespecial == 13) { ofertas.add(b.tipooferta); b.estado = 0; }
			}
		}
		assertEquals("[0, 1, 2, 3]", ofertas.toString());
	}

	@Test
	public void anEmptiedPuzzleBoardPassesTheLevelOnceTheFallingBallsAreGone()
	{
		jogar(CLGameEngine.BTN_MENU_PUZZLEGAME);
		tabuleiro("22");
		atirar(2, 1, 0, 0, 0);
		frames(1);
		assertEquals(1, GE.estado_jogo);
		for (int i = 0; i < 20 && GE.estado_jogo == 1; i++) frames(50);
		assertEquals(12, GE.estado_jogo);
		assertTrue(GE.NObterPontosJogoNivel(2, 1, 2) > 0);

		frames(60);
		tocarBotao(CLGameEngine.BTN_NEXT_LEVEL);
		assertEquals(1, GE.estado_jogo);
		assertEquals(2, GE.NivelAc);
	}

	@Test
	public void aBallSettlingPastTheDeathLineLosesTheGameAndAStoredCoin()
	{
		jogar(CLGameEngine.BTN_MENU_CLASSICGAME);
		int moedas = GE.ObterMoedasJogo();
		tabuleiro("1");
		GE.linhaac = (Integer) campo("PosyLinhaMorte") - tam - 8;
		frames(2);
		assertEquals(1, GE.estado_jogo);

		atirar(2, 1, 0, 0, 0);
		frames(2);
		assertEquals(2, GE.estado_jogo);
		assertEquals(0, bolas()[0][0] + bolas()[1][0]);
		assertEquals(moedas - 1, GE.ObterMoedasJogo());

		// A new game screen's engine starts from the stored count
		assertEquals(moedas - 1, Robolectric.buildActivity(game.class).setup().get().GE.moedasjogo);
	}
}
