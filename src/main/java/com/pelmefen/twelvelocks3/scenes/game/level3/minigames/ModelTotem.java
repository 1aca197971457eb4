/*
 * Keeps four totem block slots, with -1 meaning empty, loaded from saved state or a fixed start
 * order. insertBlock and removeBlock shift blocks and save after each change. The puzzle is done
 * when the slots exactly match the target order.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;

public class ModelTotem {

	private static final int[] INITIAL_STATE = new int[] {3, 0, 1, 2};
	private static final int[] TARGET_STATE = new int[] {0, 2, 3, 1};
	
	private Game game;
	public int[] blocks;
	public boolean gameCompleted;
	
	public ModelTotem(Game game) {
		this.game = game;
		this.blocks = new int[4];
		
		gameCompleted = game.getState(Level3Constants.STATE_TOTEM_COMPLETED) == 1;

		int[] savedField = game.getArrState(Level3Constants.ARR_STATE_TOTEM);
		if(savedField.length == 0) {
			System.arraycopy(INITIAL_STATE, 0, blocks, 0, blocks.length);
		} else {
			blocks = savedField;
		}		
	}
	
	/**
	 * On an occupied slot, the blocks from there shift right and the last cell's value is
	 * overwritten; e.g. {3,0,-1,-1} with insertBlock(0,1) becomes {1,3,0,-1}. On an empty slot,
	 * the value goes to the first empty cell instead, which may lie before position.
	 */
	public void insertBlock(int position, int value) {
		// Если элемент не пустой, то сдвигаем все
		if(blocks[position] > -1) {
			for(int i = blocks.length - 1; i > position; i--) {
				blocks[i] = blocks[i - 1];
			}
			blocks[position] = value;
		// Иначе вставляем в первую пустую ячейку
		} else {
			for(int i = 0; i < blocks.length; i++) {
				if(blocks[i] == -1) {
					blocks[i] = value;
					break;
				}
			}
		}
		saveState();
	}
	
	/**
	 * Shifts later blocks left and empties the last cell; e.g. {1,3,0,-1} with removeBlock(1)
	 * returns 3 and leaves {1,0,-1,-1}. An empty slot returns -1 and saves nothing.
	 */
	public int removeBlock(int position) {
		// Если позиция не пустая, то удаляем
		if(blocks[position] > -1) {
			int value = blocks[position];
			while(position < blocks.length - 1) {
				blocks[position] = blocks[position + 1];
				position++;
			}
			blocks[blocks.length - 1] = -1;
			saveState();
			return value;
		}
		return -1;
	}	
	
	public void saveState() {
		// The completion flag is written on every save, which is how setGameComplete persists it.
		game.setState(Level3Constants.STATE_TOTEM_COMPLETED, gameCompleted ? 1 : 0);
		game.setArrState(Level3Constants.ARR_STATE_TOTEM, blocks);
		game.saveState();
	}
	
	public void checkGameComplete() {
		// Any -1 cell fails the match, since the target has no empty slots.
		for(int i = 0; i < blocks.length; i++) {
			if(blocks[i] != TARGET_STATE[i]) {
				return;
			}
		}
		setGameComplete();		
	}
	
	protected void setGameComplete() {
		gameCompleted = true;
		saveState();
	}
	
}
