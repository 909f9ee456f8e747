/*
 * Runs one quick-play round of a slingshot game as a framework Screen. The constructor builds the
 * round's entities and animations and hands them to GameScreen's static fields, which the entities
 * read. Each update dispatches on the round state; while running it routes touches to the sling
 * and basket, advances bombs, bonuses, apples, tree, chameleon and birds, spawns hit particles,
 * then copies score and lives back from GameScreen. paint draws the same objects in layers under a
 * state overlay, and a game-over tap posts the score and returns to the menu after nullify drops
 * the references.
 */
package com.zalvevik.gulel;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.zalvevik.apis.VolleySingleton;
import com.zalvevik.framework.Game;
import com.zalvevik.framework.Graphics;
import com.zalvevik.framework.Image;
import com.zalvevik.framework.Input;
import com.zalvevik.framework.Input.TouchEvent;
import com.zalvevik.framework.Screen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuickPlay extends Screen {
	/**
	 * A touch moves Ready to Running, pause and resume switch Running and Paused, and lives
	 * reaching zero moves Running to GameOver.
	 */
	enum GameState {
		Ready, Running, Paused, GameOver
	}

	/**
	 * Particle images indexed by a particle's color in doDraw; the constructor fills indices 0 to
	 * 5 here and 0 to 2 in dImage.
	 */
	private Image[] mImage;
	private Image[] dImage;
	private Image bomb;
	private Image basket;
	private Image tree;
	private Image singleshot;
	private Image bird1;
	private Image bird2;
	private Image bird3;
	private Image bird4;
	private Image bird5;
	private Image bird6;
	private Image bird7;
	private Image bird8;
	private Image fjump;
	private Image fhit;
	private Image rbird1;
	private Image rbird2;
	private Image rbird3;
	private Image rbird4;
	private Image rbird5;
	private Image rbird6;
	private Image rbird7;
	private Image rbird8;
	private Image dragon1;
	private Image dragon2;
	private Image dragon3;
	private Image dragonshot;
	private Image chameleon;
	private Image chemattack1;
	private Image chemattack2;
	private Image bsling1;
	private Image bsling2;
	private Image bsling3;
	private Image bsling4;
	private Image shotbird;
	private Image shotrbird;
	private Image slingSprite;
	private Image fallbird1;
	private Image fallbird2;
	private Image fallbird3;
	private Image birdsit;
	/**
	 * Static, so the one running screen's frames are also reachable from static helpers such as
	 * birdimage.
	 */
	private static Animation chemanim;
	private static Animation bslinganim;
	private static Animation danim;
	private static Animation rbanim;
	private static Animation banim;
	private static Animation fallanim;
	GameState state = GameState.Ready;

	/**
	 * Reset in the constructor and overwritten each running frame from GameScreen.score.
	 */
	public static int score = 0;
	/**
	 * Starts at 10, is pushed into GameScreen, and is read back from it at the end of every
	 * running frame.
	 */
	public static int livesLeft;
	Paint scorepaint;
	Paint paint;
	Paint bonuspaint;
	Paint paint2;
	public static Animal chem;
	public static Slingshot sling;
	public static Tree treec;
	private static ArrayList<Bird> birds;
	public static ArrayList<Bonus> bonuses;
	private static ArrayList<Dragon> dragons;
	/**
	 * Bird-hit particles (m) and apple-hit particles (d), each with a recycle list holding
	 * finished particles that are re-initialised instead of allocated.
	 */
	private ArrayList<Particle> mParticleList = new ArrayList<Particle>();
	private ArrayList<Particle> dParticleList = new ArrayList<Particle>();
	private ArrayList<Particle> mRecycleList = new ArrayList<Particle>();
	private ArrayList<Particle> dRecycleList = new ArrayList<Particle>();
	private static Basket basketc;
	/**
	 * While an apple bonus is active, blink selects whether the shot-apple row is drawn and
	 * blinkcount counts paint calls until the next toggle.
	 */
	boolean blink=false;
	public static int blinkcount=20;
	private GulelApplication application = (GulelApplication) Assets.samplegame
			.getApplication();

	public QuickPlay(Game game) {
		super(game);
		// Empties the shared shot-apple row so a new round starts with nothing shown at the top.
		Apple.shotapples.clear();
		mImage = new Image[7];
		dImage = new Image[4];
		dImage[0] = Assets.d1;
		dImage[1] = Assets.d2;
		dImage[2] = Assets.d3;
		mImage[0] = Assets.f1;
		mImage[1] = Assets.f2;
		mImage[2] = Assets.f3;
		mImage[3] = Assets.f4;
		mImage[4] = Assets.f5;
		mImage[5] = Assets.f6;
		// Initialize game objects here
		score = 0;
		birds = new ArrayList<Bird>();
		bonuses = new ArrayList<Bonus>();
		dragons = new ArrayList<Dragon>();
		bomb = Assets.bomb;
		sling = new Slingshot();
		livesLeft = 10;
		basketc = new Basket();
		basket = Assets.basket;
		tree = Assets.tree;
		singleshot = Assets.singleshot;
		bird1 = Assets.bird1;
		bird2 = Assets.bird2;
		bird3 = Assets.bird3;
		bird4 = Assets.bird4;
		bird5 = Assets.bird5;
		bird6 = Assets.bird6;
		bird7 = Assets.bird7;
		bird8 = Assets.bird8;
		fjump = Assets.fjump;
		fhit = Assets.fhit;
		rbird1 = Assets.rbird1;
		rbird2 = Assets.rbird2;
		rbird3 = Assets.rbird3;
		rbird4 = Assets.rbird4;
		rbird5 = Assets.rbird5;
		rbird6 = Assets.rbird6;
		rbird7 = Assets.rbird7;
		rbird8 = Assets.rbird8;
		dragon1 = Assets.dragon1;
		dragon2 = Assets.dragon2;
		dragon3 = Assets.dragon3;
		dragonshot = Assets.dragonshot;
		chameleon = Assets.chameleon;
		chemattack1 = Assets.chemattack1;
		chemattack2 = Assets.chemattack2;
		bsling1 = Assets.bsling1;
		bsling2 = Assets.bsling2;
		bsling3 = Assets.bsling3;
		bsling4 = Assets.bsling4;
		shotbird = Assets.shotbird;
		shotrbird = Assets.shotrbird;
		fallbird1 = Assets.fallbird1;
		fallbird2 = Assets.fallbird2;
		fallbird3 = Assets.fallbird3;
		birdsit = Assets.birdsit;

		chemanim = new Animation();
		chemanim.addFrame(chemattack1, 70L);
		chemanim.addFrame(chemattack2, 70L);
		chemanim.addFrame(chemattack1, 70L);
		chemanim.addFrame(chameleon, 70L);

		bslinganim = new Animation();
		bslinganim.addFrame(bsling1, 70L);
		bslinganim.addFrame(bsling2, 70L);
		bslinganim.addFrame(bsling3, 70L);
		bslinganim.addFrame(bsling4, 70L);

		chem = new Chameleon(2500, 2500, 350, -10);

		banim = new Animation();
		banim.addFrame(bird1, 100L);
		banim.addFrame(bird2, 100L);
		banim.addFrame(bird3, 100L);
		banim.addFrame(bird4, 100L);
		banim.addFrame(bird5, 100L);
		banim.addFrame(bird6, 100L);
		banim.addFrame(bird7, 100L);
		banim.addFrame(bird8, 100L);

		rbanim = new Animation();
		rbanim.addFrame(rbird1, 100L);
		rbanim.addFrame(rbird2, 100L);
		rbanim.addFrame(rbird3, 100L);
		rbanim.addFrame(rbird4, 100L);
		rbanim.addFrame(rbird5, 100L);
		rbanim.addFrame(rbird6, 100L);
		rbanim.addFrame(rbird7, 100L);
		rbanim.addFrame(rbird8, 100L);
		
		fallanim=new Animation();
		fallanim.addFrame(fallbird1, 100L);
		fallanim.addFrame(fallbird2, 100L);
		fallanim.addFrame(fallbird3, 100L);

		danim = new Animation();
		danim.addFrame(dragon1, 100L);
		danim.addFrame(dragon2, 100L);
		danim.addFrame(dragon3, 100L);

		// The entities read the round's state from GameScreen: a mode 0 round on this screen's
		// objects.
		GameScreen.mode = 0;
		GameScreen.livesLeft = livesLeft;
		GameScreen.newCounts();
		// GameScreen gets references to this screen's objects, so entities that act through
		// GameScreen change the same list and objects this screen updates and paints.
		GameScreen.setBirds(birds);
		GameScreen.bonuses = bonuses;
		GameScreen.sling = sling;
		GameScreen.basketc = basketc;
		GameScreen.banim = banim;
		Bird birdc1 = new Duck(5550, 1000, 100, -3, -3, "Right");
		Bird birdc2 = new Duck(30050, 1000, 90, -4, -3, "Right");
		Bird birdc3 = new Duck(-550, -1000, 100, -2, -3, "Right");
		// Set before any update so the first paint already has an image for each duck.
		birdc1.currentbird=bird1;
		birdc2.currentbird=bird1;
		birdc3.currentbird=bird1;
		birds.add(birdc1);
		birds.add(birdc2);
		birds.add(birdc3);

		Dragon dragon1 = new Dragon(1000, 90, -3, "Left");
		Dragon dragon2 = new Dragon(3500, 90, -3, "Left");
		Dragon dragon3 = new Dragon(2500, 90, -3, "Left");
		dragons.add(dragon1);
		dragons.add(dragon2);
		dragons.add(dragon3);

		treec = new Tree();
		GameScreen.treec = treec;

		scorepaint = new Paint();
		scorepaint.setTextSize(30);
		scorepaint.setColor(Color.BLACK);

		// paint is centred white text for the ready and game-over lines, bonuspaint draws bonus
		// points, and paint2 is the large heading size.
		paint = new Paint();
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);

		bonuspaint = new Paint();
		bonuspaint.setTextSize(30);
		bonuspaint.setTextAlign(Paint.Align.CENTER);
		bonuspaint.setAntiAlias(true);
		bonuspaint.setColor(Color.BLUE);

		paint2 = new Paint();
		paint2.setTextSize(100);
		paint2.setTextAlign(Paint.Align.CENTER);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.WHITE);

		// Stays the still sprite until updateRunning switches to the attack animation.
		slingSprite = singleshot;
		// A static Bird setting, so the value applies to every bird and is set again each round.
		Bird.threshold = 1000;
	}

	@Override
	public void update(float deltaTime) {
		// The state checks are separate ifs, so a change made by one branch runs the next branch
		// in the same frame: a Ready touch sets Running, and updateRunning then processes that
		// same touch list at once.
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if (state == GameState.Ready)
			updateReady(touchEvents);
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if (state == GameState.Paused)
			updatePaused(touchEvents);
		if (state == GameState.GameOver)
			updateGameOver(touchEvents);
	}

	private void updateReady(List<TouchEvent> touchEvents) {
		// Any event type counts, including a touch-up.
		if (touchEvents.size() > 0)
			state = GameState.Running;
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
		for (int j = 0; j < len; j++) {
			TouchEvent event = touchEvents.get(j);
			if (event.type == TouchEvent.TOUCH_DOWN) {
				// The box is strict on both edges, so with sling.mX at 100 a touch counts for x
				// from 81 to 208; nothing is picked while the chameleon attacks.
				if (!chem.attacked && inBounds(event, sling.mX - 20, sling.mY - 20, 130, 130)) {
					// Pick-up is allowed only while the fired-bomb list is not full.
					if (sling.bombs.size() != Slingshot.MAXBOMBS) {
						Slingshot.stonepicked = true;
					}

				}
				// The basket sees every down and drag event wherever it lands.
				basketc.update(event);
			}
			if (event.type == TouchEvent.TOUCH_DRAGGED) {
				sling.drag(event);
				basketc.update(event);
			}
			if (event.type == TouchEvent.TOUCH_UP) {
				// Released near the rest position: snap back instead of shooting
				if(incBounds(sling,sling.mX - 15,sling.mY - 10,50,50))
				{
					// With mX at 100, a pouch centre at x 110 falls inside the release box (86 to
					// 133) and snaps back, while one at 140 fires.
					sling.centerX=sling.DefaultX;
					sling.centerY=sling.DefaultY;
				}
				else
				sling.shoot();
			} 
		}

		// Uses the lives copied at the end of the previous frame.
		if (livesLeft == 0)
			state = GameState.GameOver;

		ArrayList<Bomb> bombs = sling.bombs;
		
		// remove(k--) steps the index back so the element shifted into slot k is not skipped;
		// bonuses and apples use the same pattern.
		for (int k = 0; k < bombs.size(); k++) {
			Bomb bombc = bombs.get(k);
			if (bombc.visible)
				bombc.update();
			else
				bombs.remove(k--);
		}
		
		for (int k = 0; k < bonuses.size(); k++) {
			Bonus bonus = bonuses.get(k);
			if (bonus.visible)
				bonus.update();
			else
				bonuses.remove(k--);
		}

		ArrayList<Apple> apples = treec.apples;
		for (int k = 0; k < apples.size(); k++) {
			Apple applec = apples.get(k);
			if (applec.visible) {
				applec.update();
				// Each hit spawns two particles, taking up to two from the recycle list first and
				// creating the rest: with one recycled, one new particle is made. Offsets are
				// random in 0 to 29 pixels, and any exception while spawning is caught so the
				// apple loop goes on.
				if (applec.bombhit) {
					try {
						Random r = new Random();

						int recycleCount;
						if (dRecycleList.size() > 1) {
							recycleCount = 2;
						} else {
							recycleCount = dRecycleList.size();
						}

						for (int i = 0; i < recycleCount; i++) {
							Particle p = dRecycleList.remove(0);
							p.init(applec.X + r.nextInt(30), applec.Y
									+ r.nextInt(30));
							dParticleList.add(p);
						}

						for (int i = 0; i < 2 - recycleCount; i++) {
							dParticleList.add(new Particle(applec.X
									+ r.nextInt(30), applec.Y + r.nextInt(30),
									3));
						}
					} catch (Exception ex) {

					}
				}
			} else
				apples.remove(k--);
		}

		treec.update();
		chem.update();
		
		for (int i = 0; i < birds.size(); i++) {
			Bird birdc1 = birds.get(i);
			birdc1.update();
				// Images are chosen in priority order: sitting and hit, then the first frame after
				// a hit, then falling, then flying.
				if(birdc1.birdsit && birdc1.birdhit)
				{
					birdc1.currentbird=birdsit;
				}
				else if (birdc1.birdhit && birdc1.firsthit) {
					// A positive speedX means moving right, so the right-facing shot image is
					// used.
					if (birdc1.speedX > 0)
						birdc1.currentbird = shotrbird;
					else
						birdc1.currentbird = shotbird;
					
					try {
						Random r = new Random();
	
						int recycleCount;
						// Same two-particle spawn as for apples, drawn from the bird particle
						// pool.
						if (mRecycleList.size() > 1) {
							recycleCount = 2;
						} else {
							recycleCount = mRecycleList.size();
						}
	
						for (int j = 0; j < recycleCount; j++) {
							Particle p = mRecycleList.remove(0);
							p.init(birdc1.X + r.nextInt(30), birdc1.Y
									+ r.nextInt(30));
							mParticleList.add(p);
						}
	
						for (int j = 0; j < 2 - recycleCount; j++) {
							mParticleList.add(new Particle(birdc1.X
									+ r.nextInt(30), birdc1.Y + r.nextInt(30),
									3));
						}
					} catch (Exception ex) {
	
					}
				} 
				else if(birdc1.birdhit && !birdc1.firsthit)
				{
					birdc1.currentbird=fallanim.getImage();
				}
				else {
					if (birdc1.speedX > 0) {
						birdc1.currentbird = rbanim.getImage();
					} else {
						// A leftward bird whose name is neither Duck nor Dragon keeps its previous
						// image.
						if (birdc1.name.equalsIgnoreCase("Duck")) {
							birdc1.currentbird = banim.getImage();
						}
						if (birdc1.name.equalsIgnoreCase("Dragon")) {
							birdc1.currentbird = danim.getImage();
						}
					}
				}
			}
		
		if (chem.attacked) {
			slingSprite = bslinganim.getImage();
		} else
			slingSprite = singleshot;

		// Runs after the images are picked, so this frame shows the animation frames from before
		// the advance.
		animate();

		GameScreen.score();
		// The score is truncated to an int; the <= check below also catches lives that drop below
		// zero, which the == 0 check above misses.
		score = (int) GameScreen.score;
		livesLeft = GameScreen.livesLeft;
		if (livesLeft <= 0) {
			state = GameState.GameOver;
		}
	}

	/**
	 * Particles move while being painted, so their speed follows the paint rate; a particle past
	 * distance 40 moves to the recycle list and i-- keeps the next one from being skipped.
	 */
	private void doDraw(Graphics g, Image[] mImage,
			ArrayList<Particle> mParticleList, ArrayList<Particle> mRecycleList) {
		// Draw particles
		synchronized (mParticleList) {
			for (int i = 0; i < mParticleList.size(); i++) {
				Particle p = mParticleList.get(i);
				p.move();

				// Pick appropriate color
				g.drawImage(mImage[p.color], p.x - 10, p.y - 10);

				// If particle reached max distFromOrigin, done with it
				if (p.distFromOrigin > 40) {
					mRecycleList.add(mParticleList.remove(i));
					i--;
				}
			}
		}
	}

	private boolean incBounds(Slingshot slingshot, int x, int y, int width,
			int height) {
		// Both edges are exclusive and the far edge is width - 1, so x 0 with width 35 accepts 1
		// to 33.
		if (slingshot.centerX > x && slingshot.centerX < x + width - 1
				&& slingshot.centerY > y && slingshot.centerY < y + height - 1)
			return true;
		else
			return false;
	}

	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		// Same exclusive bounds as incBounds, applied to the touch point.
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				// The top band (y 1 to 238) resumes except in the top-left corner box (x and y 1
				// to 33); y 239 and 240 do nothing.
				if (inBounds(event, 0, 0, 800, 240)) {
					if (!inBounds(event, 0, 0, 35, 35)) {
						resume();
					}
				}

				// The bottom band, y 241 to 478, drops the round's references and opens the menu.
				if (inBounds(event, 0, 240, 800, 240)) {
					nullify();
					goToMenu();
				}
			}
		}
	}

	private void updateGameOver(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				// The tap must fall strictly inside x 300 to 980 and y 100 to 500.
				if (event.x > 300 && event.x < 980 && event.y > 100
						&& event.y < 500) {
					try {
						// The profile id is read as the default argument even when a stored id
						// exists, so a missing profile throws here; any failure is printed and the
						// screen still goes to the menu.
						String fbid = Assets.prefs.getString("fbid",
								Profile.getCurrentProfile().getId());
						postScore(fbid, score);
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					nullify();
					game.setScreen(new MainMenuScreen(game));
					// Returns at once because nullify has cleared the fields the later events
					// would need.
					return;
				}
			}
		}
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		// Layers are drawn in order, so later items cover earlier ones: background, apple row,
		// bombs, basket, sling, apple particles, apples, birds, bird particles, chameleon, bonus
		// text, then the state overlay.
		g.drawImage(Assets.background, 0, 0);
		// x steps 60 before each apple, so the first shot apple is at x 130 and the second at 190.
		int x = 70;
		int y = 10;

		// While a bonus is active the shot apples blink
		if(Apple.bonusd)
		{
			if(blink)
			{
				if(blinkcount>0)
				{
					blinkcount--;
					ArrayList<Apple> shotapples = Apple.shotapples;
					for (int i = 0; i < shotapples.size(); i++) {
						x += 60;
						Apple a = shotapples.get(i);
						g.drawImage(a.image, x, y);
					}
				}
				else
				{
					blink=false;
					blinkcount=20;
				}
			}
			else
			{
				if(blinkcount>0)
					blinkcount--;
				else
				{
					blinkcount=20;
					blink=true;
				}
			}
		}
		else
		{
			ArrayList<Apple> shotapples = Apple.shotapples;
			for (int i = 0; i < shotapples.size(); i++) {
				x += 60;
				Apple a = shotapples.get(i);
				g.drawImage(a.image, x, y);
			}
		}
		
		int i = 0;
		int in = 0;
		int r = 2;
		int big = 0;

		ArrayList<Bomb> bombs = sling.bombs;
		// One icon per unfired bomb, 25 pixels apart from x 10: three spare give icons at x 10, 35
		// and 60.
		for (int k = 0; k < Slingshot.MAXBOMBS - bombs.size(); k++) {
			g.drawImage(bomb, in + 10, 60);
			in = in + 25;
		}

		for (int k = 0; k < bombs.size(); k++) {
			Bomb bombc = bombs.get(k);
			for (i = 0; i < bombc.dots.size(); i++) {
				// Dot radii alternate 2 and 4, starting at 2, and big carries over so the pattern
				// continues into the next bomb's trail.
				if (big == 1) {
					big = 0;
					r = 4;
				} else {
					big = 1;
					r = 2;
				}
				g.drawCircle(bombc.dots.get(i).centerX,
						bombc.dots.get(i).centerY, r, Color.GRAY);
			}
			g.drawImage(bomb, Math.round(bombc.centerX),
					Math.round(bombc.centerY));
		}

		g.drawImage(basket, basketc.centerX, basketc.centerY);

		// One band is drawn before the sling sprite and one after, so one sits behind the fork and
		// one in front.
		g.drawLine(sling.mX + 15, sling.mY + 30, sling.centerX, sling.centerY + 10, Color.DKGRAY);
		g.drawImage(slingSprite, sling.mX, sling.mY);
		g.drawLine(sling.mX + 45, sling.mY + 30, sling.centerX + 25, sling.centerY + 10, Color.DKGRAY);

		// The loaded bomb shows in the pouch only while another can still be fired.
		if(sling.bombs.size()!=Slingshot.MAXBOMBS)
		{
			g.drawImage(bomb, sling.centerX,
					sling.centerY);
		}
			
		g.drawLine(sling.centerX, sling.centerY + 10, sling.centerX + 25,
				sling.centerY + 10, Color.DKGRAY);

		// Particles from apples hit by bombs
		doDraw(g, dImage, dParticleList, dRecycleList);

		ArrayList<Apple> apples = treec.apples;
		for (int k = 0; k < apples.size(); k++) {
			Apple applec = apples.get(k);
			g.drawImage(applec.image, applec.centerX, applec.centerY);
		}

		for (i = 0; i < birds.size(); i++) {
			Bird birdc1 = birds.get(i);
			g.drawImage(birdc1.currentbird, birdc1.centerX - 4, birdc1.centerY);
		}

		// Particles from hit birds
		doDraw(g, mImage, mParticleList, mRecycleList);

		// Sitting wins over jumping, and the hit image shows whenever bombhit is set and the
		// chameleon is not sitting.
		if (chem.sat)
			g.drawImage(chameleon, chem.centerX - 4, chem.centerY);
		else if (chem.jumped && !chem.bombhit)
			g.drawImage(fjump, chem.centerX - 4, chem.centerY);
		else if (chem.bombhit)
			g.drawImage(fhit, chem.centerX - 4, chem.centerY);
		else
			g.drawImage(chameleon, chem.centerX - 4, chem.centerY);

		for (int k = 0; k < bonuses.size(); k++) {
			Bonus bonus = bonuses.get(k);
			g.drawString(bonus.score, bonus.centerX, bonus.centerY, Color.WHITE,
					bonuspaint);
		}

		if (state == GameState.Ready)
			drawReadyUI();
		if (state == GameState.Running)
			drawRunningUI();
		if (state == GameState.Paused)
			drawPausedUI();
		if (state == GameState.GameOver)
			drawGameOverUI();
	}

	@Override
	public void pause() {
		// Only a running round pauses, but the high score is saved whatever the state.
		if (state == GameState.Running)
			state = GameState.Paused;

		if (Assets.prefs.getInt("highscore", 0) < score) {
			Assets.prefsEditor.putInt("highscore", score);
			Assets.prefsEditor.commit();
		}
	}

	@Override
	public void resume() {
		if (state == GameState.Paused)
			state = GameState.Running;
	}

	@Override
	public void dispose() {

	}

	private void goToMenu() {
		game.setScreen(new MainMenuScreen(game));
	}

	@Override
	public void backButton() {
		// The back button pauses rather than leaving the screen.
		pause();
	}

	/**
	 * Clears the static and instance references so the next screen does not hold this round;
	 * update and paint would then fail on null, so it is called only just before the screen is
	 * replaced. System.gc only requests a collection.
	 */
	private void nullify() {
		dParticleList = null;
		mRecycleList = null;
		dRecycleList = null;

		birds = null;
		bonuses = null;
		dragons = null;

		danim = null;
		banim = null;
		rbanim = null;
		fallanim=null;
		chemanim = null;
		sling = null;
		chem = null;
		basketc = null;
		treec = null;
		paint = null;
		paint2 = null;
		scorepaint = null;
		bonuspaint = null;

		bomb = null;
		singleshot = null;
		bird1 = null;
		bird2 = null;
		bird3 = null;
		bird4 = null;
		bird5 = null;
		bird6 = null;
		bird7 = null;
		bird8 = null;
		rbird1 = null;
		rbird2 = null;
		rbird3 = null;
		rbird4 = null;
		rbird5 = null;
		rbird6 = null;
		rbird7 = null;
		rbird8 = null;
		fallbird1=null;
		fallbird2 =null;
		fallbird3 =null;
		shotbird =null;
		shotrbird =null;
		basket = null;
		birdsit =null;

		tree = null;
		dragon1 = null;
		dragon2 = null;
		dragon3 = null;
		fjump = null;
		fhit = null;
		dragonshot = null;
		chemattack1 = null;
		chemattack2 = null;
		chameleon = null;

		mImage = null;
		dImage = null;

		System.gc();
	}

	public void animate() {
		// Every animation advances 20 per call whatever deltaTime was; the sling attack animation
		// runs only while the chameleon attacks.
		if (chem.attacked)
			bslinganim.update(20, false);
		fallanim.update(20, true);
		banim.update(20, true);
		rbanim.update(20, true);
		chemanim.update(20, true);
	}

	private void drawReadyUI() {
		Graphics g = game.getGraphics();

		// Dims the scene with semi-transparent black before the prompt.
		g.drawARGB(155, 0, 0, 0);
		g.drawString("Tap to Start.", 400, 240, Color.WHITE, paint);
	}

	private void drawRunningUI() {
		Graphics g = game.getGraphics();

		// The size is set again each call because the same Paint draws lives at 30 and score at
		// 20.
		scorepaint.setTextSize(30);
		g.drawString("Lives: " + Integer.toString(livesLeft), 10, 30,
				Color.WHITE, scorepaint);
		scorepaint.setTextSize(20);
		g.drawString("Score: " + Integer.toString(score), 10, 50, Color.WHITE,
				scorepaint);
	}

	private void drawPausedUI() {
		Graphics g = game.getGraphics();

		g.drawARGB(155, 0, 0, 0);
		g.drawString("Resume", 400, 165, Color.WHITE, paint2);
		g.drawString("Menu", 400, 360, Color.WHITE, paint2);
	}

	private void drawGameOverUI() {

		Graphics g = game.getGraphics();
		// Covers the scene in black; the high score is saved on any game-over frame whose score
		// beats it.
		g.drawRect(0, 0, 1281, 801, Color.BLACK);
		g.drawString("GAME OVER.", 400, 240, Color.WHITE, paint2);
		 g.drawString("Score: " + Integer.toString(score), 400, 300, Color.WHITE, paint);
		 g.drawString("Tap to return.", 400, 360, Color.WHITE, paint);
		if ((Assets.prefs.getInt("highscore", 0) < score)) {
			Assets.prefsEditor.putInt("highscore", score);
			Assets.prefsEditor.commit();
		}
	}

	public void updateView(final String url) {
		// Toasts must be shown on the UI thread, so the call is posted there.
		Assets.samplegame.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(Assets.samplegame, url, Toast.LENGTH_LONG).show();
			}
		});
	}

	public void postScore(String fbid, int score) throws IOException,
			Exception {
		// The path holds the id, URL-encoded first and last names, the access token and the stored
		// high score; the score argument is used only when none is stored. A missing profile or
		// token throws here, before anything is queued.
		String url = ("https://scores.example/main/" + fbid + "/"
				+ Uri.encode(Profile.getCurrentProfile().getFirstName()) + "/"
				+ Uri.encode(Profile.getCurrentProfile().getLastName()) + "/"
				+ AccessToken.getCurrentAccessToken().getToken() + "/" + Integer
					.toString(Assets.prefs.getInt("highscore", score)));

		// Request a string response from the provided URL.
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		// Add the request to the RequestQueue.
		VolleySingleton.getInstance(Assets.samplegame.getApplicationContext()).addToRequestQueue(
				stringRequest);
	}

	/**
	 * These static accessors return the current round's objects and yield null after nullify.
	 */
	public static Basket getBasketc() {
		return basketc;
	}
	
	public static ArrayList<Bird> getBirds() {
		return birds;
	}
	
	public static void setBirds(ArrayList<Bird> birds) {
		QuickPlay.birds = birds;
	}
	
	public static Image birdimage()
	{
		// Returns the current frame of the leftward flying animation.
		return banim.getImage();
	}
}
