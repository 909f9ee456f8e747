/*
 * Moves one flying creature across the screen each frame. It also drops one fruit or a 1UP into
 * the tree on each pass and respawns the creature once it leaves the play area. The static
 * threshold and index are shared by every bird, so 1UP spacing is global. Bomb starts the fall by
 * setting birdhit, shotcount and speedY.
 */
package com.zalvevik.gulel;

import com.zalvevik.framework.Image;

import java.util.Random;

public class Bird {

	public static int threshold=1000;
	public static int index=1;
	public int Speed;
	public int centerX;
	public int centerY;
	public int sx; // initial x
	public int sy;	// initial y
	public int speedX = -5;
	public int speedY = 0;
	public int X; // collision center of the bird
	public int Y;
	public int power;
	public String name = new String();
	public String facing = "Left";
	public int health = 5;
	public int shotcount = 100;
	public int movementSpeed = -3;
	public int YmovementSpeed = 0;
	public Image currentbird;
	public Image image = GameScreen.birdimage();
	public Basket basketc = GameScreen.getBasketc();
	public boolean birdhit = false;
	public boolean birdsit = false;
	public boolean lostapple =false;
	public int dcount=50;
	public float r = 0;
	public int hits=0;
	Random ran = new Random();
	int mode = GameScreen.mode;
	public boolean inc3 = false;
	public boolean inc5 = false;
	public boolean firsthit = true;
	public boolean hasapple = false;
	public boolean appleadded = false;
	public String direction;
	public int appleXL;
	public int appleXG;

	/**
	 * The drop side is the opposite of the stored direction preference, which defaults to Left, so
	 * by default fruit drops while the bird faces Right.
	 */
	public Bird() {
		shotcount = 500;
		String direct = Assets.samplegame.prefs.getString("direction",
				"Left");
		if(direct.equalsIgnoreCase("Left")){
			direction = "Right";
			appleXL = 780;
			appleXG = 700; // fruit is dropped while the bird's x is between 700 and 780
		}
		else{
			direction = "Left";
			appleXL = 60;
			appleXG = 10; // fruit is dropped while the bird's x is between 10 and 60
		}
	}

	public void update() {
		// Each score milestone fires once per bird, but the new speed only takes effect at the
		// next respawn, when speedX is reset from movementSpeed.
		if(!inc3 && GameScreen.score > 10000){
			threshold = 10000;
			index = 1;
			movementSpeed = Speed;
			inc3 = true;
		}
		if(!inc5 && GameScreen.score > 50000){
			index = 1;
			threshold = 50000;
			if(facing == "Left")
				movementSpeed = Speed + 1;
			else
				movementSpeed = Speed - 1;
			inc5 = true;
		}
		
		centerX = centerX + speedX;
		
		if(!birdhit && lostapple)
			centerY = centerY - 5;
		else if(!birdhit){
			// speedY follows a cosine of an angle that advances 3 degrees per frame and wraps at
			// 360, but centerY only uses speedY after a hit.
			speedY = (int) (100*Math.cos(YmovementSpeed * 3.14/180));
			YmovementSpeed = YmovementSpeed + 3;
			if(YmovementSpeed == 360)
				YmovementSpeed = 0;
		}
		else if (shotcount == 0) {
			firsthit = false;
			centerY = centerY + speedY;
		} else if (shotcount > 0) {
			shotcount = shotcount - 1;
		}

		r = getBoundingCircleRadius(image);
		
		// Leaving the screen restores the spawn point and clears every per-pass flag, so the bird
		// can be hit and drop fruit again.
		if ((centerX < -50 && facing == "Right") || centerY > 490
				|| centerY < -50) {
			shotcount = 500;
			centerX = sx;
			centerY = sy;
			speedY = 0;
			lostapple =false;
			appleadded = false;
			birdhit = false;
			firsthit = true;
			hasapple = false;
			speedX = movementSpeed;
		} else if ((centerX > 850 && facing == "Left") || centerY > 490
				|| centerY < -50) {
			centerX = sx;
			centerY = sy;
			speedY = 0;
			lostapple =false;
			shotcount = 500;
			appleadded = false;
			birdhit = false;
			firsthit = true;
			hasapple= false;
			speedX = movementSpeed;
		}

		if (facing == direction && !appleadded) {
			if (centerX < appleXL && centerX > appleXG) {				
				String fruit = "Apple";
				// Past the threshold a 1UP replaces the fruit and the gap grows: from 1000 with
				// index 1, a score of 1200 moves it to 2000, then 4000, then 7000.
				if(GameScreen.score > threshold){
					fruit = "1UP";
					threshold = threshold + index*1000 ;
					index++;
				}
				else{
					switch (new Random().nextInt(5)) {
				    case 0: fruit = "Apple"; break;
				    case 1: fruit = "Pineapple"; break;
				    case 2: fruit = "Lemon"; break;
				    case 3: fruit = "Melon"; break;
				    case 4: fruit = "Grape";break;
				    }
				}
				appleadded = true;
				GameScreen.treec.addapple(centerX + 10, centerY + 10, fruit);
			}
		}

		X = centerX + 25;
		Y = centerY + 25;
	}

	/**
	 * Seats the bird on the basket with no test, stops it and adds one point.
	 */
	public void checkCollision() {
			birdsit = true;
			GameScreen.score = GameScreen.score + 1;
			speedX = 0;
			speedY = 0;
			centerX = basketc.centerX + 50;
			centerY = basketc.centerY + 45;
	}

	/**
	 * A 100 by 80 image gives 25 and 20, a radius near 32.
	 */
	public float getBoundingCircleRadius(Image image) {
		float w = image.getWidth() / 4;
		float h = image.getHeight() / 4;
		return (float) Math.sqrt(w * w + h * h);
	}
}
