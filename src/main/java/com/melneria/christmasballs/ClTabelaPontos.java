package com.melneria.christmasballs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tabela de 10 melhores pontuações, guardada no ficheiro de preferências dado ("sclv" níveis,
 * "scpz" puzzles). O lugar 0 é o melhor; um lugar vazio tem nome "" e 0 pontos.
 */
public class ClTabelaPontos
{
	static final int NUM_LUGARES = 10;

	SharedPreferences tabela;

	public ClTabelaPontos(Context contexto, String ficheiro)
	{
		tabela = contexto.getSharedPreferences(ficheiro, 0);
	}

	public String getName(int lugar)
	{
		return tabela.getString("nome" + lugar, "");
	}

	public long getScore(int lugar)
	{
		return tabela.getLong("pontos" + lugar, 0);
	}

	// A pontuação entra se for maior que a do último lugar
	public boolean inHighscore(long pontos)
	{
		return pontos > getScore(NUM_LUGARES - 1);
	}

	// Coloca a pontuação por ordem (depois das iguais); a última sai da tabela
	public void addScore(String nome, long pontos, String dificuldade)
	{
		if (!inHighscore(pontos))
			return;

		int lugar = NUM_LUGARES - 1;
		SharedPreferences.Editor editor = tabela.edit();
		while (lugar > 0 && getScore(lugar - 1) < pontos)
		{
			editor.putString("nome" + lugar, getName(lugar - 1));
			editor.putLong("pontos" + lugar, getScore(lugar - 1));
			editor.putString("dif" + lugar, tabela.getString("dif" + (lugar - 1), ""));
			lugar--;
		}
		editor.putString("nome" + lugar, nome);
		editor.putLong("pontos" + lugar, pontos);
		editor.putString("dif" + lugar, dificuldade);
		editor.commit();
	}
}
