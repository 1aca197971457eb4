/*
 * Shows a scrollable list of hint rows, each with an icon, a text and an optional video button,
 * and applies a hint once a rewarded video finishes. The constructor sizes every per-row array
 * from itemsCount, which setup() must provide. hitTest and update share the drag state to scroll
 * the list. A tapped button stores its row in selectedHelp and asks for a video. onRewarded then
 * writes that row's target state into the game. redraw and hitTest repeat the same row layout, so
 * a change to one must be made in the other.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.DrawFont;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;

public class SMiniGameHelp extends SMiniGame {

    /**
     * firstHelpId is added to a row index to get the game state slot that onRewarded writes;
     * selectedHelp is -1 while no video request is pending.
     */
    protected int itemsCount, levelId, firstHelpId, selectedHelp;
    protected String noHintsText;
    protected Game game;
    protected int[] listActions, listTexts, listKeyId;
    /**
     * Per-row values: the state a rewarded video writes, the current state that picks the action
     * label, and the number shown on the counter badge.
     */
    protected int[] currentState, targetState, targetCounter;
    protected int listHeight;

    protected Sprite icons;

    private Sprite panelSprite, buttonSprite, counterSprite;

    /**
     * listY is the list's vertical offset, zero or negative once clamped; listYSpeed carries
     * scrolling momentum after the finger lifts.
     */
    private float listY, listYSpeed;
    private float[] buttonsScale, buttonsScaleTarget;
    private int selectedButton, lastTouchY;
    private boolean dragged;

    public SMiniGameHelp(Game game) {
        this.game = game;
        panelSprite = new Sprite(game.resourcesManager.getImage(R.drawable.menu_help_panel), 1, 1);
        buttonSprite = new Sprite(game.resourcesManager.getImage(R.drawable.menu_help_button), 1, 2);
        counterSprite = new Sprite(game.resourcesManager.getImage(R.drawable.menu_help_counter), 1, 1);

        // setup runs before the arrays are created, so an override must set itemsCount there; game
        // is assigned first so setup can load images through it.
        setup();

        listY = 0;
        listHeight = 0;
        selectedHelp = -1;

        // All row arrays start as zeros, so a row stays hidden until its action or text entry is
        // made positive.
        listActions = new int[itemsCount];
        listTexts = new int[itemsCount];
        listKeyId = new int[itemsCount];

        currentState = new int[itemsCount];
        targetState = new int[itemsCount];
        targetCounter = new int[itemsCount];
        buttonsScale = new float[itemsCount];
        buttonsScaleTarget = new float[itemsCount];
        for (int i = 0; i < buttonsScale.length; i++) {
            buttonsScale[i] = 1;
            buttonsScaleTarget[i] = 1;
        }

        game.videoAdManager.checkReload(true);
    }

    /**
     * Default configuration: twelve rows, state slots starting at zero, and an icon sheet whose
     * frame index is the row index.
     */
    protected void setup() {
        icons = new Sprite(game.resourcesManager.getImage(R.drawable.level0_help_icons), 7, 2);
        firstHelpId = 0;
        itemsCount = 12;
        levelId = 0;
    }

    @Override
    public void onRewarded()
    {
        if (selectedHelp != -1) {
            game.setState(firstHelpId + selectedHelp, targetState[selectedHelp]);
            processSkipGame();
            game.settingsManager.saveState();
            resetList();
            selectedHelp = -1;
        }
    }

    /**
     * Hook for subclasses, called after the state is set and before it is saved.
     */
    protected void processSkipGame() {
    }

    @Override
    public boolean hitTest(int x, int y, boolean released, boolean tapped) {

        // The first call without the released flag begins a drag and records the touch Y. Buttons are
        // hit-tested only at this moment.
        if (!released && !dragged) {
            lastTouchY = game.swipeController.currentTouchY;
            dragged = true;
            selectedButton = -1;

            // Buttons can be pressed only while a video is loaded; otherwise the touch just
            // scrolls the list.
            if (game.scenesManager.videoAdManager.isVideoLoaded(true)) {
                int panelX = GameManager.GAME_WIDTH / 2 - panelSprite.width / 2;

                int visibleRows = 0;
                for (int i = 0; i < listTexts.length; i++) {
                    // Rows with neither an action nor a text take no slot, so later rows move up.
                    if ((listActions[i] <= 0) && (listTexts[i] <= 0)) continue;
                    int panelY = (int) listY + visibleRows * 155 + 20;

                    if (listActions[i] > 0) {
                        // The button centre matches the one redraw uses (panelY + 67). With listY
                        // 0, the second visible row has panelY 175, so the hit box spans y 192 to
                        // 292.
                        int buttonCenterY = panelY + 50 + 17;
                        if (Common.checkPointCollision(x, y,
                                panelX + 635 - 70, buttonCenterY - 50, 140, 100)) {
                            selectedButton = i;
                            game.gameSounds.playSound(game.gameSounds.click);
                            break;
                        }
                    }

                    visibleRows++;
                }

                if (selectedButton != -1) {
                    buttonsScaleTarget[selectedButton] = 0.9f;
                }
            }
        }

        if (released) {
            dragged = false;
            if (selectedButton != -1) {
                // A call with the released flag ends the drag and restores the scale. Only when the
                // tapped flag is also set does the press open the video; otherwise it is cancelled.
                buttonsScaleTarget[selectedButton] = 1f;
                if (tapped) {
                    selectedHelp = selectedButton;
                    game.scenesManager.videoAdManager.showVideo(true);
                }
                selectedButton = -1;
            }
        }

        return true;
    }

    @Override
    public void update() {
        if (dragged) {
            // While dragging, the speed equals this frame's finger movement, so the list follows
            // the touch exactly.
            int deltaY = game.swipeController.currentTouchY - lastTouchY;
            lastTouchY = game.swipeController.currentTouchY;
            listYSpeed = deltaY;
            listY += listYSpeed;
        } else {
            // After release the speed shrinks by a fifth each frame (20, 16, 12.8, ...), which
            // gives a glide.
            listYSpeed = (float) (listYSpeed * 0.8);
            listY += listYSpeed;
        }

        // keep the list inside the visible area
        if (listY > 0 || listHeight < 640) {
            // A list shorter than the 640-pixel view stays pinned to the top. Otherwise listY is
            // held between 640 - listHeight and 0; for a height of 1000 that is -360 to 0.
            listY = 0;
        } else if (listY < 640 - listHeight) {
            listY = 640 - listHeight;
        }

        for (int i = 0; i < buttonsScale.length; i++)
        {
            // Each frame the scale moves half the remaining gap, so 1 goes to 0.95, then 0.925,
            // approaching the 0.9 press target.
            buttonsScale[i] += (buttonsScaleTarget[i] - buttonsScale[i]) * 0.5f;
        }
    }

    /**
     * Hook called after a reward, for subclasses that rebuild the row arrays.
     */
    protected void resetList() {
    }

    protected final int PANEL_HEIGHT = 155;
    protected final int TOP_OFFSET = 20;
    @Override
    public void redraw(Canvas canvas) {
        int panelX = GameManager.GAME_WIDTH / 2 - panelSprite.width / 2;

        int visibleRows = 0;
        for (int i = 0; i < listTexts.length; i++) {
            if ((listActions[i] <= 0) && (listTexts[i] <= 0)) continue;
            // Same row placement as hitTest: 155 pixels per visible row plus a 20-pixel top
            // offset.
            int panelY = (int) listY + visibleRows * PANEL_HEIGHT + TOP_OFFSET;
            panelSprite.draw(canvas, panelX, panelY, 0);

            icons.draw(canvas, panelX + 21, panelY + 26, i);

            String text = "";
            if (listTexts[i] > 0) {
                // For levelId 0, key id 2 and text 1, the code is "level0_help_2_1"; the newline
                // places the action line below the text.
                String textCode = "level" + levelId + "_help_" + listKeyId[i] + "_" + listTexts[i];
                text = game.resourcesManager.getTextByCode(textCode) + "\n";
            }
            // The length check counts the hint text only, before the action label is appended.
            final float textScale = text.length() > 40 ? 0.45f : 0.5f;

            // Action 1 shows "help_more" once the current state is positive and "help_hint" before
            // that; any other positive action shows "help_skip".
            if (listActions[i] > 0) {
                String actionText = listActions[i] == 1
                        ? (currentState[i] > 0 ? "help_more" : "help_hint")
                        : "help_skip";
                actionText = game.resourcesManager.getTextByCode(actionText);
                text += actionText;
            }

            // The measured height centres the text block on panelY + 65.
            int height = game.resourcesManager.defaultFont.getTextHeight(text, -15, 420, textScale);
            game.resourcesManager.defaultFont.textOut(
                    canvas,
                    panelX + 150,
                    panelY + 65 - height / 2,
                    text,
                    -15,
                    420,
                    DrawFont.ALIGN_LEFT,
                    textScale);

            // Button frame 0 means a video is ready and frame 1 means none is. The press scale
            // shrinks the button and its label together.
            if (listActions[i] > 0) {
                float scale = buttonsScale[i];
                boolean videoLoaded = game.scenesManager.videoAdManager.isVideoLoaded(true);
                buttonSprite.draw(canvas,
                        panelX + 634,
                        panelY + 67,
                        videoLoaded ? 0 : 1,
                        null, 0,
                        new PointF(scale+0.15f, scale+0.1f), new PointF(0.5f, 0.5f), 0);

                int buttonText = videoLoaded ? R.string.help_ad : R.string.help_no_ad;

                game.resourcesManager.defaultFont.textOut(
                        canvas,
                        panelX + 635,
                        panelY + 40,
                        game.resourcesManager.getText(buttonText),
                        -15,
                        0,
                        DrawFont.ALIGN_CENTER,
                        scale * 0.35f);

                // The badge is drawn only for a positive count.
                if (targetCounter[i] > 0) {
                    counterSprite.draw(canvas, panelX + 615, panelY + 5, 0);
                    game.resourcesManager.defaultFont.textOut(
                            canvas,
                            panelX + 638,
                            panelY + 14,
                            String.valueOf(targetCounter[i]),
                            0,
                            0,
                            DrawFont.ALIGN_CENTER,
                            0.37f);
                }
            }

            visibleRows++;
        }

        // When every row is hidden, the noHintsText message is drawn instead.
        if (visibleRows == 0) {
            game.resourcesManager.defaultFont.textOut(
                    canvas,
                    GameManager.GAME_WIDTH / 2,
                    250,
                    noHintsText,
                    -10,
                    640,
                    DrawFont.ALIGN_CENTER,
                    0.8f);
        }
    }
}
