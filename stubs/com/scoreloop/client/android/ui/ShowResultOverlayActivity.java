package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Scoreloop UI SDK's ShowResultOverlayActivity: a plain screen telling that the
 * score was submitted.
 */
public class ShowResultOverlayActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView texto = new TextView(this);
		texto.setText("Score submitted");
		setContentView(texto);
	}
}
