package com.melneria.christmasballs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, not a test: Robolectric hosts the app as a device would. Run it with
 * mvn -q test -Dtest=Start -Dtaps=x1,y1,x2,y2,... (see README, "Start"): it opens the manifest's
 * launcher activity, follows every activity started, hands each tap to the screen shown and saves
 * each screen as target/start/NN-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	ActivityController<? extends Activity> ecra;
	Bitmap imagem;
	int numimagem = 0;

	@Test
	public void start() throws Exception
	{
		new File("target/start").mkdirs();
		for (File antigo : new File("target/start").listFiles()) antigo.delete();
		String pacote = RuntimeEnvironment.getApplication().getPackageName();
		Intent lancador = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pacote);
		ecra = Robolectric.buildActivity(Class.forName(lancador.getComponent().getClassName()).asSubclass(Activity.class), lancador).setup().windowFocusChanged(true);
		// The splash screen opens the next screen from a thread that sleeps 4 s of real time.
		for (int t = 0; t < 100 && shadowOf(ecra.get()).peekNextStartedActivity() == null; t++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		Seguir();
		String[] toques = System.getProperty("taps", "").split(",");
		for (int i = 0; i < toques.length; )
		{
			String toque = toques[i++].trim();
			if (toque.isEmpty()) continue;
			// menu:name picks an item of the screen's options menu (the Menu key) by its id name.
			if (toque.startsWith("menu:")) shadowOf(ecra.get()).clickMenuItem(ecra.get().getResources().getIdentifier(toque.substring(5), "id", pacote));
			else Tocar(Float.parseFloat(toque), Float.parseFloat(toques[i++].trim()));
			Seguir();
		}
		ecra.windowFocusChanged(false).pause().stop().destroy();
	}

	/** Shows the screen and saves it, then each activity it started in turn. */
	void Seguir() throws Exception
	{
		while (true)
		{
			Mostrar();
			File ficheiro = new File("target/start/" + String.format("%02d", ++numimagem) + "-" + ecra.get().getClass().getSimpleName() + ".png");
			FileOutputStream saida = new FileOutputStream(ficheiro);
			imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
			saida.close();
			System.out.println("Start: " + ficheiro.getAbsolutePath());
			Intent seguinte = shadowOf(ecra.get()).getNextStartedActivity();
			if (seguinte == null) return;
			ecra.windowFocusChanged(false).pause().stop();
			if (ecra.get().isFinishing()) ecra.destroy();
			ecra = Robolectric.buildActivity(Class.forName(seguinte.getComponent().getClassName()).asSubclass(Activity.class), seguinte).setup().windowFocusChanged(true);
		}
	}

	/** Runs 180 frames of 1/60 s (3 s), the game view's drawn as its loop does, and draws the window. */
	void Mostrar()
	{
		View janela = ecra.get().getWindow().getDecorView();
		GameSurfaceView v = ecra.get() instanceof game ? ((game) ecra.get()).vista : null;
		Bitmap quadro = v == null ? null : Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		for (int f = 0; f < 180; f++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			if (v == null) continue;
			while (v.pp.TouchExists()) v.ExecutarToqueEcran();
			v.GE.ProcessarFrame(1F);
			v.onDraw(new Canvas(quadro));
		}
		imagem = Bitmap.createBitmap(janela.getWidth(), janela.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas ecran = new Canvas(imagem);
		janela.draw(ecran);
		if (v == null) return;
		int[] posicao = new int[2];
		v.getLocationInWindow(posicao);
		ecran.drawBitmap(quadro, posicao[0], posicao[1], null);
		android.view.ViewGroup pai = (android.view.ViewGroup) v.getParent();
		for (int i = pai.indexOfChild(v) + 1; i < pai.getChildCount(); i++)
		{
			View vista = pai.getChildAt(i);
			if (vista.getVisibility() != View.VISIBLE) continue;
			vista.getLocationInWindow(posicao);
			ecran.save();
			ecran.translate(posicao[0], posicao[1]);
			vista.draw(ecran);
			ecran.restore();
		}
	}

	void Tocar(float x, float y)
	{
		View janela = ecra.get().getWindow().getDecorView();
		long agora = SystemClock.uptimeMillis();
		janela.dispatchTouchEvent(MotionEvent.obtain(agora, agora, MotionEvent.ACTION_DOWN, x, y, 0));
		janela.dispatchTouchEvent(MotionEvent.obtain(agora, agora + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
