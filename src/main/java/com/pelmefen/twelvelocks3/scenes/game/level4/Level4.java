/*
 * Builds and runs one side-scrolling scene. The constructor loads the level's sprites and gives
 * the inventory sheet to the game. It then creates the mini-game launcher and three puzzle models,
 * and places fourteen elements at fixed x positions along a strip 5620 units long. Each update
 * advances the moon's spin, the stump model and the element list. Each redraw paints parallax
 * background layers, the moon and the clouds from game.levelX, then draws the elements in two
 * passes. The models are made once here, so they outlive each mini-game object that openGame
 * creates.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.ILevel;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.ModelPointsLock;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.ModelShapes;
import com.pelmefen.twelvelocks3.scenes.game.level4.minigames.ModelStump;

public class Level4 implements ILevel {

    /**
     * Shared game object. This class reads its inventory, sounds, levelX scroll offset,
     * totalLength and openMiniGame.
     */
    public Game game;

    public Level4Resources levelResources;
    public Level4MiniGames miniGames;
    private Level4Elements elementsList;

    public ModelStump modelStump;
    public ModelShapes modelShapes;
    public ModelPointsLock modelPointsLock;

    /**
     * Grows by 0.1 on each update and never wraps. It is passed as the moon's rotation, so the
     * spin speed follows the update rate.
     */
    private float moonRotation;

    public Level4(Game game) {
        this.game = game;
        levelResources = new Level4Resources(game);
        // Must come after levelResources is built, because the inventory sheet is one of its
        // fields.
        game.inventory.setItemsSprite(levelResources.inventory);

        miniGames = new Level4MiniGames(this);
        modelStump = new ModelStump(game);
        modelShapes = new ModelShapes(game);
        modelPointsLock = new ModelPointsLock(game);
        elementsList = new Level4Elements(this);

        // Fourteen elements at increasing x, all at y 0. The kind only picks the class, so the
        // order along the level comes from these x values alone.
        elementsList.add(Level4Elements.KIND_CHUDIK, 110, 0);
        elementsList.add(Level4Elements.KIND_LIZA, 320, 0);
        elementsList.add(Level4Elements.KIND_TENT, 770, 0);
        elementsList.add(Level4Elements.KIND_BAG, 1200, 0);
        elementsList.add(Level4Elements.KIND_FIREPLACE, 1350, 0);
        elementsList.add(Level4Elements.KIND_RIVER, 1860, 0);
        elementsList.add(Level4Elements.KIND_TREE_1, 2480, 0);
        elementsList.add(Level4Elements.KIND_BOX, 2870, 0);
        elementsList.add(Level4Elements.KIND_STUMP, 3190, 0);
        elementsList.add(Level4Elements.KIND_TREE_2, 3690, 0);
        elementsList.add(Level4Elements.KIND_MUSHROOMS, 4195, 0);
        elementsList.add(Level4Elements.KIND_STONE, 4520, 0);
        elementsList.add(Level4Elements.KIND_TREE_3, 4880, 0);
        elementsList.add(Level4Elements.KIND_RABBITS, 5395, 0);

        // Scroll length, 225 past the last element's x of 5395.
        game.totalLength = 5620;
    }

    public void playMusic() {
        game.gameSounds.playMusic(R.raw.music_level_0);
    }

    public void openHelp() {
        miniGames.openGame(Level4Constants.MINI_GAME_HELP);
    }

    public void touchElements(int x, int y) {
        elementsList.hitTest(x, y);
    }

    public void update() {
        moonRotation += 0.1f;
        modelStump.update();
        elementsList.update();
    }

    private void drawTiledBg(Canvas canvas, Sprite sprite, int y, float speedK) {
        // Tile count. For example, with a 400-wide sprite and a 1280-wide screen, size is
        // 1280/400+1 = 4. The loop then runs from -1 and draws five tiles, starting one width left
        // of x0, so a positive x0 leaves no gap at the left edge.
        int size = GameManager.GAME_WIDTH / sprite.width + 1;
        // speedK scales the scroll offset. At 0.8 a layer moves at four fifths of the rate of the
        // 1.0 layers, which gives the parallax.
        int x0 = Common.mod((int) (-game.levelX * speedK), sprite.width);
        for (int i = -1; i < size; i++) {
            sprite.draw(canvas, i * sprite.width + x0, y, 0);
        }
    }

    public void redraw(Canvas canvas) {
        drawTiledBg(canvas, levelResources.background,0,0.8f);
        drawTiledBg(canvas, levelResources.bg_bush,400,1.0f);
        drawTiledBg(canvas, levelResources.bg_ground,506,1.0f);

        // Moon x at levelX 0 is mod(666, 3000) - 300 = 366. The 3000 period lets the moon leave
        // the screen and come back, and the -300 lets it enter from past the left edge. The
        // PointF(0.5, 0.5) puts the rotation pivot at the sprite's centre.
        levelResources.bg_moon.draw(canvas, Common.mod((int) (-game.levelX * 0.8f) + 666, 3000) - 300, 40, 0, null, moonRotation, null, new PointF(0.5f, 0.5f), 0);
        // Three clouds share one sprite. They are 666 apart within a 2000 period and drawn at
        // heights 40, 30 and 60.
        levelResources.bg_cloud.draw(canvas, Common.mod((int) (-game.levelX * 0.8f) + 666,  2000) - 300, 40, 0);
        levelResources.bg_cloud.draw(canvas, Common.mod((int) (-game.levelX * 0.8f) + 1332, 2000) - 300, 30, 0);
        levelResources.bg_cloud.draw(canvas, Common.mod((int) (-game.levelX * 0.8f) + 1998, 2000) - 300, 60, 0);

        // Layer 0 is drawn before layer 1, so layer 1 paints over it.
        elementsList.redraw(canvas, 0);
        elementsList.redraw(canvas, 1);
    }

    @Override
    public boolean isSwipeAllowed() {
        return true;
    }
}
