package com.engine.core.weapons;

import com.zenteno.squadron.ProjectileManager;

public final class WeaponSystem {
    public boolean poweredUp;

    public void fire(ProjectileManager pm, float x, float y, int shipType, int bubbleState, int wingLevel) {
    }
}
