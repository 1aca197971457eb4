/*
 * Loads every image that level 0 draws, each once, through the game's ResourcesManager, and wraps
 * each one in a Sprite built with two grid numbers. Elements pick a part of a multi-part sprite by
 * a frame index. For example, box2_top is built with 1, 2, and ElementBox2 draws it with indexes 0
 * and 1 for its two lid halves. The level's elements reach these fields through
 * level.levelResources, so two items built from one field share the same Sprite instance.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;

public class Level0Resources {
	public Sprite inventory;

	/**
	 * Drop-down items share this one sprite. ElementBootsBox and ElementBox2 draw each
	 * ItemDropDown from it with a frame constant such as DD_KEY_BOOTS or DD_KEY_YELLOW; the ad
	 * item uses index 4.
	 */
	public Sprite dd_items;

	public Sprite background;
	public Sprite boots_1;
	public Sprite boots_2;
	public Sprite boots_box;
	public Sprite boots_box_door;
	public Sprite box1;
	public Sprite box1_top;
	public Sprite box2;
	public Sprite box2_shadow;
	public Sprite box2_top;
	public Sprite keys_block;
	public Sprite pic;
	public Sprite table;

	public Sprite door;
	public Sprite door_bg;
	public Sprite elock;

	public Sprite lock1;
	public Sprite lock2;
	public Sprite lock3;
	public Sprite lock4;
	public Sprite lock5;
	public Sprite lock6;
	public Sprite lock7;
	public Sprite lock8;
	public Sprite lock9;
	public Sprite lock10;
	public Sprite lock11;
	public Sprite lock_stick1;
	public Sprite lock_stick2;

	public Sprite liza;
	public Sprite liza_eyes;
	public Sprite liza_bag;

	public Sprite chudik;
	public Sprite chudik_eyes;
	
	public Sprite key_1;
	public Sprite key_2;
	public Sprite key_3;
	public Sprite key_4;
	public Sprite key_5;
	public Sprite key_6;
	public Sprite key_7;

	/**
	 * All loading happens here, in one pass, so the object can only be built once
	 * game.resourcesManager is ready to return images.
	 */
	public Level0Resources(Game game) {
		ResourcesManager rm=game.resourcesManager;
		
		inventory	=new Sprite(rm.getImage(R.drawable.level0_inventory), 6, 2);

		dd_items	=new Sprite(rm.getImage(R.drawable.level0_dd_items), 5, 1);

		background		=new Sprite(rm.getImage(R.drawable.level0_background), 1, 1);
		// Each boots sprite serves two on-screen boots. ElementBootsBox wraps boots_2 in two items
		// and draws them with frames 0 and 1, and does the same with boots_1.
		boots_1			=new Sprite(rm.getImage(R.drawable.level0_boots_1), 2, 1);
		boots_2			=new Sprite(rm.getImage(R.drawable.level0_boots_2), 1, 2);
		boots_box		=new Sprite(rm.getImage(R.drawable.level0_boots_box), 1, 1);
		boots_box_door	=new Sprite(rm.getImage(R.drawable.level0_boots_box_door), 3, 1);
		box1			=new Sprite(rm.getImage(R.drawable.level0_box1), 1, 1);
		box1_top		=new Sprite(rm.getImage(R.drawable.level0_box1_top), 1, 1);
		box2			=new Sprite(rm.getImage(R.drawable.level0_box2), 1, 1);
		box2_shadow		=new Sprite(rm.getImage(R.drawable.level0_box2_shadow), 1, 1);
		// The box2 lid is two halves from one image. ElementBox2 draws frame 0 rotated by
		// -coverAngle and frame 1 by +coverAngle.
		box2_top		=new Sprite(rm.getImage(R.drawable.level0_box2_top), 1, 2);
		keys_block		=new Sprite(rm.getImage(R.drawable.level0_keys_block), 1, 1);
		pic			=new Sprite(rm.getImage(R.drawable.level0_pic), 1, 1);
		table		=new Sprite(rm.getImage(R.drawable.level0_table), 1, 1);

		door		=new Sprite(rm.getImage(R.drawable.level0_door), 1, 1);
		door_bg		=new Sprite(rm.getImage(R.drawable.level0_door_bg), 1, 1);
		elock		=new Sprite(rm.getImage(R.drawable.level0_elock), 2, 1);

		lock1			=new Sprite(rm.getImage(R.drawable.level0_lock1), 2, 1);
		lock2			=new Sprite(rm.getImage(R.drawable.level0_lock2), 2, 1);
		lock3			=new Sprite(rm.getImage(R.drawable.level0_lock3), 2, 1);
		lock4			=new Sprite(rm.getImage(R.drawable.level0_lock4), 2, 1);
		lock5			=new Sprite(rm.getImage(R.drawable.level0_lock5), 2, 1);
		lock6			=new Sprite(rm.getImage(R.drawable.level0_lock6), 2, 1);
		lock7			=new Sprite(rm.getImage(R.drawable.level0_lock7), 2, 1);
		lock8			=new Sprite(rm.getImage(R.drawable.level0_lock8), 2, 1);
		lock9			=new Sprite(rm.getImage(R.drawable.level0_lock9), 2, 1);
		lock10			=new Sprite(rm.getImage(R.drawable.level0_lock10), 2, 1);
		lock11			=new Sprite(rm.getImage(R.drawable.level0_lock11), 2, 1);
		lock_stick1		=new Sprite(rm.getImage(R.drawable.level0_lock_stick1), 1, 1);
		lock_stick2		=new Sprite(rm.getImage(R.drawable.level0_lock_stick2), 1, 1);

		liza			=new Sprite(rm.getImage(R.drawable.level0_liza), 1, 1);
		liza_eyes		=new Sprite(rm.getImage(R.drawable.level0_liza_eyes), 1, 3);
		liza_bag		=new Sprite(rm.getImage(R.drawable.level0_liza_bag), 1, 1);

		chudik			=new Sprite(rm.getImage(R.drawable.level0_chudik), 1, 1);
		chudik_eyes		=new Sprite(rm.getImage(R.drawable.level0_chudik_eyes), 1, 3);
		
		// ElementBootsBox draws key_1, key_2, key_4, key_5 and key_7 at fixed offsets only while
		// the matching persisted "taken" flag is unset.
		key_1		=new Sprite(rm.getImage(R.drawable.level0_key_1), 1, 1);
		key_2		=new Sprite(rm.getImage(R.drawable.level0_key_2), 1, 1);
		key_3		=new Sprite(rm.getImage(R.drawable.level0_key_3), 1, 1);
		key_4		=new Sprite(rm.getImage(R.drawable.level0_key_4), 1, 1);
		key_5		=new Sprite(rm.getImage(R.drawable.level0_key_5), 1, 1);
		key_6		=new Sprite(rm.getImage(R.drawable.level0_key_6), 1, 1);
		key_7		=new Sprite(rm.getImage(R.drawable.level0_key_7), 1, 1);
	}
}
