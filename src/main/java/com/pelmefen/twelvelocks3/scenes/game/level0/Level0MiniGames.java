/*
 * Opens the first level's mini games by kind. Each call builds a new mini game and passes it to
 * the game, with a flag saying whether play should pause.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0;

import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;
import com.pelmefen.twelvelocks3.scenes.game.level0.minigames.MiniGameElock1;
import com.pelmefen.twelvelocks3.scenes.game.level0.minigames.MiniGameHelp;
import com.pelmefen.twelvelocks3.scenes.game.level0.minigames.MiniGameRedButton;

public class Level0MiniGames {

    private Level0 level;

    public Level0MiniGames(Level0 level) {
        this.level = level;
    }

    public void openGame(int kind) {
        // Only the red-button game keeps the pause. An unknown kind sends a null game with no
        // pause.
        boolean needPause = true;
        SMiniGame game = null;
        switch (kind) {
            case Level0Constants.MINI_GAME_ELOCK:
                game = new MiniGameElock1(level.game);
                needPause = false;
                break;
            case Level0Constants.MINI_GAME_RED_BUTTON:
                game = new MiniGameRedButton(level.game, level.modelRedButton);
                break;
            case Level0Constants.MINI_GAME_HELP:
                game = new MiniGameHelp(level.game);
                needPause = false;
                break;
            default:
                needPause = false;
                break;
        }

        level.game.openMiniGame(game, needPause);
    }

}
