/*
 * Opens level 1 mini games by id: openGame builds the matching SMiniGame and hands it to
 * game.openMiniGame with a flag for the close button. The six, parking and pirate games receive
 * model objects that Level1 creates once in its constructor, so every opening of one of them
 * shares the same model instance. The other games get only the game, plus the level in the help
 * case.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1;

import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.MiniGameAnchorCode;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.MiniGameCodeLock6;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.MiniGameElock1;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.MiniGameElock2;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.MiniGameHelp;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.MiniGameParking;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.MiniGamePirate;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.MiniGameSix;
import com.pelmefen.twelvelocks3.scenes.game.level1.minigames.MiniGameStoneCode;

public class Level1MiniGames {
	
	private Level1 level;
	
	public Level1MiniGames(Level1 level) {
		this.level = level;
	}
	
	public void openGame(int gameId) {
		SMiniGame game = null;
		// Only the six, parking and pirate cases set this to true; every other case sets it to
		// false.
		boolean closeBtn = true;
		
		switch (gameId) {
		case Level1Constants.MINI_GAME_ANCHOR_CODE:
			game = new MiniGameAnchorCode(level.game);
			closeBtn = false;
			break;
			
		case Level1Constants.MINI_GAME_SIX:
			game = new MiniGameSix(level.game, level.modelSix);
			closeBtn = true;
			break;
			
		case Level1Constants.MINI_GAME_PARKING:
			game = new MiniGameParking(level.game, level.modelParking);
			closeBtn = true;
			break;
			
		case Level1Constants.MINI_GAME_LOCK_6:
			game = new MiniGameCodeLock6(level.game);
			closeBtn = false;
			break;
			
		case Level1Constants.MINI_GAME_ELOCK_1:
			game = new MiniGameElock1(level.game);
			closeBtn = false;
			break;
			
		case Level1Constants.MINI_GAME_ELOCK_2:
			game = new MiniGameElock2(level.game);
			closeBtn = false;
			break;
			
		case Level1Constants.MINI_GAME_PIRATE:
			game = new MiniGamePirate(level.game, level.modelPirate);
			closeBtn = true;
			break;
		
		case Level1Constants.MINI_GAME_STONE_CODE:
			game = new MiniGameStoneCode(level.game);
			closeBtn = false;
			break;
		
		case Level1Constants.MINI_GAME_HELP:
			// Unlike the other games, the help game is also given the level itself.
			game = new MiniGameHelp(level.game, level);
			closeBtn = false;
			break;
			
		// An unknown id still reaches openMiniGame, with null as the game and no close button.
		default:
			game = null;
			closeBtn = false;
			break;
		}
		
		level.game.openMiniGame(game, closeBtn);
	}

}
