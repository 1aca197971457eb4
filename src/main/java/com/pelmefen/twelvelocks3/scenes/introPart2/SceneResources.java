/*
 * Loads every sprite the part 2 scene draws through the ResourcesManager when the scene is built.
 * The icon sprite in use is chosen by mode in IntroPart2.
 */
package com.pelmefen.twelvelocks3.scenes.introPart2;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class SceneResources {

    public Sprite bg;
    public Sprite hero;
    public Sprite heroEye;
    public Sprite bubbles;
    public Sprite gameIcons;
    public Sprite youTubeIcons;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager manager) {
        bg = new Sprite(manager.getImage(R.drawable.intro_background), 1, 1);
        hero = new Sprite(manager.getImage(R.drawable.part2_hero), 1, 1);
        heroEye = new Sprite(manager.getImage(R.drawable.part2_hero_eyes), 1, 3);
        bubbles = new Sprite(manager.getImage(R.drawable.part2_bubbles), 1, 1);
        // IntroPart2.redraw draws frame i for button i, so gameIcons must supply frames 0 to 2 and
        // youTubeIcons frames 0 to 1.
        gameIcons = new Sprite(manager.getImage(R.drawable.part2_icons), 3, 1);
        youTubeIcons = new Sprite(manager.getImage(R.drawable.youtube_icons), 2, 1);
        controlsMain = new Sprite(manager.getImage(R.drawable.controls_main), 10, 1);
    }
}
