/*
 * Runs a purchase screen shown over the game view as a state machine. open sets state 0 and
 * game.state 30. update counts stateFrame to 10 to fade in and then moves to state 1, where
 * onTouch accepts three boxes. The top-right box leaves through state 20, which ends in
 * game.startGame(false). Each of the two lower boxes spends gold and goes to state 10, whose
 * countdown resets lives and the player and sets game.state to 20. draw derives every fade and
 * slide from stateFrame.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.core.ImageLoader;
import com.store.billing.Store;

public final class ShopMenu {
    Image titleImage;
    GameActivity game;
    int state;
    int stateFrame;
    int delay;
    /**
     * Set only by the 3000-gold purchase, and cleared on each open.
     */
    public static boolean upgradeActive = false;

    public ShopMenu(GameActivity game) {
        this.game = game;
    }

    private void drawButtons(int alpha) {
        GameUtil.drawImage(this.titleImage, 15.0F, 200.0F,
                alpha | 0xffffff00);
        game.gameScreen.player.render(145.0F, 390.0F, alpha);
        game.gameScreen.player.render(335.0F, 390.0F, alpha);
    }

    public final void loadImages() {
        this.titleImage = ImageLoader.load("indo/jxqa.png");
    }

    public final void onTouch(float x, float y) {
        switch (this.state) {
            default:
                break;
            case 1:
                if (this.stateFrame == 0) {
                    // Touches count only in state 1, once stateFrame is 0. The top-right box exits
                    // through state 20.
                    if (x > 350F && y > 190F && x < 470F && y < 260F) {
                        this.stateFrame = 0;
                        this.state = 20;
                        GameActivity.playSound(1);
                        break;
                    }
                    if (x > 20F && y > 460F && x < 240F && y < 600F) {
                        // The left box costs 1000 gold. Without enough gold, Store.showOffer() is
                        // called instead and the state stays 1.
                        if (GameScreen.goldCount >= 1000.0F) {
                            GameScreen.goldCount -= 1000F;
                            this.stateFrame = 10;
                            this.state = 10;
                            Resources.save();
                        } else {
                            Store.showOffer();
                        }
                        GameActivity.playSound(1);
                        break;
                    }
                    // The right box costs 3000 gold. It also adds 3 to upgradeCounts slots 3 and 4
                    // and sets upgradeActive.
                    if (x > 240F && y > 460F && x < 460F && y < 600F) {
                        if (GameScreen.goldCount >= 3000F) {
                            GameScreen.goldCount -= 3000F;
                            upgradeActive = true;
                            UpgradeScreen.upgradeCounts[3] += 3;
                            UpgradeScreen.upgradeCounts[4] += 3;
                            this.stateFrame = 10;
                            this.state = 10;
                            Resources.save();
                        } else {
                            Store.showOffer();
                        }
                        GameActivity.playSound(1);
                    }
                }
                break;
        }
    }

    public final void draw() {
        this.game.gameScreen.render();

        switch (this.state) {
            case 0:
            // stateFrame*18 reaches 180 at 10, the value state 1 uses, so the fade-in and state
            // 10's countdown meet it without a jump. Meanwhile the overlay slides from y -80 to 0.
            case 10:
                this.game.menu.drawBackground(stateFrame * 18);
                this.game.menu.drawForeground(stateFrame * 18);
                drawButtons(5 + stateFrame * 25);
                GameUtil.drawImage(Resources.overlay, 0.0F, -80 + stateFrame * 8,
                        0xffffffff);
                break;

            case 1:
                this.game.menu.drawBackground(180);
                this.game.menu.drawForeground(180);
                drawButtons(255);
                GameUtil.drawImage(Resources.overlay, 0.0F, 0.0F, 0xffffffff);
                break;

            case 20:
                // Exit fade: the background rises from 185 to 255 while the buttons fall from 255
                // to 5, as stateFrame steps 0, 2, ..., 10.
                this.game.menu.drawBackground(185 + stateFrame * 7);
                this.game.menu.drawForeground(185 + stateFrame * 7);
                drawButtons(5 + (10 - stateFrame) * 25);
                GameUtil.drawImage(Resources.overlay, 0.0F, 0.0F, 0xffffffff);
                break;

            default:
                break;
        }
    }

    public final void open() {
        state = 0;
        stateFrame = 0;
        delay = 0;
        this.game.gameScreen.player.shieldTicks = 0;
        upgradeActive = false;
        this.game.state = 30;
    }

    public final void update() {
        this.game.menu.update();

        switch (state) {
            case 0:
                stateFrame++;
                if (stateFrame >= 10) {
                    stateFrame = 0;
                    state = 1;
                }
                break;

            case 1:
                if (stateFrame > 0)
                    stateFrame = stateFrame - 1;
                break;

            case 10:
                stateFrame = stateFrame - 1;
                // After 10 updates, lives are set to 3, the player is reset and game.state becomes
                // 20.
                if (stateFrame <= 0) {
                    GameScreen.lives = 3;
                    this.game.gameScreen.player.reset();
                    this.game.state = 20;
                }
                break;

            case 20:
                stateFrame += 2;
                // Reached after five updates. Unlike state 10, this branch ends in
                // game.startGame(false).
                if (stateFrame >= 10) {
                    GameScreen.lives = 3;
                    game.gameScreen.player.reset();
                    game.startGame(false);
                }
                break;
        }
    }
}
