package com.pelmefen.twelvelocks3.misc;

// положение и масштаб игровой картинки (640 единиц в высоту) на экране
public class CanvasPositions {
    public float x;
    public float y;
    public float scale = 1;
}
