/*
 * Integer and string constants for the level, grouped by prefix: STATE_ flags, INVENTORY_ items,
 * MINI_GAME_ ids, DD_ ids, code values, HELP_ values and ARR_STATE_ indices. In these files only
 * the MINI_GAME_ group is read, by Level4MiniGames.openGame and Level4.openHelp. Several groups
 * share the same small numbers, so a value only has meaning within the group the reader expects.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4;

public class Level4Constants {

    /**
     * Runs without gaps from 5 to 45, forty-one values, each written as a literal. A new flag
     * needs a number past 45 to avoid a clash inside the group.
     */
    public static final int STATE_LOCK_1 = 5;
    public static final int STATE_LOCK_2 = 6;
    public static final int STATE_LOCK_3 = 7;
    public static final int STATE_LOCK_4 = 8;
    public static final int STATE_LOCK_5 = 9;
    public static final int STATE_LOCK_6 = 10;
    public static final int STATE_LOCK_7 = 11;
    /**
     * The lock names change prefix (CODE_, GAME_, ELOCK_), but the numbering stays continuous,
     * from LOCK_1 at 5 to ELOCK_12 at 16.
     */
    public static final int STATE_CODE_LOCK_8 = 12;
    public static final int STATE_LOCK_9 = 13;
    public static final int STATE_GAME_LOCK_10 = 14;
    public static final int STATE_GAME_LOCK_11 = 15;
    public static final int STATE_ELOCK_12 = 16;
    public static final int STATE_BIRD_1_TAKEN = 17;
    public static final int STATE_BIRD_2_TAKEN = 18;
    public static final int STATE_BIRD_3_TAKEN = 19;
    public static final int STATE_BIRDS_PLACED = 20;
    public static final int STATE_BRANCH_TAKEN = 21;
    public static final int STATE_HIVE_KEY_SEARCHED = 22;
    public static final int STATE_HIVE_KEY_TAKEN = 23;
    public static final int STATE_BIRDS_KEY_SEARCHED = 24;
    public static final int STATE_BIRDS_KEY_TAKEN = 25;
    public static final int STATE_CONE_TAKEN = 26;
    public static final int STATE_STONE_KEY_TAKEN = 27;
    public static final int STATE_MUSHROOM_1 = 28;
    public static final int STATE_MUSHROOM_2 = 29;
    public static final int STATE_MUSHROOM_3 = 30;
    public static final int STATE_MUSHROOM_KEY_SEARCHED = 31;
    public static final int STATE_MUSHROOM_KEY_TAKEN = 32;
    public static final int STATE_STUMP_KEY_TAKEN = 33;
    public static final int STATE_FIRE_BRANCH_PLACED = 34;
    public static final int STATE_FIRE_KEY_TAKEN = 35;
    public static final int STATE_FIRE_BURNED = 36;
    public static final int STATE_BOX_KEY_SEARCHED = 37;
    public static final int STATE_BOX_KEY_TAKEN = 38;
    public static final int STATE_MATCHES_SEARCHED = 39;
    public static final int STATE_MATCHES_TAKEN = 40;
    public static final int STATE_HAMMER_SEARCHED = 41;
    public static final int STATE_HAMMER_TAKEN = 42;
    public static final int STATE_RABBIT_KEY_SEARCHED = 43;
    public static final int STATE_RABBIT_KEY_TAKEN = 44;
    public static final int STATE_SHAPES_COMPLETED = 45;

    /**
     * Fifteen item ids, 0 to 14: the eight keys come first, then the birds, cone, branch, matches
     * and hammer.
     */
    public static final int INVENTORY_KEY_HIVE = 0;
    public static final int INVENTORY_KEY_BIRDS = 1;
    public static final int INVENTORY_KEY_STUMP = 2;
    public static final int INVENTORY_KEY_MUSHROOM = 3;
    public static final int INVENTORY_KEY_STONE = 4;
    public static final int INVENTORY_KEY_FIRE = 5;
    public static final int INVENTORY_KEY_BOX = 6;
    public static final int INVENTORY_KEY_RABBIT = 7;
    public static final int INVENTORY_BIRD_1 = 8;
    public static final int INVENTORY_BIRD_2 = 9;
    public static final int INVENTORY_BIRD_3 = 10;
    public static final int INVENTORY_CONE = 11;
    public static final int INVENTORY_BRANCH = 12;
    public static final int INVENTORY_MATCHES = 13;
    public static final int INVENTORY_HAMMER = 14;

    /**
     * Ids for the switch in openGame, 0 to 5. Each one has a case there, and any other value opens
     * a null mini-game with the warning off.
     */
    public static final int MINI_GAME_CROSS_LOCK = 0;
    public static final int MINI_GAME_POINTS_LOCK = 1;
    public static final int MINI_GAME_CODE_LOCK_8 = 2;
    public static final int MINI_GAME_ELOCK_12 = 3;
    public static final int MINI_GAME_SHAPES = 4;
    public static final int MINI_GAME_HELP = 5;

    /**
     * Eight ids from 0 to 7, the same range as the first eight INVENTORY_ values, so a bare number
     * cannot tell the two groups apart.
     */
    public static final int DD_KEY_HIVE = 0;
    public static final int DD_KEY_BIRDS = 1;
    public static final int DD_KEY_MUSHROOM = 2;
    public static final int DD_KEY_BOX = 3;
    public static final int DD_KEY_RABBIT = 4;
    public static final int DD_MATCHES = 5;
    public static final int DD_HAMMER = 6;
    public static final int DD_BANNER = 7;

    /**
     * Code values in three forms: two four-digit strings, a three-element int array and a
     * dash-separated string. Because PAWN_CODE is an array, final fixes only the reference, and
     * its three entries can still be changed at runtime.
     */
    public static final String CROSS_CODE = "2431";
    public static final int PAWN_CODE[] = {2,4,1};
    public static final String BOAT_CODE = "5269";
    public static final String MUSHROOM_CODE = "4-2-3";

    /**
     * Twelve consecutive values, 56 to 67, above the STATE_ range, which ends at 45.
     */
    public static final int HELP_1 = 56;
    public static final int HELP_2 = 57;
    public static final int HELP_3 = 58;
    public static final int HELP_4 = 59;
    public static final int HELP_5 = 60;
    public static final int HELP_6 = 61;
    public static final int HELP_7 = 62;
    public static final int HELP_8 = 63;
    public static final int HELP_9 = 64;
    public static final int HELP_10 = 65;
    public static final int HELP_11 = 66;
    public static final int HELP_12 = 67;

    /**
     * Four indices, 0 to 3, which fit the positions of a four-slot array.
     */
    public static final int ARR_STATE_CROSS_LOCK = 0;
    public static final int ARR_STATE_SHAPES = 1;
    public static final int ARR_STATE_POINTS_LOCK = 2;
    public static final int ARR_STATE_LOCK_8 = 3;
}
