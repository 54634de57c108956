/*
 * Runs the upgrade shop: six upgrade rows bought with GameScreen.goldCount, with their levels kept
 * in the static upgradeCounts. A phase field moves through fade-in (0), interactive (1), fade-out
 * back to the menu (10) and fade-out into the game (20). update advances the phase each tick, draw
 * renders by phase, and handleTouch reacts only in phase 1. A button tap only records choice and a
 * short countdown in timer; update acts once the countdown runs out. Row 5 mirrors
 * Resources.superCharges: open copies the value in, and each purchase writes it back and saves.
 */
package com.zenteno.squadron;

public final class UpgradeScreen
{
    GameActivity game;
    /**
     * After a purchase, drawRows enlarges the new ones digit of row lastUpgrade for flashTimer
     * drawn frames, counting down from 5.
     */
    int flashTimer;
    int lastUpgrade;

    /**
     * The highlighted row. It is set for every tapped row, even when the purchase is refused.
     */
    int selected;

    /**
     * In phases 0, 10 and 20 this is a fade counter between 0 and 10; in phase 1 it is a four-tick
     * countdown after a button tap.
     */
    int timer;
    /**
     * 0 is the back button and 1 is the start button.
     */
    int choice;
    /**
     * fadeAlpha bounces between 50 and 255 by fadeStep per tick and sets the highlight's alpha.
     */
    int fadeStep;
    int fadeAlpha;
    int phase;

    /**
     * Indexed by row, like maxLevels and upgradeCounts.
     */
    final int upgradeCosts[] =
    { 500, 500, 600, 200, 500, 300 };

    final int maxLevels[] =
    { 9, 9, 9, 6, 6, 9 };
    public static int[] upgradeCounts = new int[6];

    com.engine.core.Sprite numberFont;
    com.engine.core.Sprite[] rowIcons = new com.engine.core.Sprite[6];

    com.engine.core.Sprite backdrop;
    com.engine.core.Sprite backdropAlt;

    com.engine.core.Sprite iconImage;
    com.engine.core.Sprite costIcon;

    com.engine.core.Sprite[] buttons = new com.engine.core.Sprite[4];
    com.engine.core.Sprite titleImage;
    com.engine.core.Sprite titleShadow;

    /**
     * Top of the current group, reassigned for each row by drawRows: 110 for rows 0 to 2 and 165
     * for rows 3 to 5. Row 3 therefore sits at 165 + 3 × 66 = 363.
     */
    int rowY = 160;
    int rowHeight = 66;

    public UpgradeScreen(GameActivity gameActivity)
    {
        this.game = gameActivity;
        this.backdrop = com.engine.core.SpriteLoader.load("indo/hriafgg.png");
        this.backdropAlt = com.engine.core.SpriteLoader.load("indo/fehdrsc.png");
    }

    private void purchaseUpgrade(int upgradeIndex)
    {
        this.selected = upgradeIndex;
        // A maxed row, or any cost of zero or less, returns before any sound plays or gold
        // changes.
        if (upgradeCounts[upgradeIndex] >= maxLevels[upgradeIndex] || upgradeCosts[upgradeIndex] <= 0)
        {
            return;
        }

        if (GameScreen.goldCount >= upgradeCosts[upgradeIndex])
        {
            // For example, 650 gold buying row 2 at 600 leaves 50.
            GameScreen.goldCount -= (float) upgradeCosts[upgradeIndex];
            upgradeCounts[upgradeIndex]++;
            this.lastUpgrade = upgradeIndex;
            this.flashTimer = 5;

            // Row 5 counts super charges, so every purchase copies it to Resources before saving.
            Resources.superCharges = upgradeCounts[5];
            Resources.save();

            GameActivity.playSound(2);
        } else if(Resources.storeEnabled)
        {
            com.platform.sdk.PlatformBridge.offerGold();
        }

        // Plays on both success and refusal; on success it follows sound 2.
        GameActivity.playSound(1);
    }

