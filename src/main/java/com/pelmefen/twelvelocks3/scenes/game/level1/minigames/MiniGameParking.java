package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

// Игра с паркингом
public class MiniGameParking extends SMiniGame // Общий класс мини игры
{
    public MiniGameParking(Game _game, ModelParking _model)
    {
        game = _game;
        model = _model;

        // Загрузка спрайтов
        background = new Sprite(game.resourcesManager.getImage(R.drawable.big_yellow_bg), 1, 1);
        arrowSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_parking_arrow), 1, 1);
        blocksSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_parking_blocks), 1, 3);


    }

    public boolean hitTest(int x, int y, boolean released, boolean tapped)
    {
        int xc = GameManager.GAME_WIDTH / 2;

        // Нажатие, пока игра не решена
        if (!model.gameCompleted && !released)
        {
            // Перебираются все 10 блоков на паркинге
            selectedBlock = -1;
            dragDistX = 0;
            dragDistY = 0;
            for (int i=0; i<10; ++i)
            {
                // Если точка с координатами x, y находится на блоке, то он выделяется
                if (Common.checkPointCollision(x, y, xc - 154 + model.blockX[i] * BLOCK_WIDTH, 180 + model.blockY[i] * BLOCK_HEIGHT, model.getBlockWidth(i) * BLOCK_WIDTH, model.getBlockHeight(i) * BLOCK_HEIGHT))
                {
                    selectedBlock = i;
                    break;
                }
            }
            if (selectedBlock != -1)
                dragged = true;
        }
        else if (dragged)
        {
            // Отпускание блока. Если во время перетаскивания блок куда-нибудь сместился, проигрывается звук
            dragged = false;
            if (dragDistX != 0 || dragDistY != 0)
            {
                game.gameSounds.playSound(game.gameSounds.swap1);

                // Перемещение блока на новую позицию
                model.moveBlock(selectedBlock, model.blockX[selectedBlock] + dragDistX, model.blockY[selectedBlock] + dragDistY);

                // Проверка, решена ли игра
                model.checkGameComplete();

                // Звук решения
                if (model.gameCompleted)
                    game.gameSounds.playSound(game.gameSounds.complete);

            }
            selectedBlock = -1;
        }

        return Common.checkPointCollision(x, y, xc - 215, 112, background.width, background.height);
    }

    public void update()
    {
        // Если игра решена, начинается отсчёт до закрытия мини игры
        if (model.gameCompleted)
        {
            ++gameFinishTime;
            if (gameFinishTime > 50)
                game.closeMiniGame();
        }

        // Если блок выбран, начинается процесс перетаскивания
        int sb = selectedBlock;
        if (dragged && sb != -1)
        {
            dragDistX = 0;
            dragDistY = 0;
            if (model.isHorizontal(sb)) // Горизонтальный блок
            {
                int swipeDist = game.swipeController.currentTouchX - game.swipeController.startTouchX;
                int targetX = (swipeDist / 50);
                while (dragDistX != targetX)
                {
                    int testX = model.blockX[sb] + dragDistX + (targetX > 0 ? model.getBlockWidth(sb) : -1);// Проверяется клетка на которую идёт блок. Если там уже есть преграда, то блок дальше не может двигаться
                    if (model.isCellEmpty(testX, model.blockY[sb], sb) || sb == 0 && testX == 6)
                        dragDistX += (targetX > 0 ? 1 : -1);
                    else
                        break;
                }
            }
            else // Вертикальный блок
            {
                int swipeDist = game.swipeController.currentTouchY - game.swipeController.startTouchY;
                int targetY = (swipeDist / 50);

                while (dragDistY != targetY)
                {
                    int testY = model.blockY[sb] + dragDistY + (targetY > 0 ? model.getBlockHeight(sb) : -1);// Проверяется клетка на которую идёт блок. Если там уже есть преграда, то блок дальше не может двигаться
                    if (model.isCellEmpty(model.blockX[sb], testY, sb))
                        dragDistY += (targetY > 0 ? 1 : -1);
                    else
                        break;
                }
            }
        }
    }

    public void redraw(Canvas canvas)
    {
        int xc = GameManager.GAME_WIDTH /2;

        // Отрисовка фона и стрелки
        background.draw(canvas, xc - 215, 112, 0);
        arrowSprite.draw(canvas, xc + 145, 268, 0);

        // Отрисовка блоков
        for (int i = 0; i < 10; ++i)
        {
            int xo = 0;
            int yo = 0;

            // Если блок сейчас выбран, то к его координатам добавляется смещение, которое рассчитывается выше
            // Таким образом нарисуется, что он двигается
            if (selectedBlock == i)
            {
                xo = dragDistX * BLOCK_WIDTH;
                yo = dragDistY * BLOCK_HEIGHT;
            }

            if (model.blockId[i] < 3)
                blocksSprite.draw(canvas, xc - 154 + model.blockX[i] * BLOCK_WIDTH + xo, 180 + model.blockY[i] * BLOCK_HEIGHT + yo, model.blockId[i]);
            else
                blocksSprite.draw(canvas, xc - 159 + model.blockX[i] * BLOCK_WIDTH + xo, 180 + model.blockY[i] * BLOCK_HEIGHT + yo, model.blockId[i] - 3, null, 90.0f, null, new PointF(0,1), 0.0f);
        }

    }

    private Game game = null;// Общий класс игры
    private ModelParking model = null;// Внутриигровая модель

    private final int BLOCK_WIDTH = 50;// Ширина блока на паркинге
    private final int BLOCK_HEIGHT = 50;// Высота блока на паркинге

    private Sprite background = null; // Спрайт с фоной картинкой
    private Sprite arrowSprite = null; // Спрайт со стрелкой
    private Sprite blocksSprite = null; // Спрайт с блоками

    private int selectedBlock = -1; // Выбранный блок (-1 - не выбран)
    private boolean dragged = false; // Идёт перетаскивание блока
    private int dragDistX = 0; // Смещение блока при перетаскивании
    private int dragDistY = 0; // Смещение блока при перетаскивании


    private int gameFinishTime = 0;// После прохождения мини игры проходит некоторое время (50 кадров), затем автоматически закрывается
}
