/*
 * Robolectric tests that drive the slingshot game through the Play harness and then read and set
 * GameScreen's static fields (sling, livesLeft, score, missed and the hit counters) directly. Each
 * test starts from Play.menu() or Play.round(mode), feeds taps, drags and back presses in 800x480
 * game coordinates, and steps frames by hand, so each effect appears only after the frames that
 * follow an input. The assertions assume a new round starts from fresh values, such as five stones
 * in mode 0. stoneAt plants a stone on a target so a hit happens without aiming, and the tests
 * clear the stones one frame later.
 */
package com.zalvevik.gulel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** A stone resting where the game will test it against a target. */
	static void stoneAt(int x, int y) {
		// The stone is marked visible and given an empty path list, and its centre is set 11
		// pixels up and left of the point, so stoneAt(200, 100) gives a centre of (189, 89); it is
		// added straight to the sling's stones, bypassing a drag.
		Bomb stone = new Bomb();
		stone.visible = true;
		stone.dots = new ArrayList<Trajectory>();
		stone.centerX = x - 11;
		stone.centerY = y - 11;
		GameScreen.sling.bombs.add(stone);
	}

	/** Taps to start the round just opened, pauses it with back and picks Menu. */
	private static void startPauseAndGoToMenu(Play p) throws Exception {
		// On a just-opened round, the tap at (400, 240) starts play, back pauses it, and the tap
		// at (400, 400) is the pause screen's Menu choice.
		p.run("tap 400 240");
		p.run("back");
		p.run("tap 400 400");
	}

	@Test
	public void menuStoresTheSideAndStartsEachRoundAndBackLeaves() throws Exception {
		Play p = Play.menu();
		// The tap at (680, 430) picks the right side and is stored as "Right"; mode 1 then puts
		// the sling at x 640, while the left side tapped later puts it at 100.
		p.run("tap 680 430");
		assertEquals("Right", SampleGame.prefs.getString("direction", null));
		p.run("tap 400 260");
		assertTrue(p.game.getCurrentScreen() instanceof GameScreen);
		assertEquals(1, GameScreen.mode);
		assertEquals(640, GameScreen.sling.mX);
		startPauseAndGoToMenu(p);
		p.run("tap 120 430");
		p.run("tap 400 180");
		assertEquals(0, GameScreen.mode);
		assertEquals(100, GameScreen.sling.mX);
		startPauseAndGoToMenu(p);
		// The tap at (400, 340) opens QuickPlay rather than a GameScreen round.
		p.run("tap 400 340");
		assertTrue(p.game.getCurrentScreen() instanceof QuickPlay);
		startPauseAndGoToMenu(p);
		assertTrue(p.game.getCurrentScreen() instanceof MainMenuScreen);
		// Back on the menu finishes the activity instead of pausing.
		p.run("back");
		assertTrue(p.game.isFinishing());
	}

	@Test
	public void aPulledStoneFliesAlongItsDottedPathAndBringsDownABird() throws Exception {
		Play p = Play.round(0);
		// Sixty frames give the birds time to fly in before the shot.
		p.frames(60);
		// The drag pulls the stone 70 pixels down and left from its resting point, and release
		// fires it, so one of the five stones is spent.
		p.run("drag 129 371 59 441");
		assertEquals(4, GameScreen.livesLeft);
		assertEquals(1, GameScreen.sling.bombs.size());
		Bomb stone = GameScreen.sling.bombs.get(0);
		// Once the stone is fired, the sling snaps back to its default x.
		assertEquals(Slingshot.DefaultX, GameScreen.sling.centerX);
		p.frames(50);
		assertTrue(stone.dots.size() > 20);
		assertEquals(1, GameScreen.birdcount.size());
		// A bird hit gives the spent stone back, so the count returns from 4 to 5.
		assertEquals(5, GameScreen.livesLeft);
		Bird hit = null;
		for (Bird bird : GameScreen.getBirds())
			if (bird.birdhit)
				hit = bird;
		// A hit bird falls: its centre moves down over the next frames.
		int y = hit.centerY;
		p.frames(10);
		assertTrue(hit.centerY > y);
	}

	@Test
	public void aStoneReleasedAtRestSnapsBackAndALongPullIsCapped() throws Exception {
		Play p = Play.round(0);
		// A 5-pixel pull launches nothing and costs no stone.
		p.run("drag 129 371 134 376");
		assertEquals(0, GameScreen.sling.bombs.size());
		assertEquals(5, GameScreen.livesLeft);
		// A pull to the screen corner is longer than the cap, so the launch speed equals MAXSPEED.
		p.run("drag 129 371 1 479");
		assertEquals(Slingshot.MAXSPEED, GameScreen.sling.bombs.get(0).speed);
		assertEquals(4, GameScreen.livesLeft);
	}

	@Test
	public void fruitIsCarriedThenShotAndCaughtInTheDraggedBasketOrMissed() throws Exception {
		Play p = Play.round(0);
		p.frames(100);
		Apple fruit = GameScreen.treec.apples.get(0);
		Bird carrier = null;
		for (Bird bird : GameScreen.getBirds())
			if (bird.hasapple)
				carrier = bird;
		// The carried fruit hangs about 40 pixels right of its carrier's centre, within 5 pixels.
		assertTrue(Math.abs(carrier.centerX + 40 - fruit.centerX) <= 5);
		p.frames(1);
		stoneAt(fruit.X, fruit.Y);
		p.frames(1);
		// Clearing the stones after one frame stops the planted stone from scoring again.
		GameScreen.sling.bombs.clear();
		assertTrue(fruit.bombhit);
		// Hitting the fruit adds a stone, taking the count above the starting five to 6.
		assertEquals(6, GameScreen.livesLeft);
		assertTrue(GameScreen.score > 0);
		// The basket is dragged from (550, 440) to 20 pixels right of the fruit's centre, so the
		// falling fruit lands in it.
		p.run("drag 550 440 " + (fruit.centerX + 20) + " 440");
		p.frames(80);
		assertTrue(GameScreen.applecount.contains("Basket"));
		// The loop waits up to 3000 frames for the miss count to drop from 10; the test expects
		// exactly one miss.
		for (int i = 0; i < 3000 && GameScreen.missed == 10; i++)
			p.frames(1);
		assertEquals(9, GameScreen.missed);
	}

	@Test
	public void theFrogIsShotOrBreaksTheSling() throws Exception {
		Play p = Play.round(0);
		Animal frog = GameScreen.chem;
		// The frog is moved to x 400 to be hit, then to x 60 by the sling, where it attacks and
		// the stones fall from 6 to 2.
		frog.centerX = 400;
		p.frames(1);
		stoneAt(frog.X, frog.Y);
		p.frames(1);
		GameScreen.sling.bombs.clear();
		assertTrue(frog.bombhit);
		assertEquals(6, GameScreen.livesLeft);
		assertTrue(GameScreen.grapecount.contains("F"));
		p.frames(30);
		frog.centerX = 60;
		p.frames(1);
		assertTrue(frog.attacked);
		assertEquals(2, GameScreen.livesLeft);
		// After the attack a pull spends no stone, so the count stays at 2.
		p.run("drag 129 371 59 441");
		assertEquals(2, GameScreen.livesLeft);
	}

	@Test
	public void theBestScoreIsStoredWithItsCheckAndAnEditedPairIsReset() throws Exception {
		Play p = Play.round(0);
		p.frames(60);
		p.run("drag 129 371 59 441");
		p.frames(50);
		// Back pauses the round and stores score 10 together with encrypt(10) as "highscore".
		p.run("back");
		assertEquals(10, SampleGame.prefs.getLong("score", 0));
		assertEquals(p.game.encrypt(10), SampleGame.prefs.getLong("highscore", 0));
		// Only "score" is changed, so the pair no longer matches; the next pause stores score 0
		// and encrypt(0).
		SampleGame.prefsEditor.putLong("score", 5000).commit();
		p.run("tap 400 100");
		p.run("back");
		assertEquals(0, SampleGame.prefs.getLong("score", -1));
		assertEquals(p.game.encrypt(0), SampleGame.prefs.getLong("highscore", 0));
		p = Play.round(1);
		p.frames(100);
		Apple fruit = GameScreen.treec.apples.get(0);
		// The fruit is renamed "Apple" before it is hit; with no stones left the round ends, and
		// the stored score is 50.
		fruit.name = "Apple";
		stoneAt(fruit.X, fruit.Y);
		p.frames(1);
		GameScreen.sling.bombs.clear();
		GameScreen.livesLeft = 0;
		p.frames(25);
		assertEquals(GameScreen.GameState.GameOver, ((GameScreen) p.game.getCurrentScreen()).state);
		assertEquals(50, SampleGame.prefs.getLong("score", 0));
	}

	@Test
	public void backPausesAndThePauseScreenResumesOrGoesToTheMenu() throws Exception {
		Play p = Play.round(0);
		p.run("back");
		assertEquals(GameScreen.GameState.Paused, ((GameScreen) p.game.getCurrentScreen()).state);
		p.run("tap 400 100");
		assertEquals(GameScreen.GameState.Running, ((GameScreen) p.game.getCurrentScreen()).state);
		p.run("back");
		p.run("tap 400 400");
		assertTrue(p.game.getCurrentScreen() instanceof MainMenuScreen);
	}

	@Test
	public void stonesRunOutToGameOverInMode0ButNotInMode1() throws Exception {
		Play p = Play.round(1);
		// In mode 1 a shot that hits nothing still leaves five stones.
		p.run("drag 129 371 229 371");
		assertEquals(5, GameScreen.livesLeft);
		p = Play.round(0);
		// In mode 0 five such shots, each given 40 frames to land, use up all five stones and end
		// the round; the tap at (400, 360) leaves the game-over screen.
		for (int i = 0; i < 5; i++) {
			p.run("drag 129 371 229 371");
			p.frames(40);
		}
		assertEquals(0, GameScreen.livesLeft);
		assertEquals(GameScreen.GameState.GameOver, ((GameScreen) p.game.getCurrentScreen()).state);
		p.run("tap 400 360");
		assertTrue(p.game.getCurrentScreen() instanceof MainMenuScreen);
	}
}
