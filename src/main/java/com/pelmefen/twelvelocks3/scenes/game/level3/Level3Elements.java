/*
 * Maps the third level's element kinds to concrete element classes for the shared ElementsList
 * base, which receives the level's Game. Level3 adds each kind with a position, and createElement
 * builds the matching object, giving it this level and those coordinates.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3;

import com.pelmefen.twelvelocks3.scenes.game.common.ElementsList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementBoxes1;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementBoxes2;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementCactus;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementCart;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementFire;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementIndian;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementLiza;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementMill;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementPrison;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementSaloon;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementTotem;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementTumbleweed;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementWater;
import com.pelmefen.twelvelocks3.scenes.game.level3.elements.ElementWigwam;

public class Level3Elements extends ElementsList {

    /**
     * Kind values only need to be distinct because they are matched in the switch below, and Java
     * rejects duplicate case labels at compile time. The numbering skips 6.
     */
    public static final int KIND_LIZA = 0;
    public static final int KIND_PRISON = 1;
    public static final int KIND_BOXES_1 = 2;
    public static final int KIND_SALOON = 3;
    public static final int KIND_BOXES_2 = 4;
    public static final int KIND_MILL = 5;
    public static final int KIND_TOTEM = 13;
    public static final int KIND_WATER = 7;
    public static final int KIND_CACTUS = 8;
    public static final int KIND_CART = 9;
    public static final int KIND_INDIAN = 10;
    public static final int KIND_WIGWAM = 11;
    public static final int KIND_FIRE = 12;
    public static final int KIND_TUMBLEWEED = 14;

    private Level3 level;

    /**
     * The base list is given the level's Game, and the level itself is kept so that each created
     * element can be handed the full level.
     */
    public Level3Elements(Level3 level) {
        super(level.game);
        this.level = level;
    }

    @Override
    public IElement createElement(int type, int sx, int sy) {
        switch (type) {
            case KIND_MILL: return new ElementMill(level, sx, sy);
            case KIND_LIZA: return new ElementLiza(level, sx, sy);
            case KIND_BOXES_1: return new ElementBoxes1(level, sx, sy);
            case KIND_BOXES_2: return new ElementBoxes2(level, sx, sy);
            case KIND_INDIAN: return new ElementIndian(level, sx, sy);
            case KIND_WIGWAM: return new ElementWigwam(level, sx, sy);
            case KIND_WATER: return new ElementWater(level, sx, sy);
            case KIND_PRISON: return new ElementPrison(level, sx, sy);
            case KIND_CACTUS: return new ElementCactus(level, sx, sy);
            case KIND_FIRE: return new ElementFire(level, sx, sy);
            case KIND_TOTEM: return new ElementTotem(level, sx, sy);
            case KIND_SALOON: return new ElementSaloon(level, sx, sy);
            case KIND_CART: return new ElementCart(level, sx, sy);
            // The tumbleweed gets only the level, so the sx and sy passed in are not used for it.
            case KIND_TUMBLEWEED: return new ElementTumbleweed(level);
        }
        return null;
    }

}
