package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;

// Электронный замок
public class MiniGameElock2 extends MiniGameElock // Общий класс электронного замка. Нужно только задать некоторые параметры (цифры, настройки, цвета кнопок, горят ли изначально лампочки, ...)
{
    public MiniGameElock2(Game _game)
    {
        super(_game);
    }

    protected void setupGame() // Настройка параметров электронного замка
    {
        targetCode = Level1Constants.ANCHOR_CODE;// Правильный код
        settingsStateId = Level1Constants.STATE_ELOCK_2_UNLOCKED;// Индекс состояния, в которое записывается, что замок открыт
        buttonsColor = 0;// Цвет кнопок
        lightsEnabled = false;// Лампочки на корпусе замка могут либо гореть, либо быть потушенными
    }
}
