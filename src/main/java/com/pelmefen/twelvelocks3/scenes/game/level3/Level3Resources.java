/*
 * Loads every image that level 3 uses, wraps each one in a Sprite with two integer arguments, and
 * keeps them as public fields that level elements read directly, as ElementBoxes1 does through
 * level.levelResources. All loading happens in the constructor through the Game's
 * ResourcesManager, and each field is assigned exactly once there. Elements share these Sprite
 * objects instead of loading their own, so a single Sprite such as box1 can back several items on
 * screen at the same time.
 */
package com.pelmefen.twelvelocks3.scenes.game.level3;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;

/**
 * 
 * Resources holder class
 *
 */
public class Level3Resources {

	public Sprite inventory;
	/**
	 * dd_items is the source image for drop-down items: ElementBoxes1 passes it to its key
	 * ItemDropDown and draws the key with the index DD_KEY_BOXES_1.
	 */
	public Sprite dd_items;
	
	/**
	 * The scene layers below are each built with the arguments 1, 1, as are most single-picture
	 * sprites in this class.
	 */
	public Sprite background;
	public Sprite background_ground;
	public Sprite background_hills;
	public Sprite background_item2;
	public Sprite bucket, baloon_pop;
	public Sprite chudik, chudik_eyes;
	public Sprite cactus, cart, cart_pic, cart_lock, cart_open, cart_box1, cart_box1_top, cart_box1_balls, cart_box2, cart_box2_top;
	public Sprite fire, fireplace;
	public Sprite grass_1, liza, liza_eyes;
	/**
	 * The ten numbered locks and the two elock sprites are all built with the arguments 2, 1 in
	 * the constructor.
	 */
	public Sprite elock1, elock2, lock1, lock2, lock3, lock4, lock5, lock6, lock7, lock8, lock9, lock10, lock_stick1, lock_stick2;
	public Sprite indian, indian_eyes, indian_baloon, indian_mouth, indian_hand;
	public Sprite mill, mill_bg;
	
