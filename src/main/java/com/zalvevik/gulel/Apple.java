/*
 * A fruit or 1UP item that birds carry and the player shoots down with bombs or catches in the
 * basket. The constructor picks image, hit offset and score from name and game mode; update runs
 * once per frame to attach the item to the first overlapping free bird, move it with that bird,
 * drop it when bombed, expire it on timeout, and count a miss when carried off the far edge. Bomb
 * hits update GameScreen tallies, lives and floating bonuses, while static fields hold a
 * three-in-a-row streak and a growing miss penalty shared by all items.
 */
package com.zalvevik.gulel;

import android.graphics.Color;

import com.zalvevik.framework.Image;

import java.util.ArrayList;

public class Apple {
	public int centerX, centerY;
	public int speedX, speedY;
	public String direction;
	public String name;
	public boolean visible, bombhit;
	private boolean collected, held;
	private float timeout;
	public int mode;
	public Image image;
	public int X, Y;	// consider as center
	public float r;
	private ArrayList<Bomb> bombs;
	/**
	 * Placeholder until update swaps in the first free bird whose circle overlaps this item.
	 */
	private Bird bird = new Bird();
	/**
	 * Field initializers run before the constructor body, so the bird list and basket are read
	 * from GameScreen at creation time.
	 */
	private ArrayList<Bird> birds = GameScreen.getBirds();
	private Basket basketc = GameScreen.getBasketc();
	/**
	 * Offsets the hit center from centerX, centerY; for a grape (12) it is (centerX + 12, centerY
	 * + 12).
	 */
	public int change = 0;
	public int score = 0;
	/**
	 * Shared by all items: each mode 1 miss raises missed_count and the penalty becomes
	 * missed_count * -10.
	 */
	public static int negative_score = -10, missed_count = 0;
	public static boolean bonusd = false;
	/**
	 * Items shot in a row, used to detect three of the same name.
	 */
	public static ArrayList<Apple> shotapples = new ArrayList<Apple>();
	
	public Apple(int x, int y, float timeout, String fruitname){
		mode = GameScreen.mode;
		image = Assets.apple;
		visible = true;
		this.timeout = timeout;
		speedY = 5;
		centerX = x;
		centerY = y;
		// Items travel opposite to the stored direction preference.
		String dir = SampleGame.prefs.getString("direction", "Left");
		if(dir.equalsIgnoreCase("Left"))
			direction = "Right";
		else
			direction = "Left";
		name = fruitname;
		// Mode 0 scores are lower for apple, pineapple, lemon and melon; grape is 100 in both
		// modes and 1UP keeps score 0.
		if(mode == 0){
			if(fruitname.equalsIgnoreCase("Apple")){
				image = Assets.apple;
				change = 24;
				score = 30;
			}else if(fruitname.equalsIgnoreCase("Pineapple")){
				image = Assets.pineapple;
				change = 22;
				score = 20;
			}else if(fruitname.equalsIgnoreCase("Grape")){
				image = Assets.grape;
				change = 12;
				score = 100;
			}else if(fruitname.equalsIgnoreCase("Lemon")){
				image = Assets.lemon;
				change = 16;
				score = 30;
			}else if(fruitname.equalsIgnoreCase("Melon")){
				image = Assets.melon;
				change = 31;
				score = 20;
			}else if(fruitname.equalsIgnoreCase("1UP")){
				image = Assets.up1;
				change = 28;
			}
		}else{
			if(fruitname.equalsIgnoreCase("Apple")){
				image = Assets.apple;
				change = 24;
				score = 50;
			}else if(fruitname.equalsIgnoreCase("Pineapple")){
				image = Assets.pineapple;
				change = 22;
				score = 40;
			}else if(fruitname.equalsIgnoreCase("Grape")){
				image = Assets.grape;
				change = 12;
				score = 100;
			}else if(fruitname.equalsIgnoreCase("Lemon")){
				image = Assets.lemon;
				change = 16;
				score = 50;
			}else if(fruitname.equalsIgnoreCase("Melon")){
				image = Assets.melon;
				change = 31;
				score = 40;
			}else if(fruitname.equalsIgnoreCase("1UP")){
				image = Assets.up1;
				change = 28;
			}
		}
		collected = false;
		bombhit = false;
		held = false;
		r = getBoundingCircleRadius(image);
	}
	
