/*
 * Runs a cave element whose clicks move a saved puzzle chain forward. A lamp lights the cave, and
 * the lit cave opens the parking mini-game. Once that game's model reports completion, the cover
 * jumps and a key drops, and the key can then be picked up. A bird separately gives a feather
 * once. The constructor restores every flag from game state so a reload resumes mid-chain, and
 * each change is written back with setState then saveState. redraw reads the mini-game model's
 * block positions to draw its puzzle inside the lit cave.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemLock;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.ModelParking;

public class ElementCave implements IElement{
	
	// Предсказуемые константы
	private static final int HIT_CAVE = 0;
	private static final int HIT_BOX = 1;
	private static final int HIT_BIRD = 2;
	
	// Связи с основными классами
	private Game game;
	private Level1 level;
	private Level1Resources resources;
	private ModelParking model;
	
	// Объекты/списки/массивы
	private HitAreasList hitAreasList;
	/**
	 * Constructed already unlocked when the light state is 1, so after a reload the lock stays
	 * hidden and the box puzzle is drawn at once.
	 */
	private ItemLock itemDark;				// замочек на пещере/свет лампы
	private ItemInteractive itemCover;		// крышка
	private ItemInteractive itemBird;		// птичка
	private ItemDropDown itemKey;			// ключ
	
	// Переменные и флаги
	private int x, y;
	/**
	 * Set to 10 on a bird click and lowered once per update, so the open-mouth frame shows for 10
	 * updates.
	 */
	private int birdMouthTime;							// таймер для анимации рта птички
	private boolean featherTaken;						// взято ли перо
	/**
	 * keySearched means the key has dropped and keyTaken means it was picked up; the key is
	 * clickable and drawn only between the two.
	 */
	private boolean keyTaken, keySearched;				// взят ли ключ
	

	public ElementCave(Level1 _level, int _x, int _y) {
		level = _level;
		x = _x;
		y = _y;
		game = level.game;
		resources = level.levelResources;
		model = level.modelParking;
		
		hitAreasList = new HitAreasList();
		// Area offsets are relative to the element's on-screen origin (drawX, y) given to hitTest,
		// which returns every matching id as an array.
		hitAreasList.add(HIT_CAVE, new Point(-1, 497), 111);
		hitAreasList.add(HIT_BOX, new Point(-10,537), 57);
		hitAreasList.add(HIT_BIRD, new Point(0,43), 45);
		
		itemDark = new ItemLock(null,1,game.getState(Level1Constants.STATE_CAVE_LIGHT_ENABLED) == 1);
		itemCover = new ItemInteractive(resources.cave_box_top);
		itemBird = new ItemInteractive(resources.cave_bird);
		itemKey = new ItemDropDown(resources.dd_items, -10, 534, 610, -1);

		featherTaken = game.getState(Level1Constants.STATE_FEATHER_TAKEN) == 1;
		keySearched = game.getState(Level1Constants.STATE_CAVE_KEY_SEARCHED) == 1;
		keyTaken = game.getState(Level1Constants.STATE_CAVE_KEY_TAKEN) == 1;
		// A key that dropped in an earlier session but was never taken is restored lying on the
		// floor without replaying the drop.
		if(keySearched && !keyTaken) itemKey.setActiveFast();
	}
	

	@Override
	public boolean hitTest(int _clickX, int _clickY) {
		// Shifts the world x by the camera position and wraps it over the looping level length, so
		// the element is found again after a full lap.
		int drawX = Common.mod((int)(x-game.levelX+game.elementsModOffset),game.totalLength) - game.elementsModOffset;
		int[] hit = hitAreasList.hitTest(_clickX, _clickY, drawX, y);
		
		// Ключ выпал и лежит на дне.
		if(itemKey.hitTest(_clickX, _clickY, drawX, y)){
			// The key is tested before the cave and bird areas, so a click on the dropped key
			// never also triggers them.
			game.gameSounds.playSound(game.gameSounds.keyPick);
			keyTaken = true;
			itemKey.setActive(false);
			game.inventory.addItem(Level1Constants.INVENTORY_KEY_CAVE);
			game.setState(Level1Constants.STATE_CAVE_KEY_TAKEN,1);
			game.saveState();
			return true;
		} 
		// Пещера.
		if(Common.findArrayValue(hit, HIT_CAVE)!=-1) {
			// Используем фонарик на темную пещеру, он светится и позволяет работать с пещерой
			if(game.inventory.activeItem == Level1Constants.INVENTORY_LAMP){
				// The lamp is used up from the inventory, and the saved light state keeps the cave
				// lit on the next load.
				game.gameSounds.playSound(game.gameSounds.click);
				game.setState(Level1Constants.STATE_CAVE_LIGHT_ENABLED, 1);
				game.inventory.removeItem(game.inventory.activeItem);
				itemDark.unlock();
				game.saveState();
				return true;
			}
			else{
				// Пещера светится и не решена. Открываем мини-игру.
				if(itemDark.unlocked) {
					// While the parking model is unsolved, every click on the lit cave reopens the
					// mini-game.
					if(!model.gameCompleted){
						game.gameSounds.playSound(game.gameSounds.click);
						level.miniGames.openGame(Level1Constants.MINI_GAME_PARKING);
					}
					// Мини-игра решена - падает крышка, а под нею лежит ключ
					else{
						game.gameSounds.playSound(game.gameSounds.click);
						// The cover jumps on every later click, but the key drop, its sound and
						// its saved state happen only on the first.
						itemCover.jump();
						if(!keySearched){
							game.gameSounds.playSound(game.gameSounds.keyDropDown);	// плюс звук выпадающего ключа
							keySearched = true;
							itemKey.setActive(true);
							game.setState(Level1Constants.STATE_CAVE_KEY_SEARCHED, 1);
							game.saveState();
						}
					}
					// Any click on the lit cave is consumed here; a click on the dark cave without
					// the lamp falls through to the bird test.
					return true;
				}
			}
		}
		// Птичка в пещере
		if(Common.findArrayValue(hit, HIT_BIRD)!=-1) {
			game.gameSounds.playSound(game.gameSounds.bird);
			// At the first click the feather goes to the inventory; later clicks only play the
			// sound and the animation.
			birdMouthTime = 10;
			itemBird.jump();
			// при первом нажатии выпадает перо
			if(!featherTaken){
				featherTaken = true;
				game.inventory.addItem(Level1Constants.INVENTORY_FEATHER);
				game.setState(Level1Constants.STATE_FEATHER_TAKEN, 1);
				game.saveState();
			}
			return true;
		}
		return false;
	}

	
	@Override
	public void update() {
		// Ticks the mouth timer and lets each item advance its own animation once per frame.
		if(birdMouthTime>0) birdMouthTime--;
		
		itemCover.update();
		itemBird.update();		// обновляем птичку
		itemKey.update();
		itemDark.update();		// обновляем замочек
	}

	
	@Override
	public void redraw(Canvas _canvas, int _layer) {
		// Позиционирование
		int drawX = Common.mod((int)(x-game.levelX+game.elementsModOffset),game.totalLength) - game.elementsModOffset;
		
		// Рисуем нижний слой
		if((_layer == 0)){
			// Рисуем птичку
			itemBird.draw(_canvas, drawX-42, y+7, birdMouthTime>0?1:0);
			
			// рисуем пещеру
			resources.cave.draw(_canvas, drawX-231, y+61, 0);
			resources.ship_lines.draw(_canvas, drawX-11, y+136, Level1Constants.SHIP_TOGGLER[0]);
			
			// если пещера светится, рисуем пазл с коробочками
			if(!itemDark.allowShowLock()) {
				// свет и крышка
				resources.cave_light.draw(_canvas, drawX-110, y+367, 0);	// базовый свет
				// The cover is drawn with the offset from its jump animation.
				itemCover.draw(_canvas, drawX-60, y+489, 0);
				// коробочки с блоками
				for(int i=0;i<10;i++){
					// Draws the 10 model blocks as grids of 4-pixel cells placed by blockX/blockY,
					// shifted by the cover's yOffset so they move with it. Block 0 uses frame 1.
					// For example, blockX 3 at column w=1 draws at drawX-21+16.
					for(int w=0;w<model.getBlockWidth(i);w++)
						for(int h=0;h<model.getBlockHeight(i);h++)
							resources.cave_box_blocks.draw(_canvas, drawX-21+(model.blockX[i]+w)*4, y+509+(model.blockY[i]+h)*4
									+(int)itemCover.yOffset, i==0?1:0);
				}
			}
		}
		
		// Рисуем верхний слой
		if((_layer == 1)){
			// Рисуем выпавший ключ
			itemKey.draw(_canvas, drawX, y, Level1Constants.DD_KEY_CAVE);
		}

	}
}
