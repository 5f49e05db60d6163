// STAND-IN for the ad service's interstitial load callback.
package interstitial;

import ads.AdLoadError;

public abstract class InterstitialLoadCallback {

    public void onFailedToLoad(AdLoadError error) {
    }

    public void onLoaded(Object ad) {
    }
}
