/*
 * Stores a 5 by 3 block-sliding field and its completion flag in game state. The starting layout
 * has 2 across the top row and 1 across the bottom. The middle row is empty apart from three -1
 * cells. Completion needs those two rows swapped. moveBlock saves after every move, and
 * checkGameComplete persists completion once reached.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;

public class ModelKirov {
	public final int FIELD_WIDTH = 5;
	public final int FIELD_HEIGHT = 3;
	
	
	private Game game;
	
	
	public boolean gameCompleted;
	public int[][] field;
	
	
	
	
	
	public ModelKirov(Game game) {
		this.game = game;
		
		
		// завершена ли игра
		gameCompleted = game.getState(Level2Constants.STATE_KIROV_COMPLETED) == 1;
		
		
		// загрузка массива
		field = new int[FIELD_WIDTH][];
		for (int i = 0; i < FIELD_WIDTH; i++) {
			field[i] = new int[FIELD_HEIGHT];
		}
		
		
		
		
		int[] arr = game.getArrState(Level2Constants.ARR_STATE_KIROV);
		if (arr.length == 0) {
			// новое поле
			for (int dx = 0; dx < FIELD_WIDTH; dx++) {
				for (int dy = 0; dy < FIELD_HEIGHT; dy++) {
					field[dx][dy] = (dy == 0) ? 2 : (dy == FIELD_HEIGHT-1) ? 1 : 0;
				}
			}
			field[0][1] = -1;
			field[2][1] = -1;
			field[4][1] = -1;
			
			
			saveState();
		} else {
			for (int dx = 0; dx < FIELD_WIDTH; dx++) {
				for (int dy = 0; dy < FIELD_HEIGHT; dy++) {
					// Saved cells are row-major at index dy*5 + dx, so cell (3, 1) is at 8.
					field[dx][dy] = arr[dy*FIELD_WIDTH + dx];
				}
			}
		}
	}
	
	
	
	
	public void saveState() {
		// сохраним состояние поля
		int[] arr = new int[FIELD_WIDTH*FIELD_HEIGHT];
		for (int dx = 0; dx < FIELD_WIDTH; dx++) {
			for (int dy = 0; dy < FIELD_HEIGHT; dy++) {
				arr[dy*FIELD_WIDTH + dx] = field[dx][dy];
			}
		}
		game.setArrState(Level2Constants.ARR_STATE_KIROV, arr);
		game.saveState();
	}
	
	
	
	
	public boolean isCellEmpty(int dx, int dy) {
		// Out-of-range and -1 cells count as occupied, so callers can test a target before
		// moveBlock, which checks nothing itself.
		return dx >= 0 && dy >= 0 && dx <= FIELD_WIDTH-1 && dy <= FIELD_HEIGHT-1 && field[dx][dy] == 0;
	}
	
	public void moveBlock(int dx, int dy, int ddx, int ddy) {
		int type = field[dx][dy];
		field[dx][dy] = 0;
		field[dx+ddx][dy+ddy] = type;
		
		
		saveState();
	}
	
	
	
	
	// проверка завершения
	public void checkGameComplete() {
		for (int dx = 0; dx < FIELD_WIDTH; dx++) {
			// Any column without 1 on top and 2 at the bottom ends the check early.
			if (field[dx][0] != 1 || field[dx][FIELD_HEIGHT-1] != 2) return;
		}
		setGameComplete();
	}
	
	public void setGameComplete() {
		// отмечаем и сохраняем
		gameCompleted = true;
		game.setState(Level2Constants.STATE_KIROV_COMPLETED, 1);
		game.saveState();
	}
}
