package com.pelmefen.twelvelocks3.misc;

import android.graphics.Canvas;

// анимация изменения размера зрачка, движения зрачка
public class EyeAnimation {
    private Sprite sprite; // спрайт, из которого будет идти отрисовка
    private AnimatedElement animation; // анимация для отрисовки зрачка
    private int time; // время, когда нужно изменить следующее направление

    public EyeAnimation(Sprite animSprite) {
        sprite = animSprite;
        animation = new AnimatedElement();
        animation.totalFrames = 3;
        time = getTime();
    }

    // получаем время в фремах, через сколько нужно изменить глаз
    private int getTime() {
        // Waits 60 to 119 frames, since Math.random() is always below 1.
        return 60 + (int)(Math.random() * 60);
    }

    // изменение анимации
    public void update() {
        // While waiting, frames step down. After the wait they step up until updateFramesInc
        // returns false, and then a new wait starts.
        if (time > 0) {
            time--;
            animation.updateFramesDec(true);
        } else {
            if (!animation.updateFramesInc(true)) time = getTime();
        }
    }

    // вывод анимации
    public void draw(Canvas canvas, int x, int y) {
        sprite.draw(canvas, x, y, animation.currentFrame);
    }

    public int getFrame() {
        return animation.currentFrame;
    }
}
