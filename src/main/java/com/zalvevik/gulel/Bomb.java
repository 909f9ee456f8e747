/*
 * Flies a launched projectile along a parabola from the slingshot's default position and records a
 * trajectory dot each frame. It then tests the projectile against every bird. The first bird
 * touched is marked hit, lives and score change by game mode, and the projectile drops straight
 * down. Leaving the screen hides it and clears GameScreen.exploded.
 */
package com.zalvevik.gulel;

import com.zalvevik.framework.Image;

import java.util.ArrayList;

public class Bomb {
	/**
	 * name is static, so each new Bomb changes the type every bomb sees, including in the realbomb
	 * check.
	 */
	public static String name = "stone";
	public int centerX;
	public int centerY;
	public int x,y,X,Y; // X and Y are the collision center; x,y is the default position of bomb in slingshot
	public int speed;
	public int speedX,speedY;
	public boolean isshot, hit;
	public float r;
	public boolean hitapple,stretch,stonepicked;
	int mode = GameScreen.mode;
	public float ms=0.7f;
	public float angle;
	public float time; 
	public boolean visible;
	public ArrayList<Bird> birds = GameScreen.getBirds();
	public ArrayList<Trajectory> dots;

	public Bomb() {
	}

	public Bomb(String ballname,float startangle, int startx, int starty, int startspeed,float ms) {
		dots=new ArrayList<Trajectory>();
		centerX = startx;
		centerY = starty;
		name = ballname;
		speed = startspeed;
		angle = startangle;
		x = Slingshot.DefaultX;
		y = Slingshot.DefaultY;
		speedX = 0;
		speedY = 12;
		time = 0;
		hitapple = false;
		isshot = true;
		hit = false;
		stretch = false;
		stonepicked = false;
		visible=true;
		this.ms=ms;
	}

	public void update() {
		
		if (stonepicked && !incBounds(0, 300, 250, 250)) {
		}
		if (isshot && !hit) {
			// The angle is in radians and time grows by ms per frame: with speed 25, angle 0 and
			// time 10, the bomb sits 200 right of and 50 below its start.
			centerX = (int) (x + (speed -5)
					* Math.cos(angle) * time);
			centerY = (int) (y - ((speed+2) * Math.sin(angle) * time) + ((float) 0.5)
					* time * time);
			// The dot uses X and Y from the previous frame, since those are recomputed further
			// down.
			Trajectory dot=new Trajectory(X,Y);
			dots.add(dot);
			time = time + ms;
			
		} else if(isshot && hit){
			centerY += speedY;
		}
		// Only the right, bottom and left edges end the flight; there is no top limit.
		if (centerX > 800 || centerY > 480 || centerX < 0) {
			hit = false;
			isshot = false;
			visible=false;
			GameScreen.exploded = false;
		}
		X = centerX + 11;
		Y = centerY + 11;
		r = getBoundingCircleRadius(Assets.bomb);
		// The break and the hit guard mean one projectile can strike at most one bird.
		for (int i = 0; i < birds.size(); i++) {
			Bird b = birds.get(i);
			if (hit == false && b.birdhit == false && circlesIntersect(b.X, b.Y, b.r, X, Y , r)) {
				checkCollision(b);
				break;
			}
		}
	}

	public void checkCollision(Bird b) {
		b.shotcount = 4;
		b.birdhit = true;
		b.hasapple = false;
			// Mode 0 adds a life and records the bird; mode 1 removes a life and resets
			// Apple.missed_count.
			if (mode == 0) {
				GameScreen.livesLeft += 1;
				GameScreen.birdcount.add("B");
			} else if (mode == 1) {
				Apple.missed_count = 0;
				GameScreen.livesLeft -= 1;
			}
		
		if (name.equalsIgnoreCase("realbomb")){
			GameScreen.exploded = true;
		}
		GameScreen.score = GameScreen.score + 10;
		b.speedX = 0;
		b.speedY = 7;
		hit = true;
		Assets.birdhit.play(0.85f);
	}

	public float getBoundingCircleRadius(Image image) {
		// Thirds rather than the bird's quarters: a 24 by 18 image gives 8 and 6, radius 10.
		float w = image.getWidth() / 3;
		float h = image.getHeight() / 3;
		return (float) Math.sqrt(w * w + h * h);
	}

	public boolean circlesIntersect(int c1X, int c1Y, float c1Radius, int c2X,
			int c2Y, float c2Radius) {
		int distanceX = c2X - c1X;
		int distanceY = c2Y - c1Y;
		float magnitude = (float) Math.sqrt(distanceX * distanceX + distanceY
				* distanceY);
		// The test is strict, so circles that only touch do not count.
		return magnitude < c1Radius + c2Radius;
	}

	public boolean incBounds(int x, int y, int width, int height) {
		// The bounds are exclusive: with x 0 and width 250, centerX must be 1 to 248.
		if ((centerX) > x && (centerX) < (x + width - 1)
				&& (centerY) > y && (centerY) < (y + height - 1)) {
			return true;
		} else
			return false;
	}
}
