/*
 * An enemy that walks toward the slingshot, sits, croaks and hops, and can be knocked out by a
 * bomb. update runs once per frame: it advances the sit-and-hop cycle, then tests visible bombs
 * from GameScreen.sling against its circle, then tests that circle against Slingshot.rect. Hits
 * change shared GameScreen state (livesLeft, grapecount, bonuses). The side it walks from comes
 * from the stored direction preference.
 */
package com.zalvevik.gulel;

import android.graphics.Color;
import android.graphics.Rect;

import com.zalvevik.framework.Image;

import java.util.ArrayList;

public class Animal {
	public int centerX, centerY;
	public int defaultX;
	public int speedX, speedY, setSpeedX;
	public int score = 100;
	public String direction;
	public boolean jumped = false,sat = false, bombhit = false, attacked = false;
	/**
	 * Frames left to sit before the next hop; 100 marks the first sitting frame.
	 */
	int satc = 100;
	public float r;
	/**
	 * Hit-circle center, offset (43, 35) from centerX, centerY.
	 */
	public int X, Y;
	private ArrayList<Bomb> bombs;
	public Animal(){
		direction = SampleGame.prefs.getString("direction", "Left");
		r = getBoundingCircleRadius(Assets.chameleon);
		setSpeedX = speedX;
	}
	
	public void update(){
		// Taken before this frame's move, so collision tests use last frame's position.
		X = centerX + 32 + 11;
		Y = centerY + 15 + 20;
		centerX += speedX;
		if(direction.equalsIgnoreCase("Left")){
			// Leaving on the left or falling past 480 respawns it at x 10000; at -10 px per frame
			// it walks (10000 - 700) / 10 = 930 frames before sitting.
			if(centerX < -50 || centerY > 480){
				centerX = 10000;
				centerY = 350;
				jumped = false;
				sat = false;
				satc = 100;
				speedX = -10;
				bombhit = false;
				attacked = false;
			}
			if(!bombhit){
				// The sitting block clears sat each frame, so this line raises it again while satc
				// counts down.
				if(!jumped && !sat && centerX < 700){
					speedX = 0;
					sat = true;
				}
				// Croaks on the first sitting frame only; after 100 frames satc reaches 0 and it
				// hops.
				if(sat){
					if(satc == 100)
						Assets.frog.play(0.85f);
					sat = false;
					if(satc > 0)
						satc--;
					else
						jump();
				}
				if(jumped){
					centerY += speedY;
					speedY += 1;
					// A hop starts at speedY -15 and gains 1 per frame, so y passes 350 on frame
					// 32 (-15*32 + 32*31/2 = 16); it is clamped to the ground and a new 100-frame
					// sit begins.
					if(centerY > 350){
						centerY = 350;
						jumped = false;
						speedY = 0;
						speedX = 0;
						satc = 100;
						sat = true;
					}
				}
			}else{
				// A bombed animal stops and drops 7 px per frame; from y 350 it passes 480 after
				// 19 frames, which triggers the respawn.
				speedX = 0;
				centerY += 7;
			}
		}else{
			// Mirror of the left case: respawn at -19200, walk right at +10, sit once past x 100.
			if(centerX > 850 || centerY > 480){
				centerX = -19200;
				centerY = 350;
				jumped = false;
				sat = false;
				satc = 100;
				speedX = 10;
				bombhit = false;
				attacked = false;
			}
			if(!bombhit){
				if(!jumped && !sat && centerX > 100){
					speedX = 0;
					sat = true;
				}
				if(sat){
					if(satc == 100)
						Assets.frog.play(0.85f);
					sat = false;
					if(satc > 0)
						satc--;
					else
						jump();
				}
				if(jumped){
					centerY += speedY;
					speedY += 1;
					if(centerY > 350){
						centerY = 350;
						jumped = false;
						speedY = 0;
						speedX = 0;
						satc = 100;
						sat = true;
					}
				}
			}else{
				speedX = 0;
				centerY += 7;
			}
		}
		
		// Skipped once hit, so a falling animal is not scored again.
		if(!bombhit){
			bombs = GameScreen.sling.bombs;
			int numBombs = bombs.size();
			for(int i = 0; i < numBombs; i++){
				Bomb bombc = bombs.get(i);
				if(bombc.visible){
						if(circlesIntersect(bombc.X, bombc.Y, bombc.r, X, Y, r))
							checkCollisionWithBomb(bombc);
				}
			}
		}
		
		if(!attacked && !bombhit){
			// attacked blocks repeats until respawn. Reaching the slingshot sets livesLeft to 2 if
			// above 3, else 0; 5 becomes 2, 3 becomes 0.
			if(intersects(X, Y, r, Slingshot.rect)){
				attacked = true;
				Assets.breakk.play(0.85f);
				if(GameScreen.livesLeft > 3){
					GameScreen.livesLeft = 2;
				}else{
					GameScreen.livesLeft = 0;
				}
				Bonus bonus = new Bonus(X, Y, "-5", Color.RED);
				GameScreen.bonuses.add(bonus);
			}
		}
		
	}
	
