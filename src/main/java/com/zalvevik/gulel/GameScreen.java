/*
 * Runs one round of a slingshot fruit-shooting game as a framework Screen, driven by a
 * Ready/Running/Paused/GameOver state machine. update() reads the frame's touch events: while
 * running they pick up, drag and release the sling, then bombs, bonuses, apples, the chameleon and
 * the birds are stepped, hits spawn particle bursts and animations advance. paint() recomputes the
 * score from the static count lists, draws the scene in back-to-front order and then the overlay
 * for the current state. Score, counters, the sling, the tree and the bird list live in static
 * fields shared with other classes. A high score is kept in preferences as a plain and an
 * encrypt()-ed pair, and leaving the round nulls the screen's references before switching to the
 * menu screen.
 */
package com.zalvevik.gulel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.google.android.gms.ads.AdRequest;
import com.zalvevik.apis.VolleySingleton;
import com.zalvevik.framework.Game;
import com.zalvevik.framework.Graphics;
import com.zalvevik.framework.Image;
import com.zalvevik.framework.Input.TouchEvent;
import com.zalvevik.framework.Screen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {
    /**
     * Starts in Ready and moves to Running on the first touch. pause() moves Running to Paused and
     * resume() moves it back. The update methods switch to GameOver once stones or misses run out;
     * update() and paint() both branch on this value.
     */
    enum GameState {
        Ready, Running, Paused, GameOver
    }

    /**
     * Read from the "mode" preference, with 0 as the default. 0 and 1 pick the rules text and the
     * score weights, and any value other than -1 makes the constructor load sprites and build the
     * actors.
     */
    public static int mode;
    public static int gulels;
    /**
     * Added as-is to the mode 1 score in score(). The constructor resets it to 0, so any change
     * made elsewhere lasts only one round.
     */
    public static int negative_bulkscore;
    /**
     * Starts at 10. The round heads to GameOver once this or livesLeft is 0 or less, and
     * drawGameOverUI uses it to pick the reason line.
     */
    public static int missed;
    /**
     * Starts at 5 and is shown beside the stone icon. It also caps how many reserve stones
     * mode0paint draws and whether a loaded stone appears in the sling.
     */
    public static int livesLeft;
    /**
     * Recomputed from scratch by score() on every mode0paint call, so it always reflects the
     * current sizes of the count lists rather than a running total.
     */
    public static long score;
    public static boolean exploded = false;
    /**
     * Frame countdown for the blinking row of shot apples while Apple.bonusd is set. It is reset
     * to 20 at each phase change.
     */
    public static long blinkcount = 20 ;
    public static String left;
    public static String right;
    /**
     * Taken from the "direction" preference, default "Left". It mirrors the chameleon and duck
     * start positions, the basket sprite, the reserve-stone row and the chameleon sprites.
     */
    public static String direction;
    /**
     * Only the size of each list is read here: score() multiplies each size by a per-kind weight,
     * so one entry is worth one hit of that kind.
     */
    public static ArrayList<String> applecount = null;
    public static ArrayList<String> pinecount = null;
    public static ArrayList<String> meloncount = null;
    public static ArrayList<String> lemoncount = null;
    public static ArrayList<String> grapecount = null;
    public static ArrayList<String> birdcount = null;
    public static ArrayList<String> applebonus = null;
    public static ArrayList<String> pinebonus = null;
    public static ArrayList<String> melonbonus = null;
    public static ArrayList<String> lemonbonus = null;
    public static ArrayList<String> grapebonus = null;
    public static ArrayList<String> bonuscount = null;
    /**
     * Shared frame sequences. Each bird picks its current frame from these, so all birds of one
     * kind flap in step.
     */
    static Animation  danim, banim, rbanim, fallanim, chemanim, bslinganim;
    private static ArrayList<Dragon> dragons;
    private static ArrayList<Bird> birds;
    public static ArrayList<Bonus> bonuses;
    /**
     * Per-instance state, read by both update() and paint() each frame.
     */
    GameState state = GameState.Ready;
    /**
     * Set while a bird shows its first-hit sprite in mode0update and cleared once it falls.
     * mode0paint draws the red tint only when mode is 1.
     */
    boolean redscreen = false;
    public static Slingshot sling;
    public static Animal chem;
    /**
     * slingx and slingy track the sling's pulled position and are refreshed on each mode0paint. x
     * and y are set only in the constructor from sling.mX/mY, and they anchor the pick-up and
     * release boxes in the update methods.
     */
    int slingx, slingy, x, y;
    /**
     * Particle sprites indexed by Particle.color. mImage is used for bird-hit bursts and dImage
     * for apple-hit bursts.
     */
    private Image[] mImage;
    private Image[] dImage;
    private Image bomb, rbomb, basket, basket1, singleshot, bird1, bird2, bird3, bird4, bird5, bird6, bird7, bird8, fjump, fhit, fjump1, fhit1, rbird1, rbird2, rbird3,
            rbird4, rbird5, rbird6, rbird7, rbird8, dragon1, dragon2, dragon3, chameleon, chameleon1, bsling1, bsling2, bsling3, bsling4
            , shotbird, shotrbird, fallbird1, fallbird2, fallbird3, birdsit, slingSprite, chemattack1, chemattack2;
    static Basket basketc;
    public static Tree treec;
    Paint scorepaint, paint, bonuspaint, paint2;
    private GulelApplication application;
    AdRequest adRequest;
    /**
     * myAdShow switches the game-over touch handling between the menu button and the close/store
     * areas. It is copied from myAdEnabled when the round ends.
     */
    private boolean myAdShow = false, myAdEnabled = false;
    /**
     * Active particles live in mParticleList and dParticleList. doDraw moves spent ones into the
     * matching recycle list, and hit bursts take from there before allocating new Particle
     * objects.
     */
    private ArrayList<Particle> mParticleList = new ArrayList<Particle>();
    private ArrayList<Particle> dParticleList = new ArrayList<Particle>();
    private ArrayList<Particle> mRecycleList = new ArrayList<Particle>();
    private ArrayList<Particle> dRecycleList = new ArrayList<Particle>();
    boolean blink = false;
    /**
     * Armed by a TOUCH_DOWN inside the game-over menu area, so the score is posted only when the
     * press and the release both fall there.
     */
    boolean gotomenu = false;
    /**
     * Grace frames counted down after the round's end condition holds and all stones have landed.
     * Any frame with lives and misses left restores it to 20.
     */
    int overcount = 20;

    /**
     * Resets the static round state, reads mode and direction from preferences, positions the
     * sling, and starts an interstitial load. Unless mode is -1, it also loads sprites, builds the
     * animations, the chameleon, seven ducks, three dragons and the tree. The text paints are
     * created in every mode.
     */
    public GameScreen(Game game) {
        super(game);
        Assets.samplegame.hideBanner();
        mode = Assets.samplegame.prefs.getInt("mode", 0);
        application = (GulelApplication) Assets.samplegame.getApplication();
        score = 0;
        myAdShow = false;
        negative_bulkscore=0;
        // Must run before the first paint: mode0paint calls score(), which calls size() on every
        // one of these lists.
        newCounts();
        livesLeft = 5;
        direction = Assets.samplegame.prefs.getString("direction", "Left");
        missed = 10;
        gulels = 2;
        sling = new Slingshot();
        // The sling's centre is its stone position and mX/mY is its frame. Caching mX/mY in the
        // fields x and y fixes the touch boxes for the rest of the round.
        slingx = sling.centerX;
        slingy = sling.centerY;
        x = sling.mX;
        y = sling.mY;
        if (direction.equalsIgnoreCase("Left")) {
            left = "Left";
            right = "Right";
        } else {
            left = "Left";
            right = "Right";
        }
        // Starts fetching an interstitial now, so one can be ready when resume() or goToMenu()
        // shows it.
        loadInterestitial();
        if (mode != -1) {
            // Apple.shotapples is static and outlives the previous screen, so it is emptied here
            // to start the top row of shot apples blank.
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
            birds = new ArrayList<Bird>();
            bonuses = new ArrayList<Bonus>();
            dragons = new ArrayList<Dragon>();
            bomb = Assets.bomb;
            rbomb = Assets.rbomb;
            basketc = new Basket();
            basket = Assets.basket;
            basket1 = Assets.basket1;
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
            fjump1 = Assets.fjump1;
            fhit1 = Assets.fhit1;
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
            chameleon = Assets.chameleon;
            chameleon1 = Assets.chameleon1;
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
            chemanim.addFrame(chemattack1, 70);
            chemanim.addFrame(chemattack2, 70);
            chemanim.addFrame(chemattack1, 70);
            chemanim.addFrame(chameleon, 70);
            bslinganim = new Animation();
            bslinganim.addFrame(bsling1, 70);
            bslinganim.addFrame(bsling2, 70);
            bslinganim.addFrame(bsling3, 70);
            bslinganim.addFrame(bsling4, 70);
            // The two start positions are mirrored for the two directions, and the last argument
            // flips sign with them.
            if (direction.equalsIgnoreCase("Left")) {
                chem = new Chameleon(70500, 10000, 350, -10);
            } else {
                chem = new Chameleon(-69700, -9200, 350, 10);
            }
            banim = new Animation();
            banim.addFrame(bird1, 100);
            banim.addFrame(bird2, 100);
            banim.addFrame(bird3, 100);
            banim.addFrame(bird4, 100);
            banim.addFrame(bird5, 100);
            banim.addFrame(bird6, 100);
            banim.addFrame(bird7, 100);
            banim.addFrame(bird8, 100);
            rbanim = new Animation();
            rbanim.addFrame(rbird1, 100);
            rbanim.addFrame(rbird2, 100);
            rbanim.addFrame(rbird3, 100);
            rbanim.addFrame(rbird4, 100);
            rbanim.addFrame(rbird5, 100);
            rbanim.addFrame(rbird6, 100);
            rbanim.addFrame(rbird7, 100);
            rbanim.addFrame(rbird8, 100);
            fallanim = new Animation();
            fallanim.addFrame(fallbird1, 100);
            fallanim.addFrame(fallbird2, 100);
            fallanim.addFrame(fallbird3, 100);
            danim = new Animation();
            danim.addFrame(dragon1, 100);
            danim.addFrame(dragon2, 100);
            danim.addFrame(dragon3, 100);
            Bird bird1c, bird2c, bird3c, bird4c, bird5c, bird6c, bird7c;
            // The two sets mirror each other. For each duck the start coordinates change side, the
            // two speed-like arguments change sign, and the left/right label swaps.
            if (Assets.samplegame.prefs.getString("direction", "Left").equalsIgnoreCase("Left")) {
                bird5c = new Duck(15000, 2550, 20, -5, -5, right);
                bird6c = new Duck(5050, 1050, 40, -4, -4, right);
                bird7c = new Duck(15000, 3550, 60, -6, -6, right);
                bird1c = new Duck(-6500, -50, 50, 4, 2, left);
                bird2c = new Duck(-10000, -150, 70, 4, 3, left);
                bird3c = new Duck(-15000, -1550, 100, 3, 3, left);
                bird4c = new Duck(850, 850, 90, -4, -2, right);
            } else {
                bird5c = new Duck(-14200, -1750, 20, 5, 5, left);
                bird6c = new Duck(-4250, -250, 40, 4, 4, left);
                bird7c = new Duck(-14200, -2750, 60, 6, 6, left);
                bird1c = new Duck(7300, 850, 50, -4, -2, right);
                bird2c = new Duck(10800, 950, 70, -4, -3, right);
                bird3c = new Duck(15800, 2350, 100, -3, -3, right);
                bird4c = new Duck(-50, -50, 90, 4, 2, left);
            }
            // Initial sprites for the first frame only. From the first update on, the update
            // method replaces currentbird from the animations according to speedX and the hit
            // flags.
            bird1c.currentbird = bird1;
            bird2c.currentbird = bird1;
            bird3c.currentbird = bird1;
            bird4c.currentbird = rbird1;
            bird5c.currentbird = rbird1;
            bird6c.currentbird = rbird1;
            bird7c.currentbird = bird1;
            birds.add(bird1c);
            birds.add(bird2c);
            birds.add(bird3c);
            birds.add(bird4c);
            birds.add(bird5c);
            birds.add(bird6c);
            birds.add(bird7c);
            /*For Dragon*/
            Dragon dragon1 = new Dragon(1000, 90, -3, left);
            Dragon dragon2 = new Dragon(3500, 90, -3, left);
            Dragon dragon3 = new Dragon(2500, 90, -3, left);
            dragons.add(dragon1);
            dragons.add(dragon2);
            dragons.add(dragon3);
            treec = new Tree();
            slingSprite = singleshot;
            // Bird.threshold and Bird.index are static and keep their values between GameScreen
            // instances, so they are reset for each new round.
            Bird.threshold = 1000;
            Bird.index = 1;
        }
        // scorepaint's size is changed again on every drawRunningUI call. paint's alignment is set
        // by both drawReadyUI and drawGameOverUI.
        scorepaint = new Paint();
        scorepaint.setTextSize(30);
        scorepaint.setColor(Color.BLACK);
        paint = new Paint();
        paint.setTextSize(30);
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
    }

    /**
     * Empty fruit, bird and bonus counts for a new round; score() adds them up.
     */
    static void newCounts() {
        // Fresh lists are built instead of calling clear(), because nullify() leaves these fields
        // null, and clear() on them would throw.
        applecount = new ArrayList<String>();
        pinecount = new ArrayList<String>();
        meloncount = new ArrayList<String>();
        birdcount = new ArrayList<String>();
        lemoncount = new ArrayList<String>();
        grapecount = new ArrayList<String>();
        applebonus = new ArrayList<String>();
        pinebonus = new ArrayList<String>();
        melonbonus = new ArrayList<String>();
        lemonbonus = new ArrayList<String>();
        grapebonus = new ArrayList<String>();
        bonuscount = new ArrayList<String>();
    }

    /**
     * Builds the ad request with the listed test devices and keeps it in adRequest, which
     * updatePaused reuses. The interstitial load is posted with runOnUiThread because the ads SDK
     * expects its calls on the main thread, while this runs on the game loop.
     */
    private void loadInterestitial() {
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("DC7628D35FF6F21210EDD869370FB914")
                .addTestDevice("4E58325F7666F0503B0EDFFCB38F6D27")
                .addTestDevice("AABBB0E184AB9BF94E9D9CD36DB1EB2C")
                .addTestDevice("F4179A74915423AB4E4505E1669DE3D5")
                .build();
        Assets.samplegame.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Assets.samplegame.interstitial.loadAd(adRequest);
            }
        });
    }

    /**
     * The four checks are separate ifs, so a transition made by one handler lets the next one run
     * in the same frame. For example, a Ready touch sets Running and updateRunning then consumes
     * the same touch events. Exceptions are printed and swallowed so one bad frame does not stop
     * the loop.
     */
    @Override
    public void update(float deltaTime) {
        try {
            List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
            if (state == GameState.Ready)
                updateReady(touchEvents);
            if (state == GameState.Running)
                updateRunning(touchEvents, deltaTime);
            if (state == GameState.Paused)
                updatePaused(touchEvents);
            if (state == GameState.GameOver)
                updateGameOver(touchEvents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any event type counts, including a drag or a release. The theme is rewound before playing so
     * each round starts the music from the beginning.
     */
    private void updateReady(List<TouchEvent> touchEvents) {
        if (touchEvents.size() > 0) {
            state = GameState.Running;
            Assets.theme.seekBegin();
            Assets.theme.play();
        }
    }


    /**
     * Modes 0 and 1 both run mode0update. For any other mode value nothing is stepped, and the
     * round stays frozen in Running.
     */
    private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
        if (mode == 0) {
            mode0update(touchEvents, deltaTime);
        } else if (mode == 1) {
            mode0update(touchEvents, deltaTime);
        }
    }

    /**
     * Follows the same steps as mode0update, with two differences. It does not touch redscreen.
     * When mode is 1 and stones or misses are exhausted, it sets GameOver at once, without waiting
     * for stones in flight or the overcount frames.
     */
    public void mode1update(List<TouchEvent> touchEvents, float deltaTime) {
        try {
            int len = touchEvents.size();
            for (int j = 0; j < len; j++) {
                TouchEvent event = touchEvents.get(j);
                // touch down
                if (event.type == TouchEvent.TOUCH_DOWN) {
                    // The chameleon attacking blocks a new pick-up, but a stone already picked can
                    // still be dragged and released.
                    if (!chem.attacked) {
                        if (livesLeft > 0 && missed > 0) {
                            if (inBounds(event, x - 20, y - 20, 130, 130) && sling.bombs.size() != sling.MAXBOMBS)
                                sling.stonepicked = true;
                        }
                    }
                    basketc.update(event);
                }
                // touch dragged
                if (event.type == TouchEvent.TOUCH_DRAGGED) {
                    sling.drag(event);
                    basketc.update(event);
                }
                // touch up
                if (event.type == TouchEvent.TOUCH_UP) {
                    // Releasing with the stone still near its rest spot counts as no pull and
                    // snaps it back. For example, with x=100 and y=300 the box accepts centerX 86
                    // to 133 and centerY 291 to 338; anywhere else fires the shot.
                    if (incBounds(sling, x - 15, y - 10, 50, 50)) {
                        sling.centerX = sling.DefaultX;
                        sling.centerY = sling.DefaultY;
                    } else {
                        sling.shoot();
                    }
                }
            }
            ArrayList<Bomb> bombs = sling.bombs;
            // A removal shifts later elements left, so i-- makes the loop revisit the same index
            // instead of skipping the next stone.
            for (int i = 0; i < bombs.size(); i++) {
                Bomb bombc = bombs.get(i);
                if (bombc.visible) {
                    bombc.update();
                } else {
                    bombs.remove(i--);
                }
            }
            for (int i = 0; i < bonuses.size(); i++) {
                Bonus bonus = bonuses.get(i);
                if (bonus.visible) {
                    bonus.update();
                } else {
                    bonuses.remove(i--);
                }
            }
            ArrayList<Apple> apples = treec.apples;
            for (int k = 0; k < apples.size(); k++) {
                Apple applec = apples.get(k);
                if (applec.visible) {
                    applec.update();
                    if (applec.bombhit) {
                        // While an apple's bombhit holds, two particles are added per frame. Up to
                        // two are reused from dRecycleList and the rest are newly built. For
                        // example, with one recycled particle available, one is reused and one is
                        // created.
                        try {
                            Random r = new Random();
                            int ssize = 0;
                            if (dRecycleList.size() > 1) {
                                ssize = 2;
                            } else
                                ssize = dRecycleList.size();
                            for (int i = 0; i < ssize; i++) {
                                Particle part = dRecycleList.remove(0);
                                part.init(
                                        applec.X + r.nextInt(30),
                                        applec.Y + r.nextInt(30));
                                dParticleList.add(part);
                            }
                            for (int i = 0; i < 2 - ssize; i++) {
                                dParticleList.add(new Particle(
                                        applec.X + r.nextInt(30),
                                        applec.Y + r.nextInt(30), 3));

                            }

                        } catch (Exception v) {
                        }
                    }
                } else {
                    apples.remove(k--);
                }
            }

            chem.update();
            for (int i = 0; i < birds.size(); i++) {
                Bird bird = birds.get(i);
                bird.update();
                // Order matters: a sitting hit bird wins first, then the first-hit sprite with a
                // burst, then the falling animation, and otherwise flight frames chosen by
                // direction and bird name.
                if (bird.birdsit && bird.birdhit) {
                    bird.currentbird = birdsit;
                } else if (bird.birdhit && bird.firsthit) {
                    if (bird.speedX > 0)
                        bird.currentbird = shotrbird;
                    else
                        bird.currentbird = shotbird;
                    try {
                        Random r = new Random();
                        int ssize = 0;
                        if (mRecycleList.size() > 1) {
                            ssize = 2;
                        } else
                            ssize = mRecycleList.size();
                        for (int j = 0; j < ssize; j++) {
                            Particle part = mRecycleList.remove(0);
                            part.init(
                                    bird.X + r.nextInt(30),
                                    bird.Y + r.nextInt(30));
                            mParticleList.add(part);
                        }
                        for (int j = 0; j < 2 - ssize; j++) {
                            mParticleList.add(new Particle(
                                    bird.X + r.nextInt(30),
                                    bird.Y + r.nextInt(30), 3));
                        }
                    } catch (Exception v) {
                    }
                } else if (bird.birdhit && !bird.firsthit) {
                    bird.currentbird = fallanim.getImage();
                } else {
                    if (bird.speedX > 0) {
                        bird.currentbird = rbanim.getImage();
                    } else if (bird.name.equalsIgnoreCase("Duck")) {
                        bird.currentbird = banim.getImage();
                    } else if (bird.name.equalsIgnoreCase("Dragon")) {
                        bird.currentbird = danim.getImage();
                    }
                }

            }
            if (chem.attacked) {
                slingSprite = bslinganim.getImage();
            } else {
                slingSprite = singleshot;
            }
            animate();
            // Ending needs either counter at zero or below. Mode 1 ends here at once; the check
            // below adds the wait used by mode 0.
            if (livesLeft <= 0 || missed <= 0) {
                if (mode == 1) {
                    myAdShow = myAdEnabled;
                    if (myAdEnabled) {
                        Assets.samplegame.hideBanner();
                    } else {
                        Assets.samplegame.showBanner();
                    }
                    state = GameState.GameOver;
                }
                if (sling.bombs.size() <= 0) {
                    if (overcount > 0) {
                        overcount--;
                    } else {
                        myAdShow = myAdEnabled;
                        if (myAdEnabled) {
                            Assets.samplegame.hideBanner();
                        } else {
                            Assets.samplegame.showBanner();
                        }
                        state = GameState.GameOver;
                    }
                }
            } else {
                overcount = 20;
            }
        } catch (Exception v) {
            v.printStackTrace();
        }
    }

    /**
     * Per-frame logic used for both modes while Running. It handles touches first, then bombs,
     * bonuses and apples, then the chameleon and birds, then the sling sprite, animations and the
     * end check. Stones are stepped before the targets update, so each target sees this frame's
     * stone positions.
     */
    public void mode0update(List<TouchEvent> touchEvents, float deltaTime) {
        try {
            int len = touchEvents.size();
            for (int j = 0; j < len; j++) {
                TouchEvent event = touchEvents.get(j);
                // touch down
                if (event.type == TouchEvent.TOUCH_DOWN) {
                    // A pick-up needs four things at once: no chameleon attack, stones and misses
                    // left, a touch inside the 130x130 box starting 20 left of and 20 above the
                    // sling frame, and fewer than MAXBOMBS stones in flight.
                    if (!chem.attacked) {
                        if (livesLeft > 0 && missed > 0) {
                            if (inBounds(event, x - 20, y - 20, 130, 130) && sling.bombs.size() != sling.MAXBOMBS)
                                sling.stonepicked = true;
                        }
                    }
                    // The basket follows both presses and drags, even when the press did not pick
                    // up a stone.
                    basketc.update(event);
                }
                // touch dragged
                if (event.type == TouchEvent.TOUCH_DRAGGED) {
                    sling.drag(event);
                    basketc.update(event);
                }
                // touch up
                if (event.type == TouchEvent.TOUCH_UP) {
                    // A release whose stone centre is still inside the small box around the sling
                    // frame is treated as an aborted pull: the stone snaps back to its default
                    // spot and sling.shoot() is skipped.
                    if (incBounds(sling, x - 15, y - 10, 50, 50)) {
                        sling.centerX = sling.DefaultX;
                        sling.centerY = sling.DefaultY;
                    } else {
                        sling.shoot();
                    }
                }
            }
            ArrayList<Bomb> bombs = sling.bombs;
            for (int i = 0; i < bombs.size(); i++) {
                Bomb bombc = bombs.get(i);
                if (bombc.visible) {
                    bombc.update();
                } else {
                    // Stones that went invisible are dropped. i-- keeps the loop from skipping the
                    // element that slid into slot i.
                    bombs.remove(i--);
                }
            }
            for (int i = 0; i < bonuses.size(); i++) {
                Bonus bonus = bonuses.get(i);
                if (bonus.visible) {
                    bonus.update();
                } else {
                    bonuses.remove(i--);
                }
            }
            ArrayList<Apple> apples = treec.apples;
            for (int i = 0; i < apples.size(); i++) {
                Apple applec = apples.get(i);
                if (applec.visible) {
                    applec.update();
                    if (applec.bombhit) {
                        // The particle burst is wrapped in its own try, so a failure there is
                        // swallowed and the rest of the frame still runs.
                        try {

                            Random r = new Random();
                            int ssize = 0;
                            // ssize is min(2, recycled count): an empty recycle list gives 0 and
                            // two new particles, while three recycled give 2 reused and none new.
                            if (dRecycleList.size() > 1) {
                                ssize = 2;
                            } else
                                ssize = dRecycleList.size();
                            for (int j = 0; j < ssize; j++) {
                                Particle part = dRecycleList.remove(0);
                                part.init(
                                        applec.X + r.nextInt(30),
                                        applec.Y + r.nextInt(30));
                                dParticleList.add(part);
                            }
                            for (int j = 0; j < 2 - ssize; j++) {
                                dParticleList.add(new Particle(
                                        applec.X + r.nextInt(30),
                                        applec.Y + r.nextInt(30), 3));

                            }
                        } catch (Exception v) {
                        }
                    }
                } else {
                    apples.remove(i--);
                }
            }
            // The chameleon is stepped before the birds, so the chem.attacked check below sees
            // this frame's value.
            chem.update();
            for (int i = 0; i < birds.size(); i++) {
                Bird bird = birds.get(i);
                bird.update();
                if (bird.birdsit && bird.birdhit) {
                    bird.currentbird = birdsit;
                } else if (bird.birdhit && bird.firsthit) {
                    // Stays true until the same bird moves to the falling branch, which clears it.
                    redscreen = true;
                    if (bird.speedX > 0)
                        bird.currentbird = shotrbird;
                    else
                        bird.currentbird = shotbird;
                    try {
                        Random r = new Random();
                        int ssize = 0;
                        if (mRecycleList.size() > 1) {
                            ssize = 2;
                        } else
                            ssize = mRecycleList.size();
                        for (int j = 0; j < ssize; j++) {
                            Particle part = mRecycleList.remove(0);
                            part.init(
                                    bird.X + r.nextInt(30),
                                    bird.Y + r.nextInt(30));
                            mParticleList.add(part);
                        }
                        for (int j = 0; j < 2 - ssize; j++) {
                            mParticleList.add(new Particle(
                                    bird.X + r.nextInt(30),
                                    bird.Y + r.nextInt(30), 3));
                        }
                    } catch (Exception v) {
                    }
                } else if (bird.birdhit && !bird.firsthit) {
                    // fallanim is shared, so every falling bird shows the same frame.
                    bird.currentbird = fallanim.getImage();
                    redscreen = false;
                } else {
                    // Right-moving birds always use rbanim whatever their name. Left-moving ones
                    // use banim for "Duck" and danim for "Dragon", and keep their previous sprite
                    // for other names.
                    if (bird.speedX > 0)
                        bird.currentbird = rbanim.getImage();
                    else if (bird.name.equalsIgnoreCase("Duck")) {
                        bird.currentbird = banim.getImage();
                    } else if (bird.name.equalsIgnoreCase("Dragon")) {
                        bird.currentbird = danim.getImage();
                    }
                }
            }
            // While chem.attacked, the sling shows the bslinganim frames instead of the plain
            // sprite.
            if (chem.attacked) {
                slingSprite = bslinganim.getImage();
            } else {
                slingSprite = singleshot;
            }
            animate();
            // GameOver waits until no stone is in flight and then for the overcount frames. With
            // overcount at 20, the 21st frame after the last stone disappears sets GameOver,
            // provided lives or misses stay exhausted throughout.
            if (livesLeft <= 0 || missed <= 0) {
                if (sling.bombs.size() <= 0) {
                    if (overcount > 0) {
                        overcount--;
                    } else {
                        myAdShow = myAdEnabled;
                        if (myAdEnabled) {
                            Assets.samplegame.hideBanner();
                        } else {
                            Assets.samplegame.showBanner();
                        }
                        state = GameState.GameOver;
                    }
                }
            } else {
                overcount = 20;
            }
        } catch (Exception v) {
            v.printStackTrace();
        }
    }

    /**
     * Particles move only here, once per paint, by their own move() step. Each is drawn 10 pixels
     * up and left of its position. Once farther than 40 from its origin it is moved to the recycle
     * list, and i-- keeps the next particle from being skipped.
     */
    private void doDraw(Graphics g, Image[] arrImg,
                        ArrayList<Particle> plist, ArrayList<Particle> recycle) {
        synchronized (plist) {
            for (int i = 0; i < plist.size(); i++) {
                Particle p = plist.get(i);
                p.move();
                g.drawImage(arrImg[p.color], p.x - 10, p.y - 10);
                if (p.distFromOrigin > 40.0f) {
                    recycle.add(plist.remove(i));
                    i--;
                }
            }
        }
    }

    /**
     * Tests the sling's stone centre against an open box: x < centerX < x + width - 1, and the
     * same for y. For example, x=85 and width=50 accept 86 to 133.
     */
    private boolean incBounds(Slingshot slingshot, int x, int y, int width,
                              int height) {
        return slingshot.centerX > x && slingshot.centerX < x + width - 1
                && slingshot.centerY > y && slingshot.centerY < y + height - 1;
    }

    /**
     * Same open-box test for a touch point. Points on the left or top edge and on the last column
     * or row are rejected, so a touch at y=240 falls in neither half used by updatePaused.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width,
                             int height) {
        return event.x > x && event.x < x + width - 1 && event.y > y
                && event.y < y + height - 1;
    }

    /**
     * On release, the top half of an 800x480 area resumes play, unless the touch is in the 35x35
     * top-left corner, which does nothing. The bottom half nulls the round and returns to the
     * menu. After resuming, another interstitial load is posted.
     */
    private void updatePaused(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // touch up
            if (event.type == TouchEvent.TOUCH_UP) {
                if (inBounds(event, 0, 0, 800, 240)) {
                    if (inBounds(event, 0, 0, 35, 35)) {
                    } else {
                        resume();
                        Assets.samplegame.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Assets.samplegame.interstitial.loadAd(adRequest);
                            }
                        });
                    }
                }
                if (inBounds(event, 0, 240, 800, 240)) {
                    nullify();
                    goToMenu();
                }
            }
        }
    }

    /**
     * The theme is paused on every call, not just once. Handling splits on myAdShow: without the
     * ad, a press then release in the central menu area posts the score and leaves. With the ad, a
     * press on the close icon hides it and shows the banner, and a press anywhere else opens a
     * store listing.
     */
    private void updateGameOver(List<TouchEvent> touchEvents) {
        Assets.theme.pause();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // touch down
            if (event.type == TouchEvent.TOUCH_DOWN) {
                if (!myAdShow) {
                    if (event.x > 300 && event.x < 480 && event.y > 100) {
                        gotomenu = true;
                    }
                } else {
                    if (inBounds(event, 800 - Assets.close.getWidth(), 0,
                            Assets.close.getWidth(), Assets.close.getHeight())) {
                        myAdShow = false;
                        Assets.samplegame.showBanner();
                    } else {
                        // The market scheme is tried first; if no activity handles it,
                        // startActivity throws ActivityNotFoundException and the https listing is
                        // opened instead.
                        Assets.samplegame.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Assets.samplegame
                                            .startActivity(new Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse("market://apps/details?id=com.zalvevik.drivesafe")));
                                } catch (ActivityNotFoundException anfe) {
                                    Assets.samplegame
                                            .startActivity(new Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=com.zalvevik.drivesafe")));
                                }
                            }
                        });
                    }
                }
            // touch up
            } else if (event.type == TouchEvent.TOUCH_UP) {
                if (!myAdShow) {
                    if (event.x > 300 && event.x < 480 && event.y > 100
                            && event.y < 500) {
                        try {
                            if (gotomenu) {
                                gotomenu = false;
                                // Java evaluates the default argument first, so
                                // Profile.getCurrentProfile().getId() runs even when "fbid" is
                                // stored. With no current profile that throws, and the catch below
                                // skips the post.
                                String fbid = Assets.samplegame.prefs
                                        .getString("fbid", Profile.getCurrentProfile().getId());
                                postScore(fbid);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception v) {
                            v.printStackTrace();
                        }
                        // Reached whether posting succeeded or threw. The return stops the loop
                        // because the remaining events would run against the fields nullify() just
                        // cleared.
                        nullify();
                        goToMenu();
                        return;
                    }
                    if (inBounds(event, 400, 420, 100, 50)) {

                    }
                }
            }
        }
    }

    /**
     * The scene is drawn first, and the state overlay is drawn over it. For mode values other than
     * 0 and 1 only the overlay appears.
     */
    @Override
    public void paint(float deltaTime) {
        try {
            if (mode == 0)
                mode0paint();
            else if (mode == 1)
                mode0paint();
            if (state == GameState.Ready)
                drawReadyUI();
            if (state == GameState.Running)
                drawRunningUI();
            if (state == GameState.Paused)
                drawPausedUI();
            if (state == GameState.GameOver)
                drawGameOverUI();
        } catch (Exception v) {
            v.printStackTrace();
        }
    }

    /**
     * Draws only the background.
     */
    public void mode1paint() {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.background, 0, 0);
    }

    /**
     * Draws back to front: background, shot-apple row, reserve stones, flying stones with
     * trajectory dots, basket, sling bands and frame, loaded stone, apple particles, apples,
     * birds, bird particles, chameleon, bonus texts, then the optional red tint. score() runs
     * first so the running overlay shows this frame's total.
     */
    public void mode0paint() {
        Graphics g = game.getGraphics();
        score();
        g.drawImage(Assets.background, 0, 0);
        // These locals shadow the fields x and y. Here x starts at 70 and grows by 60 before each
        // draw, so shot apples land at 130, 190, 250 and so on.
        int x = 70, y = 10, bigdot = 0, dotd = 0;
        // With Apple.bonusd set, the row blinks: it is drawn for the 20 frames of the visible
        // phase, the 21st frame flips to hidden, and the hidden phase then counts 20 frames before
        // flipping back.
        if (Apple.bonusd) {
            if (blink) {
                if (blinkcount > 0) {
                    blinkcount--;
                    ArrayList<Apple> shotapples = Apple.shotapples;
                    for (int m = 0; m < shotapples.size(); m++) {
                        x += 60;
                        Apple a = shotapples.get(m);
                        g.drawImage(a.image, x, y);
                    }
                } else {
                    blink = false;
                    blinkcount = 20;
                }
            } else {
                if (blinkcount > 0) {
                    blinkcount--;
                } else {
                    blinkcount = 20;
                    blink = true;
                }
            }
        } else {
            ArrayList<Apple> shotapples = Apple.shotapples;
            for (int m = 0; m < shotapples.size(); m++) {
                x += 60;
                Apple a = shotapples.get(m);
                g.drawImage(a.image, x, y);
            }
        }
        int ssize = 0;
        ArrayList<Bomb> bombs = sling.bombs;
        // Reserve stones shown: MAXBOMBS - 1 minus the stones in flight when livesLeft is at least
        // MAXBOMBS - 1, otherwise livesLeft - 1. For example, livesLeft=2 gives one icon, and a
        // zero or negative count draws none.
        if (livesLeft >= sling.MAXBOMBS - 1) {
            ssize = sling.MAXBOMBS - 1 - bombs.size();
        } else {
            ssize = livesLeft - 1;
        }
        for (int i = 0; i < ssize; i++) {
            // The row grows right from x=200 for "Left" and left from x=600 otherwise, 25 pixels
            // per stone.
            if (direction.equalsIgnoreCase("Left")) {
                g.drawImage(bomb, dotd + 200, 450);
                dotd += 25;
            } else {
                g.drawImage(bomb, 600 - dotd, 450);
                dotd += 25;
            }
        }
        // bigdot carries over between stones, so dot radii alternate 2, 4, 2, 4 along the whole
        // sequence rather than restarting per stone.
        for (int i = 0; i < bombs.size(); i++) {
            Bomb bombc = bombs.get(i);
            for (int k = 0; k < bombc.dots.size(); k++) {
                int a = 0;
                if (bigdot == 1) {
                    bigdot = 0;
                    a = 4;
                } else {
                    bigdot = 1;
                    a = 2;
                }
                g.drawCircle(bombc.dots.get(k).centerX,
                        bombc.dots.get(k).centerY, a, Color.GRAY);
            }
            // Bomb.name is static, so one sprite choice applies to every stone in flight and to
            // the loaded one.
            if (Bomb.name.equalsIgnoreCase("stone")) {
                g.drawImage(bomb, Math.round(bombc.centerX),
                        Math.round(bombc.centerY));
            } else {
                g.drawImage(rbomb, Math.round(bombc.centerX),
                        Math.round(bombc.centerY));
            }
        }
        if (direction.equalsIgnoreCase("Left")) {
            g.drawImage(basket, basketc.centerX, basketc.centerY - 120);
        } else {
            g.drawImage(basket1, basketc.centerX, basketc.centerY - 120);
        }
        // slingx and slingy are fields, but x and y here are the locals from above, reused for the
        // sling frame position.
        slingx = sling.centerX;
        slingy = sling.centerY;
        x = sling.mX;
        y = sling.mY;
        // One band is drawn before the frame sprite and one after, so the sprite sits between
        // them. The loaded stone and the last band then cover the pouch.
        g.drawLine(x + 15, y + 30, slingx, slingy + 10, Color.DKGRAY);
        g.drawImage(slingSprite, x, y);
        g.drawLine(x + 45, y + 30, slingx + 25, slingy + 10, Color.DKGRAY);
        // The loaded stone shows only when another shot is allowed: a free slot and lives left.
        if (bombs.size() != sling.MAXBOMBS && livesLeft > 0) {
            if (Bomb.name.equalsIgnoreCase("stone")) {
                g.drawImage(bomb, slingx, slingy);
            } else {
                g.drawImage(rbomb, slingx, slingy);
            }
        }
        g.drawLine(slingx, slingy + 10, slingx + 25, slingy + 10, Color.DKGRAY);
        doDraw(g, dImage, dParticleList, dRecycleList);
        ArrayList<Apple> apples = treec.apples;
        for (int i = 0; i < apples.size(); i++) {
            Apple applec = apples.get(i);
            g.drawImage(applec.image, applec.centerX, applec.centerY);
        }
        for (int i = 0; i < birds.size(); i++) {
            Bird bird = birds.get(i);
            g.drawImage(bird.currentbird, bird.centerX - 4, bird.centerY);
        }
        doDraw(g, mImage, mParticleList, mRecycleList);
        // Sprite priority: sitting first, then jumping without a hit, then hit, else the idle
        // sprite. The Right branch uses the mirrored set.
        if (direction.equalsIgnoreCase("Left")) {
            if (chem.sat) {
                g.drawImage(chameleon, chem.centerX - 4, chem.centerY);
            } else if (chem.jumped && !chem.bombhit) {
                g.drawImage(fjump, chem.centerX - 4, chem.centerY);
            } else if (chem.bombhit) {
                g.drawImage(fhit, chem.centerX - 4, chem.centerY);
            } else {
                g.drawImage(chameleon, chem.centerX - 4, chem.centerY);
            }
        } else {
            if (chem.sat) {
                g.drawImage(chameleon1, chem.centerX - 4, chem.centerY);
            } else {
                if (chem.jumped && !chem.bombhit) {
                    g.drawImage(fjump1, chem.centerX - 4, chem.centerY);
                } else if (chem.bombhit) {
                    g.drawImage(fhit1, chem.centerX - 4, chem.centerY);
                } else {
                    g.drawImage(chameleon1, chem.centerX - 4, chem.centerY);
                }
            }
        }
        for (int i = 0; i < bonuses.size(); i++) {
            Bonus bonus = bonuses.get(i);
            g.drawString(bonus.score, bonus.centerX, bonus.centerY,
                    bonus.color, bonuspaint);
        }
        // A translucent red wash over the whole frame, alpha 50 out of 255.
        if (redscreen && mode == 1)
            g.drawARGB(50, 255, 0, 0);
    }


    /**
     * Clears instance and static references so the round's objects can be collected once the menu
     * screen replaces this one. The statics need it most, since they outlive the screen. Both
     * callers switch to the menu right after. System.gc() only asks the runtime to collect.
     */
    private void nullify() {
        applecount = null;
        pinecount = null;
        meloncount = null;
        birdcount = null;
        lemoncount = null;
        grapecount = null;
        applebonus = null;
        pinebonus = null;
        melonbonus = null;
        lemonbonus = null;
        grapebonus = null;
        adRequest = null;
        bonuscount = null;
        dParticleList = null;
        rbomb = null;
        mRecycleList = null;
        dRecycleList = null;
        birds = null;
        bonuses = null;
        dragons = null;
        danim = null;
        banim = null;
        rbanim = null;
        fallanim = null;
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
        fallbird1 = null;
        fallbird2 = null;
        fallbird3 = null;
        shotbird = null;
        shotrbird = null;
        basket = null;
        birdsit = null;
        dragon1 = null;
        dragon2 = null;
        dragon3 = null;
        fjump = null;
        fhit = null;
        chemattack1 = null;
        chemattack2 = null;
        chameleon = null;
        mImage = null;
        dImage = null;
        System.gc();
    }

    /**
     * Every animation advances by a fixed 20 per frame, not by deltaTime, so animation speed
     * follows the frame rate. bslinganim advances only while the chameleon is attacking.
     */
    public void animate() {
        if (chem.attacked) {
            bslinganim.update(20, false);
        }
        fallanim.update(20, true);
        banim.update(20, true);
        rbanim.update(20, true);
        chemanim.update(20, true);
    }

    /**
     * Dims the scene with alpha 155 and lists the rules for the current mode. paint's alignment is
     * forced to LEFT because drawGameOverUI sets it to CENTER.
     */
    private void drawReadyUI() {
        Graphics g = game.getGraphics();
        paint.setTextAlign(Paint.Align.LEFT);
        g.drawARGB(155, 0, 0, 0);
        if (mode == 0) {
            g.drawString("1.Stones are limited (10 Stones).", 10, 100, Color.WHITE, paint);
            g.drawString("2.Don't lose fruits (10 misses allowed).", 10, 150, Color.WHITE, paint);
        } else if (mode == 1) {
            g.drawString("1.Initial 10 Stones can be used unlimitedly.", 10, 100, Color.WHITE, paint);
            g.drawString("2.Avoid shooting birds else you will lose 1 stone per shot.", 10, 150, Color.WHITE, paint);
            g.drawString("3.Don't lose fruits( -10 points per miss ).", 10, 200, Color.WHITE, paint);
        }
        g.drawString("Tap to Start.", 350, 420, Color.WHITE, paint);
    }

    private void drawRunningUI() {
        Graphics g = game.getGraphics();
        // The size is set back to 30 on every call, since the score line below leaves it at 20.
        scorepaint.setTextSize(30);
        if (mode == 0) {
            g.drawString("Miss : " + Integer.toString(missed), 10, 30,
                    Color.BLACK, scorepaint);
            g.drawImage(bomb, 10, 35);
            g.drawString(" x" + Integer.toString(livesLeft), 30, 55,
                    Color.BLACK, scorepaint);
        } else {
            g.drawImage(bomb, 10, 20);
            g.drawString(" x" + Integer.toString(livesLeft), 30, 35,
                    Color.BLACK, scorepaint);
        }
        scorepaint.setTextSize(20);
        g.drawString("" + Long.toString(score), 700, 30, Color.BLACK,
                scorepaint);
    }

    private void drawPausedUI() {
        Graphics g = game.getGraphics();
        g.drawARGB(200, 0, 0, 0);
        g.drawString("Resume", 400, 165, Color.WHITE, paint2);
        g.drawString("Menu", 400, 360, Color.WHITE, paint2);
    }

    /**
     * The reason line prefers "Zero stones left!" when both counters are exhausted. The paint2
     * size change to 70 is permanent, so it also affects the pause menu if it is shown again.
     */
    private void drawGameOverUI() {
        paint.setTextAlign(Paint.Align.CENTER);
        Graphics g = game.getGraphics();
        g.drawRect(0, 0, 1281, 801, Color.BLACK);
        paint2.setTextSize(70);
        if (livesLeft <= 0) {
            g.drawString("Zero stones left!", 400, 140, Color.RED, paint);
        } else if (missed <= 0) {
            g.drawString("You missed 10 fruits!", 400, 140, Color.RED, paint);
        }
        g.drawString("GAME OVER", 400, 240, Color.WHITE, paint2);
        g.drawString("Score: " + Long.toString(score), 400, 300, Color.WHITE,
                paint);
        g.drawString("Main Menu", 400, 360, Color.WHITE, paint);
        if (myAdShow) {
            g.drawImage(Assets.close,
                    800 - Assets.close.getWidth(), 0);
        }
        // The stored pair counts as intact only when "highscore" equals encrypt("score"). If it is
        // intact and the stored score is lower, both values are rewritten. Any mismatch resets
        // both to 0. This runs every game-over frame, but after the first write the stored score
        // equals score, so it stops writing.
        if (Assets.samplegame.encrypt(Assets.samplegame.prefs.getLong(
                "score", 0)) == Assets.samplegame.prefs.getLong(
                "highscore", 0)) {
            if (Assets.samplegame.prefs.getLong("score", 0) < score) {
                Assets.samplegame.prefsEditor.putLong("highscore",
                        Assets.samplegame.encrypt(score));
                Assets.samplegame.prefsEditor.putLong("score", score);
                Assets.samplegame.prefsEditor.commit();
            }
        } else {
            Assets.samplegame.prefsEditor.putLong("highscore",
                    Assets.samplegame.encrypt(0));
            Assets.samplegame.prefsEditor.putLong("score", 0);
            Assets.samplegame.prefsEditor.commit();
        }
    }

    /**
     * A Toast must be created on the main thread, so it is posted through runOnUiThread from the
     * game loop.
     */
    public void updateView(final String url) {

        Assets.samplegame.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Assets.samplegame, url,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mode 0 example: 3 apples, 1 grape bonus and 2 birds give 90 + 2000 + 20 = 2110. Mode 1 pays
     * more per plain fruit, adds 1000 per bonuscount entry plus negative_bulkscore, and gives
     * birds nothing. Other modes leave score unchanged.
     */
    public static void score() {
        if (mode == 0)
            score = applecount.size() * 30 + pinecount.size() * 20
                    + meloncount.size() * 20 + lemoncount.size() * 30
                    + grapecount.size() * 100 + applebonus.size() * 600
                    + pinebonus.size() * 400 + melonbonus.size() * 400
                    + lemonbonus.size() * 600 + (grapebonus.size() * 2000 + birdcount
                    .size() * 10);
        else if (mode == 1)
            score = applecount.size() * 50 + pinecount.size() * 40
                    + meloncount.size() * 40 + lemoncount.size() * 50
                    + grapecount.size() * 100 + applebonus.size() * 600
                    + pinebonus.size() * 400 + melonbonus.size() * 400
                    + lemonbonus.size() * 600 + (bonuscount.size() * 1000 + (grapebonus
                    .size() * 2000) + negative_bulkscore);
    }

    /**
     * Posts the best score stored in preferences, not the current round's score, and only when the
     * stored pair passes the encrypt() check. Name spaces become underscores before URI-encoding.
     * A missing profile or access token throws, which the caller catches. The response and error
     * listeners are empty, so the result is ignored.
     */
    public void postScore(String fbid) throws IOException, Exception {

        if (Assets.samplegame.encrypt(Assets.samplegame.prefs.getLong(
                "score", 0)) == Assets.samplegame.prefs.getLong(
                "highscore", 0)) {

            String fname = Uri.encode(Profile.getCurrentProfile().getFirstName().replace(" ", "_"));
            String lname = Uri.encode(Profile.getCurrentProfile().getLastName().replace(" ", "_"));

            String token = AccessToken.getCurrentAccessToken().getToken();
            String url = "https://score-server.example/main/"
                    + fbid + "/" + fname + "/" + lname + "/" + token + "/"
                    + Long.toString(Assets.samplegame.prefs.getLong("score", 0));
            // the access token is left out of the log
            System.out.println("Post URL: " + url.replace("/" + token + "/", "/***/"));
            // Any spaces left in the URL are stripped before it is queued as a GET request.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url.replace(" ", ""),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String stringResponse) {
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            VolleySingleton.getInstance(Assets.samplegame.getApplicationContext()).addToRequestQueue(stringRequest);
        }
    }

    /**
     * Also runs on the back button. Only Running becomes Paused, so pausing in Ready or GameOver
     * keeps the state. The high-score save matches drawGameOverUI, so a better score survives
     * leaving mid-round.
     */
    @Override
    public void pause() {
        Assets.samplegame.showBanner();
        if (Assets.theme.isPlaying())
            Assets.theme.pause();
        if (state == GameState.Running)
            state = GameState.Paused;
        if (Assets.samplegame.encrypt(Assets.samplegame.prefs.getLong(
                "score", 0)) == Assets.samplegame.prefs.getLong(
                "highscore", 0)) {
            if (Assets.samplegame.prefs.getLong("score", 0) < score) {
                Assets.samplegame.prefsEditor.putLong("highscore",
                        Assets.samplegame.encrypt(score));
                Assets.samplegame.prefsEditor.putLong("score", score);
                Assets.samplegame.prefsEditor.commit();
            }
        } else {
            Assets.samplegame.prefsEditor.putLong("highscore",
                    Assets.samplegame.encrypt(0));
            Assets.samplegame.prefsEditor.putLong("score", 0);
            Assets.samplegame.prefsEditor.commit();
        }
    }

    /**
     * The interstitial show is posted first and a new load starts right after, so the following
     * resume has an ad requested. Music restarts only when coming out of Paused.
     */
    @Override
    public void resume() {
        Assets.samplegame.hideBanner();
        Assets.samplegame.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Assets.samplegame.interstitial.show();
            }
        });
        loadInterestitial();
        if (state == GameState.Paused) {
            state = GameState.Running;
            if (!Assets.theme.isPlaying())
                Assets.theme.play();
        }
    }

    @Override
    public void dispose() {
    }

    /**
     * The interstitial show is posted to the main thread, while the screen switch happens at once
     * on the game thread.
     */
    private void goToMenu() {
        Assets.samplegame.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Assets.samplegame.interstitial.show();
            }
        });
        game.setScreen(new MainMenuScreen(game));
    }

    /**
     * Back pauses the round and does not leave the screen.
     */
    @Override
    public void backButton() {
        pause();
    }

    /**
     * Static accessors let other classes reach the round's basket and birds. These return null
     * after nullify().
     */
    public static Basket getBasketc() {
        return basketc;
    }

    public static ArrayList<Bird> getBirds() {
        return birds;
    }

    public static void setBirds(ArrayList<Bird> birds) {
        GameScreen.birds = birds;
    }

    /**
     * Returns the duck animation's current frame. banim is static and is cleared by nullify(), so
     * this only works during a round.
     */
    public static Image birdimage() {
        return banim.getImage();
    }
}
