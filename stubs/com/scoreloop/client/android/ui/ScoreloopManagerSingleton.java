package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import android.content.Context;

/**
 * Stand-in for the Scoreloop UI SDK's ScoreloopManagerSingleton: no score server; the scores
 * submitted are kept in memory under their mode for the leaderboard screen.
 */
public class ScoreloopManagerSingleton
{
	/** Status handed to the observer when the score was kept. */
	public static final int STATUS_SUCCESS_SCORE = 1;

	private static ScoreloopManagerSingleton instancia;

	final TreeMap<Integer, List<Double>> pontosPorModo = new TreeMap<Integer, List<Double>>();
	private OnScoreSubmitObserver observador;

	public static void init(Context contexto, String segredo)
	{
		instancia = new ScoreloopManagerSingleton();
	}

	public static ScoreloopManagerSingleton get()
	{
		if (instancia == null)
			throw new IllegalStateException("ScoreloopManagerSingleton.init not called");
		return instancia;
	}

	public static void destroy()
	{
		instancia = null;
	}

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observador)
	{
		this.observador = observador;
	}

	public void onGamePlayEnded(Double pontos, Integer modo)
	{
		synchronized (pontosPorModo)
		{
			List<Double> lista = pontosPorModo.get(modo);
			if (lista == null)
			{
				lista = new ArrayList<Double>();
				pontosPorModo.put(modo, lista);
			}
			lista.add(pontos);
		}
		if (observador != null)
			observador.onScoreSubmit(STATUS_SUCCESS_SCORE, null);
	}
}