	public void update(){
		// Searches only while unclaimed; the break makes the first overlapping free bird the
		// carrier.
		if(!bird.hasapple && !bird.birdhit){
			int numBirds = birds.size();
			for(int i = 0; i < numBirds; i++){
				Bird bird1 = birds.get(i);
				if(!bird1.hasapple && circlesIntersect(bird1.X, bird1.Y, bird1.r, X, Y, r)){
					bird = bird1;
					checkCollisionWithBird();
					break;
				}
			}
		}
		// Follows the carrier only while it faces the item's direction; otherwise a held item
		// falls through to the timeout branch.
		if(held && bird.hasapple && !bird.birdhit && !bombhit && bird.facing.equalsIgnoreCase(direction)){
			if(direction.equalsIgnoreCase("Right")){
				centerX = bird.centerX + 40;
				centerY = bird.centerY + 40;
			}else{
				centerX = bird.centerX - 10;
				centerY = bird.centerY + 40;
			}
		}else if(bombhit){
			// A bombed item falls 5 px per frame.
			centerY += speedY;
		}else if(held && bird.birdhit){
			visible = false;
		}else if(timeout > 0){
			timeout -= 1;
		}else{
			visible = false;
		}
		if(centerY >= 480)
			visible = false;
		// Passing the far edge counts a miss: mode 0 takes one from missed; mode 1 grows the
		// penalty, so three misses add -10, -20 and -30 (total -60) to negative_bulkscore.
		if((direction.equalsIgnoreCase("Right") && centerX <= -10) || (direction.equalsIgnoreCase("Left") && centerX >= 810)){
			if(mode == 0)
				GameScreen.missed -= 1;
			else if(mode == 1){
				missed_count = missed_count + 1;
				negative_score = missed_count * -10;
				GameScreen.negative_bulkscore += negative_score;
			}
			Bonus bonus;
			if(direction.equalsIgnoreCase("Right")){
				if(mode == 1){
					bonus = new Bonus(X, Y, "      " + Integer.toString(negative_score), Color.RED);
				}else{
					bonus = new Bonus(X, Y, "      X", Color.RED);
				}				
			}
			else{
				if(mode == 1){
					bonus = new Bonus(X, Y, Integer.toString(negative_score) + "               ", Color.RED);
				}else{
					bonus = new Bonus(X, Y, "X           ", Color.RED);
				}
			}
			GameScreen.bonuses.add(bonus);
			visible = false;
		}
		// Unlike Animal, the hit center is computed after this frame's move.
		X = centerX + change;
		Y = centerY + change;
		// Only a carried, not yet bombed item can be shot.
		if(bird.hasapple && held && !bombhit){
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
		// collected credits the basket once; the basket center is offset by (50, 40) and tested
		// against the item's centerX, centerY.
		if(!collected){
			if(circlesIntersect(GameScreen.getBasketc().centerX + 50, GameScreen.getBasketc().centerY + 40, basketc.r, centerX, centerY, r))
				checkCollisionWithBasket();
		}
	}
	
	public void checkCollisionWithBird(){
		// Bird got an apple, cannot carry more unless dropped
		bird.hasapple = true;
		held = true;
	}
	
	/**
	 * Logs "Basket" in applecount, plays the collect sound and hides the item.
	 */
	public void checkCollisionWithBasket(){
		collected = true;
		Assets.collect.play(0.85f);
		GameScreen.applecount.add("Basket");
		Bonus bonus = new Bonus(X, Y, "+20", Color.BLUE);
		GameScreen.bonuses.add(bonus);
		visible = false;
	}
	
	/**
	 * Flags the bomb, also marking it hit in mode 1. The name picks the GameScreen tally; 1UP goes
	 * to pinecount in mode 0 and bonuscount in mode 1.
	 */
	public void checkCollisionWithBomb(Bomb bomb){
		bombhit = true;
		bomb.hitapple = true;
		if(mode == 1)
			bomb.hit = true;
		if(name.equalsIgnoreCase("Apple"))
			GameScreen.applecount.add("A");	
		else if(name.equalsIgnoreCase("Pineapple"))
			GameScreen.pinecount.add("P");
		else if(name.equalsIgnoreCase("Grape"))
			GameScreen.grapecount.add("G");
		else if(name.equalsIgnoreCase("Lemon"))
			GameScreen.lemoncount.add("L");
		else if(name.equalsIgnoreCase("Melon"))
			GameScreen.meloncount.add("M");
		else if(name.equalsIgnoreCase("1UP")){
			if(mode == 0)
				GameScreen.pinecount.add("1");
			else if(mode == 1)
				GameScreen.bonuscount.add("1");
		}
		// Mode 0 grants a life for any item shot; a 1UP also adds one to missed and, in mode 1,
		// two lives.
		if(mode == 0)
			GameScreen.livesLeft += 1;
		Bonus bonus;
		if(name.equalsIgnoreCase("1UP")){
			Assets.up1s.play(0.75f);
			GameScreen.missed += 1;
			if(mode == 1)
				GameScreen.livesLeft += 2;
			bonus = new Bonus(X, Y, "1UP", Color.BLUE);
		}else{
			Assets.pluck.play(0.85f);
			bonus = new Bonus(X, Y, "+" + Integer.toString(score), Color.BLUE);
		}
		GameScreen.bonuses.add(bonus);
		// The streak list holds up to three shots of one name. Lemon, Lemon, Lemon completes it on
		// the third, adding to lemonbonus and showing +score*20 (600 in mode 0); a fourth shot or
		// a different name restarts the list with this item.
		int totalshotapples = shotapples.size();
		if(totalshotapples == 0){
			shotapples.add(this);
		}else if(totalshotapples > 0 && totalshotapples < 3){
			Apple shotapple = shotapples.get(totalshotapples - 1);
			if(shotapple.name.equalsIgnoreCase(name)){
				shotapples.add(this);
				if(shotapples.size() == 3){
					if(name.equalsIgnoreCase("Apple"))
						GameScreen.applebonus.add("A");	
					else if(name.equalsIgnoreCase("Pineapple"))
						GameScreen.pinebonus.add("P");
					else if(name.equalsIgnoreCase("Grape"))
						GameScreen.grapebonus.add("G");
					else if(name.equalsIgnoreCase("Lemon"))
						GameScreen.lemonbonus.add("L");
					else if(name.equalsIgnoreCase("Melon"))
						GameScreen.melonbonus.add("M");
					else if(name.equalsIgnoreCase("1UP"))
						GameScreen.pinebonus.add("1");
					Assets.bsound.play(0.85f); 	// Bonus Sound
					bonusd = true;
					Bonus bonuss = new Bonus(X, Y, "+" + Integer.toString(score * 20), Color.BLUE);
					GameScreen.bonuses.add(bonuss);
				}
			}else{
				bonusd = false;
				shotapples.clear();
				shotapples.add(this);
			}
		}else{
			bonusd = false;
			shotapples.clear();
			shotapples.add(this);
		}
		// Tells the carrier it lost its item.
		bird.lostapple = true;
	}
	
	private boolean circlesIntersect(int c1x, int c1y, float c1Radius, int c2x, int c2y, float c2Radius){
		int distX = c2x - c1x;
		int distY = c2y - c1y;
		float distR = (float) Math.sqrt((distX * distX) + (distY * distY));
		
		return (distR < (c1Radius + c2Radius));
	}
	
	/**
	 * Strict interior test of the item's center against a rectangle, excluding its last column and
	 * row.
	 */
	private boolean incBounds(int x, int y, int w, int h){
		return centerX > x &&
				centerX < x + w - 1 &&
				centerY > y &&
				centerY < y + h - 1;
	}
	
	/**
	 * A third of width and height, integer-divided before squaring; a 60x60 image gives
	 * sqrt(20²+20²) ≈ 28.28.
	 */
	private float getBoundingCircleRadius(Image img) {
		return (float) Math.sqrt(
					((img.getWidth()/3) * (img.getWidth()/3)) +
					((img.getHeight()/3) * (img.getHeight()/3))
				);
	}
}
