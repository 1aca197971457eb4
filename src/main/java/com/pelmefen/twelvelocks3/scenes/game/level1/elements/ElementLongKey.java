package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;

/**
 * A key that must be dragged upward. Touch is read from swipeController in update, so hitTest
 * never reacts. State 13 marks it as taken.
 */
public class ElementLongKey implements IElement{
	
	// Предсказуемые константы
	private int x,y;							// позиция
	private static final int HIT_KEY = 0;
	private static final int KEY_Y = 475;		// высота, на которой находится ключ в изначальном положении. все остальные измеряются от нее.
	
	// Связи с основными классами
	private Level1 level;
	private Game game;
	private Level1Resources resources;

	// Объекты / массивы / списки
	private HitAreasList hitAreasList;
	
	// Переменные и флаги
	private float keyY;							// у - длинного ключа
	private boolean dragged;					// перетаскиваем ли ключ
	private boolean keyTaken;					// взят ли ключ

	
	public ElementLongKey(Level1 _level, int _x, int _y) {
		x = _x;
		y = _y;
		level = _level;
		game = _level.game;
		resources = level.levelResources;

		hitAreasList = new HitAreasList();
		// The click area is moved along with keyY whenever the key moves.
		hitAreasList.add(HIT_KEY, new Point(2,KEY_Y),50);	// поле клика на самой нижней возможной позиции

		keyY = KEY_Y;
		
		keyTaken = game.getState(Level1Constants.STATE_LONG_KEY_TAKEN)==1;
	}

	
	@Override
	public boolean hitTest(int _clickX, int _clickY) {
		return false;
	}
	

	@Override
	public void update() {
		// Обрабатываем нажатие на ключ и его перетаскивание в дальнейшем
		if(!keyTaken && !dragged && game.swipeController.startTouchX!=-1){
			int drawX = Common.mod((int)(x-game.levelX+game.elementsModOffset),game.totalLength) - game.elementsModOffset;
			// Uses the current touch point, so a finger sliding onto the key also grabs it.
			int[] hit = hitAreasList.hitTest(game.swipeController.currentTouchX, game.swipeController.currentTouchY, drawX, y);
			
			if(!keyTaken && Common.findArrayValue(hit, HIT_KEY)!=-1) {
				game.gameSounds.playSound(game.gameSounds.click);	// Звук!
				// Scrolling is blocked while the key is held, so the drag does not move the level.
				level.swipeAllowed = false;
				dragged = true;
			}
		}
		
		// The finger was lifted: release the key and allow scrolling again.
		if(dragged && game.swipeController.startTouchX==-1) {
			level.swipeAllowed = true;
			dragged = false;
		}
		
		// Если ключ таскают..
		if(dragged){
			// Capped at KEY_Y, so the key can only be pulled up from its rest position.
			keyY = Math.min(game.swipeController.currentTouchY,KEY_Y);		// обновляем высоту ключа
			hitAreasList.replace(HIT_KEY, new Point(2,(int)keyY), 50);		// смещаем поле клика ключа
			// Если тащят ключ вверх
			if(keyY<200){
				dragged = false;
				keyTaken = true;
				level.swipeAllowed = true;
				
				game.swipeController.startTouchX = game.swipeController.currentTouchX;	// сбрасываем координаты жеста, чтоб не двигать экран
				
				game.gameSounds.playSound(game.gameSounds.keyPick);	// звук
				game.inventory.addItem(Level1Constants.INVENTORY_KEY_LONG);
				game.setState(Level1Constants.STATE_LONG_KEY_TAKEN,1);
				game.saveState();
			}
		}
		// Если ключ не взят, то он постепенно опускается
		else if(!keyTaken){
			if(keyY<KEY_Y){
				// Sinks back 5 px per tick. From 200 it takes 55 ticks to reach 475.
				keyY+=5;
				hitAreasList.replace(HIT_KEY, new Point(2,(int)keyY), 50);		// смещаем поле клика ключа
			}
		}
	}
	

	@Override
	public void redraw(Canvas _canvas, int _layer) {
		// Позиционирование
		int drawX = Common.mod((int)(x-game.levelX+game.elementsModOffset),game.totalLength) - game.elementsModOffset;
		
		// Рисуем нижний слой
		if(_layer == 0){
			//  Рисуем ключ и задний фон его крепления
			if(!keyTaken) resources.long_key.draw(_canvas, drawX-46, y+(int)keyY-42, 0);
			
			resources.long_key_bg.draw(_canvas, drawX-120, y+449, 0);
		}
	}
}
