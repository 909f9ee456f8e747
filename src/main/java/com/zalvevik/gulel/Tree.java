package com.zalvevik.gulel;

import java.util.ArrayList;

/**
 * Holds the fruit in play; a bird drops each one at itself.
 */
public class Tree {
	/**
	 * Frames a dropped fruit waits for a bird before it disappears.
	 */
	public static final float TIMEOUT = 50;
	public ArrayList<Apple> apples = new ArrayList<Apple>();

	public void addapple(int x, int y, String fruit) {
		// Every fruit starts with the same TIMEOUT.
		apples.add(new Apple(x, y, TIMEOUT, fruit));
	}

	public void update() {
	}
}
