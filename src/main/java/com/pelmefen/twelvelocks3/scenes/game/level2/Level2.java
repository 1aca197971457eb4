/*
 * Builds and runs the second level. The constructor loads the level's resources, gives the
 * inventory its sprite, and creates the mini-game opener and seven puzzle models that live as long
 * as the level. It then places the scene elements at fixed horizontal positions and sets the level
 * length. On each frame, update is passed on to the element list, and redraw tiles a scrolling
 * background before drawing the elements in two passes. Touches go to the element list's hit test,
 * and the help action opens the help mini-game through Level2MiniGames.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.ILevel;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelControlsBlock;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelElectro;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelGalaxia;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelKirov;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelRopes;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelRotateBalls;
import com.pelmefen.twelvelocks3.scenes.game.level2.minigames.ModelZoom;

public class Level2 implements ILevel {
    public Game game;
    public Level2Resources levelResources;
    /**
     * Opens mini-games by id and reads the model fields below when it does. It is built before
     * those models exist, but no game can be opened until the constructor has finished.
     */
    public Level2MiniGames miniGames;
    private Level2Elements elementsList;

    /**
     * There is one model per puzzle, created once per level. Level2MiniGames passes the same
     * instance to every mini-game it builds, so a puzzle's state stays here rather than in the
     * screen that shows it.
     */
    public ModelRotateBalls modelRotateBalls;
    public ModelKirov modelKirov;
    public ModelGalaxia modelGalaxia;
    public ModelControlsBlock modelControlsBlock;
    public ModelElectro modelElectro;
    public ModelRopes modelRopes;
    public ModelZoom modelZoom;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    public Level2(Game game) {
        // Must be set before the element list is created, because the Level2Elements constructor
        // reads level.game.
        this.game = game;
        this.levelResources = new Level2Resources(game);
        // Uses levelResources.inventory, so it has to come after the resources are loaded.
        this.game.inventory.setItemsSprite(levelResources.inventory);
        miniGames = new Level2MiniGames(this);

        modelRotateBalls = new ModelRotateBalls(this.game);
        modelKirov = new ModelKirov(this.game);
        modelGalaxia = new ModelGalaxia(this.game);
        modelControlsBlock = new ModelControlsBlock(this.game);
        modelElectro = new ModelElectro(this.game);
        modelRopes = new ModelRopes(this.game);
        modelZoom = new ModelZoom(this.game);


        // Each x is a level-space coordinate and each y is 0. The calls are not sorted by x: the
        // table at 4625 is added before box 1 at 4575.
        elementsList = new Level2Elements(this);
        elementsList.add(Level2Elements.KIND_COSMOS, -15, 0);
        elementsList.add(Level2Elements.KIND_DOOR, 848, 0);
        elementsList.add(Level2Elements.KIND_HERO, 347, 0);
        elementsList.add(Level2Elements.KIND_LIZA, 1355, 0);
        elementsList.add(Level2Elements.KIND_CONTROLS_BLOCK, 1770, 0);
        elementsList.add(Level2Elements.KIND_GALAXIA, 2270, 0);
        elementsList.add(Level2Elements.KIND_WINDOW, 2720, 0);
        elementsList.add(Level2Elements.KIND_TABLE_2, 3185, 0);
        elementsList.add(Level2Elements.KIND_RADAR, 3505, 0);
        elementsList.add(Level2Elements.KIND_ZOOM, 3870, 0);
        elementsList.add(Level2Elements.KIND_ROPES, 4215, 0);
        elementsList.add(Level2Elements.KIND_TABLE, 4625, 0);
        elementsList.add(Level2Elements.KIND_BOX1, 4575, 0);
        elementsList.add(Level2Elements.KIND_BOX2, 4714, 0);
        elementsList.add(Level2Elements.KIND_RECYCLE, 4952, 0);
        elementsList.add(Level2Elements.KIND_PIC, 5220, 0);
        elementsList.add(Level2Elements.KIND_ROBOT, 5506, 0);
        elementsList.add(Level2Elements.KIND_RIGHT_SIDE, 5800, 0);

        // Ends 730 past the x of the last element, which is 5800.
        game.totalLength = 6530;
    }

    @Override
    public void playMusic() {
        game.gameSounds.playMusic(R.raw.music_level_2);
    }

    @Override
    public void openHelp() {
        miniGames.openGame(Level2Constants.MINI_GAME_HELP);
    }

    @Override
    public void touchElements(int x, int y) {
        // Passes the screen point to the element list unchanged; that list decides which element
        // reacts.
        elementsList.hitTest(x, y);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    public void update() {
        elementsList.update();
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    public void redraw(Canvas canvas) {
        // Counts the whole tiles that fit across the screen, plus one for the partial tile. For
        // example, a 1280-wide screen with 500-wide tiles gives 1280/500 + 1 = 3.
        int bgCount = GameManager.GAME_WIDTH / levelResources.background.width + 1;
        // Offsets the tiling by the negated scroll position, reduced by the tile width, so the
        // background moves opposite to levelX.
        int bgStartX = Common.mod((int) -game.levelX, levelResources.background.width);

        // Starting at -1 draws one extra tile to the left of bgStartX, so the left edge stays
        // covered. With width 500, bgStartX 300 and bgCount 3, tiles land at -200, 300, 800 and
        // 1300.
        for (int i = -1; i < bgCount; i++)
            levelResources.background.draw(
                    canvas,
                    i * levelResources.background.width + bgStartX,
                    0,
                    0);

        // Draws the element list twice, first with 0 and then with 1, so anything painted in the
        // second call appears over the first.
        elementsList.redraw(canvas, 0);
        elementsList.redraw(canvas, 1);
    }

    @Override
    public boolean isSwipeAllowed() {
        // Swiping is allowed on this level in every state.
        return true;
    }
}
