package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameCodeLock;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;

// Кодовый замок на камне
public class MiniGameCodeLock6 extends MiniGameCodeLock // Общий класс кодового замка. Нужно только задать некоторые параметры (цифры, настройки)
{
    public MiniGameCodeLock6(Game _game)
    {
        super(_game);
    }

    protected void setupGame() // Настройка параметров кодового замка
    {
        targetCode = Level1Constants.STONE_CODE_ARR;// Целевой (правильный) код
        settingsArrStateId = Level1Constants.ARR_STATE_LOCK_6;
        settingsStateId = Level1Constants.STATE_LOCK_6;// Индекс состояния, в которое записывается, что замок открыт
    }
}
