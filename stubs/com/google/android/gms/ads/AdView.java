package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google banner: an empty view, since no ad service is reached. Each call
 * prints one line.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
		System.out.println("AdView created");
	}

	public void loadAd(AdRequest request) {
		System.out.println("AdView.loadAd: " + request);
	}

	@Override
	public void setVisibility(int visibility) {
		System.out.println("AdView.setVisibility: " + (visibility == VISIBLE ? "visible" : "hidden"));
		super.setVisibility(visibility);
	}
}
