// STAND-IN for the ad service's full-screen content callback.
package ads;

import errors.AdFailure;

public class FullScreenAdCallback {

    public void onClicked() {
    }

    public void onDismissed() {
    }

    public void onShowFailed(AdFailure failure) {
    }

    public void onImpression() {
    }

    public void onShown() {
    }
}
