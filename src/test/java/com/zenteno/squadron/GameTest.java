/*
 * Shared base for the Robolectric tests. Before each test it resets the game's static fields,
 * seeds the shared random source and launches GameActivity. Its helpers advance the main looper by
 * whole ticks, send touches in game coordinates, and render or save the view. Static fields
 * outlive the activity within the test JVM, so setup and restart both reset them before launch,
 * when Resources.load reads saved values over them.
 */
package com.zenteno.squadron;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Runs GameActivity under Robolectric on a 480 x 800 screen: ticks, taps and saved frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class GameTest {
    ActivityController<GameActivity> controller;
    GameActivity activity;

    @Before
    public void startGame() {
        // Robolectric's MediaPlayer needs media info for each source before it can prepare; this
        // gives every source 600000 ms of length and no preparation delay, so the game's music
        // players can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // The order matters. Statics are reset before launch because Resources.load uses their
        // values as defaults, and the seed is set before launch so that waves and coin scatter
        // repeat from run to run.
        resetSavedState();
        GameActivity.random.setSeed(7);
        launch();
    }

    /** The statics as the program starts them: every test begins on a fresh install. */
    static void resetSavedState() {
        GameScreen.score = 165487;
        GameScreen.goldCount = 1586;
        GameScreen.lives = 3;
        GameScreen.stageNumber = 1;
        PlayerShip.shipType = 1;
        // New arrays, not cleared ones, so that no write from an earlier test is shared.
        UpgradeScreen.upgradeCounts = new int[6];
        HighScoreBoard.rankTable = new int[8][2];
        Resources.tokens = 0;
        Resources.superCharges = 0;
        Resources.tutorialStep = 0;
        Resources.storeEnabled = true;
        RewardState.pending = new int[2];
        Layout.mirrored = false;
        GameActivity.musicEnabled = true;
    }

    void launch() {
        // setup drives the activity through create, start and resume, so it is running and visible
        // when the test begins.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    /** Restarts the activity: what was saved must come back. */
    void restart() {
        // Preferences persist within one test, so after the reset any value asserted must have
        // come back through Resources.load.
        controller.pause().stop().destroy();
        resetSavedState();
        launch();
    }

    GameScreen screen() {
        return activity.gameScreen;
    }

    /** From the menu's START through the upgrade screen's START into play, the ship flown in. */
    void play() {
        // Step 3 skips the hint dialogs that step 0 shows after START. The 12 ticks let the menu
        // act, the 16 let the upgrade screen act, and the 40 bring the ship in to phase 0 at y
        // 600.
        Resources.tutorialStep = 3;
        tap(240, 640, 12);
        tap(240, 640, 16);
        tick(40);
    }

    /** Puts the finger down on the ship and drags it to (x, y). */
    void dragShipTo(float x, float y) {
        // Pressing at the ship's current position makes the down event land on the ship before the
        // move.
        touch(MotionEvent.ACTION_DOWN, PlayerShip.posX, PlayerShip.posY);
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    void tick(int ticks) {
        // With the main looper paused, idleFor advances its clock and runs the tasks that fall
        // due, TICK_MS per tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameActivity.TICK_MS * ticks));
    }

    void touch(int action, float x, float y) {
        View view = activity.view;
        long now = SystemClock.uptimeMillis();
        // Game coordinates are scaled by the view size over WIDTH and HEIGHT; on a view twice the
        // game width, x 240 becomes 480.
        MotionEvent e = MotionEvent.obtain(now, now, action, x * view.getWidth() / GameActivity.WIDTH,
                y * view.getHeight() / GameActivity.HEIGHT, 0);
        view.dispatchTouchEvent(e);
        // The event goes back to the pool once it has been dispatched.
        e.recycle();
    }

    /** A tap, then enough ticks for the screen to act on it. */
    void tap(float x, float y, int ticksAfter) {
        // Down and up are sent back to back, with no tick between them.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        tick(ticksAfter);
    }

    /** Draws the current screen, 480 x 800. */
    Bitmap frame() {
        View view = activity.view;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The whole view tree is drawn into an off-screen ARGB bitmap of the view's size, so its
        // pixels can be read back.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the current screen as target/screens/NAME.png. */
    void saveFrame(String name) throws IOException {
        File dir = new File("target/screens");
        // mkdirs also creates target and does nothing if the directory exists; the path is
        // relative to the working directory.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 is ignored.
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
