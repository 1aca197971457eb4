/*
 * Loads the sprites the rate scene draws through the ResourcesManager when the scene is built,
 * reusing the background image of the part 2 scene. controlsMain is built with the same counts
 * (10, 1) as there, since both scenes pass it to MainControls.
 */
package com.pelmefen.twelvelocks3.scenes.introRate;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class SceneResources {

    public Sprite background;
    public Sprite button;
    public Sprite star;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager manager) {
        background = new Sprite(manager.getImage(R.drawable.intro_background), 1, 1);
        button = new Sprite(manager.getImage(R.drawable.green_button), 1, 1);
        star = new Sprite(manager.getImage(R.drawable.menu_star), 1, 1);
        controlsMain = new Sprite(manager.getImage(R.drawable.controls_main), 10, 1);
    }
}
