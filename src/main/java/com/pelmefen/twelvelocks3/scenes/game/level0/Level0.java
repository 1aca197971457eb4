/*
 * Sets up and runs the first level. The constructor loads the level's images, gives the inventory
 * its item sprite, creates the mini-game launcher and the red-button model, and places six scene
 * elements along the level. The level's total length is set to 2540. Touches, updates and drawing
 * are passed on to the element list. The tiled background scrolls with game.levelX.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.ILevel;
import com.pelmefen.twelvelocks3.scenes.game.level0.minigames.ModelRedButton;

public class Level0 implements ILevel {

    public Game game;

    public Level0Resources levelResources;
    public Level0MiniGames miniGames;
    private Level0Elements elementsList;

    /**
     * One model is kept for the whole level and is passed to each red-button mini game that opens,
     * so its state lasts between openings.
     */
    public ModelRedButton modelRedButton;

    public Level0(Game game) {
        this.game = game;

        levelResources = new Level0Resources(game);
        game.inventory.setItemsSprite(levelResources.inventory);

        miniGames = new Level0MiniGames(this);

        modelRedButton = new ModelRedButton(this.game);

        elementsList = new Level0Elements(this);
        // The second argument is each element's x position along the level, in increasing order up
        // to 2340.
        elementsList.add(Level0Elements.KIND_HERO, 200, 0);
        elementsList.add(Level0Elements.KIND_DOOR, 670, 0);
        elementsList.add(Level0Elements.KIND_BOOTS_BOX, 1300, 0);
        elementsList.add(Level0Elements.KIND_TABLE, 1750, 0);
        elementsList.add(Level0Elements.KIND_BOX2, 2060, 0);
        elementsList.add(Level0Elements.KIND_PIC, 2340, 0);

        game.totalLength = 2540;
    }

    @Override
    public void playMusic() {
        game.gameSounds.playMusic(R.raw.music_level_0);
    }

    @Override
    public void openHelp() {
        miniGames.openGame(Level0Constants.MINI_GAME_HELP);
    }

    @Override
    public void touchElements(int x, int y) {
        elementsList.hitTest(x, y);
    }

    @Override
    public void update() {
        elementsList.update();
    }

    @Override
    public boolean isSwipeAllowed() {
        return true;
    }

    @Override
    public void redraw(Canvas canvas) {
        // One tile more than fits across the screen, plus the tile drawn at i = -1, leaves no gap
        // while the offset wraps within a tile width.
        int backgroundCount = GameManager.GAME_WIDTH / levelResources.background.width;
        backgroundCount++;

        final int x = Common.mod((int) -game.levelX, levelResources.background.width);
        for (int i = -1; i < backgroundCount; i++) {
            levelResources.background.draw(canvas, x + levelResources.background.width * i, 0, 0);
        }

        // Pass 0 is drawn fully before pass 1, so anything drawn in pass 1 appears above it.
        elementsList.redraw(canvas, 0);
        elementsList.redraw(canvas, 1);
    }

}
