/*
 * Checks CLSpriteAnimation by drawing sprites on a known bitmap: collision uses the current
 * frame's pixels, a rotated sprite still draws its frame, and a moving sprite waits its delay
 * between steps.
 */
package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sprites of the game screen (the bird): drawing, moving and touching */
@RunWith(RobolectricTestRunner.class)
public class CLSpriteAnimationTest
{
	CLSpriteAnimation sprites = new CLSpriteAnimation(RuntimeEnvironment.getApplication(), 2);

	/** A sprite of the bird's image, active at 0,0, whose sheet is a row of 10x10 frames of these colours */
	int sprite(int... cores)
	{
		int id = sprites.AdicionarSprite(R.drawable.passaro, 10, cores.length, 1, cores.length, true);
		Bitmap folha = Bitmap.createBitmap(10 * cores.length, 10, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < cores.length; i++)
			for (int x = 0; x < 10; x++)
				for (int y = 0; y < 10; y++) folha.setPixel(i * 10 + x, y, cores[i]);
		// The sheet is replaced by an in-memory bitmap of 10x10 frames, so every pixel's colour is
		// known.
		sprites.Sprites[id].BmpImagem = folha;
		sprites.Sprites[id].tamxs = 10;
		sprites.Sprites[id].tamys = 10;
		// The sprite must be active to collide and draw.
		sprites.EstadoSprite(id, sprites.ESTADO_ATIVO);
		return id;
	}

	@Test
	public void aRotatedSpriteIsDrawnAndTouchesWithItsCurrentFrame()
	{
		int passaro = sprite(Color.TRANSPARENT, Color.RED);
		int ovo = sprite(Color.BLUE);
		// Frame 2 is the red one of the two, so opaque pixels overlap the blue sprite, which also
		// sits at 0,0.
		sprites.Sprites[passaro].frameac = 2;
		assertTrue(sprites.ExisteColisaoSprites(passaro, ovo));

		Bitmap ecran = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		sprites.RodarSprite(passaro, 90);
		sprites.ImprimirSprite(new Canvas(ecran), passaro);
		// A square frame turned 90 degrees still covers its centre, so pixel 5,5 stays red.
		assertEquals(Color.RED, ecran.getPixel(5, 5));
	}

	@Test
	public void aMovingSpriteWaitsItsDelayBetweenSteps()
	{
		int passaro = sprite(Color.RED);
		// The second update does not move the sprite: after the first step the long delay holds
		// the next, so posx ends at 1.
		sprites.MoverSprite(passaro, 100, 0, 1, 1, 60000);
		sprites.AtualizarSprites();
		sprites.AtualizarSprites();
		assertEquals(1, sprites.Sprites[passaro].posx);
	}
}
