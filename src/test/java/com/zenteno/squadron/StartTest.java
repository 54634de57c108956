package com.zenteno.squadron;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;

/**
 * The start: the README's run command. Menu, upgrade screen and a few seconds of play, each saved
 * under target/screens/.
 */
public class StartTest extends GameTest {
    @Test
    public void opensOnTheMainMenuAndPlays() throws Exception {
        assertEquals(10, activity.state);
        tick(5);
        saveFrame("1-menu");

        tap(240, 640, 12);
        assertEquals(50, activity.state);
        saveFrame("2-upgrade-hint");
        for (int hint = 0; hint < 3; hint++) {
            tap(240, 400, 2);
        }
        assertEquals(17, activity.state);
        saveFrame("3-upgrade");

        tap(240, 640, 20);
        assertEquals(20, activity.state);
        tick(60);
        touch(MotionEvent.ACTION_DOWN, 240, 600);
        touch(MotionEvent.ACTION_MOVE, 200, 560);
        tick(60);
        saveFrame("4-play");
        tick(300);
        saveFrame("5-play-waves");
    }
}
