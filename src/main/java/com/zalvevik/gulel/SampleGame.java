/*
 * The base onCreate builds the render view and calls getInitScreen, which sets the static
 * preferences and editor, loads the assets and the splash image, and returns the loading screen;
 * only then are the interstitial and the top banner created. Other screens read the static
 * preferences, so they must be set before any screen runs. Banner visibility changes are posted to
 * the UI thread.
 */
package com.zalvevik.gulel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvevik.framework.Graphics.ImageFormat;
import com.zalvevik.framework.Screen;
import com.zalvevik.framework.implementation.AndroidGame;

/**
 * The launcher activity: holds the game's settings ("mode", "direction", "fbid", "score",
 * "highscore"), the interstitial and the banner.
 */
public class SampleGame extends AndroidGame {
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	public InterstitialAd interstitial;
	private AdView banner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		interstitial = new InterstitialAd(this);
		banner = new AdView(this);
		// addContentView layers the banner over the render view, centred at the top.
		addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		banner.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public Screen getInitScreen() {
		// Runs inside super.onCreate, before the interstitial and banner exist, so preferences and
		// assets are ready for the first screen.
		prefs = getFileIO().getSharedPref();
		prefsEditor = prefs.edit();
		Assets.load(this);
		Assets.splash = getGraphics().newImage("splash.png", ImageFormat.RGB565);
		return new LoadingScreen(this);
	}

	/**
	 * Check value stored as "highscore" beside the plain "score", so an edited score shows.
	 */
	public long encrypt(long score) {
		// Multiply by 7919, then rotate 13 bits left: a score of 1 gives 7919 * 8192 = 64,872,448.
		return Long.rotateLeft(score * 7919, 13);
	}

	public void hideBanner() {
		setBannerVisibility(View.GONE);
	}

	public void showBanner() {
		setBannerVisibility(View.VISIBLE);
	}

	/**
	 * These calls may come from the render thread, and views must be changed on the UI thread, so
	 * the change is posted there.
	 */
	private void setBannerVisibility(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				banner.setVisibility(visibility);
			}
		});
	}
}
