/*
 * Opens a third-level mini-game chosen by a MINI_GAME_ index and hands it to the Game along with a
 * flag. Each call builds a new mini-game object, while the cart puzzle and balls games receive the
 * level's long-lived models so their progress survives between openings.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3;

import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.MiniGameBalls;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.MiniGameCartPuzzle;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.MiniGameCodeLock7;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.MiniGameConnect;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.MiniGameElock1;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.MiniGameHelp;

public class Level3MiniGames {

    private Level3 level;

    public Level3MiniGames(Level3 level) {
        this.level = level;
    }

    public void openGame(int index) {
        // e stays 0 for the cart puzzle, balls and connect games and is set to 1 for the others
        // and for unknown indices, so the flag passed below is true only for those three.
        int e = 0;
        SMiniGame mg = null;
        switch (index) {
            case Level3Constants.MINI_GAME_CART_PUZZLE:
                mg = new MiniGameCartPuzzle(level.game, level.modelCartPuzzle);
                break;
            case Level3Constants.MINI_GAME_BALLS:
                mg = new MiniGameBalls(level.game, level.modelBalls);
                break;
            case Level3Constants.MINI_GAME_LOCK_7:
                mg = new MiniGameCodeLock7(level.game);
                e = 1;
                break;
            case Level3Constants.MINI_GAME_ELOCK_1:
                mg = new MiniGameElock1(level.game);
                e = 1;
                break;
            case Level3Constants.MINI_GAME_CONNECT:
                mg = new MiniGameConnect(level.game);
                break;
            case Level3Constants.MINI_GAME_HELP:
                mg = new MiniGameHelp(level.game, level);
                e = 1;
                break;
            // An unknown index leaves mg null and passes it on with the flag false.
            default:
                e = 1;
                break;
        }
        level.game.openMiniGame(mg, e != 1);
    }

}
