package com.melneria.christmasballs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melneria.updateserver.UpdateServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start, not a test: Robolectric hosts the app as a device would. Run it with
 * mvn -q test -Dtest=Start -Dtaps=x1,y1,x2,y2,... (see README, "Start"): it runs the replacement
 * server as the app's HTTP proxy, opens the manifest's launcher activity (or -Dscreen=name), follows
 * every activity started, hands each step to the screen shown and saves each screen as
 * target/start/NN-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	ActivityController<? extends Activity> ecra;
	// the screens under the one shown, the last one opened first
	ArrayDeque<ActivityController<? extends Activity>> pilha = new ArrayDeque<>();
	// the current tab's screen of a TabActivity
	ActivityController<? extends Activity> separador;
	Bitmap imagem;
	int numimagem = 0;
	String pacote;

	@Test
	public void start() throws Exception
	{
		new File("target/start").mkdirs();
		for (File antigo : new File("target/start").listFiles()) antigo.delete();
		UpdateServer servidor = new UpdateServer(new File(System.getProperty("server", "stubs/server-files")));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + servidor.Iniciar());
		// the device's free storage (for the promotion image) and its media player (for the sounds)
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		pacote = RuntimeEnvironment.getApplication().getPackageName();
		if (System.getProperty("screen") == null) Lancar();
		else Abrir(new Intent().setClassName(pacote, pacote + "." + System.getProperty("screen")));
		Seguir();
		String[] toques = System.getProperty("taps", "").split(",");
		for (int i = 0; i < toques.length; )
		{
			String toque = toques[i++].trim();
			if (toque.isEmpty()) continue;
			// menu:name picks an item of the screen's options menu (the Menu key) by its id name.
			if (toque.startsWith("menu:")) shadowOf(ecra.get()).clickMenuItem(ecra.get().getResources().getIdentifier(toque.substring(5), "id", pacote));
			else if (toque.startsWith("tab:")) { ((TabActivity) ecra.get()).getTabHost().setCurrentTabByTag(toque.substring(4)); Separador(); }
			else if (toque.equals("back"))
			{
				Window.Callback janela = Janela();
				janela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				janela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			else if (toque.equals("launcher")) { Fechar(); Lancar(); }
			else Tocar(Float.parseFloat(toque), Float.parseFloat(toques[i++].trim()));
			Seguir();
		}
		Fechar();
		servidor.Parar();
	}

	/** Opens the app from its launcher and waits for the splash screen's thread, which sleeps 4 s of real time, to open the next screen. */
	void Lancar() throws Exception
	{
		Abrir(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pacote));
		Mostrar();
		Guardar();
		for (int t = 0; t < 100 && shadowOf(ecra.get()).peekNextStartedActivity() == null; t++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
	}

	/** The controller of the activity an explicit intent names */
	ActivityController<? extends Activity> Construir(Intent intent) throws Exception
	{
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	void Abrir(Intent intent) throws Exception
	{
		ecra = Construir(intent).setup().windowFocusChanged(true);
		if (ecra.get() instanceof TabActivity) Separador();
		// The level editor's view draws once its surface exists, which Robolectric's holder never reports.
		if (ecra.get() instanceof leveleditor) ((leveleditor) ecra.get()).vista.surfaceCreated(((leveleditor) ecra.get()).vista.getHolder());
	}

	/** Closes every screen, as leaving the app does. */
	void Fechar()
	{
		FecharSeparador();
		ecra.windowFocusChanged(false).pause().stop().destroy();
		while (!pilha.isEmpty()) pilha.pop().destroy();
	}

	/** Starts the current tab's screen from its intent in the tab content, as TabHost does on a device (Robolectric's TabHost, which is not the layout's, only records the tabs). */
	void Separador() throws Exception
	{
		FecharSeparador();
		TabHost abas = ((TabActivity) ecra.get()).getTabHost();
		// the tabs' labels, the current one lit
		TabWidget barra = (TabWidget) ecra.get().findViewById(android.R.id.tabs);
		barra.removeAllViews();
		for (TabHost.TabSpec aba : ReflectionHelpers.<List<TabHost.TabSpec>>getField(shadowOf(abas), "tabSpecs"))
		{
			TextView etiqueta = new TextView(ecra.get());
			etiqueta.setText(shadowOf(aba).getIndicatorLabel());
			etiqueta.setGravity(Gravity.CENTER);
			etiqueta.setPadding(0, 12, 0, 12);
			etiqueta.setTextColor(Color.WHITE);
			etiqueta.setBackgroundColor(aba == shadowOf(abas).getCurrentTabSpec() ? Color.rgb(40, 110, 60) : Color.GRAY);
			barra.addView(etiqueta);
		}
		Intent intent = shadowOf(shadowOf(abas).getCurrentTabSpec()).getContentAsIntent();
		separador = Construir(intent).create().start().postCreate(null).resume();
		// a tab's screen has no action bar of its own (Activity.isChild)
		separador.get().getActionBar().hide();
		((ViewGroup) ecra.get().findViewById(android.R.id.tabcontent)).addView(separador.get().getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	void FecharSeparador()
	{
		if (separador == null) return;
		View vista = separador.get().getWindow().getDecorView();
		((ViewGroup) vista.getParent()).removeView(vista);
		separador.pause().stop().destroy();
		separador = null;
	}

	/** The dialog that shows over the screen, if any */
	Dialog Dialogo()
	{
		Dialog dialogo = ShadowDialog.getLatestDialog();
		if (dialogo == null || !dialogo.isShowing()) return null;
		Context contexto = dialogo.getContext();
		while (contexto != ecra.get() && contexto instanceof ContextWrapper) contexto = ((ContextWrapper) contexto).getBaseContext();
		return contexto == ecra.get() ? dialogo : null;
	}

	/** Where the dialog shows: the middle of the screen */
	int[] PosicaoDialogo(Dialog dialogo)
	{
		View janela = ecra.get().getWindow().getDecorView(), vista = dialogo.getWindow().getDecorView();
		return new int[] { (janela.getWidth() - vista.getWidth()) / 2, (janela.getHeight() - vista.getHeight()) / 2 };
	}

	/** The window that takes the keys and taps: the dialog's while one shows, else the screen's */
	Window.Callback Janela()
	{
		Dialog dialogo = Dialogo();
		return dialogo != null ? dialogo : ecra.get();
	}

	/** Shows the screen and saves it, then each activity it started in turn, or the screen under it once it finished. */
	void Seguir() throws Exception
	{
		while (true)
		{
			Mostrar();
			// a screen that finished is not shown again
			if (ecra.get().isFinishing()) System.out.println("Start: " + ecra.get().getClass().getSimpleName() + " finished");
			else Guardar();
			Intent seguinte;
			// another app's screen (the browser, the market) is named, not shown
			while ((seguinte = shadowOf(ecra.get()).getNextStartedActivity()) != null && seguinte.getComponent() == null)
				System.out.println("Start: opens " + seguinte.getAction() + " " + seguinte.getDataString());
			if (seguinte != null)
			{
				ecra.windowFocusChanged(false).pause().stop();
				if (ecra.get().isFinishing()) { FecharSeparador(); ecra.destroy(); }
				else pilha.push(ecra);
				Abrir(seguinte);
			}
			else if (ecra.get().isFinishing() && !pilha.isEmpty())
			{
				FecharSeparador();
				ecra.windowFocusChanged(false).pause().stop().destroy();
				ecra = pilha.pop().restart().resume().windowFocusChanged(true);
			}
			else return;
		}
	}

	void Guardar() throws Exception
	{
		File ficheiro = new File("target/start/" + String.format("%02d", ++numimagem) + "-" + ecra.get().getClass().getSimpleName() + ".png");
		FileOutputStream saida = new FileOutputStream(ficheiro);
		imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		saida.close();
		CLGameEngine GE = ecra.get() instanceof game ? ((game) ecra.get()).GE : null;
		System.out.println("Start: " + ficheiro.getAbsolutePath() + (GE == null ? "" : " (state " + GE.estado_jogo + ", difficulty " + GE.NivelDificuldade + ")"));
	}

	/** Runs 180 frames of 1/60 s (3 s), the game's or the editor's view drawn as its loop does, and draws the window and its dialog. */
	void Mostrar()
	{
		View janela = ecra.get().getWindow().getDecorView();
		SurfaceView v = ecra.get() instanceof game ? ((game) ecra.get()).vista : ecra.get() instanceof leveleditor ? ((leveleditor) ecra.get()).vista : null;
		Bitmap quadro = v == null ? null : Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		imagem = Bitmap.createBitmap(janela.getWidth(), janela.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas ecran = new Canvas(imagem);
		for (int f = 0; f < 180; f++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// drawn each frame, as a device does, so that the widgets' animations run
			janela.draw(ecran);
			if (v instanceof GameSurfaceView)
			{
				GameSurfaceView jogo = (GameSurfaceView) v;
				while (jogo.pp.TouchExists()) jogo.ExecutarToqueEcran();
				jogo.GE.ProcessarFrame(1F);
				jogo.onDraw(new Canvas(quadro));
			}
			else if (v != null)
			{
				((LevelEditorSurfaceView) v).ProcessarFrame();
				((LevelEditorSurfaceView) v).onDraw(new Canvas(quadro));
			}
		}
		int[] posicao = new int[2];
		if (v != null)
		{
			v.getLocationInWindow(posicao);
			ecran.drawBitmap(quadro, posicao[0], posicao[1], null);
			ViewGroup pai = (ViewGroup) v.getParent();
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
		Dialog dialogo = Dialogo();
		if (dialogo == null) return;
		posicao = PosicaoDialogo(dialogo);
		ecran.translate(posicao[0], posicao[1]);
		dialogo.getWindow().getDecorView().draw(ecran);
	}

	void Tocar(float x, float y)
	{
		Window.Callback janela = Janela();
		int[] posicao = janela instanceof Dialog ? PosicaoDialogo((Dialog) janela) : new int[2];
		long agora = SystemClock.uptimeMillis();
		janela.dispatchTouchEvent(MotionEvent.obtain(agora, agora, MotionEvent.ACTION_DOWN, x - posicao[0], y - posicao[1], 0));
		janela.dispatchTouchEvent(MotionEvent.obtain(agora, agora + 50, MotionEvent.ACTION_UP, x - posicao[0], y - posicao[1], 0));
	}
}
