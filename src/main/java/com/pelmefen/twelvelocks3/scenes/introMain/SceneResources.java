/*
 * Loads every sprite the title screen draws. Most are single images. The two eye sprites are built
 * with 1, 3, while the other multi-frame sprite is built as 10, 1. controlsMain uses the same
 * image and the same 10, 1 split as the frame-sequence scene, and is handed to MainControls.
 */
package com.pelmefen.twelvelocks3.scenes.introMain;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class SceneResources {
    public Sprite background, title;
    public Sprite chudikEye, lizaEye;
    public Sprite plane, planeScrew;
    public Sprite cloud1, cloud2, cloud3, cloud4, cloud5;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.intro_background), 1, 1);
        plane = new Sprite(resourcesManager.getImage(R.drawable.intro_plane), 1, 1);
        planeScrew = new Sprite(resourcesManager.getImage(R.drawable.intro_plane_screw), 1, 1);
        // These are the sprites handed to the two EyeAnimation instances.
        chudikEye = new Sprite(resourcesManager.getImage(R.drawable.intro_chudik_eye), 1, 3);
        lizaEye = new Sprite(resourcesManager.getImage(R.drawable.intro_liza_eye), 1, 3);
        title = new Sprite(resourcesManager.getImage(R.drawable.intro_title), 1, 1);

        cloud1 = new Sprite(resourcesManager.getImage(R.drawable.intro_cloud_1), 1, 1);
        cloud2 = new Sprite(resourcesManager.getImage(R.drawable.intro_cloud_2), 1, 1);
        cloud3 = new Sprite(resourcesManager.getImage(R.drawable.intro_cloud_3), 1, 1);
        cloud4 = new Sprite(resourcesManager.getImage(R.drawable.intro_cloud_4), 1, 1);
        cloud5 = new Sprite(resourcesManager.getImage(R.drawable.intro_cloud_5), 1, 1);

        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 10, 1);
    }
}
