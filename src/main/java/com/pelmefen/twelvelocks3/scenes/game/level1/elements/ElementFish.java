/*
 * Runs one fish that swims through the looping level and can be caught into the inventory. The
 * constructor places it at a random x and reads its caught flag from the state slot
 * STATE_FISH_1_TAKEN+id. update moves it by xSpeed*dir each frame and re-rolls its speed every 300
 * updates. Depth and direction change only on the first placement or while the fish is off screen.
 * If other code resets its state slot to 0, the fish respawns at a random x. Fish 0 yields the
 * fish key. The others can be caught only while the lamp-fish state is 0.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Resources;

public class ElementFish implements IElement{
	
	// Предсказуемые константы
	private static final int HIT_FISH = 0;
	
	// Связи с основными классами
	private Game game;
	private Level1Resources resources;
	
	// Объекты / массивы / списки
	private HitAreasList hitAreasList;
	
	// Переменные и флаги
	private int id;						// ID рыбки
	/**
	 * The world x grows without bound as the fish swims; it is wrapped only when turned into
	 * drawX.
	 */
	private int x,y;					// позиция
	/**
	 * Either +1 or -1; redraw also uses it as horizontal scale, so the sprite faces its heading.
	 */
	private int dir;					// направление
	private int xSpeed;					// скорость плавания
	private int changeTime;				// таймер смены скорости
	private boolean taken;				// взята ли рыбка
	
	
	public ElementFish(Level1 _level, int _id) {
		id = _id;
		game = _level.game;
		resources = _level.levelResources;

		hitAreasList = new HitAreasList();
		hitAreasList.add(HIT_FISH, new Point(0,0), 50);
		
		// Picks a start anywhere in [0, totalLength).
		x = (int)(Math.random()*game.totalLength);

		taken = game.getState(Level1Constants.STATE_FISH_1_TAKEN+id) == 1;
		
		recalcPositions(true);
	}

	
	/**
	 * Пересчитывает позицию рыбки и устанавливает ей новую скорость и направление движения
	 */
	private void recalcPositions(boolean firstInit){
		int drawX = Common.mod(
			(int)(x-game.levelX+game.elementsModOffset), game.totalLength
		) - game.elementsModOffset;
		
		// Depth and direction are re-rolled only when the fish is out of view, so it never visibly
		// jumps or turns.
		if(firstInit 
		|| (drawX < -game.elementsModOffset || drawX>GameManager.GAME_WIDTH+game.elementsModOffset)){
			// Yields y from 170 to 419.
			y = (int)(Math.random()*250)+170;
			dir = Math.random()>0.5f?1:-1;
		}
		
		// Yields a speed of 1 to 4 per update, re-rolled every 300 updates while swimming.
		xSpeed = (int)(Math.random()*4)+1;
		changeTime = 300;
	}
	
	
	@Override
	public boolean hitTest(int _clickX, int _clickY) {
		// Позиционирование объекта
		int drawX = Common.mod(
			(int)(x-game.levelX+game.elementsModOffset),game.totalLength
		) - game.elementsModOffset;
		int[] hit = hitAreasList.hitTest(_clickX, _clickY, drawX, y);
		
		// Нажатие на рыбку
		if(!taken && Common.findArrayValue(hit, HIT_FISH)!=-1 
		&& (game.getState(Level1Constants.STATE_FISH_LAMP_TAKEN)==0 || id==0)) {
			game.gameSounds.playSound(game.gameSounds.itemPick);
			taken = true;
			// Id 0 gives the fish key; id n>0 maps to INVENTORY_FISH_1+n-1, so id 2 gives
			// INVENTORY_FISH_1+1.
			game.inventory.addItem(id>0?(Level1Constants.INVENTORY_FISH_1 + id - 1):Level1Constants.INVENTORY_KEY_FISH);
			game.setState(Level1Constants.STATE_FISH_1_TAKEN+id,1);
			game.saveState();
			return true;
		}
		
		return false;
	}

	
	@Override
	public void update() {
		// Если рыба была съедена, обновляем ее статус
		if(taken && game.getState(Level1Constants.STATE_FISH_1_TAKEN+id)==0) {
			// The slot was cleared elsewhere, so the fish returns at a new random x and swims
			// again.
			x = (int)(Math.random()*game.totalLength);
			taken = false;
		}
		
		// Двигаем рыбу, если не поймали
		if(!taken){
			if(changeTime>0) changeTime--; else recalcPositions(false);
			x += xSpeed*dir;
		}
	}
	

	@Override
	public void redraw(Canvas _canvas, int _layer) {
		// Позиционирование объекта
		int drawX = Common.mod(
			(int)(x-game.levelX+game.elementsModOffset),game.totalLength
		) - game.elementsModOffset;
		
		// Рисуем нижний слой
		if((_layer == 0) && !taken){
			// Uses id as the frame. The scale (dir, 1) mirrors the sprite when dir is -1, and the
			// centre pivot keeps it in place.
			resources.fish.draw(_canvas, drawX, y, id, new PointF(dir,1), 0, null, new PointF(0.5f,0.5f), 0);
		}
	}
	

}
