/*
 * Builds the hint list for the twelve level 1 mini-games from saved game states. setup gives the
 * base class its icons, empty-list text, first help state and item count. resetList rebuilds the
 * per-hint arrays. For each puzzle not yet finished, it reads that puzzle's HELP_n progress into
 * currentState and picks the text index, action code, target state and, for multi-step hints, a
 * step counter. processSkipGame marks three puzzles solved through their models once the selected
 * hint's target reaches that puzzle's final value. The level reference gives access to those
 * models.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGameHelp;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;

// Список с подсказками
public class MiniGameHelp extends SMiniGameHelp // В общем классе уже есть всё, что надо
{
    public MiniGameHelp(Game _game, Level1 _level)
    {
        super(_game);

        // Must be set before resetList runs, because resetList reads level.modelParking,
        // level.modelSix and level.modelPirate.
        level = _level;

        // Инициализация массивов
        resetList();
    }

    protected void setup()// Некоторые параметры подсказок
    {
        icons = new Sprite(game.resourcesManager.getImage(R.drawable.level1_help_icons), 7, 2); // Картинки для списка
        noHintsText = game.resourcesManager.getText(R.string.help_no_hints_treasure);// Текст, когда подсказок нет
        firstHelpId = Level1Constants.HELP_1;// Индекс состояния, с которого начнутся подсказки для мини игр
        // Matches the twelve slots, 0 to 11, that resetList fills.
        itemsCount = 12;// Всего 12 подсказок
        levelId = 1;
    }

    /**
     * Every slot starts with text 0 and action 0 and is filled only while its puzzle is
     * unfinished. A slot left at zero in both is treated as hidden by the count at the end.
     * listKeyId gets 1-based ids, so slot 0 has id 1.
     */
    protected void resetList() // Построение списка с подсказками
    {
        // Сброс массивов подсказок
        for (int i=0; i<listTexts.length; ++i)
        {
            targetCounter[i] = 0;
            listTexts[i] = 0;
            listActions[i] = 0;
            listKeyId[i] = i + 1;
        }

        // Ниже следует индивидуальная настройка подсказок для каждой мини игры
        // Состояния 13 и 49
        if (game.getState(Level1Constants.STATE_LONG_KEY_TAKEN) == 0)
        {
            // Two-step pattern used by most hints. State 0 gives action 1, text 0 and target 1.
            // State 1 gives action 0 and text 1. Any other state leaves the slot at zero.
            int state = game.getState(Level1Constants.HELP_1);
            currentState[0] = state;

            if (state == 0)
            {
                listActions[0] = 1;
                listTexts[0] = 0;
                targetState[0] = 1;
            }
            else if (state == 1)
            {
                listActions[0] = 0;
                listTexts[0] = 1;
            }
        }
        // Состояния 23 и 50
        if (game.getState(Level1Constants.STATE_SKULL_KEY_TAKEN) == 0)
        {
            int state = game.getState(Level1Constants.HELP_2);
            currentState[1] = state;

            if (state == 0)
            {
                listActions[1] = 1;
                listTexts[1] = 0;
                targetState[1] = 1;
            }
            else if (state == 1)
            {
                listActions[1] = 0;
                listTexts[1] = 1;
            }
        }
        // Паркинг. Состояния 11 и 51
        if (game.getState(Level1Constants.STATE_CAVE_KEY_TAKEN) == 0)
        {
            int state = game.getState(Level1Constants.HELP_3);
            currentState[2] = state;
            // The target jumps ahead according to progress already made in the world, checked from
            // furthest to nearest. If the parking game is solved the target is 10; if the cave
            // light is on, 5; if the fish lamp is taken, 4; if any of fish 2 to 4 is taken, 2.
            int target = state + 1;// Целевое состояние по умолчанию


            if (level.modelParking.gameCompleted)
                target = 10;
            else if (game.getState(Level1Constants.STATE_CAVE_LIGHT_ENABLED) == 1)
                target = 5;
            else if (game.getState(Level1Constants.STATE_FISH_LAMP_TAKEN) == 1)
                target = 4;
            else if (game.getState(Level1Constants.STATE_FISH_2_TAKEN) == 1 || game.getState(Level1Constants.STATE_FISH_3_TAKEN) == 1 || game.getState(Level1Constants.STATE_FISH_4_TAKEN) == 1)
                target = 2;


            // States 0 to 4 are single-step hints whose text index equals the state. State 4 is
            // shown without an action while the cave light is still off.
            if (state < 5)
            {
                // Для состояния 4 подсказка неактивна, пока состояние 8 равно 0
                if (state == 4 && game.getState(Level1Constants.STATE_CAVE_LIGHT_ENABLED) == 0)
                    listActions[2] = 0;
                else
                    listActions[2] = 1;

                listTexts[2] = state;
                // Example: state 1 with the fish lamp taken and the light off gives target 4 and
                // max(4, 2) = 4, so one step skips to hint 4. With no progress at state 3, target
                // 4 and max(4, 4) = 4.
                targetState[2] = Math.max(target, state + 1);// Целевое состояние не меньше следующего
            }
            else
            {
                if (level.modelParking.gameCompleted)
                {
                    listActions[2] = 0;
                    listTexts[2] = 6;
                }
                else
                {
                    // State 5 or higher with the parking unsolved gets action 2 and a step
                    // counter. Each step raises the target by one toward 7, the value
                    // processSkipGame uses to solve the parking.
                    listActions[2] = 2;
                    listTexts[2] = 5;
                    targetState[2] = state + 1;
                    // Example: state 5 leaves 2 steps, and state 6 leaves 1.
                    targetCounter[2] = 7 - state;
                }
            }
        }
        // Состояния 6 и 52
        if (game.getState(Level1Constants.STATE_BUSH_KEY_TAKEN) == 0)
        {
            int state = game.getState(Level1Constants.HELP_4);
            currentState[3] = state;

            if (state == 0)
            {
                listActions[3] = 1;
                listTexts[3] = 0;
                targetState[3] = 1;
            }
            else if (state == 1)
            {
                listActions[3] = 0;
                listTexts[3] = 1;
            }
        }
        // Состояния 17 и 53
        if (game.getState(Level1Constants.STATE_OCTOPUS_KEY_TAKEN) == 0)
        {
            int state = game.getState(Level1Constants.HELP_5);
            currentState[4] = state;

            // State 0 or 1 shows texts 0 or 1 with target state + 1. State 2 and above shows text
            // 2 with no action.
            if (state < 2)
            {
                listActions[4] = 1;
                listTexts[4] = state;
                targetState[4] = state + 1;
            }
            else
            {
                listActions[4] = 0;
                listTexts[4] = 2;
            }
        }
        // Кодовый замок на камне. Состояния 32 и 54
        if (game.getState(Level1Constants.STATE_LOCK_6) == 0)
        {
            int state = game.getState(Level1Constants.HELP_6);
            currentState[5] = state;

            if (state == 0)
            {
                listActions[5] = 1;
                listTexts[5] = 0;
                targetState[5] = 1;
            }
            else if (state == 1)
            {
                listActions[5] = 0;
                listTexts[5] = 1;
            }
        }
        // Состояния 45 и 55
        if (game.getState(Level1Constants.STATE_FISH_1_TAKEN) == 0)
        {
            int state = game.getState(Level1Constants.HELP_7);
            currentState[6] = state;

            if (state == 0)
            {
                listActions[6] = 1;
                listTexts[6] = 0;
                targetState[6] = 1;
            }
            else if (state == 1)
            {
                listActions[6] = 0;
                listTexts[6] = 1;
            }
        }
        // Состояния 21 и 56
        if (game.getState(Level1Constants.STATE_SHIP_KEY_TAKEN) == 0)
        {
            int state = game.getState(Level1Constants.HELP_8);
            currentState[7] = state;

            if (state == 0)
            {
                listActions[7] = 1;
                listTexts[7] = 0;
                // If the six-game model is already solved, the first step jumps straight to 5.
                targetState[7] = level.modelSix.gameCompleted ? 5 : 1;
            }
            else if (state == 1)
            {
                listActions[7] = 1;
                listTexts[7] = 1;
                targetState[7] = 2;
            }
            else if (state < 5)
            {
                // States 2 to 4. When the six-game is already solved, text and action both stay 0,
                // so the slot counts as hidden.
                if (level.modelSix.gameCompleted)
                {
                    listActions[7] = 0;
                    listTexts[7] = 0;
                }
                else
                {
                    listActions[7] = 2;
                    listTexts[7] = 2;
                    targetState[7] = state + 1;
                    // Example: state 2 leaves 3 steps and state 4 leaves 1. The target climbs to
                    // 5, which processSkipGame uses to solve the six-game.
                    targetCounter[7] = 5 - state;
                }
            }
            else if (state == 5)
            {
                listActions[7] = 0;
                listTexts[7] = 3;
            }
        }
        // Состояния 15 и 57
        if (game.getState(Level1Constants.STATE_MEDUSE_KEY_TAKEN) == 0)
        {
            int state = game.getState(Level1Constants.HELP_9);
            currentState[8] = state;

            if (state == 0)
            {
                listActions[8] = 1;
                listTexts[8] = 0;
                targetState[8] = 1;
            }
            else if (state == 1)
            {
                listActions[8] = 0;
                listTexts[8] = 1;
            }
        }
        // Электронный замок 1. Состояния 24 и 58
        if (game.getState(Level1Constants.STATE_ELOCK_1_UNLOCKED) == 0)
        {
            int state = game.getState(Level1Constants.HELP_10);
            currentState[9] = state;

            if (state == 0)
            {
                listActions[9] = 1;
                listTexts[9] = 0;
                targetState[9] = 1;
            }
            else if (state == 1)
            {
                listActions[9] = 0;
                listTexts[9] = 1;
            }
        }
        // Электронный замок 2. Состояния 25 и 59
        if (game.getState(Level1Constants.STATE_ELOCK_2_UNLOCKED) == 0)
        {
            int state = game.getState(Level1Constants.HELP_11);
            currentState[10] = state;

            if (state == 0)
            {
                listActions[10] = 1;
                listTexts[10] = 0;
                targetState[10] = 1;
            }
            else if (state == 1)
            {
                listActions[10] = 0;
                listTexts[10] = 1;
            }
        }
        // Игра с пиратом. Состояние 60
        if (!level.modelPirate.gameCompleted)
        {
            int state = game.getState(Level1Constants.HELP_12);
            currentState[11] = state;

            if (state == 0)
            {
                listActions[11] = 1;
                listTexts[11] = 0;
                targetState[11] = 1;
            }
            else
            {
                listActions[11] = 2;
                listTexts[11] = 1;
                targetState[11] = state + 1;
                // Example: state 1 leaves 3 steps and state 3 leaves 1. The target climbs to 4,
                // which processSkipGame uses to solve the pirate game.
                targetCounter[11] = 4 - state;
            }
        }

        // Подсчитывается количество видимых подсказок
        int count = 0;
        for (int i = 0; i < listTexts.length; ++i)
        {
            // A slot is visible if either its action or its text index is nonzero. Text 0 with
            // action 1 still counts.
            if (listActions[i] > 0 || listTexts[i] > 0)
                ++count;
        }
        // Высота области со списком зависит от количества видимых подсказок
        listHeight = count * 155 + 40;
    }

    /**
     * The three checks are independent and only react to the selected slot: 2 for parking, 7 for
     * the six-game, 11 for the pirate. The gameCompleted test keeps the sound and completion from
     * repeating once a model is solved.
     */
    protected void processSkipGame() // Если достигнуто последнее целевое состояние, головоломка отмечается решённой
    {
        if (selectedHelp == 2)// Паркинг
        {
            // 7 is the last target that the parking step counter in resetList can reach.
            if (targetState[selectedHelp] == 7 && !level.modelParking.gameCompleted)
            {
                game.gameSounds.playSound(game.gameSounds.complete);
                level.modelParking.setGameComplete();
            }
        }
        if (selectedHelp == 7)
        {
            // 5 is the last target of the multi-step branch for slot 7.
            if (targetState[selectedHelp] == 5 && !level.modelSix.gameCompleted)
            {
                game.gameSounds.playSound(game.gameSounds.complete);
                level.modelSix.setGameComplete();
            }
        }
        if (selectedHelp == 11)// Игра с пиратом
        {
            // 4 is the last target of the pirate step counter.
            if (targetState[selectedHelp] == 4 && !level.modelPirate.gameCompleted)
            {
                game.gameSounds.playSound(game.gameSounds.complete);
                level.modelPirate.setGameComplete();
            }
        }
    }

    /**
     * Set in the constructor and needed by resetList and processSkipGame.
     */
    private Level1 level = null;// Класс уровня
}
