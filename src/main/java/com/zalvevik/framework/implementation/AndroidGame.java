/*
 * On creation it builds one 800x480 RGB_565 bitmap that two parts share: the graphics object draws
 * into it and the render view copies it, scaled, onto the display each frame. Touches are
 * multiplied by the buffer-to-display ratio, so screens work in 800x480 coordinates on any
 * display. A subclass supplies the first screen through getInitScreen, and lifecycle calls are
 * forwarded to the current screen in a fixed order.
 */
package com.zalvevik.framework.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zalvevik.framework.Audio;
import com.zalvevik.framework.FileIO;
import com.zalvevik.framework.Game;
import com.zalvevik.framework.Graphics;
import com.zalvevik.framework.Input;
import com.zalvevik.framework.Screen;

/**
 * Full-screen activity that draws the current screen into an 800x480 frame buffer, scaled onto
 * the render view.
 */
public abstract class AndroidGame extends Activity implements Game {
	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		int frameBufferWidth = 800;
		int frameBufferHeight = 480;
		Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight, Config.RGB_565);
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		// Buffer-to-display ratio: on a 1600x960 display scaleX = 800/1600 = 0.5, so a touch at
		// view x=1000 reaches the game as x=500.
		float scaleX = (float) frameBufferWidth / size.x;
		float scaleY = (float) frameBufferHeight / size.y;
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView, scaleX, scaleY);
		// Graphics, file access and audio already exist here, so the subclass can load assets and
		// images inside getInitScreen.
		screen = getInitScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The screen resumes before the render thread starts updating it.
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The render thread is stopped and joined before the screen is paused, so no update or
		// paint runs on a paused screen.
		renderView.pause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public void onBackPressed() {
		getCurrentScreen().backButton();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		// Null is rejected before the current screen is paused or disposed, leaving the old screen
		// intact.
		if (screen == null)
			throw new IllegalArgumentException("Screen must not be null");
		// The old screen is paused and disposed, the new one resumed and updated once with zero
		// elapsed time, and only then made current.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		screen.update(0);
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}
}
