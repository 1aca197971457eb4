/*
 * Builds the first level's scene elements from kind numbers. The base element list calls
 * createElement with a kind and a start position. Each kind constant maps to one element class,
 * and each element receives the level so it can reach the shared game and resources.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0;

import com.pelmefen.twelvelocks3.scenes.game.common.ElementsList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level0.elements.ElementBootsBox;
import com.pelmefen.twelvelocks3.scenes.game.level0.elements.ElementBox2;
import com.pelmefen.twelvelocks3.scenes.game.level0.elements.ElementDoor;
import com.pelmefen.twelvelocks3.scenes.game.level0.elements.ElementHero;
import com.pelmefen.twelvelocks3.scenes.game.level0.elements.ElementPic;
import com.pelmefen.twelvelocks3.scenes.game.level0.elements.ElementTable;

public class Level0Elements extends ElementsList {

    public static final int KIND_HERO = 0,
            KIND_DOOR = 1,
            KIND_BOOTS_BOX = 2,
            KIND_TABLE = 3,
            KIND_BOX2 = 4,
            KIND_PIC = 5;

    private Level0 level;

    public Level0Elements(Level0 level) {
        super(level.game);
        this.level = level;
    }

    /**
     * Factory called for each add. An unknown kind returns null rather than throwing.
     */
    @Override
    public IElement createElement(int kind, int startX, int startY) {
        switch (kind) {
            case KIND_HERO:
                return new ElementHero(level, startX, startY);
            case KIND_DOOR:
                return new ElementDoor(level, startX, startY);
            case KIND_BOOTS_BOX:
                return new ElementBootsBox(level, startX, startY);
            case KIND_TABLE:
                return new ElementTable(level, startX, startY);
            case KIND_BOX2:
                return new ElementBox2(level, startX, startY);
            case KIND_PIC:
                return new ElementPic(level, startX, startY);
            default:
                return null;
        }
    }

}
