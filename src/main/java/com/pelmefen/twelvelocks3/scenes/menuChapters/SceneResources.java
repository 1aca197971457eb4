/*
 * Loads every bitmap used by the chapter-select scene and its restart dialog into Sprite objects
 * in one pass at construction. MenuChapters creates one instance and RestartMenu reads the same
 * instance through it. The two numbers passed with each image set the frame grid; draw calls then
 * pick frames by index.
 */
package com.pelmefen.twelvelocks3.scenes.menuChapters;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class SceneResources {

    //-resources
    public Sprite background;
    public Sprite chaptersIcons;
    public Sprite border;
    public Sprite lock;

    public Sprite restartMenu;
    public Sprite menuButtons;
    public Sprite menuIcons;

    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.intro_background), 1, 1);
        // Five frames, one per chapter, matching the 0..4 card indexes drawn in MenuChapters.
        chaptersIcons = new Sprite(resourcesManager.getImage(R.drawable.menu_level_icons), 5, 1);
        border = new Sprite(resourcesManager.getImage(R.drawable.menu_level_border), 1, 1);
        lock = new Sprite(resourcesManager.getImage(R.drawable.menu_level_lock), 1, 1);

        restartMenu = new Sprite(resourcesManager.getImage(R.drawable.menu_restart_bg), 1, 1);
        // Frames are chosen by RestartMenu's buttonsColors values.
        menuButtons = new Sprite(resourcesManager.getImage(R.drawable.menu_buttons), 5, 1);
        // Frames are chosen by RestartMenu's buttonsIcons values.
        menuIcons = new Sprite(resourcesManager.getImage(R.drawable.menu_icons), 8, 1);

        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 10, 1);
    }

}
