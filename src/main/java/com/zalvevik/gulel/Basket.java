/*
 * Basket the player drags sideways along the bottom to catch falling items. Its start spot and
 * drag zone depend on the direction preference, update moves it on touches inside that zone, and
 * Apple uses its radius for catch tests.
 */
package com.zalvevik.gulel;

import com.zalvevik.framework.Image;
import com.zalvevik.framework.Input;

public class Basket {
	public int centerX, centerY;
	public boolean basketpicked;
	public float r;
	public String direction;
	
	public Basket(){
		direction = SampleGame.prefs.getString("direction", "Left");
		if(direction.equalsIgnoreCase("Left")){
			centerX = 500;
			centerY = 430;
		}else{
			centerX = 300;
			centerY = 430;
		}
		r = getBoundingCircleRadius(Assets.basket);
		basketpicked = true;
	}
	
	public void update(Input.TouchEvent event){
		if(direction.equalsIgnoreCase("Left")){
			// A touch inside the zone puts centerX 50 px left of the finger; for Left the zone is
			// x 301..948, y 301..548.
			if(inBounds(event, 300, 300, 650, 250))
				centerX = event.x - 50;
		}else{
			if(inBounds(event, 10, 300, 500, 250))
				centerX = event.x - 50;
		}
	}
	
	public void pick(Input.TouchEvent event){
		// Sets basketpicked when the touch lies in the 120x100 box starting at centerX, centerY.
		if(inBounds(event, centerX, centerY, 240/2, 200/2))
			basketpicked = true;
	}
	
	/**
	 * Strict on every side; the w - 1 and h - 1 limits also exclude the last column and row.
	 */
	public boolean inBounds(Input.TouchEvent event, int x, int y, int w, int h){
		return event.x > x &&
				event.x < x + w - 1 &&
				event.y > y &&
				event.y < y + h - 1;
	}
	
	/**
	 * Half-diagonal of the image: 100x80 gives sqrt(50²+40²) ≈ 64.03.
	 */
	public float getBoundingCircleRadius(Image img) {
		return (float) Math.sqrt(
					((img.getWidth()/2) * (img.getWidth()/2)) +
					((img.getHeight()/2) * (img.getHeight()/2))
				);
	}
}
