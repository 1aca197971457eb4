package com.pelmefen.twelvelocks3.misc;

import android.graphics.Canvas;
import android.graphics.PointF;

// класс для отрисовки текстов с использованием шрифта, который представлен в виде спрайта, состоящего из набора символов
public class DrawFont {
    public final static int ALIGN_LEFT = 0;
    public final static int ALIGN_CENTER = 1;
    public final static int ALIGN_RIGHT = 2;

    private Sprite source;
    private String charsMapping;
    private String extraMapping;
    private String extraMappingSource;
    private int[] charsWidth;
    private int spaceWidth;
    private int charsDist;

    /**
     * Glyph i of the sprite is charsMapping.charAt(i) and is charsWidth[i] pixels wide, so
     * charsWidth needs at least charsMapping.length() entries. A character at index k of
     * extraMapping is drawn with the glyph of extraMappingSource.charAt(k), so extraMappingSource
     * must be at least as long as extraMapping.
     */
    public DrawFont(Sprite source_, String charsMapping_, int spaceWidth_, int[] charsWidth_, int charsDist_, String extraMapping_, String extraMappingSource_) {
        source = source_;
        charsMapping = charsMapping_;
        spaceWidth = spaceWidth_;
        charsWidth = charsWidth_;
        charsDist = charsDist_;
        extraMapping = extraMapping_;
        extraMappingSource = extraMappingSource_;
    }

    // получить ширину текста без учета масштаба
    public int getTextWidth(String s) {
        // Characters found in neither mapping count as spaceWidth. charsDist goes only between
        // characters, so widths 10 and 12 with distance 2 give 24. An empty string gives 0.
        int result = 0;
        char c;
        int id;

        for (int i=0; i<s.length(); i++) {
            c = s.charAt(i);
            id = charsMapping.indexOf(c);
            if (id == -1) {
                id = extraMapping.indexOf(c);
                if (id != -1) id = charsMapping.indexOf(extraMappingSource.charAt(id));
            }
            result += (id != -1 ? charsWidth[id] : spaceWidth) + (i > 0 ? charsDist : 0);
        }

        return result;
    }

    // отрисовать строку текста без переносов между строками
    public int singleLineOut(Canvas canvas, int wx, int wy, String s, int align, float scale) {
        // Any align other than ALIGN_LEFT or ALIGN_CENTER right-aligns. Only x offsets are scaled;
        // wy is used as given. The returned width is unscaled.
        int textWidth = getTextWidth(s);
        int curX = 0;
        int offsetX = 0;

        // Centre example: width 100 at scale 0.25 with wx 100 gives 87.5, truncated to start x 87.
        if (align == ALIGN_LEFT) curX = wx;
        else
        if (align == ALIGN_CENTER) curX = (int)(wx - textWidth * 0.5f * scale);
        else curX = (int)(wx - textWidth * scale);

        int id;
        char c;
        for (int i=0; i<s.length(); i++) {
            c = s.charAt(i);

            // получаем позицию нужного символа внутри спрайта
            id = charsMapping.indexOf(c);
            if (id == -1) {
                id = extraMapping.indexOf(c);
                if (id != -1) id = charsMapping.indexOf(extraMappingSource.charAt(id));
            }

            // рисуем символ
            if (id != -1) {
                // Unmapped characters draw nothing but still advance by spaceWidth, which is how
                // spaces are rendered.
                source.draw(canvas, (int)(curX + offsetX * scale), wy, id, new PointF(scale, scale), 0, null, new PointF(0,0), 0);
                offsetX += charsWidth[id] + charsDist;
            }
            else offsetX += spaceWidth + charsDist;
        }

        return textWidth;
    }

