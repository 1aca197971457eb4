/*
 * Runs a whack-a-mole puzzle in which three rabbits rise out of their holes and sink back on
 * random timers, and hitting one with the hammer while it is up stuns it for a while. When all
 * three are stunned at the same moment, the hammer leaves the inventory and a key drops down. Both
 * the drop and the later pickup are written to game state, so a reload restores them. update()
 * drives rabbit heights, stun timers and hole animations each tick, and hitTest() reads those
 * heights and frames to decide what a tap does. redraw() paints rabbits behind the holes on layer
 * 0 and the key on layer 1.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Resources;

public class ElementRabbits implements IElement {

    /**
     * Ids of the three hit circles; each id also indexes the rabbit of the same number in rabbits
     * and holeAnimations.
     */
    private static final int HIT_RABBIT_1 = 0;
    private static final int HIT_RABBIT_2 = 1;
    private static final int HIT_RABBIT_3 = 2;

    private int x, y;
    private Game game;
    private Level4Resources resources;
    private HitAreasList hitAreasList;

    private ItemDropDown itemKey;

    /**
     * Per-rabbit state: y goes from 0 (in the hole, not drawn) up toward -80 (fully out), frame 0
     * is normal and 1 is stunned, active says whether it is rising or sinking, and liveTime counts
     * ticks until the next change.
     */
    private PhysicsObject[] rabbits;
    /**
     * keySearched means the puzzle is solved and the key released, and keyTaken means the key is
     * in the inventory; both are loaded from and saved to game state.
     */
    private boolean keySearched;
    private boolean keyTaken;
    private AnimatedElement[] holeAnimations;

    private AnimatedElement starsAnimation;


    public ElementRabbits(Level4 l, int x, int y) {

        this.x = x;
        this.y = y;
        this.game = l.game;
        this.resources = l.levelResources;
        this.hitAreasList = new HitAreasList();

        hitAreasList.add(HIT_RABBIT_1, new Point(-119, 541), 40);
        hitAreasList.add(HIT_RABBIT_2, new Point(0, 541), 40);
        hitAreasList.add(HIT_RABBIT_3, new Point(116, 541), 40);

        rabbits = new PhysicsObject[3];
        holeAnimations = new AnimatedElement[3];
        for (int i = 0; i < rabbits.length; i++) {
            rabbits[i] = new PhysicsObject(0, 0, 0);
            // Random start (10 to 39 ticks, up or down) so the three rabbits do not move in step.
            rabbits[i].liveTime = (int)(Math.random() * 30) + 10;
            rabbits[i].active = Math.random() > 0.5f;
            holeAnimations[i] = new AnimatedElement();
            holeAnimations[i].totalFrames = 4;
            // Holes start on their last frame (3 of 0..3).
            holeAnimations[i].setFrame(3);
        }

        itemKey = new ItemDropDown(resources.dd_items, -2, 582, 610, 1, -8);

        starsAnimation = new AnimatedElement();
        starsAnimation.totalFrames = 3;

        keySearched = (game.getState(Level4Constants.STATE_RABBIT_KEY_SEARCHED) == 1);
        keyTaken = (game.getState(Level4Constants.STATE_RABBIT_KEY_TAKEN) == 1);

        // In a saved game where the key fell but was not picked up, the key shows at once without
        // replaying the drop. All rabbits start at y 0, and with keySearched set, update() never
        // raises them again.
        if (keySearched && !keyTaken) {
            itemKey.setActiveFast();
        }

    }

    @Override
    public boolean hitTest(int hitX, int hitY) {

        // Screen x of the element is its level position minus the scroll, reduced modulo the
        // looping level length, with elementsModOffset added before and removed after. E.g. x 100,
        // levelX 50, offset 500 and length 3000 give 550 mod 3000 - 500 = 50.
        int dx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int dy = y;

        int h[] = hitAreasList.hitTest(hitX, hitY, dx, dy);

        // The dropped key is tested first and consumes the tap, so the same tap cannot also reach
        // a rabbit.
        if (itemKey.hitTest(hitX, hitY, dx, dy)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level4Constants.INVENTORY_KEY_RABBIT);
            game.setState(Level4Constants.STATE_RABBIT_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }

        boolean atLeastOneSelected = false;

        // A rabbit can only be hit while unstunned and raised more than 30 px. With the hammer it
        // is stunned for 80 ticks. Any other item makes it duck for 30 to 59 ticks, and the tap is
        // not reported as handled.
        if ((rabbits[0].frame == 0) && (rabbits[0].y < -30)) {
            if (Common.findArrayValue(h, HIT_RABBIT_1) != -1) {
                if (game.inventory.activeItem == Level4Constants.INVENTORY_HAMMER) {
                    game.gameSounds.playSound(game.gameSounds.hammerHit);
                    rabbits[0].frame = 1;
                    rabbits[0].liveTime = 80;
                    atLeastOneSelected = true;
                } else {
                    game.gameSounds.playSound(game.gameSounds.runAway);
                    rabbits[0].active = false;
                    rabbits[0].liveTime = (int)(Math.random() * 30) + 30;
                }
            }
        }

        if ((rabbits[1].frame == 0) && (rabbits[1].y < -30)) {
            if (Common.findArrayValue(h, HIT_RABBIT_2) != -1) {
                if (game.inventory.activeItem == Level4Constants.INVENTORY_HAMMER) {
                    game.gameSounds.playSound(game.gameSounds.hammerHit);
                    rabbits[1].frame = 1;
                    rabbits[1].liveTime = 80;
                    atLeastOneSelected = true;
                } else {
                    game.gameSounds.playSound(game.gameSounds.runAway);
                    rabbits[1].active = false;
                    rabbits[1].liveTime = (int)(Math.random() * 30) + 30;
                }
            }
        }

        if ((rabbits[2].frame == 0) && (rabbits[2].y < -30)) {
            if (Common.findArrayValue(h, HIT_RABBIT_3) != -1) {
                if (game.inventory.activeItem == Level4Constants.INVENTORY_HAMMER) {
                    game.gameSounds.playSound(game.gameSounds.hammerHit);
                    rabbits[2].frame = 1;
                    rabbits[2].liveTime = 80;
                    atLeastOneSelected = true;
                } else {
                    game.gameSounds.playSound(game.gameSounds.runAway);
                    rabbits[2].active = false;
                    rabbits[2].liveTime = (int)(Math.random() * 30) + 30;
                }
            }
        }

        // The win check runs only after a hammer hit and needs all three rabbits stunned at once;
        // since each stun lasts 80 ticks, all three must be hit within that window.
        if (atLeastOneSelected) {
            if ((rabbits[0].frame == 1) && (rabbits[1].frame == 1) && (rabbits[2].frame == 1)) {

                keySearched = true;
                for (int i = 0; i < rabbits.length; i++) {
                    // From here on, update() sinks stunned rabbits 5 px per tick until they are
                    // back in their holes, and they never recover.
                    rabbits[i].liveTime = 10;
                }
                game.gameSounds.playSound(game.gameSounds.keyDropDown);

                game.setState(Level4Constants.STATE_RABBIT_KEY_SEARCHED, 1);
                // Removes the active item, which the checks above guarantee is the hammer.
                game.inventory.removeItem(game.inventory.activeItem);
                itemKey.setActive(true);
                game.saveState();

            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void update() {

        itemKey.update();
        starsAnimation.updateFramesLoop();

        // Handles the solved state being set in game state while this element has not seen it: it
        // mirrors the win by taking the hammer away, marking the hammer as found and taken, and
        // releasing the key.
        if (!keySearched && (game.getState(Level4Constants.STATE_RABBIT_KEY_SEARCHED) == 1)) {
            game.inventory.removeItem(Level4Constants.INVENTORY_HAMMER);
            game.setState(Level4Constants.STATE_HAMMER_SEARCHED, 1);
            game.setState(Level4Constants.STATE_HAMMER_TAKEN, 1);
            keySearched = true;
            itemKey.setActive(true);
        }

        for (int i = 0; i < rabbits.length; i++) {

            PhysicsObject r = rabbits[i];

            // While the puzzle is unsolved every rabbit moves; after that only rabbits still above
            // ground are processed, so they sink and then stay put.
            if (!keySearched || (r.y < 0)) {
                if (r.frame == 0) {
                    r.liveTime--;
                    // Each time the timer runs out, a new one of 30 to 59 ticks starts and the
                    // rabbit switches between rising and sinking.
                    if (r.liveTime == 0) {
                        r.liveTime = (int)(Math.random() * 30) + 30;
                        r.active = !r.active;
                    }
                    // Moves 10 px per tick, so a full rise from 0 to -80 takes 8 ticks; it steps
                    // toward -80 while active and back toward 0 while not.
                    if (r.active && r.y > -80) {
                        r.y -= 10;
                    } else if (!r.active && r.y < 0) {
                        r.y += 10;
                    }
                } else {
                    // Stunned: the rabbit slides down 0.2 px per tick (16 px over an 80-tick stun)
                    // and, while unsolved, recovers ducking when the timer hits 0. Once the key is
                    // released it sinks 5 px per tick instead.
                    r.liveTime--;
                    if (r.liveTime == 0) {
                        if (keySearched) {
                            r.y += 5;
                        } else {
                            r.frame = 0;
                            r.active = false;
                            r.liveTime = 30;
                        }
                    } else {
                        r.y += keySearched ? 5 : 0.2f;
                    }
                }
            }

            // Hole frames step down while the rabbit is out and up while it is in.
            if (r.y < 0) {
                holeAnimations[i].updateFramesDec(true);
            } else {
                holeAnimations[i].updateFramesInc(true);
            }
        }

    }

    @Override
    public void redraw(Canvas canvas, int layer) {

        int dx = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int dy = y;

        if (layer == 0) {

            // Rabbits are drawn before the background and holes so those overlay the lower part of
            // each rabbit. Stars spin over a stunned rabbit.
            if (rabbits[0].y < 0) {
                resources.rabbit.draw(canvas, dx - 141, 570 + (int)rabbits[0].y, rabbits[0].frame);
                if (rabbits[0].frame == 1) {
                    resources.rabbit_stars.draw(canvas, dx - 147, 572 + (int)rabbits[0].y, starsAnimation.currentFrame);
                }
            }

            if (rabbits[1].y < 0) {
                resources.rabbit.draw(canvas, dx - 22, 570 + (int)rabbits[1].y, rabbits[1].frame);
                if (rabbits[1].frame == 1) {
                    resources.rabbit_stars.draw(canvas, dx - 28, 572 + (int)rabbits[1].y, starsAnimation.currentFrame);
                }
            }

            if (rabbits[2].y < 0) {
                resources.rabbit.draw(canvas, dx + 93, 570 + (int)rabbits[2].y, rabbits[2].frame);
                if (rabbits[2].frame == 1) {
                    resources.rabbit_stars.draw(canvas, dx + 87, 572 + (int)rabbits[2].y, starsAnimation.currentFrame);
                }
            }

            resources.rabbits_bg.draw(canvas, dx - 224, 549, 0);
            resources.rabbits_hole.draw(canvas, dx - 168, 569, holeAnimations[0].currentFrame);
            resources.rabbits_hole.draw(canvas, dx - 51, 569, holeAnimations[1].currentFrame);
            resources.rabbits_hole.draw(canvas, dx + 63, 569, holeAnimations[2].currentFrame);
            
        }

        if (layer == 1) {
            itemKey.draw(canvas, dx, dy, Level4Constants.DD_KEY_RABBIT);
        }

    }

}
