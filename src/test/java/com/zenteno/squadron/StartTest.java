package com.zenteno.squadron;

import static org.junit.Assert.assertEquals;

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
    }
}
