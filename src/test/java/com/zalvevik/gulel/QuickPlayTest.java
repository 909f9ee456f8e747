package com.zalvevik.gulel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickPlayTest {

	@Test
	public void quickPlayCountsTheEntitiesScoreAndLivesToGameOver() throws Exception {
		Play p = Play.menu();
		p.run("tap 400 340");
		p.run("tap 400 240");
		assertEquals(10, QuickPlay.livesLeft);
		p.run("drag 129 371 229 371");
		assertEquals(9, QuickPlay.livesLeft);
		Bird bird = GameScreen.getBirds().get(0);
		// The first bird is moved to x 400 and given one frame before the stone is planted on it.
		bird.centerX = 400;
		p.frames(1);
		GameTest.stoneAt(bird.X, bird.Y);
		p.frames(1);
		assertTrue(bird.birdhit);
		assertEquals(10, QuickPlay.score);
		assertEquals(10, QuickPlay.livesLeft);
		QuickPlay screen = (QuickPlay) p.game.getCurrentScreen();
		// At most 40 missed shots are fired until the round ends.
		for (int i = 0; i < 40 && screen.state != QuickPlay.GameState.GameOver; i++) {
			p.run("drag 129 371 229 371");
			p.frames(40);
		}
		assertEquals(QuickPlay.GameState.GameOver, screen.state);
		p.run("signin 8 José Lee quick-token");
		// The tap at (400, 360) leaves game over, posting id, name and score, and the best score
		// is saved as an int under "highscore".
		assertEquals("id=8 name=José Lee score=10", p.scorePostAfter("tap 400 360"));
		assertTrue(p.game.getCurrentScreen() instanceof MainMenuScreen);
		assertEquals(10, Assets.prefs.getInt("highscore", 0));
	}

	@Test
	public void onTheRightSideTheStoneIsPulledFromTheSlingshotsOwnPlace() throws Exception {
		Play p = Play.menu();
		p.run("tap 680 430");
		p.run("tap 400 340");
		p.run("tap 400 240");
		// On the right side, a pull from the left sling's point launches nothing; only the pull
		// from (669, 371) spends a life.
		p.run("drag 129 371 59 441");
		assertEquals(10, QuickPlay.livesLeft);
		p.run("drag 669 371 739 441");
		assertEquals(9, QuickPlay.livesLeft);
	}
}
