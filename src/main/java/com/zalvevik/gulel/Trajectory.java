package com.zalvevik.gulel;

/**
 * One dot of a stone's path.
 */
public class Trajectory {
	public int centerX, centerY;

	/**
	 * A point of the drawn path, in frame coordinates.
	 */
	public Trajectory(int x, int y) {
		centerX = x;
		centerY = y;
	}
}
