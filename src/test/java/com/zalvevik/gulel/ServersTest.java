/*
 * Tests the network-facing parts: score posting and the menu's house ad, both served by Play's
 * shared ServerStandIn. The tests wait on the server, or on the ad flag, by stepping frames, each
 * with a cap.
 */
package com.zalvevik.gulel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import com.zalvevik.nativeAds.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServersTest {

	@Test
	public void theBestScoreOfASignedInPlayerIsPostedAtGameOver() throws Exception {
		Play p = Play.round(0);
		p.run("signin 7 José Lee secret-token");
		p.frames(60);
		p.run("drag 129 371 59 441");
		p.frames(50);
		// At most ten misses are fired, stopping once the round reaches GameOver.
		for (int i = 0; i < 10 && ((GameScreen) p.game.getCurrentScreen()).state != GameScreen.GameState.GameOver; i++) {
			p.run("drag 129 371 229 371");
			p.frames(40);
		}
		String post = p.scorePostAfter("tap 400 360");
		assertEquals("id=7 name=José Lee score=10", post);
		// The post carries the id, name and score but not the access token.
		assertFalse(post.contains("secret"));
	}

	@Test
	public void theHouseAdShowsOnTheMenuOpensItsUrlAndCloses() throws Exception {
		// The ad flags are reset so the ad loads and shows again, even after an earlier test has
		// closed it through Play.menu().
		AdsManager.isAdLoaded = AdsManager.isAdRequested = AdsManager.isAdClosed = false;
		Play p = new Play();
		p.start();
		for (int i = 0; i < 3000 && !AdsManager.isAdLoaded; i++)
			p.frames(1);
		p.frames(1);
		// The test expects the ad at (400, 150) to be magenta; tapping it starts an ACTION_VIEW
		// for the server base plus "/app".
		assertEquals(Color.MAGENTA, p.frame().getPixel(400, 150));
		p.run("tap 400 150");
		Intent view = p.lastStarted;
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Play.server.base() + "/app", view.getDataString());
		// The close button is tapped 20 pixels inside its corner, and the magenta pixel is then
		// gone.
		p.run("tap " + (AdsManager.closeX + 20) + " " + (AdsManager.closeY + 20));
		assertTrue(AdsManager.isAdClosed);
		assertTrue(p.frame().getPixel(400, 150) != Color.MAGENTA);
	}
}
