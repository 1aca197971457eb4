/*
 * Creates and opens a level mini-game by id. openGame switches on a MINI_GAME_ constant and builds
 * a new mini-game object on every call. It also decides whether that game shows the resources
 * warning, then passes both to game.openMiniGame. The points lock and shapes games get models
 * owned by Level4, so their state survives closing and reopening even though the game object
 * itself is rebuilt.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4;

import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.MiniGameCodeLock8;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.MiniGameCrossLock;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.MiniGameElock12;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.MiniGameHelp;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.MiniGamePointsLock;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.MiniGameShapes;

public class Level4MiniGames {

    // VARIABLES ==================================================================================================

    private Level4 level;

    // INITIALIZATION =============================================================================================

    public Level4MiniGames(Level4 level) {
        // Only stores the level. The models are read when a game opens, so their creation order in
        // the Level4 constructor does not matter here.
        this.level = level;
    }

    // METHODS ====================================================================================================

    public void openGame(int id) {

        SMiniGame miniGame = null;
        // Every case sets this flag again, so the starting true never reaches openMiniGame.
        boolean showResourcesWarning = true;
        switch (id) {
            case Level4Constants.MINI_GAME_CROSS_LOCK:
                showResourcesWarning = true;
                miniGame = new MiniGameCrossLock(this.level.game);
                break;
            case Level4Constants.MINI_GAME_POINTS_LOCK:
                showResourcesWarning = true;
                // Receives Level4's long-lived model instead of keeping state only in the new
                // object.
                miniGame = new MiniGamePointsLock(this.level.game, this.level.modelPointsLock);
                break;
            case Level4Constants.MINI_GAME_CODE_LOCK_8:
                showResourcesWarning = false;
                miniGame = new MiniGameCodeLock8(this.level.game);
                break;
            case Level4Constants.MINI_GAME_ELOCK_12:
                showResourcesWarning = false;
                miniGame = new MiniGameElock12(this.level.game);
                break;
            case Level4Constants.MINI_GAME_SHAPES:
                showResourcesWarning = true;
                miniGame = new MiniGameShapes(this.level.game, this.level.modelShapes);
                break;
            case Level4Constants.MINI_GAME_HELP:
                showResourcesWarning = false;
                // The help game gets the level itself as well as the game.
                miniGame = new MiniGameHelp(this.level.game, level);
                break;
            // An unknown id still calls openMiniGame, with a null mini-game and the warning off.
            default:
                showResourcesWarning = false;
                break;
        }

        this.level.game.openMiniGame(miniGame, showResourcesWarning);

    }

}
