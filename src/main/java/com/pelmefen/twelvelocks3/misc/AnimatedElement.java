package com.pelmefen.twelvelocks3.misc;

// покадровая анимация: кадр меняется на frameSpeed за обновление
public class AnimatedElement {
    public int currentFrame;
    public int totalFrames;
    public float frameSpeed = 0.25f;
    private float frame;

    public void setFrame(int f) {
        frame = f;
        currentFrame = f;
    }

    // по кругу
    public void updateFramesLoop() {
        frame += frameSpeed;
        if (frame >= totalFrames) frame -= totalFrames;
        currentFrame = (int) frame;
    }

    // вперёд; с stop останавливается на последнем кадре; false, когда конец достигнут
    public boolean updateFramesInc(boolean stop) {
        frame += frameSpeed;
        if (stop && frame >= totalFrames - 1) {
            setFrame(totalFrames - 1);
            return false;
        }
        currentFrame = (int) frame;
        return true;
    }

    // назад; с stop останавливается на первом кадре; false, когда начало достигнуто
    public boolean updateFramesDec(boolean stop) {
        frame -= frameSpeed;
        if (stop && frame <= 0) {
            setFrame(0);
            return false;
        }
        currentFrame = (int) Math.floor(frame);
        return true;
    }
}
