package com.pelmefen.twelvelocks3.misc;

// общие вспомогательные функции
public class Common {

    // остаток от деления, всегда от 0 до n-1
    public static int mod(int a, int n) {
        return ((a % n) + n) % n;
    }

    // индекс значения в массиве или -1
    public static int findArrayValue(int[] array, int value) {
        for (int i = 0; i < array.length; i++)
            if (array[i] == value) return i;
        return -1;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    // точка внутри прямоугольника с левым верхним углом x, y
    public static boolean checkPointCollision(int px, int py, int x, int y, int w, int h) {
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    // кнопка рисуется по центру своей позиции
    public static boolean checkButtonCollision(int x, int y, int w, int h, int px, int py) {
        return checkPointCollision(px, py, x - w / 2, y - h / 2, w, h);
    }

    // время игры в обновлениях (30 в секунду) как минуты:секунды
    public static String secToTime(int time) {
        int sec = time / 30;
        return (sec / 60) + ":" + (sec % 60 < 10 ? "0" : "") + (sec % 60);
    }

    public static float gradToRad(float grad) {
        return (float) (grad * Math.PI / 180);
    }

    // величина поворота от угла a к углу b (в радианах), не больше PI
    public static float getAnglesStep(float a, float b) {
        return (float) Math.abs(Math.IEEEremainder(b - a, 2 * Math.PI));
    }

    // направление поворота от b к a: 1 или -1
    public static int getAnglesDir(float a, float b) {
        return Math.IEEEremainder(a - b, 2 * Math.PI) >= 0 ? 1 : -1;
    }
}
