/*
 * Loads every image that level 1 draws and exposes each one as a public Sprite field, which level
 * elements read directly. The constructor is the only place fields are set: it asks the game's
 * ResourcesManager for each drawable and wraps it in a Sprite together with two integers. Those
 * integers match the frame indexes later passed as the last argument of draw; for example,
 * bush_key is built with 2, 1 and ElementBush draws it at frame 0 or 1. ElementAnchor and
 * ElementBush take this object from level.levelResources in their own constructors and wrap some
 * fields in item objects there, so it must be fully built before any element is created.
 */
package com.pelmefen.twelvelocks3.scenes.game.level1;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;

public class Level1Resources {
	/**
	 * Built with 8, 3, the largest grid in this class, presumably holding one cell per inventory
	 * item.
	 */
	public Sprite inventory;
	/**
	 * Shared sheet for dropped items. ElementAnchor and ElementBush each wrap it in their own
	 * ItemDropDown and draw it with a different index, DD_KEY_SKULL or DD_KEY_BUSH, so both keys
	 * come from this one image.
	 */
	public Sprite dd_items;
	public Sprite liza;
	public Sprite liza_eyes;
	public Sprite liza_leg_1;
	public Sprite liza_leg_2;
	public Sprite chudik;
	public Sprite chudik_eyes;
	public Sprite chudik_leg_1;
	public Sprite chudik_leg_2;
	/**
	 * Not wrapped in any item; ElementAnchor draws it directly on layer 0 at (xr-210, y+174),
	 * behind the skulls.
	 */
	public Sprite anchor;
	public Sprite background;
	public Sprite bg_water;
	public Sprite boat;
	public Sprite boat_rope;
	public Sprite bubbles;
	/**
	 * ElementBush wraps this in an ItemInteractive and shakes it on every tap. bush_bg is drawn
	 * separately and stays still.
	 */
	public Sprite bush;
	public Sprite bush_bg;
	/**
	 * Image of the bubble that carries the bush key. ElementBush draws it scaled and wobbling, and
	 * switches it to frame 1 once the bubble is popped, which is why it has two frames.
	 */
	public Sprite bush_key;
	public Sprite cave;
	public Sprite cave_bird;
	public Sprite cave_light;
	public Sprite cave_box_top;
	public Sprite cave_box_blocks;
	public Sprite dug;
	public Sprite fish;
	public Sprite lamp_fish_cave;
	public Sprite lamp_fish_lamp;
	public Sprite lamp_fish_eye;
	public Sprite lamp_fish;
	public Sprite lamp_fish_mouth;
	public Sprite lamp_fish_overlay;
	public Sprite elock1;
	public Sprite elock2;
	public Sprite elock3;
	public Sprite elock3_pirate;
	/**
	 * All nine locks use the same 2, 1 layout.
	 */
	public Sprite lock1;
	public Sprite lock2;
	public Sprite lock3;
	public Sprite lock4;
	public Sprite lock5;
	public Sprite lock6;
	public Sprite lock7;
	public Sprite lock8;
	public Sprite lock9;
	/**
	 * lock_stick1 and lock_stick2 load the level0 stick drawables, while lock_stick3 and
	 * lock_stick4 load the level1 drawables named lock_stick1 and lock_stick2. Field numbers
	 * therefore do not match the drawable names.
	 */
	public Sprite lock_stick1;
	public Sprite lock_stick2;
	public Sprite lock_stick3;
	public Sprite lock_stick4;
	public Sprite long_key;
	public Sprite long_key_bg;
	public Sprite meduse;
	public Sprite meduse_bg;
	public Sprite meduse_bush;
	public Sprite octopus_eye;
	public Sprite octopus_mouth;
	public Sprite octopus_head;
	public Sprite octopus_legs;
	/**
	 * ElementAnchor wraps each skull in its own ItemInteractive when it is constructed, so these
	 * must be assigned before that element exists.
	 */
	public Sprite skull_1;
	public Sprite skull_2;
	public Sprite skull_3;
	public Sprite skull_4;
	public Sprite skull_5;
	public Sprite ship;
	public Sprite ship_lines;
	public Sprite ship_box_top;
	public Sprite ship_box_blocks;
	public Sprite stones;
	public Sprite stones_bg;
	public Sprite treasure;
	public Sprite treasure_top;
		
