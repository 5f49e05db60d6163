/*
 * Receives the outcome of an interstitial ad load and routes it to one of two screens chosen by
 * kind. For kind 0, a successful load is shown at once over the helper screen with a
 * FullScreenCallback that later ends that screen, and a failure simply finishes it. For any other
 * kind, the loaded ad (or null on failure) is stored on the main screen and its adLoading flag is
 * cleared in both outcomes. Each branch casts target without checking, so kind must match the
 * activity passed to the constructor.
 */
package app.player;

import android.util.Log;

import ads.AdLoadError;
import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;
import syrodex.filmizeplus.HelperActivity;
import syrodex.filmizeplus.MainActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class AdLoadCallback extends InterstitialLoadCallback {

    // 0 serves HelperActivity, anything else MainActivity
    public final int kind;

    public final AppCompatActivity target;

    public AdLoadCallback(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailedToLoad(AdLoadError error) {

        switch (kind) {
            case 0:
                HelperActivity activity = (HelperActivity) target;
                activity.finish();
                Log.d("HelperAcitivty", error.toString());
                return;
            default:

                Log.e("MainAcitivity", "Ad failed to load: " + (String) error.message);

                MainActivity activity2 = (MainActivity) target;

                activity2.interstitialAd = null;

                activity2.adLoading = false;
                return;

        }

    }

    @Override
    public final void onLoaded(Object obj) {

        switch (kind) {
            case 0:
                Interstitial adInterstitial = (Interstitial) obj;
                // The new callback gets this object as its target, not the activity;
                // FullScreenCallback kind 0 reaches the helper activity through this object's
                // target field.
                adInterstitial.setCallback(new FullScreenCallback(this, 0));
                adInterstitial.show((HelperActivity) target);
                Log.i("HelperAcitivty", "onAdLoaded");
                return;
            default:
                Interstitial interstitialAd = (Interstitial) obj;
                MainActivity activity = (MainActivity) target;
                activity.interstitialAd = interstitialAd;
                activity.adLoading = false;

            Log.i("MainAcitivity", "Ad loaded successfully.");

        }

    }
}
