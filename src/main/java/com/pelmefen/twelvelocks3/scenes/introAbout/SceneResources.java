/*
 * Loads every sprite for the about screen once, in the constructor, from the resources manager.
 * IntroAbout then reads them as public fields.
 */
package com.pelmefen.twelvelocks3.scenes.introAbout;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class SceneResources
{
    public Sprite background;
    public Sprite cloud1;
    public Sprite cloud2;
    public Sprite cloud3;

    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager)
    {
        background = new Sprite(resourcesManager.getImage(R.drawable.intro_background), 1, 1);
        cloud1 = new Sprite(resourcesManager.getImage(R.drawable.intro_cloud_1), 1, 1);
        cloud2 = new Sprite(resourcesManager.getImage(R.drawable.intro_cloud_2), 1, 1);
        // cloud3 uses the intro_cloud_5 image.
        cloud3 = new Sprite(resourcesManager.getImage(R.drawable.intro_cloud_5), 1, 1);

        // The only sprite built with 10 instead of 1 in its first count argument; it is passed to
        // MainControls for the buttons.
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 10, 1);
    }
}