    private void drawRows(int alpha)
    {
        int rgba = alpha | -256;

        for (int i = 0; i < this.rowIcons.length; i++)
        {
            if (i < 3)
            {
                rowY = 110;
            }
            else
            {
                rowY = 165;
            }

            GameUtil.draw(this.rowIcons[i], 60.0F, rowY + this.rowHeight * i, rgba);
            GameUtil.draw(this.costIcon, 389.0F, rowY + this.rowHeight * i + 37, rgba);
            GameUtil.drawNumber(this.numberFont, 410.0F, rowY + this.rowHeight * i + 38, maxLevels[i], 1, rgba);

            // Rows 3 to 5 show their count through drawCount. Rows 0 to 2 show their level, capped
            // at maxLevels.
            if (i == 3 || i == 4 || i == 5)
            {
                GameUtil.drawCount(this.numberFont, 387.0F, rowY + this.rowHeight * i + 38, upgradeCounts[i], rgba);
            }
            else
            {
                if (upgradeCounts[i] < maxLevels[i])
                {
                    GameUtil.drawNumber(this.numberFont, 387.0F, rowY + this.rowHeight * i + 38, upgradeCounts[i], 1, rgba);
                }
                else
                {
                    GameUtil.drawNumber(this.numberFont, 387.0F, rowY + this.rowHeight * i + 38, maxLevels[i], 1, rgba);
                }
            }

            if (this.flashTimer > 0 && this.lastUpgrade == i)
            {
                // Only the ones digit pops. The font strip is cut 10 units wide per digit and
                // scaled by 1 + 0.4 × flashTimer, which gives 3.0 at 5 and shrinks to 1.4 at 1.
                int ones = upgradeCounts[i] % 10;
                com.engine.core.Graphics.getInstance().drawRegion(this.numberFont, ones * 10, 0.0F, ones * 10 + 10, 16.0F, 382.0F, rowY + this.rowHeight * i + 38 + 8, 5.0F, 8.0F, 1.0F + 0.4F * this.flashTimer, 1.0F + 0.4F * this.flashTimer, rgba);
                // Drops once per drawRows call, because only the row matching lastUpgrade reaches
                // this line.
                --this.flashTimer;
            }

            GameUtil.drawCost(this.numberFont, 185.0F, rowY + this.rowHeight * i + 36, Math.abs(upgradeCosts[i]), rgba);
        }

        if (this.selected < 3)
        {
            // The highlight sits at the row's top minus 6 and fades with both fadeAlpha and the
            // screen alpha.
            GameUtil.draw(this.iconImage, 54.0F, this.selected * this.rowHeight + 110 - 6, this.fadeAlpha * alpha / 255 | -256);
        }
        else
        {
            GameUtil.draw(this.iconImage, 54.0F, this.selected * this.rowHeight + 165 - 6, this.fadeAlpha * alpha / 255 | -256);
        }

        GameUtil.draw(this.titleImage, 210.0F, 526.0F, 120*alpha/255 | -256);
        GameUtil.draw(this.titleShadow, 210.0F, 526.0F, GameActivity.blinkAlpha*alpha/255 | -256);

        GameUtil.draw(this.game.menu.icons[0], 321.0F, 715.0F, rgba);
        GameUtil.draw(this.game.menu.icons[2], 359.0F, 722.0F, rgba);
        GameUtil.drawGold(this.numberFont, 397.0F, 724.0F, (int) GameScreen.goldCount, rgba);
        GameUtil.draw(this.buttons[0], 80.0F, 717.0F, rgba);

        if (this.timer > 0 && this.choice == 0 && this.phase == 1)
        {
            // Pulse of the pressed button: at full screen alpha, timer 4 gives 60 × 4 + 15 = 255
            // and timer 1 gives 75.
            int pulseAlpha = (60*this.timer + 15)*alpha/255 | -256;

            GameUtil.draw(this.game.menu.buttonLitImage, 42.0F, 697.0F, pulseAlpha);
            GameUtil.drawStretched(this.game.menu.buttonLitImage, 120.0F, 697.0F, 78, pulseAlpha);

            GameUtil.draw(this.buttons[2], 59.0F, 681.0F, pulseAlpha);
        }
        else
        {
            GameUtil.draw(this.game.menu.buttonImage, 42.0F, 697.0F, rgba);
            GameUtil.drawStretched(this.game.menu.buttonImage, 120.0F, 697.0F, 78, rgba);
        }

        GameUtil.draw(this.buttons[1], 180.0F, 645.0F, rgba);

        if (this.timer > 0 && this.choice == 1 && this.phase == 1)
        {
            int pulseAlpha = (60*this.timer + 15)*alpha/255 | -256;

            GameUtil.drawStretched(this.game.menu.startButtonLit, 240.0F, 622.0F, 149, pulseAlpha);
            GameUtil.draw(this.buttons[3], 146.0F, 610.0F, pulseAlpha);
            GameUtil.draw(this.game.menu.startButtonLit, 96.0F, 622.0F, pulseAlpha);
        }
        else
        {
            GameUtil.draw(this.game.menu.startButton, 96.0F, 627.0F, rgba);
            GameUtil.drawStretched(this.game.menu.startButton, 240.0F, 627.0F, 144, rgba);
        }
    }

