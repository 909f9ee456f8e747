/*
 * Loads the game's shared resources in one update call and stores them in static Assets fields. It
 * opens the highScore preferences with an editor, creates the sound effects and decodes every
 * menu, character, fruit and slingshot image. It then blocks for two seconds and hands control to
 * MainMenuScreen. paint only shows the splash image, and the lifecycle overrides do nothing.
 */
package com.zalvevik.gulel;

import android.content.Context;

import com.zalvevik.framework.Game;
import com.zalvevik.framework.Graphics;
import com.zalvevik.framework.Graphics.ImageFormat;
import com.zalvevik.framework.Screen;

public class LoadingScreen extends Screen {
	public LoadingScreen(Game game) {
		super(game);
	}
	@Override
	public void update(float deltaTime) {
		Graphics g = game.getGraphics();
		// The preferences handle and its editor are kept statically, so later code reuses these
		// single instances.
		Assets.prefs = Assets.samplegame.getSharedPreferences("highScore", Context.MODE_PRIVATE);
		Assets.prefsEditor = Assets.prefs.edit();
		// Sound names are passed as written, so the mixed case of files such as BALLOON.mp3 must
		// match.
		Assets.collect = Assets.samplegame.getAudio().
						createSound("applecollect.mp3");
		Assets.pluck = Assets.samplegame.getAudio().
				createSound("pluck.mp3");
		Assets.froghit = Assets.samplegame.getAudio().
				createSound("fhit.mp3");
		Assets.breakk = Assets.samplegame.getAudio().
				createSound("break.mp3");
		Assets.bsound = Assets.samplegame.getAudio().
				createSound("BALLOON.mp3");
		Assets.up1s = Assets.samplegame.getAudio().
				createSound("1up.mp3");
		// Bird-hit, shoot and stretch sounds go through Assets helper methods rather than direct
		// createSound calls.
		Assets.loadbirdhit();
		Assets.loadshoot();
		Assets.loadstrech();
		Assets.loadstrech();
		Assets.loadstrech();
		
		// Each image is requested as RGB565, a 16-bit format with no alpha channel.
		Assets.shop= g.newImage("shop.png", ImageFormat.RGB565);
		Assets.left = g.newImage("left.png", ImageFormat.RGB565);
		Assets.right = g.newImage("right.png", ImageFormat.RGB565);
		Assets.soundoff = g.newImage("soff.png", ImageFormat.RGB565);
		Assets.soundon = g.newImage("son.png", ImageFormat.RGB565);
		Assets.musicoff = g.newImage("moff.png", ImageFormat.RGB565);
		Assets.musicon = g.newImage("mon.png", ImageFormat.RGB565);
		Assets.bsling1 = g.newImage("bsling1.png", ImageFormat.RGB565);
		Assets.bsling2 = g.newImage("bsling2.png", ImageFormat.RGB565);
		Assets.bsling3 = g.newImage("bsling3.png", ImageFormat.RGB565);
		Assets.bsling4 = g.newImage("bsling4.png", ImageFormat.RGB565);
		// Field and file names do not always match: Qplay reads play1.png, Mission reads
		// play2.png, options reads help.png and f6 reads f7.png.
		Assets.Qplay = g.newImage("play1.png", ImageFormat.RGB565);
		Assets.promoIcon1 = g.newImage("download.png", ImageFormat.RGB565);
		Assets.Mission = g.newImage("play2.png", ImageFormat.RGB565);
		// Only this image is read from a subfolder, icons.
		Assets.promoIcon2= g.newImage("icons/gulel2.png", ImageFormat.RGB565);
		Assets.d1 = g.newImage("d1.png", ImageFormat.RGB565);
		Assets.d2 = g.newImage("d2.png", ImageFormat.RGB565);
		Assets.d3 = g.newImage("d3.png", ImageFormat.RGB565);
		Assets.f1 = g.newImage("f1.png", ImageFormat.RGB565);
		Assets.girl = g.newImage("girl.png", ImageFormat.RGB565);
		Assets.f2 = g.newImage("f2.png", ImageFormat.RGB565);
		Assets.f3 = g.newImage("f3.png", ImageFormat.RGB565);
		Assets.f4 = g.newImage("f4.png", ImageFormat.RGB565);
		Assets.f5 = g.newImage("f5.png", ImageFormat.RGB565);
		Assets.b1 = g.newImage("b1.png", ImageFormat.RGB565);
		Assets.b2 = g.newImage("b2.png", ImageFormat.RGB565);
		Assets.b3 = g.newImage("b3.png", ImageFormat.RGB565);
		Assets.b4 = g.newImage("b4.png", ImageFormat.RGB565);
		Assets.b5 = g.newImage("b5.png", ImageFormat.RGB565);
		Assets.f6 = g.newImage("f7.png", ImageFormat.RGB565);
		Assets.fjump = g.newImage("jump.png", ImageFormat.RGB565);
		Assets.fhit = g.newImage("chit.png", ImageFormat.RGB565);
		Assets.fjump1 = g.newImage("jump1.png", ImageFormat.RGB565);
		Assets.fhit1 = g.newImage("chit1.png", ImageFormat.RGB565);
		Assets.close = g.newImage("close.png", ImageFormat.RGB565);
		Assets.play = g.newImage("play.png", ImageFormat.RGB565);
		Assets.scoreboard = g.newImage("scoreboard.png", ImageFormat.RGB565);
		Assets.share = g.newImage("share.png", ImageFormat.RGB565);
		Assets.options = g.newImage("help.png", ImageFormat.RGB565);
		Assets.socialmenu = g.newImage("fbplaymenu.png", ImageFormat.RGB565);
		Assets.background = g.newImage("back3.png", ImageFormat.RGB565);
		// bomb holds bun.png, the image Bomb uses for its collision radius; rbomb holds bomb.png.
		Assets.bomb = g.newImage("bun.png", ImageFormat.RGB565);
		Assets.rbomb = g.newImage("bomb.png", ImageFormat.RGB565);
		Assets.singleshot = g.newImage("slingshot.png", ImageFormat.RGB565);
		// Each birdN field reads the file numbered one higher, bird1 from bird2.png through bird8
		// from bird9.png, and the rbird set keeps the same offset.
		Assets.bird1 = g.newImage("bird2.png", ImageFormat.RGB565);
		Assets.bird2 = g.newImage("bird3.png", ImageFormat.RGB565);
		Assets.bird3 = g.newImage("bird4.png", ImageFormat.RGB565);
		Assets.bird4 = g.newImage("bird5.png", ImageFormat.RGB565);
		Assets.bird5 = g.newImage("bird6.png", ImageFormat.RGB565);
		Assets.bird6 = g.newImage("bird7.png", ImageFormat.RGB565);
		Assets.bird7 = g.newImage("bird8.png", ImageFormat.RGB565);
		Assets.bird8 = g.newImage("bird9.png", ImageFormat.RGB565);
		Assets.rbird1= g.newImage("rbird2.png", ImageFormat.RGB565);
		Assets.rbird2= g.newImage("rbird3.png", ImageFormat.RGB565);
		Assets.rbird3= g.newImage("rbird4.png", ImageFormat.RGB565);
		Assets.rbird4= g.newImage("rbird5.png", ImageFormat.RGB565);
		Assets.rbird5= g.newImage("rbird6.png", ImageFormat.RGB565);
		Assets.rbird6= g.newImage("rbird7.png", ImageFormat.RGB565);
		Assets.fb_like= g.newImage("like.png", ImageFormat.RGB565);
		Assets.rbird7= g.newImage("rbird8.png", ImageFormat.RGB565);
		Assets.rbird8= g.newImage("rbird9.png", ImageFormat.RGB565);
		Assets.fallbird1= g.newImage("fallbird1.png", ImageFormat.RGB565);
		Assets.fallbird2= g.newImage("fallbird2.png", ImageFormat.RGB565);
		Assets.fallbird3= g.newImage("fallbird3.png", ImageFormat.RGB565);
		Assets.shotbird= g.newImage("birdshot.png", ImageFormat.RGB565);
		Assets.shotrbird= g.newImage("rbirdshot.png", ImageFormat.RGB565);
		Assets.basket= g.newImage("basket.png", ImageFormat.RGB565);
		Assets.basket1= g.newImage("basket1.png", ImageFormat.RGB565);
		Assets.birdsit= g.newImage("birdsit.png", ImageFormat.RGB565);
		Assets.apple= g.newImage("apple1.png", ImageFormat.RGB565);
		Assets.up1= g.newImage("1up.png", ImageFormat.RGB565);
		Assets.pineapple= g.newImage("pineapple.png", ImageFormat.RGB565);
		Assets.grape= g.newImage("grape.png", ImageFormat.RGB565);
		Assets.melon= g.newImage("melon.png", ImageFormat.RGB565);
		Assets.lemon= g.newImage("lemon.png", ImageFormat.RGB565);
		Assets.chameleon= g.newImage("chameleon.png", ImageFormat.RGB565);
		Assets.chameleon1= g.newImage("chameleon1.png", ImageFormat.RGB565);
		Assets.chemattack1= g.newImage("chemattack1.png", ImageFormat.RGB565);
		// chemattack2 reads chamattack2.png, spelled differently from chemattack1's file.
		Assets.chemattack2= g.newImage("chamattack2.png", ImageFormat.RGB565);
		
		// The sleep blocks the calling thread for two seconds before the switch; an interrupt only
		// prints its stack trace, and the switch still happens.
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		game.setScreen(new MainMenuScreen(game));
	}
	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.splash, 0, 0);
	}
	/**
	 * Pause, resume, dispose and the back button are all ignored while loading.
	 */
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

	}
}
