/*
 * Each frame consumes the queued touches and acts only on lifts. While the house ad is loaded and
 * not closed, touches go only to it, closing it or opening its link, and the menu buttons are
 * ignored. Otherwise a button stores the game mode and starts the game, opens quick play, or
 * stores the sling side. paint draws the background and horizontally centred buttons, frames the
 * chosen side, then the ad last so it sits on top.
 */
package com.zalvevik.gulel;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.zalvevik.framework.Game;
import com.zalvevik.framework.Graphics;
import com.zalvevik.framework.Image;
import com.zalvevik.framework.Input.TouchEvent;
import com.zalvevik.framework.Screen;
import com.zalvevik.nativeAds.AdsManager;

import java.util.List;

/**
 * Play (mode 0), Mission (mode 1) and Quick Play, the side the sling stands on, and the house ad
 * over them while it shows.
 */
public class MainMenuScreen extends Screen {
	/**
	 * Positions in the 800x480 game coordinates.
	 */
	static final int PLAY_Y = 150, MISSION_Y = 230, QPLAY_Y = 310, SIDE_Y = 400;
	static final int LEFT_X = 40, RIGHT_X = 600;

	public MainMenuScreen(Game game) {
		super(game);
		// The ad is requested as soon as the menu is built; update and paint consult its flags
		// from then on.
		AdsManager.requestAd(game.getGraphics());
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		for (int i = 0; i < touchEvents.size(); i++) {
			TouchEvent event = touchEvents.get(i);
			// Only lifts count, so a press that slides onto a button triggers it where it is
			// released.
			if (event.type != TouchEvent.TOUCH_UP)
				continue;
			if (AdsManager.isAdLoaded && !AdsManager.isAdClosed) {
				if (inBounds(event, AdsManager.closeX, AdsManager.closeY, Assets.close)) {
					AdsManager.isAdClosed = true;
				} else if (inBounds(event, AdsManager.imageX, AdsManager.imageY, AdsManager.image)) {
					// update runs on the render thread, so the activity launch is posted to the UI
					// thread.
					Assets.samplegame.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Assets.samplegame.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdsManager.appUrl)));
						}
					});
				}
			} else if (inBounds(event, buttonX(Assets.play), PLAY_Y, Assets.play)) {
				start(0);
			} else if (inBounds(event, buttonX(Assets.Mission), MISSION_Y, Assets.Mission)) {
				start(1);
			} else if (inBounds(event, buttonX(Assets.Qplay), QPLAY_Y, Assets.Qplay)) {
				Assets.click.play(0.85f);
				game.setScreen(new QuickPlay(game));
				// This screen has just been replaced, so the rest of this batch is not handled by
				// it.
				return;
			} else if (inBounds(event, LEFT_X, SIDE_Y, Assets.left)) {
				setDirection("Left");
			} else if (inBounds(event, RIGHT_X, SIDE_Y, Assets.right)) {
				setDirection("Right");
			}
		}
	}

	private void start(int mode) {
		Assets.click.play(0.85f);
		// commit writes the mode before the game screen is built.
		SampleGame.prefsEditor.putInt("mode", mode);
		SampleGame.prefsEditor.commit();
		game.setScreen(new GameScreen(game));
	}

	private void setDirection(String direction) {
		Assets.click.play(0.85f);
		SampleGame.prefsEditor.putString("direction", direction);
		SampleGame.prefsEditor.commit();
	}

	private static int buttonX(Image button) {
		// Centres on x=400, half the 800-wide buffer: a 200-wide button starts at x=300.
		return 400 - button.getWidth() / 2;
	}

	private static boolean inBounds(TouchEvent event, int x, int y, Image image) {
		// Strict bounds leave out the border pixels: an image 100 wide at x=40 accepts x from 41
		// to 138.
		return event.x > x && event.x < x + image.getWidth() - 1
				&& event.y > y && event.y < y + image.getHeight() - 1;
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.background, 0, 0);
		g.drawImage(Assets.play, buttonX(Assets.play), PLAY_Y);
		g.drawImage(Assets.Mission, buttonX(Assets.Mission), MISSION_Y);
		g.drawImage(Assets.Qplay, buttonX(Assets.Qplay), QPLAY_Y);
		// The chosen side is framed.
		if (SampleGame.prefs.getString("direction", "Left").equalsIgnoreCase("Left"))
			g.drawRect(LEFT_X - 6, SIDE_Y - 6, Assets.left.getWidth() + 12, Assets.left.getHeight() + 12, Color.YELLOW);
		else
			g.drawRect(RIGHT_X - 6, SIDE_Y - 6, Assets.right.getWidth() + 12, Assets.right.getHeight() + 12, Color.YELLOW);
		g.drawImage(Assets.left, LEFT_X, SIDE_Y);
		g.drawImage(Assets.right, RIGHT_X, SIDE_Y);
		// Drawn after the menu so the ad covers it.
		AdsManager.draw();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backButton() {
		// Back on the menu closes the activity rather than returning to another screen.
		Assets.samplegame.finish();
	}
}
