package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameElock;

// Электронный замок
public class MiniGameElock2 extends MiniGameElock // Общий класс электронного замка. Нужно только задать некоторые параметры (цифры, настройки, цвета кнопок, горят ли изначально лампочки, ...)
{
    public MiniGameElock2(Game _game)
    {
        super(_game);
    }

    protected void setupGame() // Настройка параметров электронного замка
    {
        targetCode = "1976";// Правильный код
        settingsStateId = 25;// Индекс состояния, в которое записывается, что замок открыт
        buttonsColor = 0;// Цвет кнопок
        lightsEnabled = false;// Лампочки на корпусе замка могут либо гореть, либо быть потушенными
    }
}
