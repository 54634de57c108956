package com.engine.core.npc;

import com.zenteno.squadron.EnemyManager;
import com.zenteno.squadron.GameActivity;

public final class StageController {
    public StageController(GameActivity game) {
    }

    public void start(int stage) {
    }

    public void update(EnemyManager manager) {
    }
}