	/**
	 * Requires game.resourcesManager to be set up already. Every image for the level is requested
	 * here, all at once, rather than when it is first drawn.
	 */
	public Level1Resources(Game game) {
		ResourcesManager r = game.resourcesManager;
		inventory            = new Sprite(r.getImage(R.drawable.level1_inventory), 8, 3);
		dd_items             = new Sprite(r.getImage(R.drawable.level1_dd_items), 5, 2);
		liza                 = new Sprite(r.getImage(R.drawable.level1_liza), 1, 1);
		liza_eyes            = new Sprite(r.getImage(R.drawable.level1_liza_eyes), 1, 3);
		liza_leg_1           = new Sprite(r.getImage(R.drawable.level1_liza_leg_1), 1, 1);
		liza_leg_2           = new Sprite(r.getImage(R.drawable.level1_liza_leg_2), 1, 1);
		chudik               = new Sprite(r.getImage(R.drawable.level1_chudik), 1, 1);
		chudik_eyes          = new Sprite(r.getImage(R.drawable.level1_chudik_eyes), 1, 3);
		chudik_leg_1         = new Sprite(r.getImage(R.drawable.level1_chudik_leg_1), 1, 1);
		chudik_leg_2         = new Sprite(r.getImage(R.drawable.level1_chudik_leg_2), 1, 1);
		anchor               = new Sprite(r.getImage(R.drawable.level1_anchor), 1, 1);
		background           = new Sprite(r.getImage(R.drawable.level1_bg), 1, 1);
		bg_water             = new Sprite(r.getImage(R.drawable.level1_bg_water), 1, 1);
		boat                 = new Sprite(r.getImage(R.drawable.level1_boat), 1, 1);
		boat_rope            = new Sprite(r.getImage(R.drawable.level1_boat_rope), 1, 1);
		bubbles              = new Sprite(r.getImage(R.drawable.level1_bubbles), 4, 1);
		bush                 = new Sprite(r.getImage(R.drawable.level1_bush), 1, 1);
		bush_bg              = new Sprite(r.getImage(R.drawable.level1_bush_bg), 1, 1);
		bush_key             = new Sprite(r.getImage(R.drawable.level1_bush_key), 2, 1);
		cave                 = new Sprite(r.getImage(R.drawable.level1_cave), 1, 1);
		cave_bird            = new Sprite(r.getImage(R.drawable.level1_cave_bird), 2, 1);
		cave_light           = new Sprite(r.getImage(R.drawable.level1_cave_light), 1, 1);
		cave_box_top         = new Sprite(r.getImage(R.drawable.level1_cave_box_top), 1, 1);
		cave_box_blocks      = new Sprite(r.getImage(R.drawable.level1_cave_box_blocks), 2, 1);
		dug                  = new Sprite(r.getImage(R.drawable.level1_dug), 1, 1);
		fish                 = new Sprite(r.getImage(R.drawable.level1_fish), 1, 4);
		lamp_fish_cave       = new Sprite(r.getImage(R.drawable.level1_lamp_fish_cave), 1, 1);
		lamp_fish_lamp       = new Sprite(r.getImage(R.drawable.level1_lamp_fish_lamp), 1, 1);
		lamp_fish_eye        = new Sprite(r.getImage(R.drawable.level1_lamp_fish_eye), 3, 1);
		lamp_fish            = new Sprite(r.getImage(R.drawable.level1_lamp_fish), 1, 1);
		lamp_fish_mouth      = new Sprite(r.getImage(R.drawable.level1_lamp_fish_mouth), 1, 3);
		lamp_fish_overlay    = new Sprite(r.getImage(R.drawable.level1_lamp_fish_overlay), 1, 1);
		elock1               = new Sprite(r.getImage(R.drawable.level1_elock1), 1, 1);
		elock2               = new Sprite(r.getImage(R.drawable.level1_elock2), 1, 1);
		elock3               = new Sprite(r.getImage(R.drawable.level1_elock3), 1, 1);
		elock3_pirate        = new Sprite(r.getImage(R.drawable.level1_elock3_pirate), 3, 1);
		lock1                = new Sprite(r.getImage(R.drawable.level1_lock1), 2, 1);
		lock2                = new Sprite(r.getImage(R.drawable.level1_lock2), 2, 1);
		lock3                = new Sprite(r.getImage(R.drawable.level1_lock3), 2, 1);
		lock4                = new Sprite(r.getImage(R.drawable.level1_lock4), 2, 1);
		lock5                = new Sprite(r.getImage(R.drawable.level1_lock5), 2, 1);
		lock6                = new Sprite(r.getImage(R.drawable.level1_lock6), 2, 1);
		lock7                = new Sprite(r.getImage(R.drawable.level1_lock7), 2, 1);
		lock8                = new Sprite(r.getImage(R.drawable.level1_lock8), 2, 1);
		lock9                = new Sprite(r.getImage(R.drawable.level1_lock9), 2, 1);
		lock_stick1          = new Sprite(r.getImage(R.drawable.level0_lock_stick1), 1, 1);
		lock_stick2          = new Sprite(r.getImage(R.drawable.level0_lock_stick2), 1, 1);
		lock_stick3          = new Sprite(r.getImage(R.drawable.level1_lock_stick1), 1, 1);
		lock_stick4          = new Sprite(r.getImage(R.drawable.level1_lock_stick2), 1, 1);
		long_key             = new Sprite(r.getImage(R.drawable.level1_long_key), 1, 1);
		long_key_bg          = new Sprite(r.getImage(R.drawable.level1_long_key_bg), 1, 1);
		meduse               = new Sprite(r.getImage(R.drawable.level1_meduse), 3, 1);
		meduse_bg            = new Sprite(r.getImage(R.drawable.level1_meduse_bg), 1, 1);
		meduse_bush          = new Sprite(r.getImage(R.drawable.level1_meduse_bush), 1, 1);
		octopus_eye          = new Sprite(r.getImage(R.drawable.level1_octopus_eye), 1, 3);
		octopus_mouth        = new Sprite(r.getImage(R.drawable.level1_octopus_mouth), 3, 1);
		octopus_head         = new Sprite(r.getImage(R.drawable.level1_octopus_head), 1, 1);
		octopus_legs         = new Sprite(r.getImage(R.drawable.level1_octopus_legs), 1, 1);
		skull_1              = new Sprite(r.getImage(R.drawable.level1_skull1), 1, 1);
		skull_2              = new Sprite(r.getImage(R.drawable.level1_skull2), 1, 1);
		skull_3              = new Sprite(r.getImage(R.drawable.level1_skull3), 1, 1);
		skull_4              = new Sprite(r.getImage(R.drawable.level1_skull4), 1, 1);
		skull_5              = new Sprite(r.getImage(R.drawable.level1_skull5), 1, 1);
		ship                 = new Sprite(r.getImage(R.drawable.level1_ship), 1, 1);
		ship_lines           = new Sprite(r.getImage(R.drawable.level1_ship_lines), 4, 4);
		ship_box_top         = new Sprite(r.getImage(R.drawable.level1_ship_box_top), 1, 1);
		ship_box_blocks      = new Sprite(r.getImage(R.drawable.level1_ship_box_blocks), 3, 1);
		stones               = new Sprite(r.getImage(R.drawable.level1_stones), 1, 4);
		stones_bg            = new Sprite(r.getImage(R.drawable.level1_stones_bg), 1, 1);
		treasure             = new Sprite(r.getImage(R.drawable.level1_treasure), 1, 1);
		treasure_top         = new Sprite(r.getImage(R.drawable.level1_treasure_top), 1, 1);
	}
}
