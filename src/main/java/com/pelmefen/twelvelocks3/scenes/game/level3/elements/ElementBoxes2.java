/*
 * Stack of five boxes that can be shot; the third shot on the left box of the lower row drops a
 * key, and a later tap moves the key into the inventory. The constructor restores each box's shot
 * count and the key's dropped and taken flags from game state. hitTest turns taps into shots or a
 * key pickup and persists every change with saveState. update advances the box and key animations,
 * and redraw paints two layers. All three methods turn the element's level position into screen
 * space with the same wrapped formula, so hit areas and drawings stay aligned while the level
 * scrolls.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

/***************************************************************************************************
 * Cell with boxes
 */
public class ElementBoxes2 implements IElement {

    private Game game;
    private Level3Resources resources;
    private int x;
    private int y;
    //
    private ItemInteractive[] itemBox;
    /**
     * Shots fired at each box, from 0 to 3; hitTest stops counting at 3, and redraw shows one mark
     * per shot.
     */
    private int[] shots;
    /**
     * Hit-area centres of the boxes relative to the element origin; redraw also anchors the shot
     * marks to these points.
     */
    private Point[] positions;
    /**
     * Key that drops from the third box; it is placed at positions[2], so it overlaps that box's
     * hit area.
     */
    private ItemDropDown itemKey;
    //
    private boolean keyTaken;
    private boolean keySearched;
    //
    private HitAreasList hitAreasList;
    //
    private final static int HIT_BOX_1 = 0;
    private final static int HIT_BOX_2 = 1;
    private final static int HIT_BOX_3 = 2;
    private final static int HIT_BOX_4 = 3;
    private final static int HIT_BOX_5 = 4;



    /***********************************************************************************************
     * Cell with boxes
     */
    public ElementBoxes2(Level3 level3, int x, int y) {
        //
        this.x = x;
        this.y = y;
        //
        game = level3.game;
        resources = level3.levelResources;
        //
        positions = new Point[5];
        itemBox = new ItemInteractive[5];
        shots = new int[5];
        //
        positions[0] = new Point(-44, 385);
        positions[1] = new Point(48, 385);
        positions[2] = new Point(-93, 504);
        positions[3] = new Point(0, 504);
        positions[4] = new Point(92, 504);
        //
        hitAreasList = new HitAreasList();
        // The top-row boxes get size 57 and the lower row 55; each area gets a new Point, so later
        // writes to positions do not move it.
        hitAreasList.add(HIT_BOX_1, new Point(positions[0].x,  positions[0].y), 57);
        hitAreasList.add(HIT_BOX_2, new Point(positions[1].x,  positions[1].y), 57);
        hitAreasList.add(HIT_BOX_3, new Point(positions[2].x,  positions[2].y), 55);
        hitAreasList.add(HIT_BOX_4, new Point(positions[3].x,  positions[3].y), 55);
        hitAreasList.add(HIT_BOX_5, new Point(positions[4].x,  positions[4].y), 55);
        itemBox[0] = new ItemInteractive(resources.box2);
        itemBox[1] = new ItemInteractive(resources.box2);
        itemBox[2] = new ItemInteractive(resources.box2);
        itemBox[3] = new ItemInteractive(resources.box2);
        itemBox[4] = new ItemInteractive(resources.box2);
        // The key starts at the third box's hit centre, so it appears on the box that released it.
        itemKey = new ItemDropDown(resources.dd_items, positions[2].x,  positions[2].y, 610, -1);
        //
        // Shot counts of the boxes are kept in states 8..12
        shots[0] = game.getState(Level3Constants.STATE_BOX_4_SHOTS);
        shots[1] = game.getState(Level3Constants.STATE_BOX_5_SHOTS);
        shots[2] = game.getState(Level3Constants.STATE_BOX_6_SHOTS);
        shots[3] = game.getState(Level3Constants.STATE_BOX_7_SHOTS);
        shots[4] = game.getState(Level3Constants.STATE_BOX_8_SHOTS);
        // A stored 1 means set; any other value, including 0, reads as false.
        keySearched = game.getState(Level3Constants.STATE_BOXES_2_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level3Constants.STATE_BOXES_2_KEY_TAKEN) == 1;
        // A key that dropped in an earlier session but was never picked up is shown at once with
        // setActiveFast, not with setActive(true), which hitTest uses when the key first drops.
        if (keySearched && !keyTaken) {
            itemKey.setActiveFast();
        }
    }



