/*
 * An angle value for the stump. After activate it rises by 0.1 per update until it reaches 1.0;
 * then active clears and the value decays by 0.003 per update toward zero.
 */
package com.pelmefen.twelvelocks3.scenes.game.level4.minigames;

import com.pelmefen.twelvelocks3.scenes.game.Game;

public class ModelStump
{
    public float rotation;
    public boolean active;

    public ModelStump(Game game)
    {

    }

    public void activate()
    {
        active = true;
    }

    public void update()
    {
        if (active)
        {
            if (rotation < 1.0f)
                rotation += 0.1f;
            else
                active = false;
        }
        else if (rotation > 0.0f)
            rotation -= 0.003f;
    }
}
