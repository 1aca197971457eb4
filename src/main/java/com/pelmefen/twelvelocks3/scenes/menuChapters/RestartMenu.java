/*
 * Modal dialog over the chapter carousel that offers to restart or continue the chapter in
 * settingsManager.level. MenuChapters calls activate(), then passes touch, update and redraw calls
 * on while isActive() is true. While the finger stays within tap distance over a button, that
 * button is recorded as pressed and shrinks in update(). On release inside the panel the pressed
 * button's action runs, and a release outside the panel closes the dialog. The button arrays are
 * parallel, with index 0 for restart and 1 for continue.
 */
package com.pelmefen.twelvelocks3.scenes.menuChapters;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.misc.MainControls;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.SettingsManager;
import com.pelmefen.twelvelocks3.misc.SwipeController;
import com.pelmefen.twelvelocks3.scenes.ScenesCodes;

public class RestartMenu {

    protected boolean active;

    //-base elements
    protected MainControls mainControls;
    /**
     * Its own swipe tracker, separate from the scene's, so gestures in the dialog do not move the
     * carousel.
     */
    protected SwipeController swipeController;
    protected ResourcesManager resourcesManager;

    protected MenuChapters main;
    protected SceneResources sceneResources;

    //-part of the menu box
    protected Point[] buttonsPositions;
    protected String[] buttonsTitle;
    protected int[] buttonsIcons;
    protected int[] buttonsColors;
    protected float[] buttonsScale;
    /**
     * Base scale multiplied with each button's press scale.
     */
    protected float buttonScale = 0.9f;

    //-touch control
    protected int clickedButton;


    public RestartMenu(MenuChapters _main){
        main = _main;

        sceneResources = main.sceneResources;
        resourcesManager = main.resourcesManager;

        swipeController = new SwipeController(main.scenesManager.canvasPositions);

        buttonsPositions = new Point[2];
        buttonsTitle = new String[buttonsPositions.length];
        buttonsIcons = new int[buttonsPositions.length];
        buttonsColors = new int[buttonsPositions.length];
        buttonsScale = new float[buttonsPositions.length];
        buttonsTitle[0] = resourcesManager.getText(R.string.level_restart);
        // Buttons sit symmetrically 100 px either side of the centre, at y 330.
        buttonsPositions[0] = new Point(-100, 330);
        buttonsScale[0] = 1;
        buttonsColors[0] = 2;
        buttonsIcons[0] = 2;
        buttonsTitle[1] = resourcesManager.getText(R.string.level_continue);
        buttonsPositions[1] = new Point( 100, 330);
        buttonsScale[1] = 1;
        buttonsColors[1] = 1;
        buttonsIcons[1] = 1;

        clickedButton = -1;
    }

    public void activate(){
        active = true;
        // Press state and scales are reset so a press from an earlier opening does not carry over.
        main.videoAdManager.checkReload(false);

        clickedButton = -1;
        for (int i=0; i<buttonsScale.length; i++) buttonsScale[i] = 1;
    }

    public void close(){
        active = false;
    }

    public boolean isActive(){
        return active;
    }

    protected boolean checkButtonCollision(int i, int px, int py){
        // The hit box is a menuIcons-frame-sized rectangle centred on the button position.
        return Common.checkPointCollision(px,py, GameManager.GAME_WIDTH/2 + buttonsPositions[i].x - sceneResources.menuIcons.width/2, buttonsPositions[i].y - sceneResources.menuIcons.height/2,
                sceneResources.menuIcons.width, sceneResources.menuIcons.height);
    }

    public void touch(MotionEvent event) {
        if(swipeController.touch(event)==SwipeController.TOUCH_UP) {
            if(swipeController.inTouchDistance())
                releaseTouch();
            // The press is cleared after every release, whether or not an action ran.
            clickedButton = -1;
            if(mainControls!=null) mainControls.reset();
            swipeController.resetTouch();
        }
        else{
            // Cleared on every move and set again only while the finger stays within tap distance
            // over a button, so sliding off cancels the press. Buttons whose colour frame is 4
            // cannot be pressed.
            clickedButton = -1;
            if(mainControls!=null) mainControls.checkTouch(swipeController.inTouchDistance(), swipeController.currentTouchX, swipeController.currentTouchY);
            if(swipeController.inTouchDistance()){
                for(int i = 0; i< buttonsPositions.length; i++){
                    if(buttonsColors[i]!= 4 && checkButtonCollision(i, swipeController.currentTouchX, swipeController.currentTouchY)){
                        clickedButton=i;
                    }
                }
            }
        }
    }

