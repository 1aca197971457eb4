/*
 * Shows four toggle buttons over a panel, each drawn with a checkbox frame that reflects the
 * model's state for that button. hitTest picks the pressed button and sets its target scale.
 * update eases each drawn scale halfway toward its target every frame. redraw draws each icon at
 * that scale about its centre. selectedButton carries the chosen index from a press to its
 * release, so a release does nothing unless a press chose a button first.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

/**
 * Four toggle buttons on a panel. A press shrinks the touched button to 0.9 scale. The release
 * restores it and, if tapped, toggles that button in the model.
 */
public class MiniGameControlsBlock extends SMiniGame {
    private Game game;
    private ModelControlsBlock model;
    /**
     * Index 0 to 3 of the button under the current press, or -1 when no press is in progress.
     */
    private int selectedButton;
    private Sprite background;
    private Sprite buttonsSprite;
    private Sprite chboxSprite;
    /**
     * The scale each icon is drawn at; buttonsScaleTarget holds the scale it eases toward, with
     * both indexed by button.
     */
    private float[] buttonsScale;
    private float[] buttonsScaleTarget;

    public MiniGameControlsBlock(Game game, ModelControlsBlock model) {
        this.game = game;
        this.model = model;
        this.selectedButton = -1;

        buttonsScale = new float[4];
        buttonsScaleTarget = new float[buttonsScale.length];
        for (int i = 0; i < buttonsScale.length; i++) {
            buttonsScaleTarget[i] = 1.0f;
            buttonsScale[i] = 1.0f;
        }

        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_galaxic_bg), 1, 1);
        buttonsSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_controls_icons), 4, 1);
        chboxSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_controls_chbox), 2, 1);
    }

    public boolean hitTest(int x, int y, boolean released, boolean tapped) {
        int centerX = GameManager.GAME_WIDTH / 2;
        if (!released) {
            for (int i = 0; i < 4; i++) {
                // Hit centres sit in a 2x2 grid: column i % 2, 139 px apart, and row i / 2, 140 px
                // apart. For example, i = 3 is centred at (centerX + 67, 380). The radius is 75,
                // so neighbouring circles overlap and the later index wins.
                if (Common.distance(x, y, centerX - 72 + (i % 2) * 139, 240 + (i / 2) * 140) < 75) {
                    selectedButton = i;
                }
            }
            // A press that misses every circle leaves the index at -1 after a release, so no
            // button shrinks.
            if (selectedButton != -1) {
                buttonsScaleTarget[selectedButton] = 0.9f;
            }
        } else {
            if (selectedButton != -1) {
                buttonsScaleTarget[selectedButton] = 1.0f;
                // Only a tap toggles the model; a release after a drag just restores the scale.
                if (tapped) {
                    game.gameSounds.playSound(game.gameSounds.click);
                    game.gameSounds.playSound(game.gameSounds.power);
                    model.toggleButton(selectedButton);
                }
                selectedButton = -1;
            }
        }
        // The return value depends only on whether the point lies inside the background rectangle,
        // not on whether a button was hit.
        return Common.checkPointCollision(x, y, centerX - 260, 90, background.width, background.height);
    }

    public void update() {
        for (int i = 0; i < buttonsScale.length; i++) {
            // Each frame closes half the remaining gap, so a press goes 1.0, 0.95, 0.925, 0.9125
            // and so on toward 0.9.
            buttonsScale[i] += (buttonsScaleTarget[i] - buttonsScale[i]) * 0.5f;
        }
    }

    public void redraw(Canvas canvas) {
        int centerX = GameManager.GAME_WIDTH / 2;
        background.draw(canvas, centerX - 260, 90, 0);
        for (int i = 0; i < 4; i++) {
            // Frame i selects the icon, and the pivot (0.5, 0.5) makes the shrink stay centred on
            // the icon.
            buttonsSprite.draw(canvas, centerX - 89 + (i % 2) * 190, 255 + (i / 2) * 150, i, null, 0, new PointF(buttonsScale[i], buttonsScale[i]), new PointF(0.5f, 0.5f), 0);
            // Checkbox frame 1 is drawn when the model reports the button on, and frame 0 when it
            // is off.
            chboxSprite.draw(canvas, centerX - 75 + (i % 2) * 190, 270 + (i / 2) * 150, model.getButtonState(i) ? 1 : 0);
        }
    }
}
