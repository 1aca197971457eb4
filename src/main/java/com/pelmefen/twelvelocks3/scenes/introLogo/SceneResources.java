/*
 * Loads the sprites the logo scene draws. Each is a single frame except the plane screw, which is
 * cut into 3 frames to match the screw animation's totalFrames of 3. The two cloud sprites reuse
 * images that the main intro screen also draws as clouds.
 */
package com.pelmefen.twelvelocks3.scenes.introLogo;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class SceneResources {
    public Sprite background;
    public Sprite plane;
    public Sprite cloud1, cloud2;
    public Sprite planeScrew;
    public Sprite text1, text2;

    public SceneResources(ResourcesManager resourcesManager) {

        background = new Sprite(resourcesManager.getImage(R.drawable.intro_background), 1, 1);
        plane = new Sprite(resourcesManager.getImage(R.drawable.intro_logo_plane), 1, 1);
        cloud1 = new Sprite(resourcesManager.getImage(R.drawable.intro_cloud_4), 1, 1);
        cloud2 = new Sprite(resourcesManager.getImage(R.drawable.intro_cloud_5), 1, 1);
        planeScrew = new Sprite(resourcesManager.getImage(R.drawable.intro_logo_plane_screw), 3, 1);
        text1 = new Sprite(resourcesManager.getImage(R.drawable.intro_logo_0), 1, 1);
        text2 = new Sprite(resourcesManager.getImage(R.drawable.intro_logo_1), 1, 1);
    }
}
