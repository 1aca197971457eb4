/*
 * Base mini game whose methods do nothing; hitTest returns false, so MiniGameManager closes a
 * plain instance on any released tap.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;

public class SMiniGame {
    public void update() {
    }

    public void onRewarded() {
    }

    public boolean hitTest(int x, int y, boolean released, boolean tapped) {
        return false;
    }

    public void redraw(Canvas canvas) {
    }
}