	/**
	 * Circle-versus-rectangle test: beyond a half-extent plus radius misses, inside a half-extent
	 * on one axis hits, otherwise the nearest corner decides. Example: 100x60 rect, radius 15 at
	 * offsets (60, 40) gives corner distance squared 200 <= 225, so true.
	 */
	private boolean intersects (int sx, int sy, float radius, Rect r) {
	    
	        int deltaX = Math.abs(sx - r.centerX());
	        int deltaY = Math.abs(sy - r.centerY());
	        boolean result = false;
	        if (deltaX > ((r.width()/2)+ radius)){
	    		result = false;		
	        }
	        else if (deltaY > ((r.height()/2)+ radius)){
	        	result = false;
	        }else{
	        	if (deltaX <= (r.width()/2)){
		    		result = true; 
		    	}
		    	else if (deltaY <= (r.height()/2)){
		    		result = true;  
		    	}else{
		    		double cornerDist_sq = (Math.pow(deltaX -  r.width()/2, 2)) +
		                       (Math.pow(deltaY - r.height()/2, 2));
		    		result = (cornerDist_sq <= (Math.pow(radius,2)));
		    	}
	        }
	        return result;	    
	}
	
	/**
	 * Knocks the animal out, adds a life, logs "F" in grapecount and shows +100 at the hit point.
	 */
	public void checkCollisionWithBomb(Bomb bomb){
		bombhit = true;
		GameScreen.livesLeft += 1;
		Assets.froghit.play(0.85f);
		GameScreen.grapecount.add("F");
		Bonus bonus = new Bonus(X, Y, "+" + Integer.toString(score), Color.BLUE);
		GameScreen.bonuses.add(bonus);
	}
	
	/**
	 * Hypotenuse of a third of width and height, integer-divided first; a 96x96 image gives
	 * sqrt(32²+32²) ≈ 45.25.
	 */
	private float getBoundingCircleRadius(Image img) {
		return (float) Math.sqrt(
					((img.getWidth()/3) * (img.getWidth()/3)) +
					((img.getHeight()/3) * (img.getHeight()/3))
				);
	}
	
	/**
	 * Strict comparison, so circles that only touch do not count.
	 */
	private boolean circlesIntersect(int c1x, int c1y, float c1Radius, int c2x, int c2y, float c2Radius){
		int distX = c2x - c1x;
		int distY = c2y - c1y;
		float distR = (float) Math.sqrt((distX * distX) + (distY * distY));
		
		return (distR < (c1Radius + c2Radius));
	}
	
	/**
	 * Ignored mid-hop; launches upward at -15 with horizontal speed toward the walking side.
	 */
	public void jump(){
		if(!jumped){
			Assets.jump.play(0.85f);
			jumped = true;
			speedY = -15;
			if(direction.equalsIgnoreCase("Left"))
				speedX = -10;
			else
				speedX = 10;
		}
	}
}
