package com.melneria.christmasballs;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * The level editor screen: shows a LevelEditorSurfaceView and hands it the screen's touches.
 */
public class leveleditor extends Activity {
	LevelEditorSurfaceView vista=null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		vista=new LevelEditorSurfaceView(this);
		setContentView(vista);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return vista.TratarToqueEcran(ev);
	}
}
