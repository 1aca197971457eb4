/*
 * Holds the ball puzzle's eleven slots, each storing a ball id from 1 to 10 or 0 for empty, and
 * saves the layout after every move. checkMove finds where a ball can go, moveBall moves it and
 * saves, and checkGameComplete compares each ball's color with its slot's target color.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.minigames;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;

public class ModelBalls {

	/**
	 * Ball ids indexed by slot; slot 5 starts empty.
	 */
	private final int[] INITIAL_STATE = new int[] {8, 10, 7, 6, 5, 0, 4, 3, 2, 9, 1};
	private final int[] TARGET_COLOR = new int[] {1, 1, 1, 1, 0, 2, 2, 2, 2, 3, 3};
	/**
	 * One x,y pair per slot, in the same order as field.
	 */
	public final float[][] POSITIONS = new float[][] {
			 {-53,465},
			 {-130,399},
			 {-143,299},
			 {-93,212},
			 {1,181},
			 {97,209},
			 {151,294},
			 {139,393},
			 {69,465},
			 {2,385},
			 {2,286}
	};
	/**
	 * The color of ball id n is COLOR[n-1]. Ids 1 to 10 never have color 0, so only an empty slot
	 * 4 can satisfy TARGET_COLOR[4] = 0 in checkGameComplete.
	 */
	public final int[] COLOR = {1,1,1,1,3,2,2,2,2,3,0};
	
	public int[] field;
	public boolean gameCompleted;
	
	private Game game;
	
	public ModelBalls(Game game) {
		this.game = game;
		
		// Установка статуса пазла
		gameCompleted = game.getState(Level3Constants.STATE_BALLS_COMPLETED) == 1;
		
		// Установка позиции шариков
		field = new int[INITIAL_STATE.length];
		int[] savedField = game.getArrState(Level3Constants.ARR_STATE_BALLS);
		if(savedField.length == 0) {
			System.arraycopy(INITIAL_STATE, 0, field, 0, field.length);
		} else {
			field = savedField;
		}
	}
	
	public int getColor(int position) {
		// Returns the ball's color minus one, or -1 for an empty slot; e.g. ball 8 has COLOR 2 and
		// yields 1.
		return field[position] > 0 ? COLOR[field[position] - 1] - 1 : -1;
	}
	
	/**
	 * Slots 0 and 9, and slots 4 and 10, are linked besides index neighbours. The links are tried
	 * first, then the lower and the upper neighbour, and the first empty slot is returned, or -1
	 * if none is empty.
	 */
	public int checkMove(int ballId) {
		int ballPosition = Common.findArrayValue(field, ballId);
		if(ballPosition == 0 && field[9] == 0) {
			return 9;
		}
		if(ballPosition == 9 && field[0] == 0) {
			return 0;
		}
		if(ballPosition == 4 && field[10] == 0) {
			return 10;
		}
		if(ballPosition == 10 && field[4] == 0) {
			return 4;
		}
		if(ballPosition > 0 && field[ballPosition - 1] == 0) {
			return ballPosition - 1;
		}
		if(ballPosition < field.length - 1 && field[ballPosition + 1] == 0) {
			return ballPosition + 1;
		}
		return -1;
	}
	
	public void moveBall(int ballId, int position) {
		final int ballPosition = Common.findArrayValue(field, ballId);
		// The new slot is written before the old one is cleared, so the target must differ from
		// the ball's slot, which checkMove ensures.
		field[position] = ballId;
		field[ballPosition] = 0;
		saveState();
	}
	
	public void saveState() {
		game.setArrState(Level3Constants.ARR_STATE_BALLS, field);
		game.saveState();
	}
	
	public void checkGameComplete() {
		for(int i = 0; i < TARGET_COLOR.length; i++) {
			// Empty slots are skipped.
			if(field[i] > 0) {
				if(COLOR[field[i] - 1] != TARGET_COLOR[i]) {
					return;
				}
			}
		}
		setGameComplete();
	}
	
	protected void setGameComplete() {
		gameCompleted = true;
		game.setState(Level3Constants.STATE_BALLS_COMPLETED, 1);
		game.saveState();
	}
	
}
