// Stand-in for the ad network, which cannot be had here: no ad is fetched or shown. checkReload
// makes a video of the asked kind ready, showVideo uses it up at once, and a rewarded one then
// counts as watched: the current scene's onRewarded() runs.
package com.pelmefen.twelvelocks3.ad;

import com.pelmefen.twelvelocks3.ScenesManager;

public class VideoAdManager {

    public ScenesManager scenesManager;
    private boolean interstitialLoaded;
    private boolean rewardedLoaded;

    public boolean isVideoLoaded(boolean rewarded) {
        return rewarded ? rewardedLoaded : interstitialLoaded;
    }

    public void checkReload(boolean rewarded) {
        if (rewarded) rewardedLoaded = true;
        else interstitialLoaded = true;
    }

    public void showVideo(boolean rewarded) {
        if (!isVideoLoaded(rewarded)) return;
        if (rewarded) {
            rewardedLoaded = false;
            scenesManager.onRewarded();
        } else {
            interstitialLoaded = false;
        }
    }
}
