package com.zalvevik.gulel;

import java.util.Random;

/**
 * Splash piece that flies out from where it starts; color picks one of the first colors images.
 */
public class Particle {
	private static final Random random = new Random();
	public int x, y, color;
	public float distFromOrigin;
	/**
	 * colors must be at least 1, because color is drawn from 0..colors-1.
	 */
	private int originX, originY, colors;
	private double angle;
	private float speed;

	public Particle(int x, int y, int colors) {
		this.colors = colors;
		init(x, y);
	}

	/**
	 * Reuses the particle at a new origin with a fresh direction, speed and colour.
	 */
	public void init(int x, int y) {
		originX = this.x = x;
		originY = this.y = y;
		distFromOrigin = 0;
		angle = random.nextDouble() * 2 * Math.PI;
		// Speed is from 2 up to, but not including, 5 pixels per move.
		speed = 2 + random.nextFloat() * 3;
		color = random.nextInt(colors);
	}

	public void move() {
		distFromOrigin += speed;
		// The position is recomputed from the origin on every move, so rounding errors do not
		// build up.
		x = (int) (originX + distFromOrigin * Math.cos(angle));
		y = (int) (originY + distFromOrigin * Math.sin(angle));
	}
}
