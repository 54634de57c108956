package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class Type60Shot extends Shot {
    public static boolean hitFlag;
    public static float length = 800F;

    public Type60Shot(Image[] frames, float dy, float angle, float extra) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
