/*
 * A backdrop element with no interaction: on layer 0 it draws two black panels side by side, a
 * slowly rotating earth, and five stars that pulse in size. update only advances a counter, and
 * hitTest always returns false.
 */
package com.pelmefen.twelvelocks3.scenes.game.level2.elements;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.IElement;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2;
import com.pelmefen.twelvelocks3.scenes.game.level2.Level2Resources;

public class ElementCosmos implements IElement {
	
	private Game game;
	private Level2Resources resources;
	
	private int x;
	private int y;

	/**
	 * This counter drives both animations. The earth's rotation argument grows by 1/3 per update.
	 */
	private int animationTime;
	
	private Point stars[];
	

	public ElementCosmos(Level2 level, int x, int y) {
		this.x = x;
		this.y = y;
		
		this.game = level.game;
		this.resources = level.levelResources;

		// Star positions are offsets from the element's origin.
		stars = new Point[5];
		stars[0] = new Point(-102, 83);
		stars[1] = new Point(207, 120);
		stars[2] = new Point(468, 51);
		stars[3] = new Point(407, 571);
		stars[4] = new Point(-342, 451);
	}


	@Override
	public void update() {
		animationTime++;
	}

	
	@Override
	public void redraw(Canvas canvas, int layer) {
		int localX = Common.mod((int) (x - game.levelX + game.elementsModOffset), game.totalLength) - game.elementsModOffset;
		
		if (layer == 0) {
			resources.bg_black.draw(canvas, localX - 639, y, 0);
			resources.bg_black.draw(canvas, localX, y, 0);
			resources.earth.draw(canvas, localX - 350, y + 180, 0, null, animationTime / 3f, null, new PointF(0.5f, 0.5f), 0);
			for (int i = 0; i < stars.length; i++) {
				Point star = stars[i];
				// Scale stays between 0.5 and 1.0. The index i shifts each star's phase, and the
				// absolute value makes the pulse repeat every π·60 ≈ 188 updates.
				float scale = (float) (0.5 + Math.abs(0.5f * Math.cos(i + animationTime / 60f)));
				resources.star.draw(canvas, star.x + localX, y + star.y, 0, new PointF(scale, scale), 0, null, new PointF(0.5f, 0.5f), 0);
			}
		}
	}

	@Override
	public boolean hitTest(int px, int py) {
		return false;
	}

}
