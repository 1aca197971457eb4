/*
 * Builds the level-4 hint list. For each of twelve puzzles that is still unsolved, resetList reads
 * that puzzle's saved help stage. From it, resetList fills parallel arrays with the text to show,
 * the action the hint offers, the stage to advance to and, for multi-step hints, how many steps
 * remain. A solved puzzle's row is left cleared, and listHeight grows by 155 px for each visible
 * row. processSkipGame, when the selected row's target stage is that puzzle's last one, marks the
 * matching puzzle solved through a game state or one of the level's models.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.minigames;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGameHelp;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;

public class MiniGameHelp extends SMiniGameHelp {

	/**
	 * Gives access to the shapes and points-lock models, whose gameCompleted flags decide rows 4
	 * and 10.
	 */
	private Level4 level;
	
	public MiniGameHelp(Game game, Level4 level) {
		super(game);
		this.level = level;
		// resetList runs only after level is stored, because rows 4 and 10 read level's models.
		resetList();
	}
	
	@Override
	protected void setup() {
		icons = new Sprite(game.resourcesManager.getImage(R.drawable.level4_help_icons), 7, 2);
		noHintsText = game.resourcesManager.getText(R.string.help_no_hints_door);
		
		firstHelpId = Level4Constants.HELP_1;
		// Twelve rows, matching the indices 0 to 11 that resetList fills.
		itemsCount = 12;
		levelId = 4;
	}

	@Override
	protected void resetList() {

		// Zeroing every row first keeps solved puzzles hidden, since their blocks below are
		// skipped. Key ids are 1-based.
		for (int i = 0; i < listTexts.length; i++) {
			targetCounter[i] = 0;
			listTexts[i] = 0;
			listActions[i] = 0;
			listKeyId[i] = i + 1;
		}
		
		// 0
		if (game.getState(Level4Constants.STATE_RABBIT_KEY_TAKEN) == 0) {
			int state = game.getState(Level4Constants.HELP_1);
			currentState[0] = state;
			
			if (state == 0) {
				listActions[0] = 1;
				listTexts[0] = 0;
				// If the rabbit key was already searched, the hint jumps straight to stage 5, the
				// value processSkipGame checks for row 0.
				targetState[0] = game.getState(Level4Constants.STATE_RABBIT_KEY_SEARCHED) == 1 ? 5 : 1;
			} else if (state == 1) {
				listActions[0] = 1;
				listTexts[0] = 1;
				targetState[0] = 2;
			} else if (state < 5) {
				if (game.getState(Level4Constants.STATE_RABBIT_KEY_SEARCHED) == 1) { // skip this stage
					listActions[0] = 0;
					listTexts[0] = 0;
				} else {
					listActions[0] = 2;
					listTexts[0] = 2;
					targetState[0] = state + 1;
					// Steps left to reach 5. For example, state 2 gives 3.
					targetCounter[0] = 5 - state;
				}
			} else if (state == 5) {
				listActions[0] = 0;
				// Final stage: text 3 with no action.
				listTexts[0] = 3;
			}
		}
		
		// 1
		if (game.getState(Level4Constants.STATE_HIVE_KEY_TAKEN) == 0) {
			
			int state = game.getState(Level4Constants.HELP_2);
			currentState[1] = state;
			
			if (state == 0) {
				listActions[1] = 1;
				listTexts[1] = 0;
				targetState[1] = 1;
			} else if (state == 1) {
				listActions[1] = 0;
				listTexts[1] = 1;
			}
		}
		
		// 2
		if (game.getState(Level4Constants.STATE_STUMP_KEY_TAKEN) == 0) {
			int state = game.getState(Level4Constants.HELP_3);
			currentState[2] = state;
			
			// Stages 0 and 1 show the text whose index equals the stage and advance by one. From
			// stage 2 on, text 2 shows with no action.
			if (state < 2) {
				listActions[2] = 1;
				listTexts[2] = state;
				targetState[2] = state + 1;
			} else {
				listActions[2] = 0;
				listTexts[2] = 2;
			}
		}
		
		// 3
		if (game.getState(Level4Constants.STATE_MUSHROOM_KEY_TAKEN) == 0) {
			int state = game.getState(Level4Constants.HELP_4);
			currentState[3] = state;
			
			if (state == 0) {
				listActions[3] = 1;
				listTexts[3] = 0;
				targetState[3] = 1;
			} else if (state < 4) {
				listActions[3] = 2;
				listTexts[3] = 1;
				targetState[3] = state + 1;
				// Steps left to reach 4. For example, state 1 gives 3.
				targetCounter[3] = 4 - state;
			} else {
				listActions[3] = 0;
				listTexts[3] = 2;
			}
		}
		
		// 4
		if (game.getState(Level4Constants.STATE_BOX_KEY_TAKEN) == 0) {
			int state = game.getState(Level4Constants.HELP_5);
			currentState[4] = state;
			
			if (state == 0) {
				listActions[4] = 1;
				listTexts[4] = 0;
				// Mirrors row 0, but uses the shapes model's completion flag in place of a saved
				// search state.
				targetState[4] = level.modelShapes.gameCompleted ? 5 : 1;
			} else if (state == 1) {
				listActions[4] = 1;
				listTexts[4] = 1;
				targetState[4] = 2;
			} else if (state < 5) {
				if (level.modelShapes.gameCompleted) {
					listActions[4] = 0;
					listTexts[4] = 0;
				} else {
					listActions[4] = 2;
					listTexts[4] = 2;
					targetState[4] = state + 1;
					// For example, state 2 gives 3 steps left.
					targetCounter[4] = 5 - state;
				}
			} else if (state == 5) {
				listActions[4] = 0;
				listTexts[4] = 3;
			}
		}
		
		// 5
		if (game.getState(Level4Constants.STATE_FIRE_KEY_TAKEN) == 0) {
			int state = game.getState(Level4Constants.HELP_6);
			currentState[5] = state;
			
			if (state < 2) {
				listActions[5] = 1;
				listTexts[5] = state;
				targetState[5] = state + 1;
			} else {
				listActions[5] = 0;
				listTexts[5] = 2;
			}
		}
		
		// 6
		if (game.getState(Level4Constants.STATE_STONE_KEY_TAKEN) == 0) {
			int state = game.getState(Level4Constants.HELP_7);
			currentState[6] = state;
			
			if (state == 0) {
				listActions[6] = 1;
				listTexts[6] = 0;
				targetState[6] = 1;
			} else if (state == 1) {
				listActions[6] = 0;
				listTexts[6] = 1;
			}
		}
		
		// 7
		if (game.getState(Level4Constants.STATE_CODE_LOCK_8) == 0) {
			int state = game.getState(Level4Constants.HELP_8);
			currentState[7] = state;
			
			if (state == 0) {
				listActions[7] = 1;
				listTexts[7] = 0;
				targetState[7] = 1;
			} else {
				// Any state of 1 or more lands here, with 4 - state steps remaining.
				listActions[7] = 2;
				listTexts[7] = 1;
				targetState[7] = state + 1;
				// State 3 leaves 1 step and targets stage 4, the value processSkipGame checks for
				// row 7.
				targetCounter[7] = 4 - state;
			}
		}
		
		// 8
		if (game.getState(Level4Constants.STATE_BIRDS_KEY_TAKEN) == 0) {
			int state = game.getState(Level4Constants.HELP_9);
			currentState[8] = state;
			
			if (state == 0) {
				listActions[8] = 1;
				listTexts[8] = 0;
				targetState[8] = 1;
			} else if (state == 1) {
				listActions[8] = 0;
				listTexts[8] = 1;
			}
		}
		
		// 9
		if (game.getState(Level4Constants.STATE_GAME_LOCK_10) == 0) {
			int state = game.getState(Level4Constants.HELP_10);
			currentState[9] = state;
			
			if (state == 0) {
				listActions[9] = 1;
				listTexts[9] = 0;
				targetState[9] = 1;
			} else if (state == 1) {
				listActions[9] = 1;
				listTexts[9] = 1;
				targetState[9] = 2;
			} else {
				// Any state of 2 or more lands here, with 5 - state steps remaining.
				listActions[9] = 2;
				listTexts[9] = 2;
				targetState[9] = state + 1;
				// State 4 leaves 1 step and targets stage 5, the value processSkipGame checks for
				// row 9.
				targetCounter[9] = 5 - state;
			}
		}
		
		// 10
		if (!level.modelPointsLock.gameCompleted) {
			int state = game.getState(Level4Constants.HELP_11);
			currentState[10] = state;
			
			if (state == 0) {
				listActions[10] = 1;
				listTexts[10] = 0;
				targetState[10] = 1;
			} else {
				listActions[10] = 2;
				listTexts[10] = 1;
				targetState[10] = state + 1;
				targetCounter[10] = 4 - state;
			}
		}
		
		// 11
		if (game.getState(Level4Constants.STATE_ELOCK_12) == 0) {
			int state = game.getState(Level4Constants.HELP_12);
			currentState[11] = state;
			
			if (state == 0) {
				listActions[11] = 1;
				listTexts[11] = 0;
				targetState[11] = 1;
			} else if (state == 1) {
				listActions[11] = 0;
				listTexts[11] = 1;
			}
		}
		
		// A row counts as visible only with a nonzero action or text, so a stage-skipped row (both
		// 0) is hidden. For example, three visible rows give 40 + 465 = 505.
		int count = 0;
		for (int i = 0; i < listTexts.length; i++) {
			if (listActions[i] > 0 || listTexts[i] > 0) {
				count ++;
			}
		}

		listHeight = 40 + 155 * count;
	}

	@Override
	protected void processSkipGame() {
		
		// Each check also requires the puzzle to be unsolved, so the sound and the state change
		// happen once.
		if (selectedHelp == 0 && targetState[selectedHelp] == 5 &&
			 game.getState(Level4Constants.STATE_RABBIT_KEY_SEARCHED) == 0) {
			game.gameSounds.playSound(game.gameSounds.complete);
			game.setState(Level4Constants.STATE_RABBIT_KEY_SEARCHED, 1);
		}
		
		if (selectedHelp == 3 && targetState[selectedHelp] == 4 &&
			 game.getState(Level4Constants.STATE_MUSHROOM_KEY_SEARCHED) == 0) {
			game.gameSounds.playSound(game.gameSounds.complete);
			game.setState(Level4Constants.STATE_MUSHROOM_KEY_SEARCHED, 1);
		}
		
		if (selectedHelp == 4 && targetState[selectedHelp] == 5 &&
			 !level.modelShapes.gameCompleted) {
			game.gameSounds.playSound(game.gameSounds.complete);
			// The shapes and points-lock puzzles are completed through their models, not through
			// game states.
			level.modelShapes.setGameComplete();
		}
		
		if (selectedHelp == 7 && targetState[selectedHelp] == 4 &&
			game.getState(Level4Constants.STATE_CODE_LOCK_8) == 0) {
			game.gameSounds.playSound(game.gameSounds.complete);
			game.setState(Level4Constants.STATE_CODE_LOCK_8, 1);
		}
		
		if (selectedHelp == 9 && targetState[selectedHelp] == 5 &&
			game.getState(Level4Constants.STATE_GAME_LOCK_10) == 0) {
			game.gameSounds.playSound(game.gameSounds.complete);
			game.setState(Level4Constants.STATE_GAME_LOCK_10, 1);
		}
		
		if (selectedHelp == 10 && targetState[selectedHelp] == 4 &&
			!level.modelPointsLock.gameCompleted) {
			game.gameSounds.playSound(game.gameSounds.complete);
			level.modelPointsLock.setGameComplete();
		}
	}
}
