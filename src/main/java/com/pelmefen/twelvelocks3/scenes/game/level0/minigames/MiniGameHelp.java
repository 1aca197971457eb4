package com.pelmefen.twelvelocks3.scenes.game.level0.minigames;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGameHelp;

public class MiniGameHelp extends SMiniGameHelp {
	
	public MiniGameHelp(Game game) {
		super(game);
		resetList();
	}

	protected void setup() {
		icons = new Sprite(game.resourcesManager.getImage(R.drawable.level0_help_icons), 7, 2);
		noHintsText = game.resourcesManager.getText(R.string.help_no_hints_door);
		firstHelpId = 36;
		itemsCount = 12;
		levelId = 0;
	}

	/**
	 * Rebuilds the hint rows from saved state. Row i pairs lockHelpIds[i] with helpIds[i], so both
	 * arrays must be at least as long as listTexts.
	 */
	protected void resetList() {
		int[] lockHelpIds = {
				16, 30, 29, 12,
				34, 8, 35, 32,
				11, 31, 33, 17
		};
		
		int[] helpIds = {
				36, 37, 38, 39,
				40, 41, 42, 43,
				44, 45, 46, 47
		};
		
		int k = 0;
		
		for (int i = 0; i < listTexts.length; i++) {
			targetCounter[i] = 0;
			listTexts[i] = 0;
			listKeyId[i] = i + 1;
			listActions[i] = 0;
			
			// A row is offered only while its lock state is still 0. Hint state 0 offers an action
			// and 1 shows the hint text.
			if (game.getState(lockHelpIds[i]) == 0) {
				currentState[i] = game.getState(helpIds[i]);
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
		// Each visible row adds 155 to a base of 40, so 3 rows give 505 and no rows give 40.
		listHeight = 155 * k + 40;
	}

	protected void processSkipGame() {	
	}

}
