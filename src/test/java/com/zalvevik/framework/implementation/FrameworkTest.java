/*
 * Robolectric tests for the framework: touches are scaled and delivered once, drawing lands in the
 * frame buffer and an unreachable image comes back as null, music moves through play, pause, stop
 * and play again, and screen handover and lifecycle calls reach screens in order.
 */
package com.zalvevik.framework.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.zalvevik.framework.Graphics.ImageFormat;
import com.zalvevik.framework.Image;
import com.zalvevik.framework.Input.TouchEvent;
import com.zalvevik.framework.Music;
import com.zalvevik.framework.Screen;
import com.zalvevik.gulel.SampleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	private static void touch(View view, int action, float x, float y) {
		// A single-pointer event with id 0 is dispatched to the view, so the listener set by
		// AndroidInput receives it.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void touchesAreScaledToGameSpaceAndHandedOutOnce() {
		View view = new View(RuntimeEnvironment.getApplication());
		// The x scale 2.5 and y scale 0.5 make each axis's conversion visible in the asserts.
		AndroidInput input = new AndroidInput(view, 2.5f, 0.5f);
		touch(view, MotionEvent.ACTION_DOWN, 100, 200);
		assertTrue(input.isTouchDown(0));
		touch(view, MotionEvent.ACTION_MOVE, 120, 300);
		touch(view, MotionEvent.ACTION_UP, 120, 300);
		assertFalse(input.isTouchDown(0));
		List<TouchEvent> events = input.getTouchEvents();
		assertEquals(3, events.size());
		assertEquals(TouchEvent.TOUCH_DOWN, events.get(0).type);
		// 100 * 2.5 = 250 and 200 * 0.5 = 100.
		assertEquals(250, events.get(0).x);
		assertEquals(100, events.get(0).y);
		assertEquals(TouchEvent.TOUCH_DRAGGED, events.get(1).type);
		assertEquals(TouchEvent.TOUCH_UP, events.get(2).type);
		// 120 * 2.5 = 300; the polled y, 300 * 0.5 = 150, is kept after the lift.
		assertEquals(300, events.get(2).x);
		assertEquals(150, input.getTouchY(0));
		// The first call drained the queue, so a second call is empty.
		assertTrue(input.getTouchEvents().isEmpty());
	}

	@Test
	public void theFrameShowsWhatWasDrawnAndAnUnreachableImageIsNull() throws Exception {
		Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.RGB_565);
		AndroidGraphics g = new AndroidGraphics(RuntimeEnvironment.getApplication().getAssets(), frame);
		g.clearScreen(Color.BLUE);
		g.drawRect(10, 10, 20, 20, Color.RED);
		// Needs bun.png among the test assets; a missing asset throws.
		Image stone = g.newImage("bun.png", ImageFormat.RGB565);
		g.drawImage(stone, 100, 100);
		g.drawImage(stone, 300, 100, 0, 0, 5, 5);
		assertEquals(Color.BLUE, frame.getPixel(5, 5));
		assertEquals(Color.RED, frame.getPixel(15, 15));
		// x=30 lies past the rectangle's right edge at 29.
		assertEquals(Color.BLUE, frame.getPixel(30, 30));
		// Assumes the image is larger than 11 pixels and not blue at that point.
		assertTrue(frame.getPixel(111, 111) != Color.BLUE);
		// The 5x5 region drawn at (300, 100) ends at 304, so 306 stays blue.
		assertEquals(Color.BLUE, frame.getPixel(306, 106));
		assertEquals(800, g.getWidth());
		// Nothing listens on port 1, so the load fails and must give null, not throw.
		assertNull(g.loadImage(new URL("http://127.0.0.1:1/none.png")));
	}

	@Test
	public void musicPlaysPausesStopsAndPlaysAgain() {
		// The shadow player needs media info for any data source: a duration of 2000 and no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		Music music = new AndroidAudio(activity).createMusic("lexi.mp3");
		music.setLooping(true);
		assertTrue(music.isLooping());
		music.play();
		assertTrue(music.isPlaying());
		music.pause();
		assertFalse(music.isPlaying());
		assertFalse(music.isStopped());
		// After stop the track reports stopped, and the next play prepares it again.
		music.stop();
		assertTrue(music.isStopped());
		music.play();
		assertTrue(music.isPlaying());
		assertFalse(music.isStopped());
	}

	static class RecordingScreen extends Screen {
		final List<String> calls = new ArrayList<String>();

		RecordingScreen(AndroidGame game) {
			super(game);
		}

		public void update(float deltaTime) { calls.add("update"); }
		public void paint(float deltaTime) { calls.add("paint"); }
		public void pause() { calls.add("pause"); }
		public void resume() { calls.add("resume"); }
		public void dispose() { calls.add("dispose"); }
		public void backButton() { calls.add("back"); }
	}

	@Test
	public void setScreenHandsOverAndBackAndPauseReachTheCurrentScreen() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Building the activity runs the full onCreate, including getInitScreen and the loading
		// screen.
		SampleGame game = Robolectric.buildActivity(SampleGame.class).create().get();
		RecordingScreen first = new RecordingScreen(game), second = new RecordingScreen(game);
		// This first handover pauses and disposes the loading screen, which records nothing.
		game.setScreen(first);
		game.setScreen(second);
		// The first screen was resumed and updated on handover, then paused and disposed when
		// replaced.
		assertEquals(List.of("resume", "update", "pause", "dispose"), first.calls);
		assertEquals(second, game.getCurrentScreen());
		game.onBackPressed();
		// The activity is not finishing, so onPause pauses the screen without disposing it.
		game.onPause();
		assertEquals(List.of("resume", "update", "back", "pause"), second.calls);
	}
}
