/*
 * Acts as a factory for level 1's scene elements on top of ElementsList. The base is given the
 * game, and createElement maps each KIND_ constant to its element class, passing the owning Level1
 * and the position to each constructor.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1;

import com.pelmefen.twelvelocks3.scenes.game.common.ElementsList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementAnchor;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementBush;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementCave;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementFish;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementHero;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementLampFish;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementLongKey;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementMeduse;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementOctopus;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementShip;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementStones;
import com.pelmefen.twelvelocks3.scenes.game.level1.elements.ElementTreasure;

public class Level1Elements extends ElementsList {
	
	/**
	 * Passed into the constructor of every element this class creates.
	 */
	private Level1 level;
	
	/**
	 * Kinds 0 to 10 match the first argument Level1 passes to add for its eleven placed elements.
	 * KIND_FISH, which is 11, is added separately four times.
	 */
	public static final int 
	KIND_HERO = 0,
	KIND_TREASURE = 1,
	KIND_OCTOPUS = 2,
	KIND_BUSH = 3,
	KIND_CAVE = 4,
	KIND_LONG_KEY = 5,
	KIND_SHIP = 6,
	KIND_ANCHOR = 7,
	KIND_LAMP_FISH = 8,
	KIND_MEDUSE = 9,
	KIND_STONES = 10,
	KIND_FISH = 11;
	
	public Level1Elements(Level1 level) {
		super(level.game);
		this.level = level;
	}

	public IElement createElement(int kind, int x, int y) {
		switch (kind) {
			case KIND_HERO:
				return new ElementHero(level, x, y);
			case KIND_TREASURE:
				return new ElementTreasure(level, x, y);
			case KIND_OCTOPUS:
				return new ElementOctopus(level, x, y);
			case KIND_BUSH:
				return new ElementBush(level, x, y);
			case KIND_CAVE:
				return new ElementCave(level, x, y);
			case KIND_LONG_KEY:
				return new ElementLongKey(level, x, y);
			case KIND_SHIP:
				return new ElementShip(level, x, y);
			case KIND_ANCHOR:
				return new ElementAnchor(level, x, y);
			case KIND_LAMP_FISH:
				return new ElementLampFish(level, x, y);
			case KIND_MEDUSE:
				return new ElementMeduse(level, x, y);
			case KIND_STONES:
				return new ElementStones(level, x, y);
			case KIND_FISH:
				// ElementFish takes only x, so the y argument is dropped for fish.
				return new ElementFish(level, x);
			default:
				// Any kind outside 0 to 11 yields null.
				return null;
		}
	}

}
