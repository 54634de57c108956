/*
 * Shows the high-score table and animates it through a small phase machine. show inserts a
 * positive score into the static eight-row rankTable, keeping it in descending order, then calls
 * Resources.save() and switches game.state to 35. After that, update drives phase 0 (fade in),
 * phase 1 (rows grow open one after another), phase 2 (wait for the lower-left button) and phase
 * 10 (fade out, then game.menu.show()). draw picks the board alpha from the phase, and drawBoard
 * renders the rows, icons, button and a frame that pulses with the alpha field. onTouch only acts
 * in phase 2.
 */
package com.zenteno.squadron;

import android.util.Log;

import com.engine.core.Image;
import com.engine.core.ImageLoader;

public final class HighScoreBoard {
    /**
     * Eight rows of {rank icon index, score}. Rows whose score is not positive are drawn without
     * numbers or icon.
     */
    public static int rankTable[][] = new int[8][2];
    GameActivity game;
    int phase;
    int phaseTimer;
    int nextAction;
    int insertedRow;
    int alpha;
    int alphaStep;
    byte rowReveal[];
    Image boardImage;
    Image rowImage;
    Image footerImage;
    Image numberFont;
    Image buttonImages[];
    Image rankIcons[];
    final int tableTop = 235;
    final int rowHeight = 52;

    public HighScoreBoard(GameActivity game) {
        this.buttonImages = new Image[2];
        this.rankIcons = new Image[4];
        this.rowReveal = new byte[8];
        this.game = game;
    }

    /**
     * Returns the first row whose stored score the given score meets or beats, so a tie ranks
     * above the older entry: with scores 500, 300, 0, ..., a score of 300 gives row 1.
     * Non-positive scores, and scores below every row, give -1.
     */
    public static int rankOfScore(int score) {
        if (score > 0)
            for (int rank = 0; rank < rankTable.length; rank++) {
                if (score >= rankTable[rank][1])
                    return rank;
            }

        return -1;
    }

    private void drawBoard(int alpha) {
        // The alpha goes into the low byte over the 0xffffff00 mask, so it must stay within
        // 0..255.
        int color = 0xffffff00 | alpha;
        GameUtil.drawImage(this.boardImage, 78F, 138F, color);
        GameUtil.drawImage(this.footerImage, 89F, 637F, color);

        for (int i = 0; i < rankTable.length; i++) {
            // Each row grows to 44 pixels high, centred on tableTop + i*rowHeight, so row 2
            // centres at 235 + 104 = 339. Numbers and icon appear only at full height, and only
            // for rows that hold a score.
            float rowH = this.rowReveal[i];
            if (rowH <= 0.0F) {
                continue;
            }
            if (rowH > 44F)
                rowH = 44F;
            GameUtil.drawImageScaled(this.rowImage, 85F,
                    tableTop - rowH / 2.0F + i * rowHeight, 310F, rowH, color);
            if (rowH >= 44F && rankTable[i][1] > 0) {
                GameUtil.drawNumber(this.numberFont, 135F, 226 + i
                        * rowHeight, i + 1, 1, color);
                GameUtil.drawImage(this.rankIcons[rankTable[i][0]],
                        195F, 226 + i * rowHeight, color);
                GameUtil.drawNumberRight(this.numberFont, 325F, 226 + i
                        * rowHeight, rankTable[i][1], color);
            }
        }

        GameUtil.drawImage(this.buttonImages[0], 80F, 717F, color);

        // The glow shows only after a press: onTouch sets insertedRow to 0 and phaseTimer to 4.
        // glowAlpha then falls from 255 at phaseTimer 4 to 75 at 1, and is scaled by the board
        // alpha.
        if (phaseTimer > 0 && insertedRow == 0 && phase == 2) {
            int glowAlpha = (15 + phaseTimer * 60) * alpha / 255;
            int glowColor = 0xffffff00 | glowAlpha;
            GameUtil.drawImage(game.menu.buttonLitImage, 42F, 697F, glowColor);
            GameUtil.drawImageMirrored(game.menu.buttonLitImage, 120F, 697F, 78, glowColor);
            GameUtil.drawImage(buttonImages[1], 59F, 681F, glowColor);
        }
        else {
            GameUtil.drawImage(game.menu.buttonImage, 42F, 697F, color);
            GameUtil.drawImageMirrored(game.menu.buttonImage, 120F, 697F, 78, color);
        }
        // The frame pulses with the alpha field (50..255, driven by update), scaled by the board
        // fade.
        int frameAlpha = this.alpha * alpha / 255;
        color = 0xffffff00 | frameAlpha;
        GameUtil.drawImage(game.menu.frameImage, 114F, 650F, color);
        GameUtil.drawImageMirrored(game.menu.frameImage, 240F, 650F, 126, color);
        GameUtil.drawImageFlipped(game.menu.frameImage, 114F, 98F, 28, color);
        GameUtil.drawImageRotated(game.menu.frameImage, 240F, 98F,
                180F, 126F, 28F, color);
    }

