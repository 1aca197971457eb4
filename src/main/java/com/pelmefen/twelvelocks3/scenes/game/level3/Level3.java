/*
 * Builds the third level: resources, inventory sprites, the mini-game opener, the three puzzle
 * models and the scene elements laid out along a horizontal strip 5170 units long. Touch, update
 * and draw calls are passed on to the element list. Drawing layers the parallax backgrounds first
 * and the elements in two passes over them.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.ILevel;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.ModelBalls;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.ModelCartPuzzle;
import com.pelmefen.twelvelocks3.scenes.game.level3.minigames.ModelTotem;

public class Level3 implements ILevel {

    public Game game;
    public Level3Resources levelResources;
    public Level3MiniGames miniGames;
    public ModelCartPuzzle modelCartPuzzle;
    public ModelTotem modelTotem;
    public ModelBalls modelBalls;

    private Level3Elements elementsList;

    public Level3(Game game) {
        this.game = game;

        levelResources = new Level3Resources(game);

        game.inventory.setItemsSprite(levelResources.inventory);

        // The opener only keeps a reference to this level and reads the models when a game is
        // opened, so building it before the models is fine.
        this.miniGames = new Level3MiniGames(this);

        // The models are created before any element is added, so elements built from this level
        // find them already in place.
        modelCartPuzzle = new ModelCartPuzzle(game);
        modelTotem = new ModelTotem(game);
        modelBalls = new ModelBalls(game);

        elementsList = new Level3Elements(this);

        // The x positions run in increasing order along the level; every element is given y 0.
        elementsList.add(Level3Elements.KIND_LIZA, 90, 0);
        elementsList.add(Level3Elements.KIND_PRISON, 405, 0);
        elementsList.add(Level3Elements.KIND_BOXES_1, 807, 0);
        elementsList.add(Level3Elements.KIND_SALOON, 1350, 0);
        elementsList.add(Level3Elements.KIND_MILL, 1921, 0);
        elementsList.add(Level3Elements.KIND_BOXES_2, 2296, 0);
        elementsList.add(Level3Elements.KIND_WATER, 2679, 0);
        elementsList.add(Level3Elements.KIND_CACTUS, 3063, 0);
        elementsList.add(Level3Elements.KIND_CART, 3478, 0);
        elementsList.add(Level3Elements.KIND_INDIAN, 3905, 0);
        elementsList.add(Level3Elements.KIND_WIGWAM, 4285, 0);
        elementsList.add(Level3Elements.KIND_FIRE, 4630, 0);
        elementsList.add(Level3Elements.KIND_TOTEM, 4930, 0);
        game.totalLength = 5170;

        // The tumbleweed is added after totalLength is set, and its constructor ignores the
        // coordinates given here.
        elementsList.add(Level3Elements.KIND_TUMBLEWEED, 0, 0);
    }

    @Override
    public void playMusic() {
        game.gameSounds.playMusic(R.raw.music_level_3);
    }

    @Override
    public void openHelp() {
        miniGames.openGame(Level3Constants.MINI_GAME_HELP);
    }

    @Override
    public void touchElements(int nX, int nY) {
        elementsList.hitTest(nX, nY);
    }

    @Override
    public void update() {
        elementsList.update();
    }

    private void drawTiledBg(Canvas canvas, Sprite sprite, int y, float q) {
        // One tile more than fits in the screen width, plus the extra tile drawn at i = -1, covers
        // the gap left at the left edge when x0 is above 0.
        int cnt = (GameManager.GAME_WIDTH / sprite.width) + 1;
        // The scroll position is scaled by q, so layers with q 0.8 move slower than the ground at
        // 1.0, which gives parallax, and the result is wrapped to one tile width.
        int x0 = Common.mod((int)(-game.levelX * q), sprite.width);
        for (int i = -1; i < cnt; i++)
            sprite.draw(canvas, x0 + sprite.width * i, y, 0);
    }

    @Override
    public void redraw(Canvas canvas) {

        drawTiledBg(canvas, levelResources.background, 0, 0.8f);
        drawTiledBg(canvas, levelResources.background_hills, 344, 0.8f);
        drawTiledBg(canvas, levelResources.background_ground, 508, 1.0f);

        // Three copies share a 2000-unit wrap cycle, spaced by 666, 1332 and 1998. Subtracting 300
        // lets each copy slide in from beyond the left edge rather than popping in at x 0.
        levelResources.background_item2.draw(canvas, Common.mod((int)(-game.levelX * 0.8f) + 2000 / 3, 2000) - 300, 40, 0);
        levelResources.background_item2.draw(canvas, Common.mod((int)(-game.levelX * 0.8f) + 1332, 2000) - 300, 30, 0);
        levelResources.background_item2.draw(canvas, Common.mod((int)(-game.levelX * 0.8f) + 1998, 2000) - 300, 60, 0);

        // Two passes, with layer 0 first and then layer 1, so anything drawn in the second pass
        // appears over the first.
        elementsList.redraw(canvas, 0);

        elementsList.redraw(canvas, 1);
    }

    @Override
    public boolean isSwipeAllowed() {
        return true;
    }

}
