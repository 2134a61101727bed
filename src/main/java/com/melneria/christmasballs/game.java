/*
 * Runs the game screen: onCreate builds the engine, loads its images and hands the same
 * main-thread Handler to both the engine and the surface view. It then starts one of three things:
 * a level sent with the intent, a saved game brought back with its screen flags, or the main menu.
 * The engine and the view post messages to mMainHandler, and TratarMensagem dispatches on arg1 to
 * close the screen, open score submission, report to Scoreloop, switch music, show an offline
 * toast, or show or hide the ad banner. onPause saves the engine state, and the game type beside
 * it in spcblsstate, which the next onCreate reads back. The music player is created only when
 * wanted and is released on each pause.
 */
package com.melneria.christmasballs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

/**
 * The game screen: hosts GameSurfaceView and the CLGameEngine that it draws, and answers the
 * engine's Handler messages (arg1).
 */
public class game extends Activity {
	CLGameEngine GE=null;
	GameSurfaceView vista=null;
	ClPub pub=null;
	MediaPlayer musica=null;
	/**
	 * Whether music is wanted; messages 7000 and 7001 set it, and TocarMusica brings the player in
	 * line with it.
	 */
	Boolean musicaligada=true;
	/**
	 * Set when the options screen is opened from the menu, so that onResume rereads the
	 * preferences only then.
	 */
	Boolean abriuopcoes=false;

	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
	 * message; that lets it start activities and show toasts.
	 */
	final Handler mMainHandler=new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Only arg1 and arg2 carry meaning here; what and obj are ignored.
			TratarMensagem(msg.arg1, msg.arg2);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The volume keys then adjust the music stream, even while no sound is playing.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.game);

		GE=new CLGameEngine(this, getResources());
		GE.CarregarImagensJogo(getResources());
		GE.Loading=false;
		// The engine needs the handler before any state change, so it can post messages back to
		// this screen.
		GE.mMainHandler=mMainHandler;
		vista=(GameSurfaceView) findViewById(R.id.Gamesurface);
		vista.GE=GE;
		vista.mMainHandler=mMainHandler;

		LerOpcoes();
		// The banner goes on top only when the stored BannerPosition contains "TOP"; a missing
		// value gives "", which keeps the bottom.
		GE.bannertop=getSharedPreferences("fltadsfile3", 0).getString("BannerPosition", "").contains("TOP");

		LinearLayout layout=(LinearLayout) findViewById(R.id.adlaygame);
		// The cast requires adlaygame's parent to be a FrameLayout; with any other parent this
		// line throws.
		if (GE.bannertop) ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity=Gravity.TOP;
		pub=new ClPub(this);
		pub.InitPub(layout, this, "game");

		Bundle extras=getIntent().getExtras();
		if (extras!=null && extras.containsKey("NivelAc"))
		{
			// A level sent by the level editor is played at once, as a test that keeps no scores.
			GE.InicializarInformacoesJogo(extras.getInt("TipoJogo", CLGameEngine.TIPO_JOGO_PUZZLE));
			GE.NivelEmTeste=true;
			// With no level number in the extras, level 1 is tested.
			GE.NivelAc=(short) extras.getInt("NivelAc", 1);
			GE.IniciarDadosJogo(true);
			GE.IniciarBolaJogador();
			GE.IniciarLinhaElevador();
			GE.bmp.CarregarBolasJogo(getResources());
			GE.MudarEstadoJogo(CLGameEngine.ESTADOJ_CORRER);
		}
		else if (GE.JogoGravadoExiste(GE.TIPOSAVE_STATE)>0)
		{
			// The saved estadojogo sets the flag of the screen that TratarEstadoJogoRecuperado
			// brings back; the engine keeps no game type in the save, so it is kept beside it.
			SharedPreferences estadoguardado=getSharedPreferences("spcblsstate", 0);
			GE.InicializarInformacoesJogo(estadoguardado.getInt("TipoDeJogo", CLGameEngine.TIPO_JOGO_PUZZLE));
			GE.CarregarUltimoJogo(GE.TIPOSAVE_STATE);
			// The default is the main menu, and each flag below is true only for its own state, so
			// at most one screen flag is set.
			int estado=estadoguardado.getInt("estadojogo", CLGameEngine.ESTADOJ_MAINMENU);
			GE.MenuShop=estado==CLGameEngine.ESTADOJ_SHOPAPP;
			GE.EcranHelp=estado==CLGameEngine.ESTADOJ_HELPSCREEN;
			GE.MenuPrincipal=estado==CLGameEngine.ESTADOJ_MAINMENU;
			GE.MenuScores=estado==CLGameEngine.ESTADOJ_MENUCORES;
			GE.MenuVerScores=estado==CLGameEngine.ESTADOJ_VERSCORES;
			GE.CaixaSelecNivel=estado==CLGameEngine.ESTADOJ_SELECTLEVEL;
			GE.CaixaDificuldade=estado==CLGameEngine.ESTADOJ_SELECTDIFFICULTY;
			GE.MenuEntradaJogo=estado==CLGameEngine.ESTADOJ_STARTOPTION;
			GE.CaixaPassouNivel=estado==CLGameEngine.ESTADOJ_PASSOUNIVEL;
			GE.CaixaFimJogo=estado==CLGameEngine.ESTADOJ_FIMJOGO;
			GE.CaixaJogoTerminado=estado==CLGameEngine.ESTADOJ_JOGOCUMPRIDO;
			GE.bmp.CarregarBolasJogo(getResources());
			GE.estado_jogo=CLGameEngine.ESTADOJ_RECUPERADO;
			GE.IniciarJogo();
		}
		else
		{
			// A fresh start keeps whatever game type the engine already holds.
			GE.InicializarInformacoesJogo(GE.TipoDeJogo);
			GE.MudarEstadoJogo(CLGameEngine.ESTADOJ_MAINMENU);
		}
		vista.Loadingv=false;
		new CLCheckNewVersion().Checknow(this, getSharedPreferences(SplashScreen.FICHEIRO_PREFS, 0));
	}

	/** The options that ActOpcoes keeps in prefs spcbls: sound, special effects, difficulty */
	void LerOpcoes()
	{
		SharedPreferences settings=getSharedPreferences(SplashScreen.FICHEIRO_PREFS, 0);
		GE.somligado=settings.getBoolean("SoundOn", true);
		GE.Specialeffects=settings.getBoolean("SPEfectsOn", true);
		// Medium (2) unless a flag says otherwise; Hard is checked after Easy, so with both set
		// the result is 3.
		GE.NivelDificuldade=2;
		if (settings.getBoolean("DificultyEasy", false)) GE.NivelDificuldade=1;
		if (settings.getBoolean("DificultyHard", false)) GE.NivelDificuldade=3;
	}

	void TratarMensagem(int tipo, int accao)
	{
		// Type 1234 carries an action in arg2: 1 closes the screen, 2 submits the score and shows
		// the level-passed box, 100 returns to the main menu; other values do nothing.
		if (tipo==1234)
		{
			if (accao==1) finish();
			if (accao==2)
			{
				AbrirSubmitScores();
				GE.MudarEstadoJogo(CLGameEngine.ESTADOJ_PASSOUNIVEL);
			}
			if (accao==100) GE.MudarEstadoJogo(CLGameEngine.ESTADOJ_MAINMENU);
		}
		if (tipo==9999) AbrirSubmitScores();
		// The saved points are passed as a double together with the saved mode.
		if (tipo==8888) ScoreloopManagerSingleton.get().onGamePlayEnded((double) GE.pontosguardarscoreloop, GE.modoguardarscoreloop);
		if (tipo==7000 || tipo==7001)
		{
			// 7000 turns music on and 7001 turns it off.
			musicaligada=tipo==7000;
			TocarMusica();
		}
		if (tipo==8003) Toast.makeText(this, "You are Offline!", Toast.LENGTH_SHORT).show();
		// 4300 shows the banner only while ClBApp reports no purchase; 4400 and 4500 always hide
		// it.
		if (tipo==4300) pub.Visible(!new ClBApp(this, SplashScreen.FICHEIRO_PREFS).VerificarSeComprada());
		if (tipo==4400 || tipo==4500) pub.Visible(false);
	}

	void AbrirSubmitScores()
	{
		Intent intent=new Intent(this, ActSubmitScores.class);
		// pontosguardar is read when the intent is built, so the score sent is the value at that
		// moment.
		intent.putExtra("pontosjogo", GE.pontosguardar);
		intent.putExtra("tipojogo", GE.TipoDeJogo);
		startActivity(intent);
	}

	void TocarMusica()
	{
		// The player is only created when none exists, so repeated "on" messages do not stack
		// players; if create returns null nothing plays and the next call tries again.
		if (musicaligada && musica==null)
		{
			musica=MediaPlayer.create(this, R.raw.music);
			if (musica!=null)
			{
				musica.setLooping(true);
				musica.start();
			}
		}
		if (!musicaligada && musica!=null)
		{
			musica.release();
			musica=null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.gamemenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// This is overwritten on every item, so it stays true only when the options item was
		// chosen.
		abriuopcoes=item.getItemId()==R.id.idopscoes;
		if (abriuopcoes) startActivity(new Intent(this, ActOpcoes.class));
		if (item.getItemId()==R.id.idscores) startActivity(new Intent(this, cscores.class));
		if (item.getItemId()==R.id.idhelp) startActivity(new Intent(this, ActComoJogar.class));
		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (abriuopcoes) LerOpcoes();
		abriuopcoes=false;
		// Back from the leaderboard or profile screen (state 25) to the scores menu
		if (GE.estado_jogo==CLGameEngine.ESTADOJ_VERSCORES) GE.MudarEstadoJogo(CLGameEngine.ESTADOJ_MENUCORES);
		// The player released in onPause is created again here if music is wanted.
		TocarMusica();
		pub.resumepubs();
		vista.onResumeMySurfaceView();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		vista.onPauseMySurfaceView();
		// The state is saved after the view is paused, so no frame changes it mid-save.
		GE.GuardarUltimoJogo(GE.TIPOSAVE_STATE, 1);
		// commit writes synchronously, so the type is stored before the screen can be destroyed.
		getSharedPreferences("spcblsstate", 0).edit().putInt("TipoDeJogo", GE.TipoDeJogo).commit();
		pub.pausepubs();
		if (musica!=null)
		{
			musica.release();
			musica=null;
		}
	}

	@Override
	protected void onDestroy()
	{
		// The engine's images are freed before the activity is torn down.
		GE.DestruirImagensJogo();
		pub.destroypub();
		super.onDestroy();
	}
}
