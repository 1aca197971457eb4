/*
 * Keeps a 5 by 5 grid of tile numbers 0 to 24 in field[x][y], saves it as a flat array after every
 * swap, and reports completion once every tile sits at its own index. The constructor loads the
 * saved grid, or else the fixed start layout, which it saves at once.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;

public class ModelCartPuzzle {

	/**
	 * Flat start layout, read at index x + y*5; e.g. field[4][1] gets entry 9, which is 0.
	 */
	private final int[] INITIAL_STATE = new int[] {1, 3, 6, 19, 21, 5, 24, 7, 8, 0, 11, 22, 4, 9, 14, 12, 18, 17, 2, 20, 10, 13, 15, 16, 23};
	public final int FIELD_WIDTH = 5;
	public final int FIELD_HEIGHT = 5;
	
	public int[][] field;
	public boolean gameCompleted;
	
	private Game game;
	
	public ModelCartPuzzle(Game game) {
		this.game = game;
		
		// Установка статуса игры
		gameCompleted = game.getState(Level3Constants.STATE_CART_PUZZLE_COMPLETED) == 1;
		
		// Установка картинок
		field = new int[FIELD_WIDTH][];
		for(int i = 0; i < FIELD_WIDTH; i++) {
			field[i] = new int[FIELD_HEIGHT];
		}
		final int[] savedField = game.getArrState(Level3Constants.ARR_STATE_CART_PUZZLE);
		if(savedField.length == 0) {
			for(int i = 0; i < FIELD_WIDTH; i++) {
				for(int j = 0; j < FIELD_HEIGHT; j++) {
					// FIELD_HEIGHT is the row stride here; it equals FIELD_WIDTH, so the flat
					// order runs row by row.
					field[i][j] = INITIAL_STATE[i + j * FIELD_HEIGHT];
				}
			}
			saveState();
		} else {
			for(int i = 0; i < FIELD_WIDTH; i++) {
				for(int j = 0; j < FIELD_HEIGHT; j++) {
					field[i][j] = savedField[i + j * FIELD_HEIGHT];
				}
			}			
		}
	}
	
	public void saveState() {
		int[] intField = new int[FIELD_WIDTH * FIELD_HEIGHT];
		for(int i = 0; i < FIELD_WIDTH; i++) {
			for(int j = 0; j < FIELD_HEIGHT; j++) {
				intField[i + j * FIELD_HEIGHT] = field[i][j];
			}
		}
		game.setArrState(Level3Constants.ARR_STATE_CART_PUZZLE, intField);
		game.saveState();
	}
	
	/**
	 * Swaps any two cells with no adjacency check, then saves.
	 */
	public void swapBlocks(int x1, int y1, int x2, int y2) {
		final int temp = field[x1][y1];
		field[x1][y1] = field[x2][y2];
		field[x2][y2] = temp;
		saveState();
	}
	
	public void checkGameComplete() {
		for(int i = 0; i < FIELD_WIDTH; i++) {
			for(int j = 0; j < FIELD_HEIGHT; j++) {
				// Solved when field[x][y] equals x + y*5, e.g. field[2][1] must hold 7.
				if(field[i][j] != i + j * FIELD_HEIGHT) {
					return;
				}
			}
		}
		setGameComplete();
	}
	
	protected void setGameComplete() {
		gameCompleted = true;
		game.setState(Level3Constants.STATE_CART_PUZZLE_COMPLETED, 1);
		game.saveState();
	}
	
}
