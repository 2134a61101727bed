package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	@Test
	public void opensOnTheMainMenu()
	{
		ActivityController<game> controller = Robolectric.buildActivity(game.class).create().start().resume().visible();
		game activity = controller.get();
		GameSurfaceView view = activity.vista;
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 120; i++) { view.GE.ProcessarFrame(1F); view.onDraw(new Canvas(bitmap)); }
		assertEquals(20, view.GE.estado_jogo);
		controller.pause().stop().destroy();
	}
}
