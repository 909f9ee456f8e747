package com.zalvevik.gulel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.zalvevik.framework.Screen;
import com.zalvevik.framework.implementation.AndroidGraphics;
import com.zalvevik.nativeAds.AdsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.ServerStandIn;

/**
 * Start harness: runs the game under Robolectric from the script named by -Dscript. The activity
 * is created but not resumed; frames are stepped here as the render loop does. Script lines:
 * frames N | tap X Y | drag X1 Y1 X2 Y2 | back | signin ID FIRST LAST TOKEN | shot NAME
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	SampleGame game;
	View view;
	/** One stand-in server for the whole run: VolleySingleton keeps the first base it is given. */
	static ServerStandIn server;
	float toScreenX, toScreenY;
	/** The last activity the game started. */
	public Intent lastStarted;

	@Before
	public void start() throws Exception {
		// Every sound source reports 2000 ms and no preparation delay, so players can be prepared
		// here.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Set only once because the first base given sticks for the whole run, so later tests
		// reuse this server.
		if (server == null) {
			server = new ServerStandIn();
			System.setProperty("servers", server.base());
		}
		// The activity is created and started but not resumed. frames() drives the screens
		// instead.
		game = Robolectric.buildActivity(SampleGame.class).create().start().get();
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		Point size = new Point();
		game.getWindowManager().getDefaultDisplay().getSize(size);
		// Scripts use an 800 by 480 layout. On a 1600 by 960 display both factors are 2, so tap
		// 400 240 lands at 800, 480.
		toScreenX = size.x / 800f;
		toScreenY = size.y / 480f;
	}

	/** The game on its menu, with the house ad loaded and closed. */
	public static Play menu() throws Exception {
		Play p = new Play();
		p.start();
		// Wait up to 3000 frames for the ad to load, then close it only if it is still open.
		p.frames(2);
		for (int i = 0; i < 3000 && !AdsManager.isAdLoaded; i++)
			p.frames(1);
		if (!AdsManager.isAdClosed)
			p.run("tap " + (AdsManager.closeX + 20) + " " + (AdsManager.closeY + 20));
		return p;
	}

	/** A started GameScreen round of the given mode, on the stored side. */
	public static Play round(int mode) throws Exception {
		Play p = menu();
		// 400 180 opens mode 0 and 400 260 mode 1. 400 240 then starts the round.
		p.run(mode == 0 ? "tap 400 180" : "tap 400 260");
		p.run("tap 400 240");
		return p;
	}

	@Test
	public void play() throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			// Blank lines and lines starting with # are skipped.
			if (!line.trim().isEmpty() && !line.startsWith("#"))
				run(line.trim());
		}
	}

	public void run(String line) throws Exception {
		String[] a = line.split("\\s+");
		switch (a[0]) {
		case "frames":
			frames(Integer.parseInt(a[1]));
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, num(a[1]), num(a[2]));
			touch(MotionEvent.ACTION_UP, num(a[1]), num(a[2]));
			break;
		case "drag":
			touch(MotionEvent.ACTION_DOWN, num(a[1]), num(a[2]));
			// Ten moves of a tenth each, so drag 129 371 59 441 moves 7 left and 7 down per step.
			// Each touch also steps a frame, so a drag takes 12 frames and a tap 2.
			for (int i = 1; i <= 10; i++)
				touch(MotionEvent.ACTION_MOVE, num(a[1]) + (num(a[3]) - num(a[1])) * i / 10f,
						num(a[2]) + (num(a[4]) - num(a[2])) * i / 10f);
			touch(MotionEvent.ACTION_UP, num(a[3]), num(a[4]));
			break;
		case "back":
			game.onBackPressed();
			// One frame so the screen reacts to back before the next line runs.
			frames(1);
			break;
		case "signin":
			Profile.setCurrentProfile(new Profile(a[1], a[2], a[3]));
			AccessToken.setCurrentAccessToken(new AccessToken(a[4]));
			break;
		case "shot":
			new File("target/play").mkdirs();
			try (FileOutputStream out = new FileOutputStream("target/play/" + a[1] + ".png")) {
				frame().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown script line: " + line);
		}
		// status() runs after every line, and it also consumes any started activity.
		System.out.println("> " + line + "  =>  " + status());
	}

	/** The frame buffer the screens draw into. */
	public Bitmap frame() throws Exception {
		// The buffer is a private field, read by reflection.
		Field field = AndroidGraphics.class.getDeclaredField("frameBuffer");
		field.setAccessible(true);
		return (Bitmap) field.get(game.getGraphics());
	}

	private static float num(String s) {
		return Float.parseFloat(s);
	}

	/** One frame: the screen's update, then paint, then the UI thread's queued work. */
	public void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			// A fixed delta rather than wall time, so a frame count means the same motion on every
			// run.
			game.getCurrentScreen().update(1.67f);
			game.getCurrentScreen().paint(1.67f);
			Thread.sleep(1);
			// UI-thread work posted during the frame runs before the next frame.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs one script line, then steps frames until the stand-in server records the next score post. */
	public String scorePostAfter(String line) throws Exception {
		int posts = server.scorePosts.size();
		run(line);
		// Gives up after 3000 frames. get then throws if no post arrived.
		for (int i = 0; i < 3000 && server.scorePosts.size() == posts; i++)
			frames(1);
		return server.scorePosts.get(posts);
	}

	private void touch(int action, float x, float y) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		// Game coordinates are scaled to the display, and the down time and event time are the
		// same instant.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * toScreenX, y * toScreenY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	public String status() {
		Screen screen = game.getCurrentScreen();
		StringBuilder s = new StringBuilder(screen.getClass().getSimpleName());
		if (screen instanceof GameScreen)
			s.append(" ").append(((GameScreen) screen).state).append(" mode ").append(GameScreen.mode)
					.append(" score ").append(GameScreen.score).append(" stones ").append(GameScreen.livesLeft)
					.append(" misses ").append(GameScreen.missed);
		if (screen instanceof QuickPlay)
			s.append(" ").append(((QuickPlay) screen).state).append(" score ").append(QuickPlay.score)
					.append(" lives ").append(QuickPlay.livesLeft);
		// getNextStartedActivity consumes the intent, so it is kept in lastStarted for tests to
		// read.
		Intent started = shadowOf(game).getNextStartedActivity();
		if (started != null)
			s.append(" | started ").append((lastStarted = started).getAction()).append(" ").append(started.getData());
		if (game.isFinishing())
			s.append(" | game left");
		return s.toString();
	}
}
