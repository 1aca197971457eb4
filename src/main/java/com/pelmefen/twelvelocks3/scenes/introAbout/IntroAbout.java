/*
 * About screen: a background, three bobbing clouds, title, body and thanks text, and a single back
 * button. The back button and the hardware back key both return to the settings menu, and both are
 * ignored while the scene isAnimated.
 */
package com.pelmefen.twelvelocks3.scenes.introAbout;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.ScenesManager;
import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.misc.MainControls;
import com.pelmefen.twelvelocks3.misc.SwipeController;
import com.pelmefen.twelvelocks3.scenes.SScene;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;

public class IntroAbout extends SScene
{
    private SceneResources sceneResources;
    private MainControls mainControls;

    /**
     * Grows by 0.01 per update and drives the sine offsets of the clouds.
     */
    private float animationTime;

    public IntroAbout(ScenesManager scenesManager)
    {
        super(scenesManager);

        sceneResources = new SceneResources(resourcesManager);
        // Only the middle control slot is used, holding the back button.
        mainControls = new MainControls(this, sceneResources.controlsMain, new int[]{MainControls.NONE, MainControls.BUTTON_BACK, MainControls.NONE});
    }

    @Override
    public void touch(MotionEvent event)
    {
        if (!isAnimated())
        {
            // On release, a click counts only if the finger stayed within tap distance. Controls
            // and swipe state are reset after every release, whether or not it was a click.
            if (swipeController.touch(event) == SwipeController.TOUCH_UP)
            {
                if (swipeController.inTouchDistance())
                    releaseTouch();

                mainControls.reset();
                swipeController.resetTouch();
            }
            else
                mainControls.checkTouch(swipeController.inTouchDistance(), swipeController.currentTouchX, swipeController.currentTouchY);
        }
    }

    private void releaseTouch()
    {
        // Acts only when the release lands on the back button as tracked by mainControls.
        if (mainControls.isButtonClicked(MainControls.BUTTON_BACK))
        {
            gameSounds.playSound(gameSounds.click);
            close(ScenesCodes.SCENE_MENU_SETTINGS);
        }
    }

    @Override
    public boolean backPressed()
    {
        if (!isAnimated())
            close(ScenesCodes.SCENE_MENU_SETTINGS);

        // Returns false in every case, including during animation, when nothing happens.
        return false;
    }

    @Override
    public void update()
    {
        // The base update runs first; it presumably advances the state behind isAnimated.
        super.update();
        animationTime += 0.01f;

        mainControls.update();
    }

    @Override
    public void redraw(Canvas canvas)
    {
        int gameOffsetX = GameManager.GAME_WIDTH / 2;
        int gameOffsetY = 0;

        sceneResources.background.rect(canvas, 0, 0, GameManager.GAME_WIDTH, 640, 0, new Point(0, 0));

        // Each cloud bobs by up to 10 pixels. The +3 phase and the half rate keep the clouds out
        // of step with each other.
        sceneResources.cloud2.draw(canvas, gameOffsetX + -400, gameOffsetY + 100 + (int) (Math.sin(animationTime) * 10), 0);
        sceneResources.cloud3.draw(canvas, gameOffsetX + 250, gameOffsetY + 250 + (int) (Math.sin(animationTime + 3.0f) * 10), 0);
        sceneResources.cloud1.draw(canvas, gameOffsetX + -50, gameOffsetY + 500 + (int) (Math.sin(animationTime / 2.0f) * 10), 0);

        resourcesManager.defaultFont.singleLineOut(canvas, GameManager.GAME_WIDTH / 2, gameOffsetY + 40, resourcesManager.getText(R.string.about_title), DrawFont.ALIGN_CENTER, 1.0f);
        resourcesManager.defaultFont.textOut(canvas, GameManager.GAME_WIDTH / 2, gameOffsetY + 170, resourcesManager.getText(R.string.about_text), 0, 0, DrawFont.ALIGN_CENTER, 0.7f);
        resourcesManager.defaultFont.textOut(canvas, GameManager.GAME_WIDTH / 2, gameOffsetY + 370, resourcesManager.getText(R.string.about_thanks), 0, 0, DrawFont.ALIGN_CENTER, 0.55f);

        mainControls.redraw(canvas);

        // The base redraw comes last, so its output is drawn over everything here.
        super.redraw(canvas);
    }
}
