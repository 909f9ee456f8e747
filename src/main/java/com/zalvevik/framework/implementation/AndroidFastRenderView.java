package com.zalvevik.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Render loop: each frame updates and paints the current screen, then scales the frame buffer
 * onto the surface.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
	AndroidGame game;
	Bitmap framebuffer;
	Thread renderThread = null;
	SurfaceHolder holder;
	/**
	 * volatile so the render thread sees the write from pause and leaves its loop.
	 */
	volatile boolean running = false;

	public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer) {
		super(game);
		this.game = game;
		this.framebuffer = framebuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			// Time keeps counting while the surface is invalid, so the first frame afterwards gets
			// the capped step.
			if (!holder.getSurface().isValid())
				continue;
			// deltaTime is in hundredths of a second, capped so a stall does not jump the game.
			float deltaTime = (System.nanoTime() - startTime) / 10000000.000f;
			startTime = System.nanoTime();
			// A 16.7 ms frame gives 1.67; a 50 ms stall gives 5.0, which is capped to 3.15.
			if (deltaTime > 3.15)
				deltaTime = (float) 3.15;
			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().paint(deltaTime);
			Canvas canvas = holder.lockCanvas();
			// The clip bounds cover the whole surface, so the frame buffer is stretched to fill
			// it.
			canvas.getClipBounds(dstRect);
			canvas.drawBitmap(framebuffer, null, dstRect, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void pause() {
		running = false;
		// Join is retried after an interrupt, so pause returns only once the render thread has
		// ended.
		while (renderThread != null) {
			try {
				renderThread.join();
				break;
			} catch (InterruptedException e) {
			}
		}
	}
}
