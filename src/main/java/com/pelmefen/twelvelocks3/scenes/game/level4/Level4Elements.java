/*
 * Turns a kind number and a position into a scene element for the level. Level4 calls add on this
 * list with a KIND_ constant and an x position. createElement overrides the ElementsList hook: it
 * switches on the kind and builds the matching element class, passing the owning level and the
 * coordinates. The base list is built on the shared game, while this class keeps the level so each
 * new element can reach its resources, models and mini-games.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4;

import com.pelmefen.twelvelocks3.scenes.game.common.ElementsList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementBag;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementBox;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementChudik;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementFireplace;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementLiza;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementMushrooms;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementRabbits;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementRiver;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementStone;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementStump;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementTent;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementTree1;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementTree2;
import com.pelmefen.twelvelocks3.scenes.game.level4.elements.ElementTree3;

public class Level4Elements extends ElementsList {

    // VARIABLES =================================================================================

    private Level4 level;

    // CONSTANTS =================================================================================

    public static final int KIND_CHUDIK = 0;
    /**
     * Kind ids 0 to 13, one per element class. They only select a class; the order along the level
     * comes from the x values Level4 passes. For example, STUMP (10) sits at 3190, before TREE_2
     * (8) at 3690.
     */
    public static final int KIND_LIZA = 1;
    public static final int KIND_TENT = 2;
    public static final int KIND_BAG = 3;
    public static final int KIND_FIREPLACE = 4;
    public static final int KIND_RIVER = 5;
    public static final int KIND_TREE_1 = 6;
    public static final int KIND_BOX = 7;
    public static final int KIND_TREE_2 = 8;
    public static final int KIND_MUSHROOMS = 9;
    public static final int KIND_STUMP = 10;
    public static final int KIND_STONE = 11;
    public static final int KIND_TREE_3 = 12;
    public static final int KIND_RABBITS = 13;

    // INITIALIZATION =============================================================================

    public Level4Elements(Level4 level) {
        // The base list gets the game, not the level. The level is kept separately for the element
        // constructors.
        super(level.game);
        this.level = level;
    }

    // METHODS ===================================================================================

    @Override
    public IElement createElement(int kind, int x, int y) {

        // Each case passes this level and the given x and y unchanged to the element's
        // constructor.
        switch (kind) {


            case KIND_CHUDIK: return new ElementChudik(level, x, y);
            case KIND_LIZA: return new ElementLiza(level, x, y);
            case KIND_TENT: return new ElementTent(level, x, y);
            case KIND_BAG: return new ElementBag(level, x, y);
            case KIND_FIREPLACE: return new ElementFireplace(level, x, y);
            case KIND_RIVER: return new ElementRiver(level, x, y);
            case KIND_TREE_1: return new ElementTree1(level, x, y);
            case KIND_BOX: return new ElementBox(level, x, y);
            case KIND_TREE_2: return new ElementTree2(level, x, y);
            case KIND_MUSHROOMS: return new ElementMushrooms(level, x, y);
            case KIND_STUMP: return new ElementStump(level, x, y);
            case KIND_STONE: return new ElementStone(level, x, y);
            case KIND_TREE_3: return new ElementTree3(level, x, y);
            case KIND_RABBITS: return new ElementRabbits(level, x, y);
        }
        // Any kind outside 0 to 13 returns null here. A new kind needs both a constant and a case,
        // or it ends up at this null.
        return null;
    }

}
