package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Scoreloop UI SDK's ProfileScreenActivity: a plain screen, there are no
 * Scoreloop accounts here.
 */
public class ProfileScreenActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView texto = new TextView(this);
		texto.setText("Profile: local player");
		setContentView(texto);
	}
}