    public final void loadImages()
    {
        this.iconImage = com.engine.core.SpriteLoader.load("indo/dzaf9wx.png");
        this.numberFont = com.engine.core.SpriteLoader.load("mzly.png");
        this.costIcon = com.engine.core.SpriteLoader.load("indo/cytgug.png");
        this.buttons[0] = com.engine.core.SpriteLoader.load("indo/ynuqgtp.png");
        this.buttons[1] = com.engine.core.SpriteLoader.load("indo/gnxv.png");
        this.buttons[2] = com.engine.core.SpriteLoader.load("indo/2qyrln3.png");
        this.buttons[3] = com.engine.core.SpriteLoader.load("indo/oafi.png");

        for(int i = 0; i < rowIcons.length; i++)
        {
            this.rowIcons[i] = com.engine.core.SpriteLoader.load("indo/zy_zi" + (i+1) + ".png");
        }

        this.titleImage = com.engine.core.SpriteLoader.load("indo/vvssd.png");
        this.titleShadow = com.engine.core.SpriteLoader.load("indo/hhpni.png");
    }

    public final void handleTouch(float xPos, float yPos)
    {
        switch (this.phase)
        {
            case 1:
                if (this.timer == 0)
                {
                    // The start button area sets choice 1 and starts a four-tick countdown.
                    if (yPos > 600.0F && yPos < 690.0F && xPos > 90.0F && xPos < 390.0F)
                    {
                        this.choice = 1;
                        this.timer = 4;
                        GameActivity.playSound(1);
                        return;
                    }

                    if (yPos > 700.0F && xPos < 240.0F)
                    {
                        this.choice = 0;
                        this.timer = 4;
                        GameActivity.playSound(1);
                        return;
                    }

                    // Because this check runs first, it also blocks the right part of row 5
                    // between y 525 and 561.
                    if (xPos > 240.0F && xPos < 460.0F && yPos > 525.0F && yPos < 600.0F)
                    {
                        // Taps on the title banner are swallowed
                        return;
                    }

                    // Rows 0 to 2 span y 110 to 308, and (y - 110) / 66 gives the row; for
                    // example, y 250 gives 2.
                    if (xPos > 60.0F && xPos < 420.0F && yPos > 110.0F && yPos < this.rowHeight * 3 + 110)
                    {
                        this.purchaseUpgrade((int) ((yPos - 110.0F) / this.rowHeight));
                    }
                    else
                    {
                        // Rows 3 to 5 span y 363 to 561 and map by (y - 165) / 66; for example, y
                        // 400 gives 3. The gap from 308 to 363, and anything outside x 60..420,
                        // does nothing.
                        if (xPos <= 60.0F || xPos >= 420.0F || yPos <= this.rowHeight * 3 + 165 || yPos >= this.rowHeight * 6 + 165)
                        {
                            return;
                        }

                        this.purchaseUpgrade((int) ((yPos - 165.0F) / this.rowHeight));
                    }
                }
        }
    }

