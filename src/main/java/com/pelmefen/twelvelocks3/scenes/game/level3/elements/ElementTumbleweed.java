/*
 * Rolls a tumbleweed carrying a key that bounces along the looping level, and a touch on it takes
 * the key into the inventory. update moves it every frame, and every 300 frames recalcPositions
 * gives it a new height, speed and direction, but only while it is off screen. hitTest and redraw
 * use the same screen offset computed from its world x.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

public class ElementTumbleweed implements IElement {

    private Game game;
    private Level3Resources resources;
    /**
     * x is the world position; update changes it by xSpeed * dir each frame without a bound, and
     * only the Common.mod in the offset calculation maps it onto the level.
     */
    private int x, id, xSpeed, dir, changeTime;
    private float y, ySpeed;
    private final int HIT_TUMBLEWEED = 0;
    private HitAreasList hitAreasList;
    private boolean keyTaken;

    public ElementTumbleweed(Level3 levelThree) {
        this.id = id;
        game = levelThree.game;
        resources = levelThree.levelResources;
        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_TUMBLEWEED, new Point(0, 0), 65);

        // The tumbleweed starts at a random point anywhere along the level.
        x = (int)(Math.random() * game.totalLength); // новые начальные координаты
        keyTaken = game.getState(id + Level3Constants.STATE_TUMBLEWEED_KEY_TAKEN) == 1; // взял ключ?

        // The forced call sets up the first motion even if the start point is on screen.
        recalcPositions(true);
    }

    private void recalcPositions(boolean forceAllScreen) {
        // расчитываем только когда текущая позиция вне экрана
        int xOffset = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        // Off screen means more than elementsModOffset left of 0 or right of GAME_WIDTH.
        if (forceAllScreen || (xOffset < -game.elementsModOffset || xOffset > GameManager.GAME_WIDTH + game.elementsModOffset)) {
            y = 540;
            ySpeed = 0;
            xSpeed = 3 + (int)(Math.random() * 4);
            dir = Math.random() > 0.5 ? 1 : -1;
        }

        // The timer restarts whether or not the motion was reset, so a visible tumbleweed is
        // checked again 300 frames later.
        changeTime = 300; // пауза до следующей проверки
    }

    @Override
    public boolean hitTest(int xTouch, int yTouch) {
        int xOffset = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int[] hits = hitAreasList.hitTest(xTouch, yTouch, xOffset, (int)y);

        // взять ключ
        if (!keyTaken && Common.findArrayValue(hits, HIT_TUMBLEWEED) != -1) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;

            game.inventory.addItem(Level3Constants.INVENTORY_KEY_TUMBLEWEED);
            game.setState(Level3Constants.STATE_TUMBLEWEED_KEY_TAKEN, 1);
            game.saveState();

            return true;
        }
        return false;
    }

    @Override
    public void update() {
        // есть время между переналожениями позиции
        if (changeTime > 0) {
            changeTime--;
        } else {
            recalcPositions(false);
        }

        // This makes a bounce: from rest at y 540 the first step passes 540, ySpeed becomes -5,
        // and gravity 0.2 lifts it about 62 px over some 25 frames before it falls back.
        ySpeed += 0.2;
        y += ySpeed;
        if (y > 540) ySpeed = -5;

        // dir 1 moves right and -1 left, at 3 to 6 px per frame.
        x += xSpeed * dir;
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        int xOffset = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        if (layer == 0) {
            // ключ?
            if (!keyTaken) resources.inventory.draw(canvas, xOffset, (int)y, Level3Constants.INVENTORY_KEY_TUMBLEWEED, new PointF(dir, 1), x,
                    null, new PointF(0.5f, 0.5f), 0.0f);
            // базовая текстура
            resources.tumbleweed.draw(canvas, xOffset, (int)y, id, new PointF(dir, 1), x,
                    null, new PointF(0.5f, 0.5f), 0.0f);
        }
    }
}
