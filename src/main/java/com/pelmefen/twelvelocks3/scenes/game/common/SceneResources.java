/*
 * Loads the sprites shared by the game scene's inventory bar, controls and menu. It reads each
 * image from the game's resource manager and wraps it in a Sprite, with two numbers that set how
 * the image is divided. Every field is public and is filled once in the constructor.
 */
package com.pelmefen.twelvelocks3.scenes.game.common;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;
import com.pelmefen.twelvelocks3.scenes.game.Game;

public class SceneResources {

    public Sprite inventory_box,
            inventory_selected,
            inventory_arrow,
            controlsMain,
            menuButtons, menuIcons;

    public SceneResources(Game game) {
        ResourcesManager resMgr = game.resourcesManager;
        inventory_box = new Sprite(resMgr.getImage(R.drawable.inventory_box), 1, 1);
        inventory_selected = new Sprite(resMgr.getImage(R.drawable.inventory_selected), 1, 1);
        inventory_arrow = new Sprite(resMgr.getImage(R.drawable.inventory_arrow), 2, 1);
        controlsMain = new Sprite(resMgr.getImage(R.drawable.controls_main), 10, 1);
        menuButtons = new Sprite(resMgr.getImage(R.drawable.menu_buttons), 5, 1);
        menuIcons = new Sprite(resMgr.getImage(R.drawable.menu_icons), 8, 1);
    }

}
