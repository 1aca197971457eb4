/*
 * Builds the level-2 hint list, with one entry per puzzle chain (twelve in all), and reacts when a
 * hint skips a step. resetList reads each chain's stored hint state from game and the completion
 * flags of the level's mini-game models. From these it fills the shared per-entry arrays: which
 * text to show, the action kind, the next targetState, a remaining-steps counter and the key icon.
 * Four entries (galaxia, ropes, zoom and code) are pulled to a common powerLevel so that they
 * advance together. processSkipGame then turns the selected entry's targetState into completed
 * models or unlocked state.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.minigames;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGameHelp;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Constants;

public class MiniGameHelp extends SMiniGameHelp {

    /**
     * Gives resetList and processSkipGame the level's mini-game models, whose gameCompleted flags
     * can override the stored hint states.
     */
    private Level2 level;

    public MiniGameHelp(Game game, Level2 level) {
        super(game);

        this.level = level;

        // level is assigned first because resetList reads level's models.
        resetList();
    }

    @Override
    protected void setup() {
        icons = new Sprite(game.resourcesManager.getImage(R.drawable.level2_help_icons), 7, 2);
        noHintsText = game.resourcesManager.getText(R.string.help_no_hints_door);
        firstHelpId = Level2Constants.HELP_1;
        // Matches the twelve entries resetList fills, at indexes 0 to 11.
        itemsCount = 12;
        levelId = 2;
    }

    @Override
    protected void resetList() {

        // Clears the per-entry outputs before they are rebuilt. listKeyId defaults to the entry's
        // position plus one. An entry whose gating state below is nonzero keeps action and text at
        // 0, so the final count skips it.
        for (int i = 0; i < listTexts.length; i++) {
            targetCounter[i] = 0;
            listTexts[i] = 0;
            listActions[i] = 0;
            listKeyId[i] = i + 1;
        }


        // Dron chain. From state 0 the target can jump ahead: if the drone is enabled and the hand
        // is taken, the target is 3; if it is only enabled, 2; otherwise 1.
        if (game.getState(Level2Constants.STATE_DRON_KEY_TAKEN) == 0) {
            int dronState = game.getState(Level2Constants.HELP_1);

            currentState[0] = dronState;

            if (dronState == 0) {
                listActions[0] = 1;
                listTexts[0] = 0;
                targetState[0] = game.getState(Level2Constants.STATE_DRON_ENABLED) == 1 ? (game.getState(Level2Constants.STATE_DRON_HAND_TAKEN) == 1 ? 3 : 2) : 1;
            } else if (dronState == 1) {
                listActions[0] = 1;
                listTexts[0] = 1;
                targetState[0] = game.getState(Level2Constants.STATE_DRON_HAND_TAKEN) == 1 ? 3 : 2;
            } else if (dronState < 4) {
                listActions[0] = 1;
                listTexts[0] = dronState;
                targetState[0] = dronState + 1;
            } else if (dronState == 4) {
                listActions[0] = 0;
                listTexts[0] = 4;
            }
        }

        // Two-step chain: state 0 offers an action that targets 1, and state 1 only shows its
        // text.
        if (game.getState(Level2Constants.STATE_HERO_KEY_TAKEN) == 0) {
            int heroState = game.getState(Level2Constants.HELP_2);

            currentState[1] = heroState;

            if (heroState == 0) {
                listActions[1] = 1;
                listTexts[1] = 0;
                targetState[1] = 1;
            } else if (heroState == 1) {
                listActions[1] = 0;
                listTexts[1] = 1;
            }
        }

        // powerLevel is the furthest progress among the four linked entries (states 66, 67, 68 and
        // 74). It becomes 6 once modelElectro is completed, otherwise it is raised to at least 4
        // or 3 by the listed states.
        int powerLevel = Math.max(game.getState(Level2Constants.HELP_3), game.getState(Level2Constants.HELP_4));
        powerLevel = Math.max(powerLevel, game.getState(Level2Constants.HELP_5));
        powerLevel = Math.max(powerLevel, game.getState(Level2Constants.HELP_11));
        if (level.modelElectro.gameCompleted) {
            powerLevel = 6;
        } else if (game.getState(Level2Constants.STATE_BOLT_1_REMOVED) == 1 && game.getState(Level2Constants.STATE_BOLT_2_REMOVED) == 1 && game.getState(Level2Constants.STATE_BOLT_3_REMOVED) == 1 && game.getState(Level2Constants.STATE_BOLT_4_REMOVED) == 1) {
            powerLevel = Math.max(powerLevel, 4);
        } else if (game.getState(Level2Constants.STATE_SCREWDRIVER_TAKEN) == 1) {
            powerLevel = Math.max(powerLevel, 3);
        }

        if (game.getState(Level2Constants.STATE_GALAXIA_KEY_TAKEN) == 0) {
            int galaxiaState = game.getState(Level2Constants.HELP_3);

            currentState[2] = galaxiaState;

            // A started entry is pulled up to the shared powerLevel, so the linked entries advance
            // together; an unstarted one (0) keeps its first hint. For example, 2 with powerLevel 4
            // becomes 4. currentState keeps the raw value.
            if (galaxiaState > 0 && galaxiaState < powerLevel) galaxiaState = powerLevel;

            if (galaxiaState < 6) {
                if (galaxiaState == 0) {
                    listActions[2] = 1;
                    listTexts[2] = 0;
                } else {
                    listActions[2] = powerLevel < 3 ? 1 : 2;
                    // The text caps at 3, so powerLevel values 3, 4 and 5 share one text.
                    listTexts[2] = Math.min(powerLevel, 3);
                    // Counts the steps left to 6. For example, state and powerLevel both at 4 give
                    // a counter of 2 and a target of 5.
                    if (powerLevel > 2) targetCounter[2] = 6 - galaxiaState;
                }
                // The target is one past the shared powerLevel, not past this entry's own state. A
                // target of 6 is what processSkipGame uses to complete modelElectro.
                targetState[2] = powerLevel + 1;
            } else {
                // A completed galaxia model overrides the stored state and shows the final text
                // with no action.
                if (level.modelGalaxia.gameCompleted) {
                    listActions[2] = 0;
                    listTexts[2] = 6;
                } else if (galaxiaState == 6) {
                    listActions[2] = 1;
                    listTexts[2] = 4;
                    targetState[2] = galaxiaState + 1;
                } else if (galaxiaState < 11) {
                    listActions[2] = 2;
                    listTexts[2] = 5;
                    targetCounter[2] = 10 - galaxiaState;
                    targetState[2] = galaxiaState + 1;
                }
            }
        }

        if (game.getState(Level2Constants.STATE_ROPES_KEY_TAKEN) == 0) {
            int ropesState = game.getState(Level2Constants.HELP_4);

            currentState[3] = ropesState;

            // The same pull-up to powerLevel as the galaxia entry.
            if (ropesState > 0 && ropesState < powerLevel) ropesState = powerLevel;

            if (ropesState < 6) {
                if (ropesState == 0) {
                    listActions[3] = 1;
                    listTexts[3] = 0;
                } else {
                    listActions[3] = powerLevel < 3 ? 1 : 2;
                    listTexts[3] = Math.min(powerLevel, 3);
                    // Ropes, zoom and code use key 3 once started. The galaxia slot already has 3 by
                    // default (2 + 1), so all four linked entries share it.
                    listKeyId[3] = 3;
                    if (powerLevel > 2) targetCounter[3] = 6 - ropesState;
                }
                targetState[3] = powerLevel + 1;
            } else {
                // Mirrors the galaxia branch, using modelRopes.
                if (level.modelRopes.gameCompleted) {
                    listActions[3] = 0;
                    listTexts[3] = 6;
                } else if (ropesState == 6) {
                    listActions[3] = 1;
                    listTexts[3] = 4;
                    targetState[3] = ropesState + 1;
                } else if (ropesState < 11) {
                    listActions[3] = 2;
                    listTexts[3] = 5;
                    targetCounter[3] = 10 - ropesState;
                    targetState[3] = ropesState + 1;
                }
            }
        }

        if (game.getState(Level2Constants.STATE_ZOOM_KEY_TAKEN) == 0) {
            int zoomState = game.getState(Level2Constants.HELP_5);

            currentState[4] = zoomState;

            // The same pull-up to powerLevel as the galaxia entry.
            if (zoomState > 0 && zoomState < powerLevel) zoomState = powerLevel;

            if (zoomState < 6) {
                if (zoomState == 0) {
                    listActions[4] = 1;
                    listTexts[4] = 0;
                } else {
                    listActions[4] = powerLevel < 3 ? 1 : 2;
                    listTexts[4] = Math.min(powerLevel, 3);
                    listKeyId[4] = 3;
                    if (powerLevel > 2) targetCounter[4] = 6 - zoomState;
                }
                targetState[4] = powerLevel + 1;
            } else {
                // The zoom entry has no linked model. States 6, 7 and 8 map to texts 4, 5 and 6, and
                // only 8 drops the action.
                if (zoomState == 6) {
                    listActions[4] = 1;
                    listTexts[4] = 4;
                } else if (zoomState == 7) {
                    listActions[4] = 1;
                    listTexts[4] = 5;
                } else if (zoomState == 8) {
                    listActions[4] = 0;
                    listTexts[4] = 6;
                }
                targetState[4] = zoomState + 1;
            }
        }

        // The same two-step pattern as the hero entry.
        if (game.getState(Level2Constants.STATE_RADAR_KEY_TAKEN) == 0) {
            int radarState = game.getState(Level2Constants.HELP_6);

            currentState[5] = radarState;

            if (radarState == 0) {
                listActions[5] = 1;
                listTexts[5] = 0;
                targetState[5] = 1;
            } else if (radarState == 1) {
                listActions[5] = 0;
                listTexts[5] = 1;
            }
        }

        if (game.getState(Level2Constants.STATE_BOX2_KEY_TAKEN) == 0) {
            int kirovState = game.getState(Level2Constants.HELP_7);

            currentState[6] = kirovState;

            if (kirovState == 0) {
                listActions[6] = 1;
                listTexts[6] = 0;
                // If the kirov puzzle is already solved, the skip targets the final state 5 at
                // once.
                targetState[6] = level.modelKirov.gameCompleted ? 5 : 1;
            } else if (kirovState == 1) {
                listActions[6] = 1;
                listTexts[6] = 1;
                targetState[6] = 2;
            } else if (kirovState < 5) {
                // A solved puzzle at states 2 to 4 sets both action and text to 0, so the entry is
                // not counted in listHeight.
                if (level.modelKirov.gameCompleted) {
                    listActions[6] = 0;
                    listTexts[6] = 0;
                } else {
                    listActions[6] = 2;
                    listTexts[6] = 2;
                    targetState[6] = kirovState + 1;
                    // For example, state 3 gives a counter of 2 and a target of 4. Target 5 is
                    // where processSkipGame completes modelKirov.
                    targetCounter[6] = 5 - kirovState;
                }
            } else if (kirovState == 5) {
                listActions[6] = 0;
                listTexts[6] = 3;
            }
        }

        if (game.getState(Level2Constants.STATE_PRINTED_KEY_TAKEN) == 0) {
            int keyState = game.getState(Level2Constants.HELP_8);

            currentState[7] = keyState;

            // State 2 is final. Earlier states show their own text and target the next state, so 1
            // shows text 1 and targets 2.
            listActions[7] = (keyState == 2) ? 0 : 1;
            listTexts[7] = keyState;
            targetState[7] = keyState + 1;
        }

        // Mirrors the kirov entry, using modelRotateBalls.
        if (game.getState(7) == 0) {
            int rotateBallsState = game.getState(Level2Constants.HELP_9);

            currentState[8]  = rotateBallsState;

            if (rotateBallsState == 0) {
                listActions[8] = 1;
                listTexts[8] = 0;
                targetState[8] = level.modelRotateBalls.gameCompleted ? 5 : 1;
            } else if (rotateBallsState == 1) {
                listActions[8] = 1;
                listTexts[8] = 1;
                targetState[8] = 2;
            } else if (rotateBallsState < 5) {
                if (level.modelRotateBalls.gameCompleted) {
                    listActions[8] = 0;
                    listTexts[8] = 0;
                } else {
                    listActions[8] = 2;
                    listTexts[8] = 2;
                    targetState[8] = rotateBallsState + 1;
                    targetCounter[8] = 5 - rotateBallsState;
                }
            } else if (rotateBallsState == 5) {
                listActions[8] = 0;
                listTexts[8] = 3;
            }
        }

        if (game.getState(Level2Constants.STATE_ELOCK_2_UNLOCKED) == 0) {
            int robotState = game.getState(Level2Constants.HELP_10);

            currentState[9] = robotState;

            // State 4 is final. Earlier states show their own text and target the next state.
            listActions[9] = (robotState == 4) ? 0 : 1;
            listTexts[9] = robotState;
            targetState[9] = robotState + 1;
        }

        if (game.getState(Level2Constants.STATE_ELOCK_3_UNLOCKED) == 0) {
            int codeState = game.getState(Level2Constants.HELP_11);

            currentState[10] = codeState;

            if (codeState > 0 && codeState < powerLevel) codeState = powerLevel;

            if (codeState < 6) {
                if (codeState == 0) {
                    listActions[10] = 1;
                    listTexts[10] = 0;
                } else {
                    listActions[10] = powerLevel < 3 ? 1 : 2;
                    listTexts[10] = Math.min(powerLevel, 3);
                    listKeyId[10] = 3;
                    if (powerLevel > 2) targetCounter[10] = 6 - codeState;
                }
                targetState[10] = powerLevel + 1;
            } else {
                // Past 6 the text index is shifted down by 2, so 6, 7 and 8 show texts 4, 5 and 6,
                // and 8 drops the action. State 6 targets 7, which processSkipGame answers by
                // toggling control button 1.
                listActions[10] = (codeState == 8) ? 0 : 1;
                listTexts[10] = codeState - 2;
                targetState[10] = codeState + 1;
            }
        }

        if (game.getState(Level2Constants.STATE_ELOCK_4_UNLOCKED) == 0) {
            int buttonsState = game.getState(Level2Constants.HELP_12);

            currentState[11] = buttonsState;

            if (buttonsState == 0) {
                listActions[11] = 1;
                listTexts[11] = 0;
                targetState[11] = 1;
            } else {
                // Counts down to 4. For example, state 2 gives a counter of 2 and a target of 3.
                // Target 4 is where processSkipGame unlocks electronic lock 4, the same state
                // MiniGameInOrderLock sets.
                listActions[11] = 2;
                listTexts[11] = 1;
                targetState[11] = buttonsState + 1;
                targetCounter[11] = 4 - buttonsState;
            }
        }


        // Counts the entries that show a text or an action. Each visible row adds 155 to a base of
        // 40, so 5 rows give 815.
        int count = 0;
        for (int i = 0; i < listTexts.length; i++) {
            if (listActions[i] > 0 || listTexts[i] > 0) count++;
        }

        listHeight = 40 + 155 * count;
    }

    /**
     * Reads the targetState that resetList prepared for the entry at selectedHelp and fires the
     * side effect tied to that entry's final step. The gameCompleted checks keep an already
     * finished model from being completed again or replaying the sound.
     */
    @Override
    protected void processSkipGame() {
        // Any of the four linked entries reaching target 6 (powerLevel 5) plugs the cable and
        // completes modelElectro. The next resetList then sets powerLevel to 6.
        if ((selectedHelp == 2 || selectedHelp == 3 || selectedHelp == 4 || selectedHelp == 10)
                && targetState[selectedHelp] == 6
                && !level.modelElectro.gameCompleted) {
            game.gameSounds.playSound(game.gameSounds.complete);

            game.setState(Level2Constants.STATE_CABEL_PLUGGED, 1);
            level.modelElectro.setGameComplete();
        }
        // Has no completion guard, so the button is toggled each time the code entry is skipped
        // from state 6.
        if (selectedHelp == 10 && targetState[selectedHelp] == 7) {
            level.modelControlsBlock.toggleButton(1);
        }
        if (selectedHelp == 2
                && targetState[selectedHelp] == 10
                && !level.modelGalaxia.gameCompleted) {
            game.gameSounds.playSound(game.gameSounds.complete);

            level.modelGalaxia.setGameCompleted();
        }
        if (selectedHelp == 3
                && targetState[selectedHelp] == 10
                && !level.modelRopes.gameCompleted) {
            game.gameSounds.playSound(game.gameSounds.complete);

            level.modelRopes.setGameComplete();
        }
        if (selectedHelp == 6
                && targetState[selectedHelp] == 5 && !level.modelKirov.gameCompleted) {
            game.gameSounds.playSound(game.gameSounds.complete);

            level.modelKirov.setGameComplete();
        }
        if (selectedHelp == 8
                && targetState[selectedHelp] == 5 && !level.modelRotateBalls.gameCompleted) {
            game.gameSounds.playSound(game.gameSounds.complete);

            level.modelRotateBalls.setGameComplete();
        }
        // Has no already-unlocked guard. Once the state is set, resetList stops building this
        // entry.
        if (selectedHelp == 11 && targetState[selectedHelp] == 4) {
            game.gameSounds.playSound(game.gameSounds.complete);

            game.setState(Level2Constants.STATE_ELOCK_4_UNLOCKED, 1);
        }
    }
}
