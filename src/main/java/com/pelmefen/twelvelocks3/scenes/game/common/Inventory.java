/*
 * Shows and selects the current level's inventory items, which game.settingsManager stores per
 * level id, as a strip of at most four boxes centred at the top of the screen. pageIndex rotates
 * which stored items appear, and arrows on both sides page through the list when there are more
 * than four items. hitTest and redraw repeat the same layout arithmetic, so a change to one must
 * be copied to the other. activeItem holds the selected item id or NONE.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.twelvelocks3.GameManager;
import com.pelmefen.twelvelocks3.misc.Common;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;

public class Inventory 
{
	private Game game;
	private Sprite itemsSprite;
	/**
	 * Rotation offset into the item list. It may grow without bound in either direction, because
	 * every read takes it modulo the item count.
	 */
	private int pageIndex;
	
	public int activeItem;
	
	public static final int NONE	= -1;
	
	public Inventory(Game game)
	{
		this.game = game;
		
		activeItem = NONE;
	}
	
	public void setItemsSprite(Sprite sprite)
	{
		itemsSprite = sprite;
	}
	
	public boolean isInventoryItemExist(int item)
	{
		return game.settingsManager.isInventoryItemExist(game.levelId, item);
	}
	
	/**
	 * With more than four items, the paging offset is reset from the new count, so the last four show.
	 */
	public void addItem(int item)
	{
		game.settingsManager.addInventoryItem(game.levelId, item);
		
		// Example: with six items pageIndex becomes -2, so box 0 shows stored index mod(0+2,6)=2
		// and box 3 shows index 5.
		if(game.settingsManager.inventoryCount[game.levelId] > 4)
			pageIndex = -(game.settingsManager.inventoryCount[game.levelId]-4);
	}
	
	public void removeItem(int item)
	{
		// Clears the selection first, so activeItem does not keep the id of an item that is no
		// longer held.
		if(activeItem == item)
			activeItem = NONE;
		
		game.settingsManager.removeInventoryItem(game.levelId, item);
	}
	
	public boolean hitTest(int x, int y)
	{
		// Layout example: with three items boxesX is (GAME_WIDTH-300)/2, and each box is 100 wide,
		// but boxes start 105 apart, so box i sits at boxesX+105*i.
		int elementsCount	= Math.min(4, game.settingsManager.inventoryCount[game.levelId]);
		int boxWidth 		= 90+10;
		int boxesX 			= (GameManager.GAME_WIDTH-elementsCount*boxWidth)/2;
		
		// Arrows exist only when there are more items than the four visible boxes. The left area
		// lies just left of box 0 and the right area lies just past the last box. Both are tested
		// before the boxes.
		if(game.settingsManager.inventoryCount[game.levelId] > elementsCount)
		{
			if(Common.checkPointCollision(x, y, boxesX-100, 10, 100, 100))
			{
				pageIndex ++;
				return true;
			}
				
			if(Common.checkPointCollision(x, y, boxesX+(boxWidth+5)*elementsCount, 10, 100, 100))
			{
				pageIndex --;
				return true;
			}
		}
		
		for(int i=0; i<elementsCount; i++)
		{
			if(Common.checkPointCollision(x, y, boxesX+(boxWidth+5)*i, 10, 100, 100))
			{
				// Maps visible box i to stored index mod(i-pageIndex, count); tapping the selected
				// item again deselects it.
				int item = game.settingsManager.inventoryList[game.levelId][Common.mod(i-pageIndex, game.settingsManager.inventoryCount[game.levelId])];
				
				if(item == activeItem)
					activeItem = NONE;
				else
					activeItem = item;
				
				return true;
			}
		}
		
		return false;
	}
	
	public void update()
	{
				
	}

	public void redraw(Canvas c)
	{		
		int elementsCount	= Math.min(4, game.settingsManager.inventoryCount[game.levelId]);
		int boxWidth 		= 90+10;
		int boxesX 			= (GameManager.GAME_WIDTH-elementsCount*boxWidth)/2;
		
		if(game.settingsManager.inventoryCount[game.levelId] > elementsCount)
		{
			// The arrows are drawn inset inside the tap areas used by hitTest, with frames 0 and 1
			// for the two sides.
			game.sceneResources.inventory_arrow.draw(c, boxesX-100+40, 25, 0);
			game.sceneResources.inventory_arrow.draw(c, boxesX+((boxWidth+5)*elementsCount)+8, 25, 1);
		}
		
		for(int i=0; i<elementsCount; i++)
		{
			int item = game.settingsManager.inventoryList[game.levelId][Common.mod(i-pageIndex, game.settingsManager.inventoryCount[game.levelId])];
			
			game.sceneResources.inventory_box.draw(c, boxesX+(boxWidth+5)*i, 10, 0);
			
			// The highlight is drawn before the item sprite, so the item stays on top of it.
			if(item == activeItem)
				game.sceneResources.inventory_selected.draw(c, boxesX+(boxWidth+5)*i-8, 0, 0);
			
			// Uses the item id as the frame number, so setItemsSprite must have been called before
			// redraw runs with any items held.
			itemsSprite.draw(c, boxesX+(boxWidth+5)*i, 10, item);
		}
	}
}
