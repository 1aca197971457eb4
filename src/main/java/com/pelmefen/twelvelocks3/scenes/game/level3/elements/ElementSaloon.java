/*
 * Runs the saloon scene element: a building with four windows that can be shot, two doors that
 * shake, two props that jump, a bucket to pick up, a hidden key and a drop-down ad button. hitTest
 * maps a touch onto hit areas shifted by the element's scroll offset, then changes fields and
 * saved game state. update advances the bandit, the glass shards and the item animations once per
 * frame, and redraw paints them in two layers. Shaking a door may show a bandit in a random
 * window, and shooting that window with the gun while he is up drops the key there. Broken
 * windows, the bucket and key progress are read from game state in the constructor and written
 * back with saveState whenever they change.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.HitAreasList;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemDropDown;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemInteractive;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Constants;
import com.pelmefen.twelvelocks3.scenes.game.level3.Level3Resources;

public class ElementSaloon implements IElement {

    private Game game;
    private Level3Resources resources;
    private int x, y;
    /**
     * Hit-area ids; the window ids 2 to 5 are turned into window index shot 0 to 3 in hitTest.
     */
    private final int HIT_ITEM_1 = 0, HIT_ITEM_2 = 1, HIT_DOOR_1 = 6, HIT_DOOR_2 = 7;
    private final int HIT_WINDOW_1 = 2, HIT_WINDOW_2 = 3, HIT_WINDOW_3 = 4, HIT_WINDOW_4 = 5;
    private final int HIT_BUCKET = 8;

    private ItemDropDown itemAd, itemKey;
    private ItemInteractive item1, item2, itemDoor1, itemDoor2;
    private HitAreasList hitAreasList;
    private boolean keyTaken, keySearched;
    private PhysicsObject bandit; // бандит в окне
    /**
     * Index of the window where the bandit was last shown; it starts at -1, so no shot can match
     * it before the first showing.
     */
    private int banditIndex;
    private PhysicsObject[] windowParts; // разлет стекла как простая физика
    private boolean[] brokenWindows; // разбитые окна
    private boolean bucketTaken;

    /**
     * Window centres relative to the element origin, used as hit-area centres, as the shard burst
     * point and as the key drop point; the row order matches BANDIT_POSITION and brokenWindows.
     */
    private final int[][] WINDOW_POSITION = {
            {-179, 418},
            {-130, 89},
            {-2, 90},
            {126, 93}
    };

    /**
     * Each row is start x, start y, end x, end y for one window; showBandit turns the end point
     * into a delta, and the bandit is drawn at start + delta * k. For window 0 he slides from
     * (-125, 395) to (-197, 380) as k goes from 0 to 1.
     */
    private final int[][] BANDIT_POSITION = {
            {-125, 395, -197, 380},
            {-141, 152, -171, 52},
            {-44, 160, -44, 90},
            {37, 153, 57, 73},
    };

    public ElementSaloon(Level3 levelThree, int x, int y) {
        this.x = x;
        this.y = y;
        game = levelThree.game;
        resources = levelThree.levelResources;
        hitAreasList = new HitAreasList();
        // Coordinates are relative to the element; hitTest shifts them by the current screen
        // offset and y.
        hitAreasList.add(HIT_ITEM_1, new Point(243, 0+560), 46);
        hitAreasList.add(HIT_ITEM_2, new Point(290, 0+503), 46);

        hitAreasList.add(HIT_WINDOW_1, new Point(WINDOW_POSITION[0][0], WINDOW_POSITION[0][1]), 70);
        hitAreasList.add(HIT_WINDOW_2, new Point(WINDOW_POSITION[1][0], WINDOW_POSITION[1][1]), 70);
        hitAreasList.add(HIT_WINDOW_3, new Point(WINDOW_POSITION[2][0], WINDOW_POSITION[2][1]), 70);
        hitAreasList.add(HIT_WINDOW_4, new Point(WINDOW_POSITION[3][0], WINDOW_POSITION[3][1]), 70);

        hitAreasList.add(HIT_DOOR_1, new Point(-56, 0+480), 57);
        hitAreasList.add(HIT_DOOR_2, new Point(46, 0+480), 57);

        hitAreasList.add(HIT_BUCKET, new Point(-288, 508), 46);

        itemAd = new ItemDropDown(resources.dd_items, 290, 515, 610, 2); // с 515 до 610
        itemKey = new ItemDropDown(resources.dd_items, 0, 90, 610, 1); // с 90 до 610
        item1 = new ItemInteractive(resources.saloon_item1);
        item2 = new ItemInteractive(resources.saloon_item2);
        itemDoor1 = new ItemInteractive(resources.saloon_door);
        itemDoor2 = new ItemInteractive(resources.saloon_door);

        banditIndex = -1; // окно, в котором показан бандит
        bandit = new PhysicsObject(0, 0, 0);

        windowParts = new PhysicsObject[5]; // осколочки разлетаются...
        for (int i=0; i<windowParts.length; i++) windowParts[i] = new PhysicsObject(0, 0, 0);

        brokenWindows = new boolean[4];
        // Saved progress is restored, so broken windows, the found key and the taken bucket
        // survive a rebuild of the element.
        brokenWindows[0] = game.getState(Level3Constants.STATE_WINDOW_1_BROKEN) == 1;
        brokenWindows[1] = game.getState(Level3Constants.STATE_WINDOW_2_BROKEN) == 1;
        brokenWindows[2] = game.getState(Level3Constants.STATE_WINDOW_3_BROKEN) == 1;
        brokenWindows[3] = game.getState(Level3Constants.STATE_WINDOW_4_BROKEN) == 1;

        bucketTaken = game.getState(Level3Constants.STATE_BUCKET_TAKEN) == 1;

        keySearched = game.getState(Level3Constants.STATE_SALOON_KEY_SEARCHED) == 1;
        keyTaken = game.getState(Level3Constants.STATE_SALOON_KEY_TAKEN) == 1; // взял ключ?

        if (keySearched && !keyTaken) itemKey.setActiveFast(); // уже нашел ключ, но еще не взял
        if (game.getState(55) == 1) itemAd.setActiveFast(); // кнопка рекламы уже выпадала
    }

    @Override
    public boolean hitTest(int xTouch, int yTouch) {
        // Screen x of the element, built from its world x and the scroll position game.levelX
        // through Common.mod over the level length; redraw uses the same formula, so touch areas
        // line up with the drawing.
        int xOffset = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        // Every hit area under the touch is returned, and several can match at once, which is why
        // each id is checked separately below.
        int[] hits = hitAreasList.hitTest(xTouch, yTouch, xOffset, y);

        // The ad button and the key are tested before the scenery and return at once, so a touch
        // on them does not also shake a door or fire at a window.
        if (itemAd.hitTest(xTouch, yTouch, xOffset, y)) {
            if (game.scenesManager.videoAdManager.isVideoLoaded(false)) {
                // видео загружено - показываем
                game.scenesManager.videoAdManager.showVideo(false);
            } else {
                game.scenesManager.videoAdManager.checkReload(false); // не доступна пока, но проверка доступности
                game.gameSounds.playSound(game.gameSounds.itemJump);
                itemAd.jump();
            }
            return true;
        }

        if (itemKey.hitTest(xTouch, yTouch, xOffset, y)) {
            game.gameSounds.playSound(game.gameSounds.keyPick);
            keyTaken = true;
            itemKey.setActive(false);
            game.inventory.addItem(Level3Constants.INVENTORY_KEY_SALOON);
            game.setState(Level3Constants.STATE_SALOON_KEY_TAKEN, 1);
            game.saveState();
            return true;
        }

        // Door touches do not return, so the same touch still goes on to the gun, prop and bucket
        // checks.
        if (Common.findArrayValue(hits, HIT_DOOR_1) != -1) {
            game.gameSounds.playSound(game.gameSounds.doorShake);
            itemDoor1.shake();
            showBandit();
        }
        if (Common.findArrayValue(hits, HIT_DOOR_2) != -1) {
            game.gameSounds.playSound(game.gameSounds.doorShake);
            itemDoor2.shake();
            showBandit();
        }

        // Shooting needs the gun as the active inventory item; without it, touches on windows do
        // nothing here.
        if (game.inventory.activeItem == Level3Constants.INVENTORY_GUN) {
            // стреляем в кого-то...
            int shot = -1;
            // If the touch covers more than one window area, the later check wins, so the
            // highest-numbered window is the one shot.
            if (Common.findArrayValue(hits, HIT_WINDOW_1) != -1) shot = 0;
            if (Common.findArrayValue(hits, HIT_WINDOW_2) != -1) shot = 1;
            if (Common.findArrayValue(hits, HIT_WINDOW_3) != -1) shot = 2;
            if (Common.findArrayValue(hits, HIT_WINDOW_4) != -1) shot = 3;

            // The gun sound plays on every shot, but a window breaks only the first time;
            // killBandit is then called when the shot window is the bandit's.
            if (shot != -1) {
                game.gameSounds.playSound(game.gameSounds.gunShot);
                // разбиваем окно, если не разбито
                if (!brokenWindows[shot]) {
                    game.gameSounds.playSound(game.gameSounds.window);
                    resetWindowParts(WINDOW_POSITION[shot][0], WINDOW_POSITION[shot][1]);
                    brokenWindows[shot] = true;

                    // This relies on the four window state ids being consecutive from
                    // STATE_WINDOW_1_BROKEN, so window index 2 writes STATE_WINDOW_1_BROKEN + 2.
                    game.setState(Level3Constants.STATE_WINDOW_1_BROKEN + shot, 1);
                    game.saveState();
                }

                // убиваем?
                if (shot == banditIndex) killBandit();
            }
        }

        if (Common.findArrayValue(hits, HIT_ITEM_1) != -1) {
            game.gameSounds.playSound(game.gameSounds.itemJump);
            item1.jump();
            return true;
        }
        if (Common.findArrayValue(hits, HIT_ITEM_2) != -1) {
            game.gameSounds.playSound(game.gameSounds.itemJump);
            // The ad button drops from the second prop only when it is not already shown and a
            // video is ready; state 55 records this so the constructor shows the button again
            // later.
            if (!itemAd.isActive() &&
                    game.scenesManager.videoAdManager.isVideoLoaded(false)) {
                game.setState(55, 1);
                game.saveState();
                itemAd.setActive(true);
            }
            item2.jump();
            return true;
        }

        // The bucket can be taken once; after that its area no longer consumes touches.
        if (!bucketTaken && Common.findArrayValue(hits, HIT_BUCKET) != -1) {
            game.gameSounds.playSound(game.gameSounds.itemPick);
            bucketTaken = true;
            game.inventory.addItem(Level3Constants.INVENTORY_BUCKET);
            game.setState(Level3Constants.STATE_BUCKET_TAKEN, 1);
            game.saveState();
            return true;
        }

        return false;
    }

    // показать кого-нибудь бандита
    private void showBandit() {
        // не показываем, если нашел ключ
        // или кто-то еще жив... (не будем показывать новых)
        if (keySearched || bandit.liveTime != 0) return;

        // Math.random() is below 1, so the index is 0 to 3 with equal chance and never 4.
        banditIndex = (int)(Math.random() * 4);
        int[] position = BANDIT_POSITION[banditIndex];

        bandit.k = 0;
        bandit.x = position[0];
        bandit.y = position[1];
        // The target is stored as an offset from the start, so redraw can scale it by k.
        bandit.targetX = position[2] - position[0];
        bandit.targetY = position[3] - position[1];

        // liveTime counts frames down in update: k stays 0 until it drops below 90, rises until
        // about 70, holds until 30, then falls, and the bandit is no longer drawn once it reaches
        // 0.
        bandit.liveTime = 100;
    }

    // убить бандита
    private void killBandit() {
        // не убиваем еще кого-то, если кого-то уже убили
        if (keySearched || bandit.liveTime <= 20 ) return;

        game.gameSounds.playSound(game.gameSounds.banditDie);

        // Capping at 30 starts the retreat at once, because update lowers k below 30; a bandit
        // that already has less time left keeps his count.
        bandit.liveTime = Math.min(bandit.liveTime, 30); // не показываем больше
        keySearched = true; // из этого окна вывалился ключ

        // The key appears at the window where the bandit was shot.
        itemKey.setActive(true);
        itemKey.setX(WINDOW_POSITION[banditIndex][0]);
        itemKey.setY(WINDOW_POSITION[banditIndex][1]);

        game.setState(Level3Constants.STATE_SALOON_KEY_SEARCHED, 1);
        game.saveState();
    }

    // разбить окно
    private void resetWindowParts(int x, int y) {
        for (PhysicsObject part: windowParts) {
            // Each of the five shards gets 30 to 49 frames of life, one of three frames, a start
            // within 10 px of the window centre, an upward speed of up to 10, a sideways speed of
            // up to 5 in either direction and a spin of up to 3 degrees per frame.
            part.liveTime = 30 + (int)(Math.random() * 20);
            part.frame = (int)(Math.random() * 3);
            part.x = x + 10 - Math.random() * 20;
            part.y = y + 10 - Math.random() * 20;
            part.speedY = -Math.random() * 10;
            part.speedX = 5 - Math.random() * 10;
            part.speedAngle = 3 - Math.random() * 6;
            part.angle = Math.random() * 360;
        }
    }

    @Override
    public void update() {
        // бандит
        if (bandit.liveTime > 0) {
            bandit.liveTime--;

            if (bandit.liveTime == 80) // бандит злится
                game.gameSounds.playSound(game.gameSounds.banditAngry);

            // k changes by 0.05 per frame, so sliding fully in or out takes about 20 frames; the
            // checks against 0 and 1 stop it near the ends, though the last step can go slightly
            // past them.
            if (bandit.liveTime < 30) {
                if (bandit.k > 0) bandit.k = bandit.k - 0.05f;
            } else if (bandit.liveTime < 90) {
                if (bandit.k < 1) bandit.k = bandit.k + 0.05f;
            }
        }
        // осколочки
        for (PhysicsObject part: windowParts) {
            if (part.liveTime > 0) {
                part.liveTime--;
                // Shards fall under a gravity of 0.2 px per frame each frame and move only while
                // their liveTime lasts.
                part.speedY += 0.2;
                part.x += part.speedX;
                part.y += part.speedY;
                part.angle += part.speedAngle;
            }
        }
        // анимация предметов
        itemKey.update();
        item1.update();
        item2.update();
        itemDoor1.update();
        itemDoor2.update();
        itemAd.update();
    }

    @Override
    public void redraw(Canvas canvas, int layer) {
        // This is the same offset as in hitTest, so drawings match the touch areas.
        int xOffset = Common.mod((int)(x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;

        if (layer == 0) {
            // стекла окон
            resources.saloon_window.draw(canvas, xOffset - 232, y + 349, 0);
            resources.saloon_window.draw(canvas, xOffset - 184, y + 20, 0);
            resources.saloon_window.draw(canvas, xOffset - 55, y + 20, 0);
            resources.saloon_window.draw(canvas, xOffset + 74, y + 23, 0);

            // бандит
            if (bandit.liveTime > 0) resources.saloon_cowboy.draw(canvas, xOffset + (int)(bandit.x + bandit.targetX * bandit.k), y + (int)(bandit.y + bandit.targetY * bandit.k), 0);
            // стекла окон
            resources.saloon_window.draw(canvas, xOffset - 232, y + 349, brokenWindows[0] ? 2 : 1);
            resources.saloon_window.draw(canvas, xOffset - 184, y + 20, brokenWindows[1] ? 2 : 1);
            resources.saloon_window.draw(canvas, xOffset - 55, y + 20, brokenWindows[2] ? 2 : 1);
            resources.saloon_window.draw(canvas, xOffset + 74, y + 23, brokenWindows[3] ? 2 : 1);
            // основная текстура
            resources.saloon.draw(canvas, xOffset - 375, y, 0);
            // вывеска на стене
            resources.saloon_paper.draw(canvas, xOffset + 122, y + 364, 0);
            // дверь
            itemDoor1.draw(canvas, xOffset - 106, y + 417, 0);
            // дверь
            itemDoor2.draw(canvas, xOffset + 0, y + 415, 1);
            // предмет
            item2.draw(canvas, xOffset + 253, y + 455, 0);
            item1.draw(canvas, xOffset + 194, y + 514, 0);

            if (!bucketTaken) {
                resources.saloon_bucket.draw(canvas, xOffset - 318, y + 458, 0);
            }

            game.resourcesManager.defaultFont.textOut(canvas, xOffset, y + 280, game.resourcesManager.getText(R.string.saloon), 0, 0, 1, 0.85F);
            game.resourcesManager.defaultFont.textOut(canvas, xOffset + 180, y + 453, Level3Constants.SALOON_CODE, 0, 0, 1, 0.3F);

            // осколочки
            for (PhysicsObject part: windowParts) {
                // Shards are rotated about their centre (pivot 0.5, 0.5) by their current angle.
                if (part.liveTime > 0) resources.saloon_window_parts.draw(canvas, (int)part.x + xOffset, y + (int)part.y, part.frame, null, (int)part.angle, null, new PointF(0.5f, 0.5f), 0.0f);
            }
        }

        if (layer == 1) {
            // The key and the ad button are drawn in layer 1, apart from the layer 0 scenery; the
            // ad label sits 5 px above the button position.
            itemKey.draw(canvas, xOffset,y, Level3Constants.DD_KEY_SALOON);
            itemAd.draw(canvas, xOffset,y, 9);
            if (itemAd.isActive()) game.resourcesManager.defaultFont.singleLineOut(canvas, xOffset + itemAd.getX(), (y + itemAd.getY()) - 5, game.resourcesManager.getText(R.string.btn_ad), 1, 0.2f);
        }
    }
}
