/*
 * Turns a mini-game id into a new mini-game screen and asks the game to open it, along with
 * whether it should rotate to landscape. The puzzle screens receive the matching persistent model
 * from Level2, while the two lock screens get only the game, and the help screen gets the game and
 * the level.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2;

import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.MiniGameControlsBlock;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.MiniGameElectro;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.MiniGameElock2;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.MiniGameGalaxia;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.MiniGameHelp;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.MiniGameInOrderLock;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.MiniGameKirov;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.MiniGameRopes;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.MiniGameRotateBalls;

public class Level2MiniGames {
    /**
     * Read on every openGame call, so the level's model fields must already be set before any
     * mini-game is opened.
     */
    private Level2 level;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    public Level2MiniGames(Level2 level) {
        this.level = level;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    public void openGame(int id) {
        // Landscape is the default, and each branch that needs a different orientation clears the
        // flag itself.
        boolean rotateLandscape = true;
        SMiniGame miniGame;

        switch (id) {
            case Level2Constants.MINI_GAME_ROTATE_BALLS:
                // A new screen is built on every call, but the model comes from the level, so
                // puzzle progress carries over between openings.
                miniGame = new MiniGameRotateBalls(level.game, level.modelRotateBalls);
                break;

            case Level2Constants.MINI_GAME_KIROV:
                miniGame = new MiniGameKirov(level.game, level.modelKirov);
                break;

            case Level2Constants.MINI_GAME_ELECTRO:
                miniGame = new MiniGameElectro(level.game, level.modelElectro);
                break;

            case Level2Constants.MINI_GAME_CONTROLS_BLOCK:
                miniGame = new MiniGameControlsBlock(level.game, level.modelControlsBlock);
                // Controls block, both locks, help and the default branch open without rotating to
                // landscape.
                rotateLandscape = false;
                break;

            case Level2Constants.MINI_GAME_GALAXIA:
                miniGame = new MiniGameGalaxia(level.game, level.modelGalaxia);
                break;

            case Level2Constants.MINI_GAME_ROPES:
                miniGame = new MiniGameRopes(level.game, level.modelRopes);
                break;

            case Level2Constants.MINI_GAME_ELOCK_2:
                // This screen receives no model from the level.
                miniGame = new MiniGameElock2(level.game);
                rotateLandscape = false;
                break;

            case Level2Constants.MINI_GAME_ELOCK_4:
                miniGame = new MiniGameInOrderLock(level.game);
                rotateLandscape = false;
                break;

            case Level2Constants.MINI_GAME_HELP:
                miniGame = new MiniGameHelp(level.game, level);
                rotateLandscape = false;
                break;

            // An unknown id still reaches openMiniGame, with null and no landscape rotation.
            default:
                miniGame = null;
                rotateLandscape = false;
        }

        // Every path through the switch, including the default one, ends in this single call.
        level.game.openMiniGame(miniGame, rotateLandscape);
    }
}
