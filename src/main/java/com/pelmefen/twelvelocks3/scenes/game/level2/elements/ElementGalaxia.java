/*
 * Draws a small arcade cabinet with a swaying hero sprite, an enemy sliding back and forth, a
 * power light and a control stick. It shares ModelGalaxia with the mini game. A tap opens the mini
 * game only when the controls block enables it, and otherwise shakes the stick. When update sees
 * the model completed it drops a key, and a tap on that key adds it to the inventory and saves the
 * taken flag.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelGalaxia;

public class ElementGalaxia implements IElement {

    private int x, y;
    private Game game;
    private Level2 level;
    private Level2Resources resources;
    private ModelGalaxia model;

    private HitAreasList hitAreasList;
    private ItemDropDown itemKey;
    private ItemInteractive itemStick;

    /**
     * Frame counters. animationTime drives the hero sway, and enemyTime counts down between enemy
     * steps of enemyDir * 2 pixels.
     */
    private int animationTime;
    private int enemyX;
    private int enemyTime;
    private int enemyDir;

    /**
     * keySearched records that the completion was seen and the key dropped. keyTaken is persisted
     * in STATE_GALAXIA_KEY_TAKEN.
     */
    private boolean keySearched;
    private boolean keyTaken;

    private static final int HIT_GAME = 0;

    public ElementGalaxia(Level2 parent, int elementX, int elementY)  {
        level = parent;
        x = elementX;
        y = elementY;
        game = parent.game;
        resources = parent.levelResources;
        model = parent.modelGalaxia;

        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_GAME, new Point(1, 327), 111);

        animationTime = 0;
        enemyTime = 0;
        enemyDir = 1;
        enemyX = 0;

        itemKey = new ItemDropDown(resources.dd_items, 0, 342, 610, 1);
        itemStick = new ItemInteractive(resources.galaxic_stick);

        // If the mini game was already completed at load time, no drop sound plays. The key is
        // shown at once unless it was already taken.
        keySearched = model.gameCompleted;
        keyTaken = (1 == game.getState(Level2Constants.STATE_GALAXIA_KEY_TAKEN));

        // key already dropped but not taken: show it at once
        if (keySearched && !keyTaken) {
            itemKey.setActiveFast();
        }
    }

    @Override
    public boolean hitTest(int hitX, int hitY) {
        int modX = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength);
        modX -= game.elementsModOffset;

        int[] hits = hitAreasList.hitTest(hitX, hitY, modX, y);

        // Key pickup is checked before the game area, so a tap on the key is taken as a pickup.
        if (itemKey.hitTest(hitX, hitY, modX, y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);

            keyTaken = true;
            itemKey.setActive(false);

            game.inventory.addItem(Level2Constants.INVENTORY_KEY_GALAXIA);
            game.setState(Level2Constants.STATE_GALAXIA_KEY_TAKEN, 1);
            game.saveState();

            return true;
        }

        // game
        if (!model.gameCompleted) {
            if (Common.findArrayValue(hits, HIT_GAME) != -1) {
                game.gameSounds.playSound(game.gameSounds.click);
                // With the controls block disabled the mini game cannot be opened, and the stick
                // shakes as feedback.
                if (level.modelControlsBlock.galaxiaEnabled) {
                    level.miniGames.openGame(Level2Constants.MINI_GAME_GALAXIA);
                } else {
                    itemStick.shake();
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void update() {
        // Catches the moment the model becomes completed, once, to play the drop sound and show
        // the key.
        if (!keySearched) {
            if (model.gameCompleted) {
                game.gameSounds.playSound(game.gameSounds.keyDropDown);

                keySearched = true;
                itemKey.setActive(true);
            }
        }

        animationTime++;

        // The enemy moves 2 pixels every 6 updates. Tracing from 0, it reverses after reaching 56
        // and again at -2, so enemyX stays within -2..56.
        enemyTime--;
        if (enemyTime < 0) {
            enemyTime = 5;
            enemyX += enemyDir * 2;

            if ((enemyDir > 0 && enemyX > 55) || (enemyDir < 0 && enemyX < 0))
                enemyDir = -enemyDir;
        }

        itemKey.update();
        itemStick.update();
    }

    @Override
    public void redraw(Canvas c, int plane) {
        int modX = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength);
        modX -= game.elementsModOffset;

        if (0 == plane) {
            resources.galaxic_bg.draw(c, modX - 140, y + 216, 0);

            if (level.modelControlsBlock.galaxiaEnabled) {
                // The hero sways by cos(animationTime * 0.01) * 10, within ±10 pixels, one full
                // swing every ~628 updates.
                resources.galaxic_hero.draw(c, modX - 11 + (int)(Math.cos(animationTime * 0.01d) * 10), y + 346, 0);
                if (!model.gameCompleted) {
                    resources.galaxic_enemy.draw(c, modX - 79 + enemyX, y + 276, 0);
                }
            }

            // Power light frame: 2 when completed, 1 when enabled, 0 otherwise.
            resources.power_lights.draw(c, modX - 19, y + 216, model.gameCompleted ? 2 : level.modelControlsBlock.galaxiaEnabled ? 1 : 0);

            itemStick.draw(c, modX - 47, y + 367, 0);
        }

        // The dropped key is drawn on plane 1, apart from the plane 0 cabinet.
        if (1 == plane) {
            itemKey.draw(c, modX, y, Level2Constants.DD_KEY_GALAXIA);
        }
    }
}