    public void releaseTouch(){
        int hw = GameManager.GAME_WIDTH /2;
        // Panel bounds are the restartMenu sprite drawn at (hw-250, 120). A release inside the
        // panel but on no button matches no case and does nothing.
        if(Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, hw-250, 120, sceneResources.restartMenu.width, sceneResources.restartMenu.height)) {
            switch (clickedButton) {
                case 0:
                    // Restart clears the chapter's status, marks it started again, saves, and goes
                    // to the welcome intro.
                    main.settingsManager.resetStatus(main.settingsManager.level);
                    main.settingsManager.setState(main.settingsManager.level, SettingsManager.STATE_LEVEL_STARTED, 1);
                    main.settingsManager.saveState();
                    main.close(ScenesCodes.SCENE_INTRO_WELCOME);
                    showVideoAd();
                    break;
                case 1:
                    // Continue goes straight to the game scene and keeps the saved progress.
                    main.close(ScenesCodes.SCENE_GAME);
                    showVideoAd();
                    break;
            }
        }
        else {
            close();
        }
    }

    private void showVideoAd(){
        if(main.videoAdManager.isVideoLoaded(false))
            main.videoAdManager.showVideo(false);
    }

    public void update() {

        if(mainControls!=null) mainControls.update();

        for(int i =0; i<buttonsScale.length; i++) {
            float buttonTargetScale = (clickedButton == i) ? 0.9f : 1;
            // Each tick covers half the remaining distance to 0.9 when pressed or 1 when not, so a
            // press goes 1, 0.95, 0.925 and on.
            buttonsScale[i] += (buttonTargetScale - buttonsScale[i]) * 0.5f;
        }
    }

    protected void drawButtonIcon(Canvas canvas, int hw, int i){
        sceneResources.menuIcons.draw(canvas, hw + buttonsPositions[i].x+1, buttonsPositions[i].y+1, buttonsIcons[i], new PointF(buttonsScale[i]*buttonScale, buttonsScale[i]*buttonScale), 0, null, new PointF(0.5f, 0.5f), 0);
    }

    protected void drawButtonText(Canvas canvas, int hw, int i){
        resourcesManager.defaultFont.textOut(canvas, hw + buttonsPositions[i].x, buttonsPositions[i].y+ sceneResources.menuButtons.height/2-15, buttonsTitle[i], -15, 0, DrawFont.ALIGN_CENTER, 0.45f);
    }

    public void redraw(Canvas canvas) {
        // Dims the whole screen with black at alpha 180; the size is multiplied by GAME_SCALE to
        // cover the scaled canvas.
        Paint p = new Paint();
        p.setColor(0);
        p.setAlpha(180);
        canvas.drawRect(0, 0, GameManager.GAME_WIDTH* GameManager.GAME_SCALE+1, 640* GameManager.GAME_SCALE, p);

        int hw = GameManager.GAME_WIDTH/2;

        sceneResources.restartMenu.draw(canvas, hw-250, 120, 0);

        resourcesManager.defaultFont.singleLineOut(canvas, GameManager.GAME_WIDTH/2, 170, resourcesManager.getText(R.string.restart_title), DrawFont.ALIGN_CENTER, 0.55f);

        //buttons and other elements
        for(int i =0; i<buttonsPositions.length; i++) {
            // The pivot (0.5, 0.5) makes the press scaling shrink each button around its centre.
            sceneResources.menuButtons.draw(canvas, hw + buttonsPositions[i].x, buttonsPositions[i].y, buttonsColors[i], new PointF(buttonsScale[i]*buttonScale, buttonsScale[i]*buttonScale), 0, null, new PointF(0.5f, 0.5f), 0);
            drawButtonIcon(canvas, hw, i);
            drawButtonText(canvas, hw, i);
        }

        if(mainControls!=null) mainControls.redraw(canvas);

    }

}