    /***********************************************************************************************
     * Perform hit test
     * @param gx The X coordinate of the touch
     * @param gy The Y coordinate of the touch
     * @return True if handled the hit, otherwise - False
     */
    @Override
    public boolean hitTest(int gx, int gy) {
        // Screen x of the element origin: x - levelX + elementsModOffset goes through Common.mod
        // with totalLength, then the offset is taken back off. Example: x 500, levelX 100, offset
        // 50, totalLength 2000 gives mod(450, 2000) = 450, so xr = 400.
        int xr = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        //
        int[] hits = hitAreasList.hitTest(gx, gy, xr, y);
        //
        if (itemKey.hitTest(gx, gy, xr, y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level3Constants.INVENTORY_KEY_BOXES_2);
            // The taken flag is persisted at once, so the constructor does not show the key again
            // on the next load.
            game.setState(Level3Constants.STATE_BOXES_2_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }
        //
        // Item 9 is the gun
        if (Common.findArrayValue(hits, HIT_BOX_1) != -1) {
            // A shot counts only while the box has fewer than 3 and the gun is the active item;
            // otherwise the tap just clicks. Either way the box shakes and the tap is consumed.
            // Boxes are checked in id order, so if a touch lies in two areas, the lower id wins.
            if (shots[0] < 3 && game.inventory.activeItem == Level3Constants.INVENTORY_GUN) {
                game.gameSounds.playSound(game.gameSounds.gunShot);
                shots[0]++;
                game.setState(Level3Constants.STATE_BOX_4_SHOTS, shots[0]);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
            }
            //
            itemBox[0].shake();
            return true;
        }
        //
        if (Common.findArrayValue(hits, HIT_BOX_2) != -1) {
            if (shots[1] < 3 && game.inventory.activeItem == Level3Constants.INVENTORY_GUN) {
                game.gameSounds.playSound(game.gameSounds.gunShot);
                shots[1]++;
                game.setState(Level3Constants.STATE_BOX_5_SHOTS, shots[1]);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
            }
            //
            itemBox[1].shake();
            return true;
        }
        //
        if (Common.findArrayValue(hits, HIT_BOX_3) != -1) {
            if (shots[2] < 3 && game.inventory.activeItem == Level3Constants.INVENTORY_GUN) {
                game.gameSounds.playSound(game.gameSounds.gunShot);
                shots[2]++;
                game.setState(Level3Constants.STATE_BOX_6_SHOTS, shots[2]);
                // Only the third shot on this box drops the key, and keySearched stops a second
                // drop. Example: shots[2] goes from 2 to 3 and the key drops; later taps meet the
                // cap of 3 and only click.
                if (shots[2] == 3 && !keySearched) {
                    game.gameSounds.playSound(game.gameSounds.keyDropDown);
                    keySearched = true;
                    itemKey.setActive(true);
                    game.setState(Level3Constants.STATE_BOXES_2_KEY_SEARCHED, 1);
                }
                // One save covers both the new shot count and the searched flag.
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
            }
            //
            itemBox[2].shake();
            return true;
        }
        //
        if (Common.findArrayValue(hits, HIT_BOX_4) != -1) {
            if (shots[3] < 3 && game.inventory.activeItem == Level3Constants.INVENTORY_GUN) {
                game.gameSounds.playSound(game.gameSounds.gunShot);
                shots[3]++;
                game.setState(Level3Constants.STATE_BOX_7_SHOTS, shots[3]);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
            }
            //
            itemBox[3].shake();
            return true;
        }
        //
        if (Common.findArrayValue(hits, HIT_BOX_5) != -1) {
            if (shots[4] < 3 && game.inventory.activeItem == Level3Constants.INVENTORY_GUN) {
                game.gameSounds.playSound(game.gameSounds.gunShot);
                shots[4]++;
                game.setState(Level3Constants.STATE_BOX_8_SHOTS, shots[4]);
                game.saveState();
            } else {
                game.gameSounds.playSound(game.gameSounds.click);
            }
            //
            itemBox[4].shake();
            return true;
        }
        //
        return false;
    }



    /***********************************************************************************************
     * Update the element
     */
    @Override
    public void update() {
        // Runs once per frame so box shakes and the key's drop keep moving even while nothing is
        // tapped.
        itemBox[0].update();
        itemBox[1].update();
        itemBox[2].update();
        itemBox[3].update();
        itemBox[4].update();
        itemKey.update();
    }



    /***********************************************************************************************
     * Redraw the element
     * @param c The canvas to draw the element
     * @param layer The layer to draw
     */
    @Override
    public void redraw(Canvas c, int layer) {
        // Same wrapped screen x as in hitTest, so drawings line up with the hit areas.
        int xr = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        // Layer 0 paints the background, the five boxes and the shot marks; layer 1 paints only
        // the key.
        if (layer == 0) {
            resources.boxes_bg2.draw(c, xr - 153, y + 529, 0);
            itemBox[0].draw(c, xr - 88, y + 326, 0);
            itemBox[1].draw(c, xr + 2, y + 326, 0);
            itemBox[2].draw(c, xr - 136, y + 443, 0);
            itemBox[3].draw(c, xr - 45, y + 443, 0);
            itemBox[4].draw(c, xr + 44, y + 443, 0);
            // The marks add the box's current xOffset and yOffset, so they move with its shake.
            // Each shot adds one mark with its own frame: shots[i] = 2 draws frames 0 and 1, at
            // (-20, 0) and (+10, -20) from positions[i].
            for (int i = 0; i < 5; i++) {
                if (shots[i] > 0) {
                    resources.shots.draw(c, positions[i].x + xr + (int)itemBox[i].xOffset - 20, y + positions[i].y + (int)itemBox[i].yOffset, 0);
                }
                if (shots[i] > 1) {
                    resources.shots.draw(c, positions[i].x + xr + (int)itemBox[i].xOffset + 10, y + positions[i].y + (int)itemBox[i].yOffset - 20, 1);
                }
                if (shots[i] > 2) {
                    resources.shots.draw(c, positions[i].x + xr + (int)itemBox[i].xOffset + 5, y + positions[i].y + (int)itemBox[i].yOffset + 15, 2);
                }
            }
        }
        if (layer == 1) {
            itemKey.draw(c, xr, y, Level3Constants.DD_KEY_BOXES_2);
        }
    }
}
