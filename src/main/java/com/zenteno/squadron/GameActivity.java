/*
 * The state int chooses which screen runs: 10 menu, 17 upgrades, 20 play, 25 pause, 30 continue,
 * 35 high scores, 40 results, 50 dialog. The tick runnable calls update, then invalidate, then
 * reposts itself. onDraw scales the canvas to the 480 x 800 space, hands it to the Graphics
 * singleton and draws the current state. Touches are mapped back into that space before they are
 * routed. onPause stops the ticks, saves and pauses the music. onResume restarts the ticks and the
 * track named by musicState.
 */
package com.zenteno.squadron;

import android.app.Activity;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.engine.core.Graphics;
import com.engine.core.ImageLoader;

import java.util.Random;

/**
 * The start: loads the saved progress and every screen, draws the current state on a View scaled
 * from the 480 x 800 virtual screen, ticks about 30 times a second on the main looper and sends
 * touches to the current state.
 */
public final class GameActivity extends Activity {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;
    /**
     * About 30 ticks a second; the delay is counted from the end of each tick, so update and
     * invalidate time stretch the period.
     */
    static final long TICK_MS = 33;

    /**
     * Shared by every class that needs randomness, including GameUtil.randomInt and
     * Enemies.dropAt.
     */
    public static Random random = new Random();
    public static boolean musicEnabled = true;
    public static MediaPlayer introPlayer;
    public static MediaPlayer stagePlayer;
    public static MediaPlayer bossPlayer;
    /**
     * 1 menu, 2 stage, 3 boss; onResume restarts only the matching player, and any other value
     * restarts none.
     */
    public static int musicState;
    public static boolean menuVisible;
    /**
     * Pulsed between 50 and 255 by MainMenu.update and used as the alpha of blinking elements.
     */
    public static int blinkAlpha = 255;
    /** Effects 1..5: click, buy or pick-up, coin, skill, strike. */
    static final int[] SOUNDS = {0, R.raw.sound1, R.raw.sound2, R.raw.sound3, R.raw.sound4, R.raw.sound5};
    static SoundPool soundPool;
    static final int[] soundIds = new int[SOUNDS.length];

    public int state;
    /**
     * While positive, play ticks only count it down, and the frame is still rendered.
     */
    public int startDelay;
    public GameScreen gameScreen;
    public MainMenu menu;
    public DialogManager dialogs;
    public PauseMenu pauseMenu;
    public ShopMenu continueScreen;
    public ResultScreen resultScreen;
    public UpgradeScreen upgradeScreen;
    public HighScoreBoard highScores;

    View view;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            view.invalidate();
            // The only repost; onPause removes the pending run, so one chain runs at a time.
            handler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any image is loaded, which is why it precedes every loadImages call.
        ImageLoader.assets = getAssets();
        Resources.load(this);
        // Set before the screens are built, so they see the final value.
        Layout.mirrored = getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
        Resources.overlay = ImageLoader.load("overlay.png");

        gameScreen = new GameScreen(this);
        menu = new MainMenu(this);
        dialogs = new DialogManager(this);
        pauseMenu = new PauseMenu(this);
        continueScreen = new ShopMenu(this);
        resultScreen = new ResultScreen(this);
        upgradeScreen = new UpgradeScreen(this);
        highScores = new HighScoreBoard(this);
        menu.loadImages();
        dialogs.loadImages();
        pauseMenu.loadImages();
        continueScreen.loadImages();
        resultScreen.loadImages();
        upgradeScreen.loadImages();
        highScores.loadImages();
        gameScreen.loadAnimationTextures();

