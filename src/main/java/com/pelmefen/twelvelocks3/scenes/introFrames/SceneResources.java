/*
 * Loads the sprites for one intro or ending sequence, picking the frame strip by level and kind.
 * The strip's frame count comes from INTRO_FRAMES or END_FRAMES indexed by level, so level must be
 * 0 to 4 or the lookup throws ArrayIndexOutOfBoundsException.
 */
package com.pelmefen.twelvelocks3.scenes.introFrames;

import com.pelmefen.twelvelocks3.R;
import com.pelmefen.twelvelocks3.misc.ResourcesManager;
import com.pelmefen.twelvelocks3.misc.Sprite;

public class SceneResources {
    public Sprite background;
    public Sprite introFrames;
    public Sprite border;
    public Sprite controlsMain;

    /**
     * Frame counts for levels 0 to 4. Example: the level 3 intro strip is cut into 3 frames, and
     * every other intro into 4.
     */
    private final int[] INTRO_FRAMES = new int[] {4, 4, 4, 3, 4};
    private final int[] END_FRAMES = new int[] {3, 3, 3, 3, 3};

    public SceneResources(ResourcesManager resourcesManager, int level, int kind) {
        background = new Sprite(resourcesManager.getImage(R.drawable.intro_background), 1, 1);

        if(kind == 0) {
            introFrames = new Sprite(resourcesManager.getImageByCode("level" + level + "_intro"), INTRO_FRAMES[level], 1);
        } else {
            introFrames = new Sprite(resourcesManager.getImageByCode("level" + level + "_end"), END_FRAMES[level], 1);
        }
        border = new Sprite(resourcesManager.getImage(R.drawable.intro_border), 1, 1);

        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 10, 1);
    }
}
