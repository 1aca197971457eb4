/*
 * Plays the opening logo animation: a plane moves left across the screen, trailing small cloud
 * puffs, and then a large cloud and the logo lock come in. Each update moves planeX 6 pixels left
 * and refreshes the jitter, screw frame, lock and puff pool. Once the plane is past PLANE_X, each
 * update also grows the big cloud and unlocks the logo. Unlocking sets closeTime, so the scene
 * closes into the main intro 60 non-animated updates later. A tap before that point jumps the
 * plane far left and unlocks at once. Back closes straight to the main intro.
 */
package com.pelmefen.twelvelocks3.scenes.introLogo;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.ScenesManager;
import com.pelmefen.twelvelocks3.misc.AnimatedElement;
import com.pelmefen.twelvelocks3.misc.PhysicsObject;
import com.pelmefen.twelvelocks3.misc.SwipeController;
import com.pelmefen.twelvelocks3.scenes.SScene;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;
import com.pelmefen.twelvelocks3.scenes.game.common.ItemLock;

public class IntroLogo extends SScene {
    /**
     * planeX starts at 600 and drops 6 per update, so it first falls below -190 after 132 updates
     * (600 - 6·132 = -192).
     */
    private static int PLANE_X = -190;

	private SceneResources sceneResources;

    private int planeShakeX;
    private int planeShakeY;
    private int planeShakeTime;
    private int planeX; //center is 0 x

    /**
     * A fixed pool of 4 puffs, reused in turn. A puff whose liveTime has reached 0 is free to
     * respawn.
     */
    private PhysicsObject clouds[];
    /**
     * Starts at 0. The big cloud is drawn only while this is between 0 and 1.3.
     */
    private float bigCloudScale;
    private int cloudTime;
    /**
     * Updates left before closing. A value of 0 means no close is pending.
     */
    private int closeTime;

    private ItemLock logoLock;
    private AnimatedElement screwAnimation;

	public IntroLogo(ScenesManager scenesManager) {
		super(scenesManager);

        sceneResources = new SceneResources(resourcesManager);

        screwAnimation = new AnimatedElement();
        screwAnimation.totalFrames = 3;

        planeX = 600;

        logoLock = new ItemLock(null, 1, false);

        clouds = new PhysicsObject[4];
        for(int i=0; i<clouds.length; i++) {
            clouds[i] = new PhysicsObject(0, 0, 0);
        }
	}

    @Override
    public void touch(MotionEvent event) {
        if(!isAnimated()) {
            switch(swipeController.touch(event)) {
                case SwipeController.TOUCH_UP: {
                    if(swipeController.inTouchDistance()) {
                        releaseTouch();
                    }
                    swipeController.resetTouch(); //cancel other swipes
                } break;
            }
        }
    }

	public void releaseTouch() {
        // Acts only while the plane has not yet reached PLANE_X. Moving it to -700 puts it past
        // both PLANE_X and the -500 sound cutoff. A scale of 1.3 keeps the big cloud hidden,
        // because it is drawn only below 1.3.
        if(planeX > PLANE_X) {
            planeX = -700;
            closeTime = 60;
            bigCloudScale = 1.3f;

            gameSounds.playSound(gameSounds.logoText);
            logoLock.unlock();
        }
	}

    @Override
    public boolean backPressed() {
        if(!isAnimated()) {
            close(ScenesCodes.SCENE_INTRO_MAIN);
        }

        return false;
    }

	@Override
    public void update() {
        super.update();

        planeX -= 6;

        planeShakeTime--;
        // Jitter is re-rolled every fourth update (the counter runs 3, 2, 1, 0, -1), with 0 to 3
        // pixels on each axis.
        if(planeShakeTime < 0) {
            planeShakeTime = 3;
            planeShakeX = (int)(Math.random()*4);
            planeShakeY = (int)(Math.random()*4);
        }

        screwAnimation.updateFramesLoop();

        logoLock.update();

        // This counts down once per update, not once per puff. Spawning resets it to 1 to 3, which
        // blocks the rest of the loop, so at most one free puff spawns per update.
        cloudTime--;
        for(PhysicsObject p: clouds) {
            if(p.liveTime > 0) {
                p.liveTime--;

                // Each update, the scale closes 20% of the remaining gap to targetScale while the
                // puff rises 1 pixel.
                p.scale += (p.targetScale - p.scale)*0.2f;
                p.y -= 1;
            } else {

                if(cloudTime < 0) {
                    if(planeX > -500) {
                        gameSounds.playSound(gameSounds.planeSounds);
                    }

                    cloudTime = (int)(Math.random()*3)+1;

                    // Puffs start 129 pixels right of the plane, with x kept relative to the
                    // screen centre like planeX.
                    p.x = planeX + 129;
                    p.y = 360;
                    p.scale = 0.1f;
                    p.targetScale = 0.4f + (float)Math.random()*0.3f;
                    p.liveTime = 20 + (int)(Math.random()*15);
                }
            }
        }

        if(planeX < PLANE_X) {
            bigCloudScale += (1.4f - bigCloudScale)*0.05f;

            // Starting from 0, the scale first exceeds 1 after 25 updates (1.4·(1−0.95^25) ≈
            // 1.01). The unlocked check makes this run once, and it is skipped after a tap, which
            // has already unlocked.
            if (!logoLock.unlocked && bigCloudScale > 1) {
                closeTime = 60;

                gameSounds.playSound(gameSounds.logoText);
                logoLock.unlock();
            }
        }

        // The countdown pauses while the scene is animating. It closes only on the update that
        // reaches exactly 0.
        if(!isAnimated() && closeTime > 0) {
            closeTime--;

            if(closeTime == 0) {
                close(ScenesCodes.SCENE_INTRO_MAIN);
            }
        }
    }

	@Override
    public void redraw(Canvas canvas) {
        int x, y;
        x = GameManager.GAME_WIDTH/2;
        y = 0;

        sceneResources.background.rect(canvas, x - GameManager.GAME_WIDTH/2, y, GameManager.GAME_WIDTH, 640, 0, new Point(0, 0));

        if(!logoLock.allowShowLock()) {
            sceneResources.text1.draw(canvas, x-105, 247, 0);
            sceneResources.text2.draw(canvas, x-107, 350, 0);
        }

        sceneResources.plane.draw(canvas, x + planeX + planeShakeX, y + 267 + planeShakeY, 0);
        // The screw sits 14 pixels left of and 38 pixels below the plane, and shares its jitter.
        sceneResources.planeScrew.draw(canvas, x + planeX + planeShakeX - 14, y + 305 + planeShakeY, screwAnimation.currentFrame);

        for(PhysicsObject p: clouds) {
            if(p.liveTime > 0) {
                // Puff x is relative to the centre while y is absolute. Each puff is scaled about
                // its middle.
                sceneResources.cloud1.draw(canvas, x + (int)p.x, (int)p.y, 0, new PointF(p.scale, p.scale), 0, null, new PointF(0.5f, 0.5f), 0);
            }
        }

        if(bigCloudScale > 0 && bigCloudScale < 1.3f) {
            sceneResources.cloud2.draw(canvas, x - 5, y + 325, 0, new PointF(bigCloudScale, bigCloudScale), 0, null, new PointF(0.5f, 0.5f), 0);
        }

        super.redraw(canvas);
    }
}
