package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;
import com.pelmefen.twelvelocks3.scenes.game.level1.Level1Constants;

// Электронный замок
public class MiniGameElock1 extends MiniGameElock // Общий класс электронного замка. Нужно только задать некоторые параметры (цифры, настройки, цвета кнопок, горят ли изначально лампочки, ...)
{
    public MiniGameElock1(Game _game)
    {
        super(_game);
    }

    protected void setupGame() // Настройка параметров электронного замка
    {
        targetCode = Level1Constants.SHIP_CODE;// Правильный код
        settingsStateId = Level1Constants.STATE_ELOCK_1_UNLOCKED;// Индекс состояния, в которое записывается, что замок открыт
        buttonsColor = 1;// Цвет кнопок
        lightsEnabled = false;// Лампочки на корпусе замка могут либо гореть, либо быть потушенными
    }
}
