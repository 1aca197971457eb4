/*
 * Integer ids for the first level, grouped by purpose. There are mini-game kinds for
 * Level0MiniGames.openGame, inventory item indices, ids starting with DD, and game state slot
 * numbers. The state slots for progress, locks and collected keys run from 5 to 35. The twelve
 * help slots run from 36 to 47.
 */
package com.pelmefen.twelvelocks3.scenes.game.level0;

public class Level0Constants {

    public static final String PIC_CODE = "8491";

    /**
     * These values select the case in Level0MiniGames.openGame.
     */
    public static final int MINI_GAME_ELOCK = 0,
            MINI_GAME_RED_BUTTON = 1,
            MINI_GAME_HELP = 2;

    public static final int INVENTORY_KEY_RED = 0,
            INVENTORY_KEY_BLUE = 1,
            INVENTORY_KEY_GREEN = 2,
            INVENTORY_KEY_DARK_BLUE = 3,
            INVENTORY_KEY_GRAY = 4,
            INVENTORY_KEY_BOOTS = 5,
            INVENTORY_KEY_PINK = 6,
            INVENTORY_KEY_WHITE = 7,
            INVENTORY_KEY_YELLOW = 8,
            INVENTORY_KEY_DARK_GREEN = 9,
            INVENTORY_KEY_SMALL = 10;

    public static final int DD_KEY_BOOTS = 0,
            DD_KEY_YELLOW = 1,
            DD_KEY_RED = 2,
            DD_KEY_DARK_BLUE = 3,
            DD_BANNER = 4;

    /**
     * State slot indices passed to the game's state storage. The values must stay unique across
     * this group and the help group.
     */
    public static final int STATE_BOOTS_DOOR1_OPENED = 5,
            STATE_BOOTS_DOOR2_OPENED = 6,
            STATE_BOOTS_KEY_SEARCHED = 7,
            STATE_BOOTS_KEY_TAKEN = 8,
            STATE_BOX2_OPENED = 9,
            STATE_BOX2_KEY_SEARCHED = 10,
            STATE_BOX2_KEY1_TAKEN = 11,
            STATE_BOX2_KEY2_TAKEN = 12,
            STATE_AD_SEARCHED = 13,

            STATE_RED_BUTTON_COMPLETED = 14,
            STATE_RED_BUTTON_KEY_TAKEN = 16,

            STATE_ELOCK_UNLOCKED = 17,
            STATE_LOCK_1 = 18,
            STATE_LOCK_2 = 19,
            STATE_LOCK_3 = 20,
            STATE_LOCK_4 = 21,
            STATE_LOCK_5 = 22,
            STATE_LOCK_6 = 23,
            STATE_LOCK_7 = 24,
            STATE_LOCK_8 = 25,
            STATE_LOCK_9 = 26,
            STATE_LOCK_10 = 27,
            STATE_LOCK_11 = 28,

            STATE_KEY_1_TAKEN = 29,
            STATE_KEY_2_TAKEN = 30,
            STATE_KEY_3_TAKEN = 31,
            STATE_KEY_4_TAKEN = 32,
            STATE_KEY_5_TAKEN = 33,
            STATE_KEY_6_TAKEN = 34,
            STATE_KEY_7_TAKEN = 35;

    /**
     * Twelve consecutive slots, so the slot for hint n is HELP_1 + n - 1.
     */
    public static final int HELP_1 = 36,
            HELP_2 = 37,
            HELP_3 = 38,
            HELP_4 = 39,
            HELP_5 = 40,
            HELP_6 = 41,
            HELP_7 = 42,
            HELP_8 = 43,
            HELP_9 = 44,
            HELP_10 = 45,
            HELP_11 = 46,
            HELP_12 = 47;

}