	public Sprite prison, prison_door;
	/**
	 * The saloon group is the largest set of related sprites; saloon_door, saloon_window and
	 * saloon_window_parts are the only ones in it not built with 1, 1.
	 */
	public Sprite saloon, saloon_door, saloon_item1, saloon_item2, saloon_paper, saloon_bucket, saloon_window, saloon_window_parts, saloon_cowboy;
	public Sprite shots;
	public Sprite totem_blocks1, totem_bottom, totem_top;
	public Sprite tumbleweed;
	public Sprite water, water_drop, water_drop2, water_switch;
	public Sprite box1, box2, boxes_bg1, boxes_bg2;
	public Sprite wigwam;
	
	
	/**
	 * The constructor reads the manager once into a local and then calls getImage for every field.
	 * Nothing is loaded lazily, so the cost of loading all level 3 images is paid as soon as this
	 * object is created. Assignments here follow a different order from the declarations. No
	 * sprite depends on another, so the order can be changed freely.
	 */
	public Level3Resources(Game g) {
		
		// Game must already have its resourcesManager set up, because every image below is fetched
		// through it.
		ResourcesManager resourcesManager = g.resourcesManager;
		
		// The two integers after each image are passed straight to Sprite and are the only setting
		// that varies per sprite in this class.
		inventory = new Sprite(resourcesManager.getImage(R.drawable.level3_inventory), 8, 3);
		dd_items = new Sprite(resourcesManager.getImage(R.drawable.level3_dd_items), 5, 2);
		
		background = new Sprite(resourcesManager.getImage(R.drawable.level3_background), 1, 1);
		background_ground = new Sprite(resourcesManager.getImage(R.drawable.level3_background_ground), 1, 1);
		background_hills = new Sprite(resourcesManager.getImage(R.drawable.level3_background_hills), 1, 1);
		background_item2 = new Sprite(resourcesManager.getImage(R.drawable.level3_background_item2), 1, 1);

		// box1 backs all three boxes in ElementBoxes1, each wrapped in its own ItemInteractive, so
		// the image is shared while shake offsets are kept per item. boxes_bg1 is drawn underneath
		// them.
		box1 = new Sprite(resourcesManager.getImage(R.drawable.level3_box1), 1, 1);
		box2 = new Sprite(resourcesManager.getImage(R.drawable.level3_box2), 1, 1);
		boxes_bg1 = new Sprite(resourcesManager.getImage(R.drawable.level3_boxes_bg1), 1, 1);
		boxes_bg2 = new Sprite(resourcesManager.getImage(R.drawable.level3_boxes_bg2), 1, 1);
		
		// Pairs such as bucket (2, 1) and baloon_pop (3, 1) differ from the plain 1, 1 sprites
		// only in these two arguments.
		bucket = new Sprite(resourcesManager.getImage(R.drawable.level3_bucket), 2, 1);
		baloon_pop = new Sprite(resourcesManager.getImage(R.drawable.level3_baloon_pop), 3, 1);
		
		chudik = new Sprite(resourcesManager.getImage(R.drawable.level3_chudik), 1, 1);
		// The eye sprites of chudik, liza and indian are all built with 1, 3.
		chudik_eyes = new Sprite(resourcesManager.getImage(R.drawable.level3_chudik_eyes), 1, 3);
		
		cactus = new Sprite(resourcesManager.getImage(R.drawable.level3_cactus), 1, 1);
		
		cart = new Sprite(resourcesManager.getImage(R.drawable.level3_cart), 1, 1);
		cart_pic = new Sprite(resourcesManager.getImage(R.drawable.level3_cart_pic), 5, 5);
		cart_lock = new Sprite(resourcesManager.getImage(R.drawable.level3_cart_lock), 1, 1);
		cart_open = new Sprite(resourcesManager.getImage(R.drawable.level3_cart_open), 1, 1);
		cart_box1 = new Sprite(resourcesManager.getImage(R.drawable.level3_cart_box1), 1, 1);
		cart_box1_top = new Sprite(resourcesManager.getImage(R.drawable.level3_cart_box1_top), 1, 1);
		cart_box1_balls = new Sprite(resourcesManager.getImage(R.drawable.level3_cart_box1_balls), 3, 1);
		cart_box2 = new Sprite(resourcesManager.getImage(R.drawable.level3_cart_box2), 1, 1);
		cart_box2_top = new Sprite(resourcesManager.getImage(R.drawable.level3_cart_box2_top), 1, 1);
		
		fire = new Sprite(resourcesManager.getImage(R.drawable.level3_fire), 3, 1);
		fireplace = new Sprite(resourcesManager.getImage(R.drawable.level3_fireplace), 1, 1);
		
		grass_1 = new Sprite(resourcesManager.getImage(R.drawable.level3_grass_1), 1, 2);
		liza = new Sprite(resourcesManager.getImage(R.drawable.level3_liza), 1, 1);
		liza_eyes = new Sprite(resourcesManager.getImage(R.drawable.level3_liza_eyes), 1, 3);
		
		elock1 = new Sprite(resourcesManager.getImage(R.drawable.level3_elock1), 2, 1);
		elock2 = new Sprite(resourcesManager.getImage(R.drawable.level3_elock2), 2, 1);

		lock1 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock1), 2, 1);
		lock2 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock2), 2, 1);
		lock3 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock3), 2, 1);
		lock4 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock4), 2, 1);
		lock5 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock5), 2, 1);
		lock6 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock6), 2, 1);
		lock7 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock7), 2, 1);
		lock8 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock8), 2, 1);
		lock9 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock9), 2, 1);
		lock10 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock10), 2, 1);
		
		// lock_stick1 is the only sprite built from a level 0 image instead of a level 3 one.
		// lock_stick2 takes the image whose id is level3_lock_stick3.
		lock_stick1 = new Sprite(resourcesManager.getImage(R.drawable.level0_lock_stick1), 1, 1);
		lock_stick2 = new Sprite(resourcesManager.getImage(R.drawable.level3_lock_stick3), 1, 1);
		
		indian = new Sprite(resourcesManager.getImage(R.drawable.level3_indian), 1, 1);
		indian_eyes = new Sprite(resourcesManager.getImage(R.drawable.level3_indian_eyes), 1, 3);
		indian_baloon = new Sprite(resourcesManager.getImage(R.drawable.level3_indian_baloon), 1, 1);
		indian_mouth = new Sprite(resourcesManager.getImage(R.drawable.level3_indian_mouth), 1, 2);
		indian_hand = new Sprite(resourcesManager.getImage(R.drawable.level3_indian_hand), 1, 1);
		
		mill = new Sprite(resourcesManager.getImage(R.drawable.level3_mill), 1, 1);
		mill_bg = new Sprite(resourcesManager.getImage(R.drawable.level3_mill_bg), 1, 1);
		
		prison = new Sprite(resourcesManager.getImage(R.drawable.level3_prison), 1, 1);
		prison_door = new Sprite(resourcesManager.getImage(R.drawable.level3_prison_door), 1, 1);
		
		saloon = new Sprite(resourcesManager.getImage(R.drawable.level3_saloon), 1, 1);
		saloon_door = new Sprite(resourcesManager.getImage(R.drawable.level3_saloon_door), 2, 1);
		saloon_item1 = new Sprite(resourcesManager.getImage(R.drawable.level3_saloon_item1), 1, 1);
		saloon_item2 = new Sprite(resourcesManager.getImage(R.drawable.level3_saloon_item2), 1, 1);
		saloon_paper = new Sprite(resourcesManager.getImage(R.drawable.level3_saloon_paper), 1, 1);
		saloon_bucket = new Sprite(resourcesManager.getImage(R.drawable.level3_saloon_bucket), 1, 1);
		saloon_window = new Sprite(resourcesManager.getImage(R.drawable.level3_saloon_window), 3, 1);
		saloon_window_parts = new Sprite(resourcesManager.getImage(R.drawable.level3_saloon_window_parts), 3, 1);
		saloon_cowboy = new Sprite(resourcesManager.getImage(R.drawable.level3_saloon_cowboy), 1, 1);
		
		// ElementBoxes1 draws shots with the last draw argument 0, 1 or 2, one per bullet hit on a
		// box, which matches the 3 passed here.
		shots = new Sprite(resourcesManager.getImage(R.drawable.level3_shots), 3, 1);
		
		// totem_blocks1 is the only sprite here whose second argument is 4.
		totem_blocks1 = new Sprite(resourcesManager.getImage(R.drawable.level3_totem_blocks1), 1, 4);

		totem_bottom = new Sprite(resourcesManager.getImage(R.drawable.level3_totem_bottom), 1, 1);
		totem_top = new Sprite(resourcesManager.getImage(R.drawable.level3_totem_top), 1, 1);
		
		tumbleweed = new Sprite(resourcesManager.getImage(R.drawable.level3_tumbleweed), 1, 1);
		
		water = new Sprite(resourcesManager.getImage(R.drawable.level3_water), 1, 1);
		water_drop = new Sprite(resourcesManager.getImage(R.drawable.level3_water_drop), 1, 1);
		water_drop2 = new Sprite(resourcesManager.getImage(R.drawable.level3_water_drop2), 1, 3);
		water_switch = new Sprite(resourcesManager.getImage(R.drawable.level3_water_switch), 1, 1);
	
		wigwam = new Sprite(resourcesManager.getImage(R.drawable.level3_wigwam), 1, 1);
		
	}
	
}
