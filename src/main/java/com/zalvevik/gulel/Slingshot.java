/*
 * The constructor places the sling by the stored side, 100 from the left edge or from the right,
 * with the rest point offset 18 and 20 from its corner. drag moves the stone after the finger,
 * clamped to MAXPULL, and shoot launches a stone whose speed grows with the pull, costing a life
 * in mode 0. Static fields are shared with the rest of the game.
 */
package com.zalvevik.gulel;

import android.graphics.Rect;

import com.zalvevik.framework.Input.TouchEvent;

import java.util.ArrayList;

/**
 * The sling and its stones in flight. The stone rests at DefaultX, DefaultY between the bands;
 * a picked stone follows the finger up to MAXPULL away and flies off opposite the pull.
 */
public class Slingshot {
	public static final int MAXBOMBS = 2;
	public static final int MAXPULL = 100;
	public static final int MAXSPEED = 30;
	public static int DefaultX, DefaultY;
	public static boolean stonepicked;
	public static Rect rect;
	public int mX, mY;
	public int centerX, centerY;
	public ArrayList<Bomb> bombs = new ArrayList<Bomb>();

	public Slingshot() {
		mY = 340;
		if (SampleGame.prefs.getString("direction", "Left").equalsIgnoreCase("Left"))
			mX = 100;
		else
			mX = 800 - 100 - Assets.singleshot.getWidth();
		DefaultX = mX + 18;
		DefaultY = mY + 20;
		centerX = DefaultX;
		centerY = DefaultY;
		stonepicked = false;
		rect = new Rect(mX, mY, mX + Assets.singleshot.getWidth(), mY + Assets.singleshot.getHeight());
	}

	public void drag(TouchEvent event) {
		if (!stonepicked)
			return;
		// The stretch sound plays only when the stone first leaves its rest point.
		if (centerX == DefaultX && centerY == DefaultY)
			Assets.soundstretch.play(0.85f);
		int dx = event.x - 11 - DefaultX;
		int dy = event.y - 11 - DefaultY;
		double pull = Math.sqrt(dx * dx + dy * dy);
		// The pull is scaled back onto the MAXPULL circle: dx=-120, dy=-160 (pull 200) becomes
		// dx=-60, dy=-80.
		if (pull > MAXPULL) {
			dx = (int) (dx * MAXPULL / pull);
			dy = (int) (dy * MAXPULL / pull);
		}
		centerX = DefaultX + dx;
		centerY = DefaultY + dy;
	}

	public void shoot() {
		if (!stonepicked)
			return;
		stonepicked = false;
		int dx = DefaultX - centerX;
		// dx points away from the pull while dy keeps the pull's sign, so with y growing downward
		// a pull down gives an upward angle: 60 left and 80 down gives atan2(80, 60) ≈ 0.93 rad
		// and speed round(100 * 30 / 100) = 30.
		int dy = centerY - DefaultY;
		float angle = (float) Math.atan2(dy, dx);
		int speed = (int) Math.round(Math.sqrt(dx * dx + dy * dy) * MAXSPEED / MAXPULL);
		centerX = DefaultX;
		centerY = DefaultY;
		bombs.add(new Bomb("stone", angle, DefaultX, DefaultY, speed, 0.7f));
		if (GameScreen.mode == 0)
			GameScreen.livesLeft -= 1;
		Assets.soundshoot.play(0.85f);
	}
}