    public final void draw()
    {
        switch (this.phase)
        {
            case 0:
            case 10:
                this.game.menu.drawBackground(255);
                this.game.menu.drawForeground(255);
                // timer × 25 + 5 runs from 5 at timer 0 up to 255 at timer 10.
                this.drawRows(this.timer * 25 + 5);
                GameUtil.draw(Resources.overlay, 0.0F, 0.0F, -1);
                break;
            case 1:
                this.game.menu.drawBackground(255);
                this.game.menu.drawForeground(255);
                this.drawRows(255);
                GameUtil.draw(Resources.overlay, 0.0F, 0.0F, -1);
                break;
            case 20:
                this.game.gameScreen.render();
                // Draws the game under the fading menu, while the overlay slides from 0 at timer
                // 10 to -80 at timer 0.
                this.game.menu.drawBackground(this.timer * 25 + 5);
                this.game.menu.drawForeground(this.timer * 25 + 5);
                this.drawRows(this.timer * 25 + 5);
                GameUtil.draw(Resources.overlay, 0.0F, this.timer * 8 - 80, -1);
        }
    }

    public final void open()
    {
        this.phase = 0;
        this.timer = 0;
        this.choice = 0;
        this.selected = 0;
        this.fadeAlpha = 255;
        this.fadeStep = 10;

        // Picks up any super charges spent during play, so row 5 shows the current number.
        upgradeCounts[5] = Resources.superCharges;

        this.game.state = 17;
    }

    public final void update()
    {
        this.game.menu.update();

        // The highlight pulse steps by 10 per tick and reverses at each bound.
        this.fadeAlpha += this.fadeStep;

        if (this.fadeAlpha >= 255)
        {
            this.fadeAlpha = 255;
            this.fadeStep = -Math.abs(this.fadeStep);
        }
        else if (this.fadeAlpha <= 50)
        {
            this.fadeAlpha = 50;
            this.fadeStep = Math.abs(this.fadeStep);
        }

        switch (this.phase)
        {
            case 0:
                ++this.timer;
                if (this.timer >= 10)
                {
                    this.timer = 0;
                    this.phase = 1;
                }
                break;
            case 1:

                // These dialog checks run on every tick of phase 1, not just once.
                if(!Resources.storeEnabled && RewardState.pending[1] > 0)
                {
                    this.game.dialogs.show(10, 17);
                }

                if(Resources.tutorialStep == 0)
                {
                    this.game.dialogs.show(0, 17);
                }
                else if(Resources.tutorialStep == 1)
                {
                    this.game.dialogs.show(1, 17);
                }
                else if(Resources.tutorialStep == 2)
                {
                    this.game.dialogs.show(2, 17);
                }

                // Counts down the button press; at zero, the screen acts on choice.
                if (this.timer > 0)
                {
                    --this.timer;
                    if (this.timer <= 0)
                    {
                        switch (this.choice)
                        {
                            default:
                                return;
                            case 0:
                                this.timer = 10;
                                this.phase = 10;
                                return;
                            case 1:

                                // Loads and resets the game before the fade, so that phase 20 can
                                // render it underneath.
                                this.game.gameScreen.loadTextures();
                                this.game.gameScreen.reset();

                                this.timer = 10;
                                this.phase = 20;
                                this.game.state = 17;
                                com.platform.sdk.PlatformBridge.onGameStart();
                                return;
                        }
                    }
                }
                break;
            case 10:
                // Fades out twice as fast as it fades in: 10 down to 0 in 5 ticks.
                this.timer -= 2;
                if (this.timer <= 0)
                {
                    switch (this.choice)
                    {
                        case 0:
                            this.game.menu.show();
                            return;
                        default:
                            return;
                    }
                }
                break;
            case 20:
                // After 10 ticks, state 20 hands control to the game when choice is 1.
                --this.timer;
                if (this.timer <= 0)
                {
                    switch (this.choice)
                    {
                        case 1:
                            this.game.state = 20;
                            return;
                        default:
                            return;
                    }
                }
        }
    }
}
