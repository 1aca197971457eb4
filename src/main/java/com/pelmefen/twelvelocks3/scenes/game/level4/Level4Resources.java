/*
 * Loads each image the level uses from the game's ResourcesManager and wraps it in a Sprite kept
 * in a public field. Level4 builds this object first in its constructor and passes the inventory
 * sprite to game.inventory. On every redraw it reads the background, bush, ground, moon and cloud
 * sprites. Anything holding the level can reach the other fields through Level4.levelResources.
 * Every declared field is assigned exactly once in the constructor, so all of them are set by the
 * time it returns.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;

public class Level4Resources {

    /**
     * Item sheet for the inventory, passed to game.inventory.setItemsSprite right after this
     * object is built.
     */
    public Sprite inventory;
    /**
     * Loaded next to the inventory sheet, with 5 and 2 as its two Sprite counts.
     */
    public Sprite dd_items;
    /**
     * Tiled across the screen by Level4.drawTiledBg at speed 0.8. Its width sets how many copies
     * each frame draws, so a narrower image means more draw calls.
     */
    public Sprite background;
    public Sprite bag;
    public Sprite bag_shadow;
    public Sprite bee;
    /**
     * bg_bush and bg_ground are tiled at speed 1.0, at y 400 and 506, so they move with the level
     * while background lags behind.
     */
    public Sprite bg_bush;
    /**
     * One cloud sprite that Level4 draws three times per frame, at different x offsets and
     * heights.
     */
    public Sprite bg_cloud;
    public Sprite bg_ground;
    /**
     * Drawn with moonRotation about its centre. It is the only sprite here that Level4 rotates.
     */
    public Sprite bg_moon;
    public Sprite birds;
    public Sprite boat;
    public Sprite box;
    public Sprite box_top;
    public Sprite box_block;
    public Sprite chudik;
    public Sprite chudik_eyes;
    public Sprite fire;
    public Sprite fireplace;
    public Sprite fireplace_key;
    public Sprite fireplace_stick;
    public Sprite liza;
    public Sprite liza_eyes;
    public Sprite liza_hat;
    /**
     * Twelve lock sprites declared together. The constructor loads each with 2 and 1, unlike the 1
     * and 1 used by most single images.
     */
    public Sprite lock1, lock2, lock3, lock4, lock5, lock6, lock7, lock8, lock9, lock10, lock11, lock12;
    public Sprite lock11_points;
    /**
     * Four stick images, each loaded with 1 and 1.
     */
    public Sprite lock_stick1, lock_stick2, lock_stick3, lock_stick4;
    public Sprite mushrooms;
    public Sprite mushrooms_overlay;
    public Sprite nest;
    public Sprite rabbit;
    public Sprite rabbit_stars;
    public Sprite rabbits_bg;
    public Sprite rabbits_hole;
    public Sprite river;
    public Sprite river_grass1;
    public Sprite river_grass2;
    public Sprite stone;
    public Sprite stone_key;
    public Sprite stone_shadow;
    public Sprite stone_top;
    public Sprite stump;
    public Sprite stump_key;
    public Sprite stump_cover;
    public Sprite tent;
    public Sprite tent_zipper;
    public Sprite tree1;
    public Sprite tree1_cone;
    public Sprite tree2;
    public Sprite tree2_pawn;
    public Sprite tree3;
    public Sprite tree3_branch;
    public Sprite tree3_hive;
    public Sprite tree3_stick;

    public Level4Resources(Game game) {
        // Every image is fetched through this manager by its R.drawable id. The two integers given
        // to each Sprite are literals that differ from image to image.
        ResourcesManager rm = game.resourcesManager;

        // The two sheets come first, then the scene images, ordered roughly by file name.
        inventory = new Sprite(rm.getImage(R.drawable.level4_inventory), 8, 2);
        dd_items = new Sprite(rm.getImage(R.drawable.level4_dd_items), 5, 2);

        background = new Sprite(rm.getImage(R.drawable.level4_background), 1, 1);
        bag =  new Sprite(rm.getImage(R.drawable.level4_bag), 1, 1);
        bag_shadow = new Sprite(rm.getImage(R.drawable.level4_bag_shadow),1, 1);
        bee = new Sprite(rm.getImage(R.drawable.level4_bee), 2, 1);
        bg_bush = new Sprite(rm.getImage(R.drawable.level4_bg_bush), 1, 1);
        bg_cloud = new Sprite(rm.getImage(R.drawable.level4_bg_cloud), 1, 1);
        bg_ground = new Sprite(rm.getImage(R.drawable.level4_bg_ground), 1, 1);
        bg_moon = new Sprite(rm.getImage(R.drawable.level4_bg_moon), 1, 1);
        birds = new Sprite(rm.getImage(R.drawable.level4_birds), 4, 2);
        boat = new Sprite(rm.getImage(R.drawable.level4_boat), 1, 1);
        box = new Sprite(rm.getImage(R.drawable.level4_box), 1, 1);
        box_top = new Sprite(rm.getImage(R.drawable.level4_box_top), 1, 1);
        // Among the scene images, bee (2,1), birds (4,2), box_block (5,1), chudik_eyes (1,3) and
        // fire (3,1) are loaded with counts other than 1,1.
        box_block = new Sprite(rm.getImage(R.drawable.level4_box_block), 5, 1);
        chudik = new Sprite(rm.getImage(R.drawable.level4_chudik), 1, 1);
        chudik_eyes = new Sprite(rm.getImage(R.drawable.level4_chudik_eyes), 1, 3);
        fire = new Sprite(rm.getImage(R.drawable.level4_fire), 3, 1);
        fireplace = new Sprite(rm.getImage(R.drawable.level4_fireplace), 1, 1);
        fireplace_key = new Sprite(rm.getImage(R.drawable.level4_fireplace_key), 1, 1);
        fireplace_stick = new Sprite(rm.getImage(R.drawable.level4_fireplace_stick), 1, 1);
        liza = new Sprite(rm.getImage(R.drawable.level4_liza), 1, 1);
        liza_eyes = new Sprite(rm.getImage(R.drawable.level4_liza_eyes), 1, 3);
        liza_hat = new Sprite(rm.getImage(R.drawable.level4_liza_hat), 1, 1);
        // Lock images in numeric order, with lock11_points loaded between lock11 and lock12. All
        // thirteen use 2 and 1.
        lock1 = new Sprite(rm.getImage(R.drawable.level4_lock1), 2, 1);
        lock2 = new Sprite(rm.getImage(R.drawable.level4_lock2), 2, 1);
        lock3 = new Sprite(rm.getImage(R.drawable.level4_lock3), 2, 1);
        lock4 = new Sprite(rm.getImage(R.drawable.level4_lock4), 2, 1);
        lock5 = new Sprite(rm.getImage(R.drawable.level4_lock5), 2, 1);
        lock6 = new Sprite(rm.getImage(R.drawable.level4_lock6), 2, 1);
        lock7 = new Sprite(rm.getImage(R.drawable.level4_lock7), 2, 1);
        lock8 = new Sprite(rm.getImage(R.drawable.level4_lock8), 2, 1);
        lock9 = new Sprite(rm.getImage(R.drawable.level4_lock9), 2, 1);
        lock10 = new Sprite(rm.getImage(R.drawable.level4_lock10), 2, 1);
        lock11 = new Sprite(rm.getImage(R.drawable.level4_lock11), 2, 1);
        lock11_points = new Sprite(rm.getImage(R.drawable.level4_lock11_points), 2, 1);
        lock12 = new Sprite(rm.getImage(R.drawable.level4_lock12), 2, 1);
        lock_stick1 = new Sprite(rm.getImage(R.drawable.level4_lock_stick1), 1, 1);
        lock_stick2 = new Sprite(rm.getImage(R.drawable.level4_lock_stick2), 1, 1);
        lock_stick3 = new Sprite(rm.getImage(R.drawable.level4_lock_stick3), 1, 1);
        lock_stick4 = new Sprite(rm.getImage(R.drawable.level4_lock_stick4), 1, 1);
        // mushrooms (3,1), rabbit (2,1), rabbit_stars (1,3) and rabbits_hole (1,3) are the other
        // images here loaded with counts other than 1,1.
        mushrooms = new Sprite(rm.getImage(R.drawable.level4_mushrooms), 3, 1);
        mushrooms_overlay = new Sprite(rm.getImage(R.drawable.level4_mushrooms_overlay), 1, 1);
        nest = new Sprite(rm.getImage(R.drawable.level4_nest), 1, 1);
        rabbit = new Sprite(rm.getImage(R.drawable.level4_rabbit), 2, 1);
        rabbit_stars = new Sprite(rm.getImage(R.drawable.level4_rabbit_stars), 1, 3);
        rabbits_bg = new Sprite(rm.getImage(R.drawable.level4_rabbits_bg), 1, 1);
        rabbits_hole = new Sprite(rm.getImage(R.drawable.level4_rabbits_hole), 1, 3);
        river = new Sprite(rm.getImage(R.drawable.level4_river), 1, 1);
        river_grass1 = new Sprite(rm.getImage(R.drawable.level4_river_grass1), 1, 1);
        river_grass2 = new Sprite(rm.getImage(R.drawable.level4_river_grass2), 1, 1);
        stone = new Sprite(rm.getImage(R.drawable.level4_stone), 1, 1);
        stone_key = new Sprite(rm.getImage(R.drawable.level4_stone_key), 1, 1);
        stone_shadow = new Sprite(rm.getImage(R.drawable.level4_stone_shadow), 1, 1);
        stone_top = new Sprite(rm.getImage(R.drawable.level4_stone_top), 1, 1);
        stump = new Sprite(rm.getImage(R.drawable.level4_stump), 1, 1);
        stump_key = new Sprite(rm.getImage(R.drawable.level4_stump_key), 1, 1);
        stump_cover = new Sprite(rm.getImage(R.drawable.level4_stump_cover), 1, 1);
        tent = new Sprite(rm.getImage(R.drawable.level4_tent), 1, 1);
        tent_zipper = new Sprite(rm.getImage(R.drawable.level4_tent_zipper), 1, 1);
        tree1 = new Sprite(rm.getImage(R.drawable.level4_tree1), 1, 1);
        tree1_cone = new Sprite(rm.getImage(R.drawable.level4_tree1_cone), 1, 1);
        tree2 = new Sprite(rm.getImage(R.drawable.level4_tree2), 1, 1);
        tree2_pawn = new Sprite(rm.getImage(R.drawable.level4_tree2_pawn), 1, 1);
        tree3 = new Sprite(rm.getImage(R.drawable.level4_tree3), 1, 1);
        tree3_branch = new Sprite(rm.getImage(R.drawable.level4_tree3_branch), 1, 1);
        tree3_hive = new Sprite(rm.getImage(R.drawable.level4_tree3_hive), 1, 1);
        tree3_stick = new Sprite(rm.getImage(R.drawable.level4_tree3_stick), 1, 1);
   }

}
