/*
 * Global static holder for the images, music, sounds and preference handles used across the game.
 * load stores the game instance, and each later load method asks that game's Audio to create named
 * sounds, so load must run first. loadstrech creates the stretch, jump, croak and click sounds
 * plus the looping theme; loadbirdhit and loadshoot create one sound each.
 */
package com.zalvevik.gulel;

import android.content.SharedPreferences;

import com.zalvevik.framework.Image;
import com.zalvevik.framework.Music;
import com.zalvevik.framework.Sound;

public class Assets {
	public static Image splash, play, Qplay, shop, options, Mission, help, brag, backmenu, b1, b2, b3, b4, b5, promoIcon1, promoIcon2;
	public static Image scoreboard, share, soundoff, soundon, musicon, musicoff, background, tree, bird1, bird2, bird3, bird4, bomb, chameleon, apple;
	public static Image grape, pineapple, lemon, melon, up1, close, left, right, bird5, bird6, bird7, d1, d2, d3;
	public static Image chameleon1, chemattack1, chemattack2, f1, f2, f3, f4, f5, f6, birdsit, dragon1, dragon2, dragon3, dragonshot;
	public static Image fjump, fhit, fjump1, fhit1, fallbird1, fallbird2, fallbird3, bird8, bsling1, bsling2, bsling3, bsling4, basket, basket1;
	public static Image shotbird, rbomb, shotrbird, rbird1, rbird2, rbird3, rbird4, rbird5, rbird6, rbird7, rbird8, girl, singleshot, fb_like;
	public static Image socialmenu, top1, top2, top3;
	public static Music theme;
	public static Sound jump, frog, click, collect, breakk,pluck, up1s, soundstretch, froghit, bsound;
	public static Sound soundshoot, birdhit;
	public static SampleGame samplegame;
	public static SharedPreferences  prefs;
	public static SharedPreferences.Editor prefsEditor;

	/**
	 * Only records the game; it creates no asset.
	 */
	public static void load(SampleGame game){	
		samplegame = game;	
	}
	
	public static void loadstrech(){
		soundstretch = samplegame.getAudio().createSound("stretch_1.mp3");
		jump = samplegame.getAudio().createSound("jump.mp3");
		frog = samplegame.getAudio().createSound("frog.mp3");
		click = samplegame.getAudio().createSound("click.mp3");
		theme = samplegame.getAudio().createMusic("lexi.mp3");
    	// The theme loops and plays at 60 percent volume.
    	theme.setLooping(true);
    	theme.setVolume(0.6f);
    }
	public static void loadbirdhit(){
		birdhit = samplegame.getAudio().createSound("hit.mp3");
    }
	public static void loadshoot(){
		// If creation throws, the exception is discarded and soundshoot keeps its prior value,
		// null if never set.
		try {
			soundshoot = samplegame.getAudio().createSound("band_release.mp3");
		} catch (Exception e) {
			
		}
    }
}
