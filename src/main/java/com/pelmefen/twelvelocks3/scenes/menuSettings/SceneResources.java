/*
 * Loads the four sprites the settings menu draws, each time a MenuSettings scene is built.
 */
package com.pelmefen.twelvelocks3.scenes.menuSettings;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;

/**
 * Sprites for the settings menu, the same button sprites as the restart dialog.
 */
public class SceneResources {
    public Sprite background;
    public Sprite menuButtons;
    public Sprite menuIcons;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.intro_background), 1, 1);
        // MenuSettings draws frames 1 to 4 of menuButtons and frames 3 to 6 of menuIcons, and
        // controlsMain is handed to MainControls.
        menuButtons = new Sprite(resourcesManager.getImage(R.drawable.menu_buttons), 5, 1);
        menuIcons = new Sprite(resourcesManager.getImage(R.drawable.menu_icons), 8, 1);
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 10, 1);
    }
}