    public final void loadImages() {
        this.boardImage = ImageLoader.load("indo/c25svx.png");
        this.rowImage = ImageLoader.load("indo/t0tx2v.png");
        this.footerImage = ImageLoader.load("indo/9aooby.png");
        this.numberFont = ImageLoader.load("ukfy.png");
        this.buttonImages[0] = ImageLoader.load("indo/ynuqgtp.png");
        this.buttonImages[1] = ImageLoader.load("indo/2qyrln3.png");
        this.rankIcons[0] = ImageLoader.load("indo/pbvcnc.png");
        this.rankIcons[1] = ImageLoader.load("indo/mwtmto.png");
        this.rankIcons[2] = ImageLoader.load("indo/fnjgnu.png");
        this.rankIcons[3] = ImageLoader.load("indo/sjmdfc.png");
    }

    /**
     * Acts only in phase 2 while no press is in progress. The hit area is the lower-left button: y
     * above 700 and x below 240.
     */
    public final void onTouch(float x, float y) {
        switch (phase) {
            case 2:
                if (phaseTimer == 0)
                    if (y > 700.0F && x < 240.0F) {
                        insertedRow = 0;
                        phaseTimer = 4;
                        GameActivity.playSound(1);
                    }

                break;
        }
    }

    public final void show(int score, int nextAction) {
        phase = 0;
        phaseTimer = 0;
        insertedRow = -1;

        if (score > 0) {
            Log.d("===== PH =====", " begin ");
            for (int i = 0; i < rankTable.length; i++) {
                Log.d("===== PH =====", i + " chack ");
                if (score >= rankTable[i][1]) {
                    Log.d("===== PH =====", i + " chack ");
                    // Rows from i downward shift one place and the last row drops off; the new
                    // score then goes into row i.
                    for (int q = rankTable.length - 1; q > i; q--) {
                        rankTable[q][0] = rankTable[q - 1][0];
                        rankTable[q][1] = rankTable[q - 1][1];
                    }

                    // This value later indexes the four rankIcons.
                    rankTable[i][0] = PlayerShip.shipType - 1;
                    rankTable[i][1] = score;
                    insertedRow = i;
                    break;
                }
            }

        }

        alpha = 255;
        alphaStep = 10;

        // The rows start collapsed so that phase 1 grows them again.
        for (int i = 0; i < rowReveal.length; i++)
            rowReveal[i] = 0;

        this.nextAction = nextAction;
        Resources.save();
        game.state = 35;
    }

    public final void showScore(int score) {
        show(score, 10);
    }

    public final void draw() {
        this.game.menu.drawBackground(255);
        this.game.menu.drawForeground(255);

        switch (this.phase) {
            default:
                break;
            case 0:
            case 10:
                // 5 + phaseTimer*25 gives 5, 80, 155, 230 over phase 0's steps of 3. In phase 10
                // it starts at 255 and falls.
                drawBoard(5 + this.phaseTimer * 25);
                break;
            case 1:
            case 2:
                drawBoard(255);
                break;
        }
        GameUtil.drawImage(Resources.overlay, 0.0F, 0.0F, 0xffffffff);
    }

    public final void update() {
        this.game.menu.update();
        this.alpha += alphaStep;
        if (alpha >= 255) {
            alpha = 255;
            alphaStep = -Math.abs(alphaStep);
        } else if (alpha <= 50) {
            alpha = 50;
            alphaStep = Math.abs(alphaStep);
        }

        switch (phase) {
            default:
                break;
            case 0:
                phaseTimer += 3;
                if (phaseTimer >= 10) {
                    phaseTimer = 0;
                    phase = 1;
                }
                break;
            case 1:
                phaseTimer++;

                // Row i starts growing once phaseTimer/2 exceeds i, that is at phaseTimer 2i+2,
                // and gains 5 per update until it reaches 45. The last row starts at 16 and is
                // full at 24, which moves the board to phase 2.
                for (int i = 0; i < (phaseTimer / 2) && i < rowReveal.length; i++)
                    if (rowReveal[i] < 45)
                        rowReveal[i] = (byte) (5 + rowReveal[i]);

                if (rowReveal[rowReveal.length - 1] >= 44) {
                    phaseTimer = 0;
                    phase = 2;
                }
                break;
            case 2:
                // phaseTimer stays 0 until onTouch sets it to 4. It then counts down and hands
                // over to the fade-out phase 10, starting it at 10.
                if (phaseTimer > 0) {
                    phaseTimer = phaseTimer - 1;
                    if (phaseTimer <= 0) {
                        phase = 10;
                        phaseTimer = 10;
                    }
                }
                break;
            case 10:
                // The fade-out ends after five steps of 2, when control goes back to
                // game.menu.show().
                phaseTimer = phaseTimer - 2;
                if (phaseTimer <= 0) {
                    if (nextAction == 10)
                        game.menu.show();
                    else
                        game.menu.show();
                }
                break;
        }
    }
}
