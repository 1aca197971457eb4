/*
 * Draws two characters with animated eyes and a bag in front of them, and makes the bag jump when
 * tapped. The element's x is wrapped onto the looping level in the same way for hit testing and
 * drawing, and update steps the eye animations and the bag's motion.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Resources;

public class ElementHero implements IElement {
    private static final int HIT_BAG = 0;

    private int x, y;
    private Game game;
    private Level0Resources resources;

    private HitAreasList hitAreasList;
    private EyeAnimation eye1;
    private EyeAnimation eye2;
    private ItemInteractive itemBag;

    public ElementHero(Level0 level, int x, int y) {
        this.x = x;
        this.y = y;
        this.game = level.game;
        this.resources = level.levelResources;

        this.hitAreasList = new HitAreasList();
        // The bag is the only tappable part of this element.
        this.hitAreasList.add(HIT_BAG, new Point(-7, 538), 50);

        this.eye1 = new EyeAnimation(resources.liza_eyes);
        this.eye2 = new EyeAnimation(resources.chudik_eyes);

        this.itemBag = new ItemInteractive(resources.liza_bag);
    }

    @Override
    public boolean hitTest(int x, int y) {
        // Wraps the level x into screen x; this must match redraw so that the tap lands where the
        // bag is drawn.
        int curXTransformed = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        int[] hitIds = hitAreasList.hitTest(x, y, curXTransformed, this.y);
        // No state is stored and nothing is saved, so the jump has only a visual and sound effect
        // and can be repeated freely.
        if (Common.findArrayValue(hitIds, HIT_BAG) != -1) {
            game.gameSounds.playSound(game.gameSounds.itemJump);
            itemBag.jump();
            return true;
        }
        return false;
    }

    @Override
    public void update() {
        eye1.update();
        eye2.update();
        itemBag.update();
    }

    @Override
    public void redraw(Canvas c, int layer) {
        int curXTransformed = Common.mod((int)(this.x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
        if (layer == 0) {
            // Both bodies are drawn before the eyes so that the eye animations appear over them.
            resources.liza.draw(c, curXTransformed - 207,  y + 274, 0);
            resources.chudik.draw(c, curXTransformed - 9,  y + 170, 0);
            eye1.draw(c, curXTransformed - 128,  y + 325);
            eye2.draw(c, curXTransformed + 58,  y + 220);
            itemBag.draw(c, curXTransformed - 48,  y + 482, 0);
        }
    }
}
