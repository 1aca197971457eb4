/*
 * Builds the level-0 hint list on top of SMiniGameHelp. setup supplies the icon sheet, the
 * no-hints text, the first hint id and a count of twelve, and resetList fills the per-row arrays
 * from saved game state. Each row pairs a lock state with a hint state, and a row can appear only
 * while its lock state is still 0.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0.minigames;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGameHelp;
import com.pelmefen.twelvelocks3.scenes.game.level0.Level0Constants;

public class MiniGameHelp extends SMiniGameHelp {
	
	public MiniGameHelp(Game game) {
		super(game);
		resetList();
	}

	protected void setup() {
		icons = new Sprite(game.resourcesManager.getImage(R.drawable.level0_help_icons), 7, 2);
		noHintsText = game.resourcesManager.getText(R.string.help_no_hints_door);
		firstHelpId = Level0Constants.HELP_1;
		itemsCount = 12;
		levelId = 0;
	}

	/**
	 * The two arrays are parallel: row i is hidden once lockHelpIds[i] is nonzero, and otherwise
	 * the hint state at helpIds[i] decides what it shows. The loop assumes listTexts has at most
	 * twelve entries.
	 */
	protected void resetList() {
		int[] lockHelpIds = {
				Level0Constants.STATE_RED_BUTTON_KEY_TAKEN, Level0Constants.STATE_KEY_2_TAKEN, Level0Constants.STATE_KEY_1_TAKEN, Level0Constants.STATE_BOX2_KEY2_TAKEN,
				Level0Constants.STATE_KEY_6_TAKEN, Level0Constants.STATE_BOOTS_KEY_TAKEN, Level0Constants.STATE_KEY_7_TAKEN, Level0Constants.STATE_KEY_4_TAKEN,
				Level0Constants.STATE_BOX2_KEY1_TAKEN, Level0Constants.STATE_KEY_3_TAKEN, Level0Constants.STATE_KEY_5_TAKEN, Level0Constants.STATE_ELOCK_UNLOCKED
		};
		
		int[] helpIds = {
				Level0Constants.HELP_1, Level0Constants.HELP_2, Level0Constants.HELP_3, Level0Constants.HELP_4,
				Level0Constants.HELP_5, Level0Constants.HELP_6, Level0Constants.HELP_7, Level0Constants.HELP_8,
				Level0Constants.HELP_9, Level0Constants.HELP_10, Level0Constants.HELP_11, Level0Constants.HELP_12
		};
		
		int k = 0;
		
		for (int i = 0; i < listTexts.length; i++) {
			targetCounter[i] = 0;
			listTexts[i] = 0;
			listKeyId[i] = i + 1;
			listActions[i] = 0;
			
			// When the lock state is nonzero, currentState[i] and targetState[i] are left as they
			// were and the row stays blank.
			if (game.getState(lockHelpIds[i]) == 0) {
				currentState[i] = game.getState(helpIds[i]);
				// A hint state of 0 offers an action toward state 1, and 1 shows the text. Any
				// other value leaves both at zero, so the row is not counted.
				if (currentState[i] == 0) {
					listActions[i] = 1;
					listTexts[i] = 0;
					targetState[i] = 1;
				} else if (currentState[i] == 1) {
					listActions[i] = 0;
					listTexts[i] = 1;
				}
			}
		}
		
		for (int i = 0; i < listTexts.length; i++) {
			if (listActions[i] > 0 || listTexts[i] > 0) {
				k++;
			}
		}
		// Each visible row adds 155, plus 40 overall. For example, three visible rows give
		// 155*3+40 = 505.
		listHeight = 155 * k + 40;
	}

	/**
	 * Skipping does nothing on the help screen.
	 */
	protected void processSkipGame() {	
	}

}
