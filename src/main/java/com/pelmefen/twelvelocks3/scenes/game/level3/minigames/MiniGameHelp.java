/*
 * Builds the level-3 hint list. For each of twelve rows whose gating key or lock state is still 0,
 * it reads the saved hint step from the game state. From that step it sets the row's text index,
 * action type, counter, key id and target step in arrays held by the base class. Rows 0, 3, 4 and
 * 8 share one progress value, so a started row among them is lifted to the highest step of the
 * four. processSkipGame then uses the stored target steps to mark the level's cart, balls or totem
 * puzzle, or the second lock, as done.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.minigames;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGameHelp;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;

public class MiniGameHelp extends SMiniGameHelp {
	
	/**
	 * Level whose cart puzzle, balls and totem models are read to pick hint texts and are
	 * completed when a hint is skipped.
	 */
	private Level3 level;
	
	public MiniGameHelp(Game game, Level3 level) {
		super(game);
		// Must be assigned before resetList, which dereferences level.modelCartPuzzle and
		// level.modelBalls.
		this.level = level;
		resetList();
	}
	
    /**
     * Supplies the level-specific values the base class reads: a 7 by 2 icon sheet, the no-hints
     * text resource, the first hint state id, twelve rows and level number 3.
     */
    protected void setup() {
		icons = new Sprite(game.resourcesManager.getImage(R.drawable.level3_help_icons), 7, 2);
		noHintsText = game.resourcesManager.getText(R.string.help_no_hints_door);
		firstHelpId = Level3Constants.HELP_1;
		itemsCount = 12;
		levelId = 3;
    }
	
	/**
	 * Every row is cleared first, so a row whose gating state is nonzero keeps text 0 and action 0
	 * and drops out of the count at the end; listKeyId defaults to row index plus one.
	 */
	protected void resetList() {
		for(int i = 0; i < listTexts.length; i++) {
			targetCounter[i] = 0;
			listTexts[i] = 0;
			listActions[i] = 0;
			listKeyId[i] = i + 1;
		}
		
		// Общий прогресс связанных подсказок (не больше 4)
		int linkedStep = Math.max(Math.max(game.getState(Level3Constants.HELP_1), game.getState(Level3Constants.HELP_4)),
				  Math.max(game.getState(Level3Constants.HELP_5), game.getState(Level3Constants.HELP_9)));
		// The shared step is capped at 4. A finished cart puzzle then forces 4, and only when it
		// is not finished does a taken gun raise it to 5. For example, HELP_1=1, HELP_4=3 and the
		// others 0 give linkedStep 3.
		linkedStep = Math.min(4, linkedStep);
		if(level.modelCartPuzzle.gameCompleted) {
			linkedStep = 4;
		} else if(game.getState(Level3Constants.STATE_GUN_TAKEN) == 1) {
			linkedStep = 5;
		}

		int state = 0;
		
		if (game.getState(Level3Constants.STATE_CART1_KEY_TAKEN) == 0) {
			state = game.getState(Level3Constants.HELP_1);
			// currentState keeps the raw saved step, while the local state may be lifted below.
			this.currentState[0] = state;
			// A started row is lifted to the shared step so the linked rows agree. For example,
			// state 1 with linkedStep 3 becomes 3, and the counter becomes 1.
			if(state > 0 && state < Math.min(linkedStep, 4)) {
				state = Math.min(linkedStep, 4);
			}
			
			// Steps 0 to 3 form the first stage, tied to the shared progress. Step 4 and above
			// form a second stage that ends once the balls puzzle is done.
			if (state < 4) {
				if (state == 0) {
					listActions[0] = 1;
					listTexts[0] = 0;
				} else {
					listActions[0] = 2;
					listTexts[0] = 1;
					targetCounter[0] = 4 - state;
				}	
				// The target is the next shared step, not state+1: with linkedStep 3 the target is
				// 4, which processSkipGame treats as finishing the cart puzzle.
				this.targetState[0] = Math.min(linkedStep, 4) + 1;
			} else {
				if(level.modelBalls.gameCompleted) {
					listActions[0] = 0;
					listTexts[0] = 4;						
				} else {
					if (state == 4) {
						listActions[0] = 1;
						listTexts[0] = 2;
					} else {
						listActions[0] = 2;
						listTexts[0] = 3;
						// This counts down to 8, e.g. state 6 gives 2. The target state+1 reaches
						// 8 from state 7, which processSkipGame maps to completing the balls
						// puzzle.
						targetCounter[0] = 8 - state;
					}
					this.targetState[0] = state + 1;
				}
			}
		}
		
		if (game.getState(Level3Constants.STATE_FIRE_KEY_TAKEN) == 0) {
			state = game.getState(Level3Constants.HELP_2);
			this.currentState[1] = state;
			if (state == 0) {
				listActions[1] = 1;
				listTexts[1] = 0;
				this.targetState[1] = 1;
			} else {
				// Step 3 is this row's last step and is shown with action 0; any other nonzero
				// step shows text equal to the step, with action 1.
				listActions[1] = state == 3 ? 0 : 1;
				listTexts[1] = state;
				this.targetState[1] = state + 1;
			}
		}
		
		if (game.getState(Level3Constants.STATE_MILL_KEY_TAKEN) == 0) {
			state = game.getState(Level3Constants.HELP_3);
			this.currentState[2] = state;
			// Two-step row: step 0 offers action 1 toward step 1, and step 1 shows text 1 with
			// action 0. Rows 5, 6 and 10 follow the same pattern.
			if (state == 0) {
				listActions[2] = 1;
				listTexts[2] = 0;
				this.targetState[2] = 1;
			} else {
				if (state == 1) {
					listActions[2] = 0;
					listTexts[2] = 1;
				}
			}
		}
		
		if (game.getState(Level3Constants.STATE_BOXES_1_KEY_TAKEN) == 0) {
			state = game.getState(Level3Constants.HELP_4);
			this.currentState[3] = state;
			// Here linkedStep is not capped at 4. A value of 5 from state 22 moves a started row
			// straight to the finished text.
			if(state > 0 && state < linkedStep) {
				state = linkedStep;
			}
			
			// Unlike row 0, this row ends after step 4: step 4 offers action 1 toward 5, and step
			// 5 or more shows the final text 3.
			if (state < 4) {
				if (state == 0) {
					listActions[3] = 1;
					listTexts[3] = 0;
					this.targetState[3] = linkedStep + 1;
				} else {
					listActions[3] = 2;
					listTexts[3] = 1;
					targetCounter[3] = 4 - state;
					// While in progress, rows 3, 4 and 8 show key id 1, the same as row 0.
					listKeyId[3] = 1;
					this.targetState[3] = linkedStep + 1;
				}				
			} else {
				if (state == 4) {
					listActions[3] = 1;
					listTexts[3] = 2;
					this.targetState[3] = 5;
				} else {
					listActions[3] = 0;
					listTexts[3] = 3;
				}				
			}
		}	
		
		// Row 4 repeats row 3, except that step 4 also sets key id 4.
		if (game.getState(Level3Constants.STATE_BOXES_2_KEY_TAKEN) == 0) {
			state = game.getState(Level3Constants.HELP_5);
			this.currentState[4] = state;
			if(state > 0 && state < linkedStep) {
				state = linkedStep;
			}
			
			if (state < 4) {
				if (state == 0) {
					listActions[4] = 1;
					listTexts[4] = 0;
					this.targetState[4] = linkedStep + 1;
				} else {
					listActions[4] = 2;
					listTexts[4] = 1;
					targetCounter[4] = 4 - state;
					listKeyId[4] = 1;
					this.targetState[4] = linkedStep + 1;
				}				
			} else {
				if (state == 4) {
					listActions[4] = 1;
					listTexts[4] = 2;
					this.targetState[4] = 5;
					listKeyId[4] = 4;
				} else {
					listActions[4] = 0;
					listTexts[4] = 3;
				}				
			}
		}
		
		if (game.getState(Level3Constants.STATE_TUMBLEWEED_KEY_TAKEN) == 0) {
			state = game.getState(Level3Constants.HELP_6);
			this.currentState[5] = state;
			if (state == 0) {
				listActions[5] = 1;
				listTexts[5] = 0;
				this.targetState[5] = 1;
			} else {
				if (state == 1) {
					listActions[5] = 0;
					listTexts[5] = 1;					
				}
			}
		}
		
		if (game.getState(Level3Constants.STATE_LOCK_7) == 0) {
			state = game.getState(Level3Constants.HELP_7);
			this.currentState[6] = state;
			if (state == 0) {
				listActions[6] = 1;
				listTexts[6] = 0;
				this.targetState[6] = 1;
			} else {
				if (state == 1) {
					listActions[6] = 0;
					listTexts[6] = 1;					
				}
			}
		}
		
		if (game.getState(Level3Constants.STATE_CACTUS_KEY_TAKEN) == 0) {
			state = game.getState(Level3Constants.HELP_8);
			this.currentState[7] = state;
			if (state == 0) {
				listActions[7] = 1;
				listTexts[7] = 0;
				this.targetState[7] = 1;
			} else {
				// Same pattern as row 1, but the last step here is 2.
				listActions[7] = state == 2 ? 0 : 1;
				listTexts[7] = state;
				this.targetState[7] = state + 1;
			}
		}
		
		// Row 8 matches row 4 exactly.
		if (game.getState(Level3Constants.STATE_SALOON_KEY_TAKEN) == 0) {
			state = game.getState(Level3Constants.HELP_9);
			this.currentState[8] = state;
			if(state > 0 && state < linkedStep) {
				state = linkedStep;
			}
			
			if (state < 4) {
				if (state == 0) {
					listActions[8] = 1;
					listTexts[8] = 0;
					this.targetState[8] = linkedStep + 1;
				} else {
					listActions[8] = 2;
					listTexts[8] = 1;
					targetCounter[8] = 4 - state;
					listKeyId[8] = 1;
					this.targetState[8] = linkedStep + 1;
				}				
			} else {
				if (state == 4) {
					listActions[8] = 1;
					listTexts[8] = 2;
					this.targetState[8] = 5;
					listKeyId[8] = 4;
				} else {
					listActions[8] = 0;
					listTexts[8] = 3;
				}				
			}
		}
		
		if (game.getState(Level3Constants.STATE_TOTEM_KEY_TAKEN) == 0) {
			state = game.getState(Level3Constants.HELP_10);
			this.currentState[9] = state;
			if (state == 0) {
				listActions[9] = 1;
				listTexts[9] = 0;
				this.targetState[9] = 1;
			} else if(state < 4) {
				listActions[9] = 2;
				listTexts[9] = 1;
				this.targetState[9] = state + 1;
				targetCounter[9] = 4 - state;
			} else {
				listActions[9] = 0;
				listTexts[9] = 2;
			}
		}		
		
		if (game.getState(Level3Constants.STATE_ELOCK_1_UNLOCKED) == 0) {
			state = game.getState(Level3Constants.HELP_11);
			this.currentState[10] = state;	
			if (state == 0) {
				listActions[10] = 1;
				listTexts[10] = 0;
				this.targetState[10] = 1;
			} else {
				if (state == 1) {
					listActions[10] = 0;
					listTexts[10] = 1;					
				}
			}
		}
		
		if (game.getState(Level3Constants.STATE_ELOCK_2_UNLOCKED) == 0) {
			state = game.getState(Level3Constants.HELP_12);
			this.currentState[11] = state;
			if (state == 0) {
				listActions[11] = 1;
				listTexts[11] = 0;
				this.targetState[11] = 1;
			} else {
				// Every nonzero step counts toward 4; target 4, reached from step 3, lets
				// processSkipGame set the second lock as unlocked.
				listActions[11] = 2;
				listTexts[11] = 1;
				this.targetState[11] = state + 1;
				targetCounter[11] = 4 - state;
			}
		}
		
		// Only rows with an action or a nonzero text are visible. Each takes 155 units of height,
		// plus 40 overall, so 3 visible rows give 505.
		int count = 0;
		for(int i = 0; i < listTexts.length; i++) {
			if (listActions[i] > 0 || listTexts[i] > 0) {
				count++;
			}
		}
		
		this.listHeight = count * 155 + 40;
    }
	
	/**
	 * Acts on the selected row's target step as stored by the last resetList. The puzzle branches
	 * skip a model that is already completed, so its complete sound plays only once.
	 */
	protected void processSkipGame() {
		// Rows 0, 3, 4 and 8 share the cart puzzle, so target 4 on any of them completes it.
		if(
				(selectedHelp == 0 || selectedHelp == 3 || selectedHelp == 4 || selectedHelp == 8) 
				&& targetState[selectedHelp] == 4 && !level.modelCartPuzzle.gameCompleted) {
			game.gameSounds.playSound(game.gameSounds.complete);
			level.modelCartPuzzle.setGameComplete();
		}
		if(selectedHelp == 0 && targetState[selectedHelp] == 8 && !level.modelBalls.gameCompleted) {
			game.gameSounds.playSound(game.gameSounds.complete);
			level.modelBalls.setGameComplete();
		}
		if(selectedHelp == 9 && targetState[selectedHelp] == 4 && !level.modelTotem.gameCompleted) {
			game.gameSounds.playSound(game.gameSounds.complete);
			level.modelTotem.setGameComplete();
		}	
		// This branch has no completion check and sets the lock state directly; no game.saveState
		// call follows here.
		if(selectedHelp == 11 && targetState[selectedHelp] == 4) {
			game.gameSounds.playSound(game.gameSounds.complete);
			game.setState(Level3Constants.STATE_ELOCK_2_UNLOCKED, 1);
		}
	}
}
