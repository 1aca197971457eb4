/*
 * Holds the 19-cell field of a rotation puzzle, each cell in one of six orientations, starting
 * from INITIAL_STATE and persisted through the game's array state. rotateCell advances a cell and
 * records the field. checkGameComplete compares the field with TARGET_STATE without changing
 * anything. setGameComplete marks and writes the completion flag. CABLE_STATE and POSITIONS are
 * public tables with 19 entries each.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import android.graphics.Point;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;

public class ModelElectro {
	private final int[] INITIAL_STATE = new int[] { 3,3,2,2,3,5,4,4,2,4,2,2,1,0,3,4,2,1,1 };
	/**
	 * Accepted orientations per cell; cells 7 and 9 also accept 3.
	 */
	private final int[][] TARGET_STATE = new int[][] {
			{0},{0},{0},{0},{0},{0},{0},{0,3},{0},{0,3},{0},{0},{0},{0},{0},{0},{0},{0},{0}
	};
	public final int FIELD_SIZE = 19;
	
	
	public final int[][] CABLE_STATE = new int[][] {
			{ 1,2, 11,2 },
			{ 1,0, 3,0, 5,2, 11,2 },
			{ 3,2, 5,2 },
			{ 7,0, 11,0 },
			{ 3,2, 5,0, 7,2, 9,0 },
			{ 1,2, 7,0, 9,2, 11,0 },
			{ 3,0, 5,0 },
			{ 5,2, 11,2 },
			{ 3,1, 5,2, 9,2, 11,1 },
			{ 5,1, 11,1 },
			{ 1,0, 3,2, 5,1, 7,2, 9,0, 11,1 },
			{ 3,1, 5,1 },
			{ 1,1, 9,1},
			{ 3,2, 11,2 },
			{ 5,2, 9,2 },
			{ 1,0, 3,1, 7,0, 9,1 },
			{ 3,1, 5,2, 7,1, 9,2 },
			{ 1,1, 11,1 },
			{ 5,1, 9,1 },
	};
	public final Point[] POSITIONS = new Point[] {
			new Point(-160, 233),
			new Point(-78, 191),
			new Point(0, 149),
			new Point(-160, 324),
			new Point(-79, 281),
			new Point(0, 238),
			new Point(80, 195),
			new Point(-161, 414),
			new Point(-81, 371),
			new Point(-1, 326),
			new Point(80, 285),
			new Point(158, 242),
			new Point(-82, 459),
			new Point(-1, 415),
			new Point(79, 376),
			new Point(158, 332),
			new Point(-2, 503),
			new Point(78, 464),
			new Point(158, 424)
	};
	
	
	private Game game;
	
	
	public boolean gameCompleted;
	public int[] field;
	
	
	
	
	
	public ModelElectro(Game game) {
		this.game = game;
		
		
		// завершио ли мг
		gameCompleted = game.getState(Level2Constants.STATE_ELECTRO_COMPLETED) == 1;
		
		
		// загружаем ячейки поля
		field = new int[FIELD_SIZE];
		
		int[] arr = game.getArrState(Level2Constants.ARR_STATE_ELECTRO);
		// A new game copies INITIAL_STATE and writes both the array and the completion flag.
		if (arr.length == 0) {
			// новая игра - ставим начальные значения
			System.arraycopy(INITIAL_STATE, 0, field, 0, FIELD_SIZE);
			
			
			
			
			// сохраняем
			updateSettingsState();
			saveGameState();
		} else {
			// загружаем сохранение
			System.arraycopy(arr, 0, field, 0, FIELD_SIZE);
		}
	}
	
	
	
	
	
	
	public void rotateCell(int ind) {
		// Orientations cycle 0 to 5, so 5 wraps to 0.
		field[ind] = (field[ind] + 1) % 6;
		
		
		
		
		// Only the array state is updated here; game.saveState runs in saveGameState.
		updateSettingsState();
	}
	
	
	
	
	
	
	// сохраняем состояние в настройках
	private void updateSettingsState() {
		game.setArrState(Level2Constants.ARR_STATE_ELECTRO, field);
	}
	
	
	public void saveGameState() {
		// завершена ли игра
		game.setState(Level2Constants.STATE_ELECTRO_COMPLETED, gameCompleted?1:0);
		game.saveState();
	}
	
	
	
	
	
	
	public void setGameComplete() {
		// отметим, что мг прошла
		gameCompleted = true;
		saveGameState();
	}
	
	
	
	
	
	// проверка на завершение
	public boolean checkGameComplete() {
		// Every cell must hold a value listed in its TARGET_STATE entry. The result is only
		// returned, so callers call setGameComplete themselves.
		boolean result = true;
		
		
		// проверяем
		for (int i = 0; i < FIELD_SIZE; i++) {
			if (Common.findArrayValue(TARGET_STATE[i], field[i]) == -1) {
				result = false;
			}
		}
		
		return result;
	}
}
