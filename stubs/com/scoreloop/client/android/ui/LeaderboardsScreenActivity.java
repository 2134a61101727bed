/*
 * Shows each score ScoreloopManagerSingleton keeps, grouped by mode in ascending order and highest
 * first, in one plain text view.
 */
package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Scoreloop UI SDK's LeaderboardsScreenActivity: lists, per mode, the scores
 * kept by ScoreloopManagerSingleton, best first.
 */
public class LeaderboardsScreenActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StringBuilder texto = new StringBuilder("Leaderboards\n");
		ScoreloopManagerSingleton gestor = ScoreloopManagerSingleton.get();
		synchronized (gestor.pontosPorModo)
		{
			for (Map.Entry<Integer, List<Double>> modo : gestor.pontosPorModo.entrySet())
			{
				List<Double> lista = new ArrayList<Double>(modo.getValue());
				Collections.sort(lista, Collections.reverseOrder());
				texto.append("\nMode ").append(modo.getKey()).append(":\n");
				for (Double pontos : lista)
					texto.append(pontos.longValue()).append('\n');
			}
		}
		TextView vista = new TextView(this);
		vista.setText(texto);
		setContentView(vista);
	}
}
