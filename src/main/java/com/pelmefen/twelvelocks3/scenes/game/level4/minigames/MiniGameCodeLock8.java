/*
 * Sets up a code-lock minigame that checks entry against the pawn code, saves its result under the
 * lock-8 states and uses the second big code-lock artwork. It also draws three letter labels over
 * the inherited lock rendering.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.minigames;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;
import com.pelmefen.twelvelocks3.scenes.game.common.MiniGameCodeLock;
import com.pelmefen.twelvelocks3.scenes.game.level4.Level4Constants;

public class MiniGameCodeLock8 extends MiniGameCodeLock {
	
	private final static String[] CHARS = { "A", "C", "E" };
	
	public MiniGameCodeLock8(Game game) {
		super(game);
	}

	@Override
	protected void setupResources() {
		topSprite  = new Sprite(game.resourcesManager.getImage(R.drawable.big_code_lock2_top),  1, 1);
		backSprite = new Sprite(game.resourcesManager.getImage(R.drawable.big_code_lock2_back), 1, 1);
	}
	
	@Override
	protected void setupGame() {
		targetCode = Level4Constants.PAWN_CODE;
		settingsArrStateId = Level4Constants.ARR_STATE_LOCK_8;
		settingsStateId = Level4Constants.STATE_CODE_LOCK_8;
	}
	
	@Override
	public void redraw(Canvas canvas) {
		super.redraw(canvas);
		
		int centerx = GameManager.GAME_WIDTH / 2;
		
		for (int i = 0; i < CHARS.length; i++) {
			// Labels sit 105 px apart, starting 98 px left of centre, so they land at centre-98,
			// centre+7 and centre+112, all at y 200. Drawing them after super.redraw puts them on
			// top of the lock art.
			game.resourcesManager.defaultFont.textOut(
					canvas, centerx - 98 + i * 105, 200, CHARS[i], 0, 0, 1, 0.7f);
		}
	}

}