    // отрисовка текста в несколько строк (делим слова с учетом newLineWidth)
    public void textOut(Canvas canvas, int wx, int wy, String s, int newLineSpace, int newLineWidth, int align, float scale) {
        // lineY is the y offset of the current line in pixels. A newLineWidth of
        // 0 or less turns off wrapping, so only '\n' or the end of the string ends a line. A line
        // wraps only at a space met since it began, so a word wider than the line runs on to the
        // next space. Any change to the break rule must also be made in getTextHeight.
        int len = s.length();
        int lineY = 0;
        int lastSpace = 0;
        int lastOutPos = 0;
        int lastSpaceXPos = 0;
        char c;
        int curWidth = 0;
        int id;

        for (int i=0; i<len; i++) {
            c = s.charAt(i);

            // получаем позицию нужного символа внутри спрайта
            id = charsMapping.indexOf(c);
            if (id == -1) {
                id = extraMapping.indexOf(c);
                if (id != -1) id = charsMapping.indexOf(extraMappingSource.charAt(id));
            }

            // если получили id непустого символа, то рисовать нужно с шириной символа
            if (id != -1) {
                // Unlike getTextWidth, charsDist is added after every character here, the last one
                // included.
                curWidth += charsWidth[id] + charsDist;
            } else {
                // пустой символ добавляет к текущей ширине полную ширину пробела
                curWidth += spaceWidth + charsDist;

                // запоминаем позицию последнего пробела
                lastSpace = i;
                // A wrap cuts at the last unmapped character. '\n' breaks at its own position only
                // when it is in neither mapping.
                lastSpaceXPos = curWidth;
            }

            // вывод строки
            if (curWidth * scale > newLineWidth && newLineWidth > 0 && lastSpaceXPos > 0 || c == '\n' || i == len - 1) {
                if (i == len - 1) lastSpace = len; // если вышли не из-за newLine или пробела, а из-за конца всей строки, то выводим строку до конца

                // отрисовка строки
                singleLineOut(canvas, wx, wy + lineY, s.substring(lastOutPos, lastSpace), align, scale);

                // Moving one past the cut drops the space or '\n' that ended the line.
                lastOutPos = lastSpace+1; // запоминам место в строке, на котором зкончился вывод
                // Each line advances by newLineSpace plus the sprite height, scaled and truncated.
                // A negative newLineSpace pulls lines closer together.
                lineY = (int)(lineY + (newLineSpace + source.height) * scale); // переходим на новую строку

                // если перешли на новую строку из-за того, что встретили ентер, то курсор ставим на перву позицию
                // иначе переходим к позиции, которая была после окончания последнего пробела
                if (c == '\n') curWidth = 0;
                else curWidth -= lastSpaceXPos;
                lastSpaceXPos = 0;
            }
        }
    }

    // вычисляем высоту многострочного текста
    public int getTextHeight(String s, int newLineSpace, int newLineWidth, float scale) {
        // Uses the same break rule as textOut and adds one scaled line step per line, the last
        // line included. An empty string gives 0.
        int len = s.length();
        int textHeight = 0;
        int lastSpaceXPos = 0;
        char c;
        int curWidth = 0;
        int id;

        for (int i=0; i<len; i++) {
            c = s.charAt(i);

            // получаем позицию нужного символа внутри спрайта
            id = charsMapping.indexOf(c);
            if (id == -1) {
                id = extraMapping.indexOf(c);
                if (id != -1) id = charsMapping.indexOf(extraMappingSource.charAt(id));
            }

            // если получили id непустого символа, то рисовать нужно с шириной символа
            if (id != -1) {
                curWidth += charsWidth[id] + charsDist;
            } else {
                // пустой символ добавляет к текущей ширине полную ширину пробела
                curWidth += spaceWidth + charsDist;

                // запоминаем позицию последнего пробела
                lastSpaceXPos = curWidth;
            }

            // Each step is truncated separately, exactly as in textOut, so the total matches the y
            // offset textOut reaches.
            if (curWidth * scale > newLineWidth && newLineWidth > 0 && lastSpaceXPos > 0 || c == '\n' || i == len - 1) {
                // переходим на новую строку и прибавляем размеры перехода
                textHeight = (int)(textHeight + (newLineSpace + source.height) * scale);

                // если перешли на новую строку из-за того, что встретили ентер, то курсор ставим на перву позицию
                // иначе переходим к позиции, которая была после окончания последнего пробела
                if (c == '\n') curWidth = 0;
                else curWidth -= lastSpaceXPos;
                lastSpaceXPos = 0;
            }
        }

        return textHeight;
    }
}
