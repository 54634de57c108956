package com.engine.graphics.scene;

public final class LayerManager {
    public void load() {
    }

    public void update() {
    }

    public void draw() {
    }

    public void reset() {
    }

    public void play() {
    }
}
