package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.EyeAnimation;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;

/**
 * Lair of the lamp fish. State 12 marks the lamp as taken. Feeding it a caught fish (items 10..12)
 * sends that fish back to the sea.
 */
public class ElementLampFish implements IElement{
	
	// Предсказуемые константы
	private static final int HIT_CAVE = 0;
	private static final int HIT_LAMP = 1;
	
	/**
	 * The hidden position. fishX == 0 means the fish is fully out.
	 */
	private static final int FISH_START_X = -125;
	private static final int EAT_TIME = 90;
	private static final int SADNESS_TIME = 40;
	
	// Связи с основными классами
	private Game game;
	private Level1Resources resources;
	
	// Объекты/массивы/списки
	private HitAreasList hitAreasList;
	private EyeAnimation eye;						// анимация глаза рыбки
	private AnimatedElement mouthAnimation;			// анимация рта рыбки
	
	// Переменные и флаги
	private int fishX;							// x - рыбки
	private int x,y;							// отступы
	private int eatTime;						// таймер поедания
	private boolean lampTaken;					// взят ли фонарик
	

	public ElementLampFish(Level1 _level, int _x, int _y) {
		x = _x;
		y = _y;
		game = _level.game;
		resources = _level.levelResources;

		hitAreasList = new HitAreasList();
		hitAreasList.add(HIT_CAVE, new Point(30,470), 74);
		hitAreasList.add(HIT_LAMP, new Point(87,438), 25);
		
		eye = new EyeAnimation(resources.lamp_fish_eye);
		mouthAnimation = new AnimatedElement();
		mouthAnimation.totalFrames = 2;

		fishX = FISH_START_X;
		lampTaken = game.getState(Level1Constants.STATE_FISH_LAMP_TAKEN)==1;
	}

	
	@Override
	public boolean hitTest(int _clickX, int _clickY) {
		// Позиционирование  и проверка на попадание
		int drawX = Common.mod(
			(int)(x-game.levelX+game.elementsModOffset),game.totalLength
		) - game.elementsModOffset;
		int[] hit = hitAreasList.hitTest(_clickX, _clickY, drawX, y);
		
		// Если рыба выплыла и клик пришелся на лампу
		if(fishX>=0 && !lampTaken && Common.findArrayValue(hit, HIT_LAMP)!=-1) {
			game.gameSounds.playSound(game.gameSounds.itemPick);
			lampTaken = true;
			// A short 40-tick stay out. The mouth shows frame 2 once the lamp is gone.
			eatTime = SADNESS_TIME;
			game.inventory.addItem(Level1Constants.INVENTORY_LAMP);
			game.setState(Level1Constants.STATE_FISH_LAMP_TAKEN,1);
			// Returns every caught fish 1..3 to the sea, clearing its inventory item and state
			// slot.
			resetFish(1);
			resetFish(2);
			resetFish(3);
			game.saveState();
		}
		// Если в руке одна из рыбок и клик пришелся на пещеру
		else if( (game.inventory.activeItem == Level1Constants.INVENTORY_FISH_1 
		|| game.inventory.activeItem == Level1Constants.INVENTORY_FISH_2 
		|| game.inventory.activeItem == Level1Constants.INVENTORY_FISH_3) 
		&& Common.findArrayValue(hit, HIT_CAVE)!=-1) {
			eatTime = EAT_TIME;
			mouthAnimation.setFrame(0);
			// Item 10 maps to fish 1, 11 to fish 2 and 12 to fish 3.
			resetFish(game.inventory.activeItem - Level1Constants.INVENTORY_FISH_1+1);
			game.saveState();
		} else{
			return false;
		}
		return true;
	}
	
	
	/**
	 * Убирает рыбку из инвентаря и возвращает её в море
	 */
	private void resetFish(int fishId){
		// Inverse of the item mapping: fish 1 is item 10.
		game.inventory.removeItem(fishId + Level1Constants.INVENTORY_FISH_1 - 1);
		game.setState(Level1Constants.STATE_FISH_1_TAKEN + fishId, 0);
	}

	
	@Override
	public void update() {
		// анимация поедания
		if(eatTime>0){
			// Фаза 1 - рыба выплывает (только если еще не выплыла)
			if(fishX<0){
				// At 10 px per tick from -125, the fish passes 0 after 13 ticks (at 5) and is
				// clamped to 0.
				fishX+=10;
				if(fishX>=0) {
					fishX = 0;
					game.gameSounds.playSound(game.gameSounds.fishEate);
				}
			}
			// Фаза 2 - рыба жует
			else{
				mouthAnimation.updateFramesLoop();
				// With EAT_TIME, chewing lasts 90 ticks.
				eatTime--;
			}
		} else {
			// Рыба уплывает обратно
			if(fishX > FISH_START_X) fishX-=10;
		}
	}

	
	@Override
	public void redraw(Canvas _canvas, int _layer) {
		// Позиционирование
		int drawX = Common.mod((int)(x-game.levelX+game.elementsModOffset),game.totalLength) - game.elementsModOffset;

		
		// Рисуем нижний слой
		if(_layer == 0){
			// Рисуем логово рыбки и лампочку
			resources.lamp_fish_cave.draw(_canvas, drawX-241, y+196, 0);
			// The lamp is drawn with the fish's offset, so it travels out with the fish.
			if(fishX>FISH_START_X){			// рыба рисуется, только если выплыла
				if(!lampTaken) resources.lamp_fish_lamp.draw(_canvas, drawX+18+fishX, y+374, 0);
				resources.lamp_fish.draw(_canvas, drawX-29+fishX, y+370, 0);
				// eye
				eye.draw(_canvas,drawX-9+fishX,y+432);
				resources.lamp_fish.draw(_canvas, drawX-29+fishX, y+370, 0);
				resources.lamp_fish_mouth.draw(_canvas, drawX+22+fishX, y+476, lampTaken?2:mouthAnimation.currentFrame);
			}
			// Рисуем передний план логова
			resources.lamp_fish_overlay.draw(_canvas, drawX-155, y+368, 0);
			resources.ship_lines.draw(_canvas, drawX-116, y+294, Level1Constants.SHIP_TOGGLER[1]+4);
		}
	}

}
