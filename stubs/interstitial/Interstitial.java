// STAND-IN for the ad service's interstitial (the ad service is not rebuilt): no network, a blank ad.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoadError;
import ads.FullScreenAdCallback;

public class Interstitial {

    public FullScreenAdCallback callback;

    /** Answers on the main thread: a blank ad, or an AdLoadError for an empty ad unit. */
    public static void load(Context context, String adUnitId, InterstitialLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onFailedToLoad(new AdLoadError("empty ad unit"));
            } else {
                loadCallback.onLoaded(new Interstitial());
            }
        });
    }

    public void setCallback(FullScreenAdCallback callback) {
        this.callback = callback;
    }

    /** Reports shown and impression, then dismissed. */
    public void show(Activity activity) {
        // The activity is ignored, and with no callback set this throws NullPointerException,
        // unlike the ad SDK.
        FullScreenAdCallback shown = callback;
        shown.onShown();
        shown.onImpression();
        new Handler(Looper.getMainLooper()).post(shown::onDismissed);
    }
}
