/*
 * Runs the totem puzzle: the player puts carried totem blocks into four stacked slots of the
 * level's ModelTotem or takes them out again, and once the model marks the game completed a key
 * drops to be picked up. hitTest handles key pick-up, insertion and removal in that order and
 * saves state after each change. update watches model.gameCompleted to drop the key, and redraw
 * stacks the filled slots between the base and top pieces.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.ModelTotem;

/**
 * Totem puzzle. Items 13 to 16 are blocks inserted into four slots of the shared ModelTotem. Once
 * the model reports completion, key item 6 drops, and taking it is saved in slot 32.
 */
public class ElementTotem implements IElement {

    private Game game;
    private Level3Resources resources;
    private int x, y;
    /**
     * HIT_1 to HIT_4 become slot index 0 to 3; HIT_1 is lowest on the totem (y 454) and HIT_4
     * highest (y 242).
     */
    private final int HIT_1 = 0, HIT_2 = 1, HIT_3 = 2, HIT_4 = 3;

    private ItemDropDown itemKey;
    private HitAreasList hitAreasList;
    private ModelTotem model;
    private boolean keyTaken;

    public ElementTotem(Level3 levelThree, int x, int y) {
        this.x = x;
        this.y = y;
        game = levelThree.game;
        resources = levelThree.levelResources;
        // The model comes from the level, so this element reads and changes the block layout and
        // completion flag the level holds.
        model = levelThree.modelTotem;
        hitAreasList = new HitAreasList();
        hitAreasList.add(HIT_4, new Point(6, 242), 50);
        hitAreasList.add(HIT_3, new Point(6, 307), 50);
        hitAreasList.add(HIT_2, new Point(6, 380), 50);
        hitAreasList.add(HIT_1, new Point(6, 454), 50);

        itemKey = new ItemDropDown(resources.dd_items, 0, 178, 610, 1); // с 178 до 610

        keyTaken = game.getState(Level3Constants.STATE_TOTEM_KEY_TAKEN) == 1; // взял ключ?

        if (model.gameCompleted && !keyTaken) itemKey.setActiveFast(); // уже все сделал, но еще не взял ключ, значит он выпал :)
    }

    @Override
    public boolean hitTest(int xTouch, int yTouch) {
        int xOffset = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int[] hits = hitAreasList.hitTest(xTouch, yTouch, xOffset, y);

        // The key is tested first and returns, so a touch on it never reaches the slots.
        if (itemKey.hitTest(xTouch, yTouch, xOffset, y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level3Constants.INVENTORY_KEY_TOTEM);

            game.setState(Level3Constants.STATE_TOTEM_KEY_TAKEN, 1);
            game.saveState();

            return true;
        }

        int hit = -1;

        // If several slot areas match, the last matching check wins, so the higher slot is chosen.
        if (Common.findArrayValue(hits, HIT_1) != -1) hit = 0;
        if (Common.findArrayValue(hits, HIT_2) != -1) hit = 1;
        if (Common.findArrayValue(hits, HIT_3) != -1) hit = 2;
        if (Common.findArrayValue(hits, HIT_4) != -1) hit = 3;

        // вставка предмета
        if (!model.gameCompleted && hit > -1 && (game.inventory.activeItem == Level3Constants.INVENTORY_TOTEM_BLOCK1 ||
                game.inventory.activeItem == Level3Constants.INVENTORY_TOTEM_BLOCK2 ||
                game.inventory.activeItem == Level3Constants.INVENTORY_TOTEM_BLOCK3 ||
                game.inventory.activeItem == Level3Constants.INVENTORY_TOTEM_BLOCK4)) {

            game.gameSounds.playSound(game.gameSounds.click);
            // Block item ids are taken as consecutive from INVENTORY_TOTEM_BLOCK1, so subtracting
            // it gives the block number 0 to 3, and removal adds it back the same way.
            model.insertBlock(hit, game.inventory.activeItem - Level3Constants.INVENTORY_TOTEM_BLOCK1);
            game.inventory.removeItem(game.inventory.activeItem);
            // Completion is checked right after each insertion, so update can drop the key on the
            // next frame.
            model.checkGameComplete(); // проверка конца игры
            game.saveState();
            return true;
        }

        // изъятие предмета
        if (!model.gameCompleted && hit > -1) {
            // removeBlock gives -1 for an empty slot; the touch then falls through to return
            // false.
            int itemId = model.removeBlock(hit);
            if (itemId > -1) {
                game.gameSounds.playSound(game.gameSounds.itemPick);
                game.inventory.addItem(itemId + Level3Constants.INVENTORY_TOTEM_BLOCK1);
                game.saveState();
                return true;
            }
        }

        return false;
    }

    @Override
    public void update() {
        // The isActive and keyTaken guards let the drop sound and activation happen only when the
        // key is neither shown nor taken.
        if (!keyTaken && !itemKey.isActive() && model.gameCompleted) {
            game.gameSounds.playSound(game.gameSounds.keyDropDown);
            itemKey.setActive(true);
        }

        itemKey.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        int xOffset = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        if (layer == 0) {
            // базовая текстура
            resources.totem_bottom.draw(canvas, xOffset - 109, y + 475,0);

            // блоки
            int offset = 0;
            // Filled slots are stacked upward 75 px apart and empty ones (-1) are skipped, so the
            // stack has no gaps; each value is also the frame drawn. With two filled slots the top
            // lands at y + 400 - 51 - 150.
            for (int i: model.blocks) {
                if (i > -1) {
                    resources.totem_blocks1.draw(canvas, xOffset - 51, 400 + y + offset,i);
                    offset -= 75;
                }
            }
            // верх тотема
            resources.totem_top.draw(canvas, xOffset - 189, 400 + y - 51 + offset,0);
        }

        if (layer == 1) {
            itemKey.draw(canvas, xOffset, y, Level3Constants.DD_KEY_TOTEM);
        }
    }
}
