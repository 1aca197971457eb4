package com.pelmefen.twelvelocks3.scenes.game.level1.minigames;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.SMiniGame;

// Игра с пиратом
public class MiniGamePirate extends SMiniGame // Общий класс мини игры
{
    public MiniGamePirate(Game _game, ModelPirate _model)
    {
        game = _game;
        model = _model;

        // Загрузка спрайтов трёх дисков
        diskSprites = new Sprite[3];
        diskSprites[0] = new Sprite(game.resourcesManager.getImage(R.drawable.big_pirate_1), 1, 1);
        diskSprites[1] = new Sprite(game.resourcesManager.getImage(R.drawable.big_pirate_2), 1, 1);
        diskSprites[2] = new Sprite(game.resourcesManager.getImage(R.drawable.big_pirate_3), 1, 1);
    }

    public boolean hitTest(int x, int y, boolean released, boolean tapped)
    {
        int xc = GameManager.GAME_WIDTH/2;

        // Если уровень пока не решён
        if (!model.gameCompleted)
        {
            // Нажатие
            if (!released)
            {
                // Высчитывается угол относительно центра всей головоломки
                oldAngle = (float)Math.atan2(y - 320, x - xc);

                // Перебираются все диски (их всего 3) и проверяется, какой из них был нажат
                int dist = Common.distance(x, y, xc, 320);
                for (int i=0; i<3; ++i)
                {
                    // Диск нажат, если расстояние от центра до точки нажатия меньше радиуса спрайта
                    if (dist < diskSprites[i].width/2)
                    {
                        selectedDisk = i;
                        dragged = true;
                    }
                }
            }
        }

        // Если происходит отпускание
        if (released && dragged)
        {
            dragged = false;
            model.saveRotation();
        }
        
        // Проверка попадания в область мини игры
        return Common.checkPointCollision(x, y, xc - 210, 110, 420, 420);
    }

    public void update()
    {
        // Если игрок пока не решил игру
        if (!model.gameCompleted)
        {
            // Перебираются все диски; невыбранные диски вблизи нулевого угла доворачиваются к нему
            int itemsDone = 0;
            for (int i = 0; i < 3; ++i)
            {
                // Для каждого диска (если сейчас он не выбран)
                if (selectedDisk != i || !dragged)
                {
                    // Переводится угол диска в радианы
                    float angle1 = Common.gradToRad(model.rotation[i]);

                    // Угол между положением диска и нулевым углом
                    float angle = Common.getAnglesStep(0, angle1);

                    // Если диск ближе 10 градусов к нулю, он доворачивается
                    if (angle < 10 * Math.PI / 180)
                    {
                        if (angle > 2 * Math.PI / 180)
                        {
                            float dir = Common.getAnglesDir(0, angle1);
                            model.rotation[i] += (2 * dir);
                        }
                        else
                            itemsDone++;// Когда остаётся не больше 2 градусов, диск считается установленным
                    }

                }
            }

            // Если все диски установлены, головоломка решена
            if (itemsDone == 3)
            {
                game.gameSounds.playSound(game.gameSounds.complete);
                model.setGameComplete();
            }
        }
        else
        {
            ++gameFinishTime;
            if (gameFinishTime > 20)
                game.closeMiniGame();
        }

        // Вращение выбранного диска пальцем
        if (dragged)
        {
            float angle = (float)Math.atan2(game.swipeController.currentTouchY - 320, game.swipeController.currentTouchX - GameManager.GAME_WIDTH / 2);
            float delta = Common.getAnglesStep(angle, oldAngle);
            int dir = Common.getAnglesDir(angle, oldAngle);
            if (delta < Math.PI/2)
            {
                oldAngle = angle;
                model.rotation[selectedDisk] += (delta * 180 / Math.PI * dir);
            }
        }
    }

    public void redraw(Canvas canvas)
    {
        int xc = GameManager.GAME_WIDTH / 2;

        // Отрисовка всех дисков (их всего 3)
        for (int i=0; i<3; ++i)
            diskSprites[i].draw(canvas, xc, 320, 0, null, model.rotation[i], null, new PointF(0.5f, 0.5f), 0.0f);
    }

    private Game game = null;// Общий класс игры
    private ModelPirate model = null;// Внутриигровая модель
    private Sprite diskSprites[] = null; // Спрайты с кругами (высвечиваются все три)

    private boolean dragged= false;// Идёт вращение диска
    private float oldAngle = 0.0f;// Угол касания, запоминается в этой переменной на время процесса вращения

    private int selectedDisk  = 0;// id выбранного круга

    private int gameFinishTime = 0;
}
