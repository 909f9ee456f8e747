package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google full-screen ad: no ad service is reached, so nothing ever loads or
 * shows. Each call prints one line.
 */
public class InterstitialAd {
	public InterstitialAd(Context context) {
		System.out.println("InterstitialAd created");
	}

	public void loadAd(AdRequest request) {
		System.out.println("InterstitialAd.loadAd: " + request);
	}

	public void show() {
		System.out.println("InterstitialAd.show: no ad loaded");
	}
}
