/*
 * Describes the level's scene as element kinds and turns each kind into its element object. Level2
 * calls add with these KIND constants and x positions, and createElement maps a kind to a new
 * element of the matching class. Every element receives the owning Level2 and its coordinates. An
 * unrecognised kind produces no element.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2;

import com.pelmefen.twelvelocks3.scenes.game.common.ElementsList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementBox1;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementBox2;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementControlsBlock;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementCosmos;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementDoor;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementGalaxia;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementHero;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementLiza;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementPic;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementRadar;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementRecycle;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementRightSide;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementRobot;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementRopes;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementTable;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementTable2;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementWindow;
import com.pelmefen.twelvelocks3.scenes.game.level2.elements.ElementZoom;

public class Level2Elements extends ElementsList {
    public static final int KIND_HERO = 0;
    public static final int KIND_DOOR = 1;
    public static final int KIND_LIZA = 2;
    /**
     * The kind values skip 4, so createElement(4, …) falls to the default branch.
     */
    public static final int KIND_CONTROLS_BLOCK = 3;



    public static final int KIND_GALAXIA = 5;
    public static final int KIND_WINDOW = 6;
    public static final int KIND_RADAR = 7;
    public static final int KIND_ZOOM = 8;
    public static final int KIND_ROPES = 9;
    public static final int KIND_TABLE = 10;
    public static final int KIND_BOX1 = 11;
    public static final int KIND_BOX2 = 12;
    public static final int KIND_RECYCLE = 13;
    public static final int KIND_PIC = 14;
    public static final int KIND_ROBOT = 15;
    public static final int KIND_RIGHT_SIDE = 16;
    public static final int KIND_COSMOS = 17;
    public static final int KIND_TABLE_2 = 18;
    /**
     * Passed to every element, which gives each element access to the level's game, models and
     * mini-game opener.
     */
    private Level2 level;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    public Level2Elements(Level2 level) {
        // Reads level.game, so the level must set its game field before constructing this list, as
        // Level2 does.
        super(level.game);
        this.level = level;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    public IElement createElement(int kind, int x, int y) {
        switch (kind) {
            case Level2Elements.KIND_HERO:
                return new ElementHero(level, x, y);
            case Level2Elements.KIND_DOOR:
                return new ElementDoor(level, x, y);
            case Level2Elements.KIND_LIZA:
                return new ElementLiza(level, x, y);
            case Level2Elements.KIND_CONTROLS_BLOCK:
                return new ElementControlsBlock(level, x, y);
            case Level2Elements.KIND_GALAXIA:
                return new ElementGalaxia(level, x, y);
            case Level2Elements.KIND_WINDOW:
                return new ElementWindow(level, x, y);
            case Level2Elements.KIND_RADAR:
                return new ElementRadar(level, x, y);
            case Level2Elements.KIND_ZOOM:
                return new ElementZoom(level, x, y);
            case Level2Elements.KIND_ROPES:
                return new ElementRopes(level, x, y);
            case Level2Elements.KIND_TABLE:
                return new ElementTable(level, x, y);
            case Level2Elements.KIND_BOX1:
                return new ElementBox1(level, x, y);
            case Level2Elements.KIND_BOX2:
                return new ElementBox2(level, x, y);
            case Level2Elements.KIND_RECYCLE:
                return new ElementRecycle(level, x, y);
            case Level2Elements.KIND_PIC:
                return new ElementPic(level, x, y);
            case Level2Elements.KIND_ROBOT:
                return new ElementRobot(level, x, y);
            case Level2Elements.KIND_RIGHT_SIDE:
                return new ElementRightSide(level, x, y);
            case Level2Elements.KIND_COSMOS:
                return new ElementCosmos(level, x, y);
            case Level2Elements.KIND_TABLE_2:
                return new ElementTable2(level, x, y);
            // An unknown kind yields null instead of throwing an exception.
            default:
                return null;
        }
    }
}