        // At most four effects sound at once.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        for (int i = 1; i < SOUNDS.length; i++) {
            // SoundPool loads asynchronously, so an effect played before its load completes is not
            // heard.
            soundIds[i] = soundPool.load(this, SOUNDS[i], 1);
        }
        introPlayer = createPlayer(R.raw.music_menu);
        stagePlayer = createPlayer(R.raw.music_stage);
        bossPlayer = createPlayer(R.raw.music_boss);

        view = new View(this) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.save();
                // The scale is per axis: a 1080 x 1920 view gives 2.25 by 2.4, so a view whose
                // aspect is not 3:5 stretches the picture.
                canvas.scale(getWidth() / (float) WIDTH, getHeight() / (float) HEIGHT);
                // Every GameUtil draw goes through this canvas, so it must be set before
                // drawState.
                Graphics.getInstance().canvas = canvas;
                drawState();
                canvas.restore();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // The inverse of the draw scale: x 540 on a 1080-wide view becomes 240.
                touch(event.getActionMasked(), event.getX() * WIDTH / getWidth(),
                        event.getY() * HEIGHT / getHeight());
                // Consuming every event keeps MOVE and UP coming after DOWN.
                return true;
            }
        };
        setContentView(view);
        menu.show();
    }

    /** A looping track, prepared. */
    MediaPlayer createPlayer(int track) {
        MediaPlayer player = MediaPlayer.create(this, track);
        player.setLooping(true);
        return player;
    }

    public static void playSound(int id) {
        // The same flag mutes the effects as well as the music.
        if (musicEnabled) {
            soundPool.play(soundIds[id], 1, 1, 0, 0, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(tick);
        if (musicEnabled) {
            switch (musicState) {
                case 1: introPlayer.start(); break;
                case 2: stagePlayer.start(); break;
                case 3: bossPlayer.start(); break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
        Resources.save();
        // Paused rather than stopped, so each track resumes where it left off.
        for (MediaPlayer player : new MediaPlayer[] {introPlayer, stagePlayer, bossPlayer}) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
        // Only play (state 20) opens the pause menu on leaving the app.
        if (state == 20) {
            pauseMenu.open();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        introPlayer.release();
        stagePlayer.release();
        bossPlayer.release();
        soundPool.release();
    }

    /**
     * A new game: score and lives back, the stage begun, play starts.
     */
    public void startGame(boolean reload) {
        GameScreen.resetProgress();
        // Drops the loaded play textures and loads them again before the stage is reset.
        if (reload) {
            gameScreen.releaseTextures();
            gameScreen.loadTextures();
        }
        gameScreen.reset();
        state = 20;
    }

    void update() {
        switch (state) {
            case 10: menu.update(); break;
            case 17: upgradeScreen.update(); break;
            case 20:
                if (startDelay > 0) {
                    startDelay--;
                } else {
                    gameScreen.update();
                }
                break;
            case 30: continueScreen.update(); break;
            case 35: highScores.update(); break;
        }
    }

    void drawState() {
        switch (state) {
            case 10: menu.draw(); break;
            case 17: upgradeScreen.draw(); break;
            case 20: gameScreen.render(); break;
            // States 25, 40 and 50 have no update case, so they change only on touch.
            case 25: pauseMenu.draw(); break;
            case 30: continueScreen.draw(); break;
            case 35: highScores.draw(); break;
            case 40: resultScreen.draw(); break;
            case 50: dialogs.draw(); break;
        }
    }

    void touch(int action, float x, float y) {
        // In play, down, move and up are all forwarded; every other state reacts to down only.
        if (state == 20) {
            if (action == MotionEvent.ACTION_DOWN) {
                gameScreen.onTouch(x, y);
            } else if (action == MotionEvent.ACTION_MOVE) {
                gameScreen.onTouchMove(x, y);
            } else if (action == MotionEvent.ACTION_UP) {
                gameScreen.onTouchUp();
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            switch (state) {
                case 10: menu.onTouch(x, y); break;
                case 17: upgradeScreen.handleTouch(x, y); break;
                case 25: pauseMenu.onTouch(x, y); break;
                case 30: continueScreen.onTouch(x, y); break;
                case 35: highScores.onTouch(x, y); break;
                case 40: resultScreen.onTouch(x, y); break;
                case 50: dialogs.onTouch(x, y); break;
            }
        }
    }
}
