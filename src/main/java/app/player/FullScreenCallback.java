/*
 * Receives the lifecycle events of a shown full-screen ad and reacts per screen, chosen by kind.
 * For kinds 1 to 3, a dismissal or a failed show clears the shared AdHolder slot, sends a local
 * RELOAD_AD broadcast and resumes the screen's own flow, while kind 0 finishes the helper screen
 * instead. Clicks and impressions are only logged, for kind 0. Kind 4 forwards opened and closed
 * events to a remote mediation listener after a main-thread check, logging a RemoteException
 * instead of rethrowing it. target holds a different type per kind and each branch casts it
 * without checking, so the constructor argument must match the kind.
 */
package app.player;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import ads.FullScreenAdCallback;
import adlog.AdLog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import checks.ThreadChecks;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.InterstitialListenerBridge;
import com.google.android.gms.internal.ads.RemoteAdListener;

import errors.AdFailure;
import mediation.InterstitialMediationListener;
import syrodex.filmizeplus.HelperActivity;
import syrodex.filmizeplus.LoadingActivity;
import syrodex.filmizeplus.PlayerWebActivity;
import syrodex.filmizeplus.SpecialActivity;

public final class FullScreenCallback extends FullScreenAdCallback {

    // 0..3 select the screen this callback serves; 4 forwards to a mediation listener
    public final int kind;

    public final Object target;

    /**
     * For kind 0, target is the AdLoadCallback that loaded the ad; for kinds 1 to 3 it is the
     * activity itself.
     */
    public FullScreenCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The listener passed here must be an InterstitialListenerBridge, since the kind 4 branches
     * cast target to that type.
     */
    public FullScreenCallback(AbstractAdViewAdapter adapter, InterstitialMediationListener listener) {
        this.kind = 4;
        this.target = listener;
    }

    @Override
    public void onClicked() {
        // Only kind 0 logs a click; every other kind ignores it.
        switch (kind) {
            case 0:
                Log.d("HelperAcitivty", "Ad was clicked.");
                return;

        }
    }

    @Override
    public final void onDismissed() {

        // Kinds 1 to 3 clear this shared slot, while kinds 0 and 4 leave it untouched.
        final AdHolder holder = AdHolder.INSTANCE;

        switch (kind) {

            case 0:
                // Two hops: target is the AdLoadCallback, whose own target is the helper activity.
                HelperActivity activity3 = (HelperActivity) ((AdLoadCallback) target).target;
                activity3.finish();
                Log.d("HelperAcitivty", "Ad dismissed fullscreen content.");
                return;

            case 1:

                Log.d("LoadingActivity", "Ad dismissed.");

                holder.interstitialAd = null;

                LoadingActivity activity = (LoadingActivity) target;

                // The broadcast goes through LocalBroadcastManager, so only receivers in this app
                // process see it, and it is sent before the screen continues.
                Intent intent = new Intent("RELOAD_AD");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                // continueAfterAd also runs when the ad fails to show, so the screen proceeds
                // whichever way the ad ends.
                activity.continueAfterAd();
                return;
            case 2:

                Log.d("PlayerWebActivity", "Ad dismissed.");

                holder.interstitialAd = null;

                PlayerWebActivity activity2 = (PlayerWebActivity) target;

                Intent intent2 = new Intent("RELOAD_AD");
                LocalBroadcastManager.getInstance(activity2).sendBroadcast(intent2);

                activity2.continueAfterAd();
                return;
            case 3:

                Log.d("SpecialActivity", "Ad dismissed.");

                holder.interstitialAd = null;

                SpecialActivity activity4 = (SpecialActivity) target;

                Intent intent4 = new Intent("RELOAD_AD");
                LocalBroadcastManager.getInstance(activity4).sendBroadcast(intent4);

                // SpecialActivity resumes through loadWithHeaders rather than continueAfterAd.
                activity4.loadWithHeaders();
                return;

            default:

                InterstitialListenerBridge listener = (InterstitialListenerBridge) target;
                // The main-thread check runs before the remote listener is told the ad closed.
                ThreadChecks.requireMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdClosed.");
                try {
                    ((RemoteAdListener) listener.remoteListener).notifyClosed();
                } catch (RemoteException e) {
                    // A failure on the remote side is logged with its exception, not rethrown, so
                    // dismissal handling still returns normally.
                    AdLog.error("#007 Could not call remote method.", e);
                }

        }


    }

    @Override
    public void onShowFailed(AdFailure adError) {

        final AdHolder holder = AdHolder.INSTANCE;

        // Same per-kind handling as onDismissed, with the error message logged; kind 4 does
        // nothing here.
        switch (kind) {
            case 0:
                HelperActivity activity = (HelperActivity) ((AdLoadCallback) target).target;
                activity.finish();
                Log.e("HelperAcitivty", "Ad failed to show fullscreen content.");
                return;
            case 1:
                Log.e("LoadingActivity", "Ad failed to show: " + (String) adError.message);
                holder.interstitialAd = null;
                LoadingActivity activity2 = (LoadingActivity) target;
                Intent intent2 = new Intent("RELOAD_AD");
                LocalBroadcastManager.getInstance(activity2).sendBroadcast(intent2);

                activity2.continueAfterAd();
                return;

            case 2:
                Log.e("PlayerWebActivity", "Ad failed to show: " + (String) adError.message);
                holder.interstitialAd = null;
                PlayerWebActivity activity3 = (PlayerWebActivity) target;
                Intent intent3 = new Intent("RELOAD_AD");
                LocalBroadcastManager.getInstance(activity3).sendBroadcast(intent3);

                activity3.continueAfterAd();
                return;

            case 3:
                Log.e("SpecialActivity", "Ad failed to show: " + (String) adError.message);
                holder.interstitialAd = null;
                SpecialActivity activity4 = (SpecialActivity) target;
                Intent intent4 = new Intent("RELOAD_AD");
                LocalBroadcastManager.getInstance(activity4).sendBroadcast(intent4);

                activity4.loadWithHeaders();
                return;

            default:
        }

    }

    @Override
    public void onImpression() {
        // Only kind 0 logs an impression.
        switch (kind) {
            case 0:
                Log.d("HelperAcitivty", "Ad recorded an impression.");
                return;
            default:

        }

    }

    @Override
    public final void onShown() {

        // Kinds 0 to 3 only log; kind 4 reports the ad as opened to the remote listener under the
        // same main-thread check as onDismissed.
        switch (kind) {

            case 0:
                Log.d("HelperAcitivty", "Ad showed fullscreen content.");
                return;

            case 1:
                Log.d("LoadingActivity", "Ad showed.");
                return;
            case 2:
                Log.d("PlayerWebActivity", "Ad showed.");
                return;

            case 3:
                Log.d("SpecialActivity", "Ad showed.");
                return;
            default:

                InterstitialListenerBridge listener = (InterstitialListenerBridge) target;


                ThreadChecks.requireMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdOpened.");
                try {
                    ((RemoteAdListener) listener.remoteListener).notifyOpened();
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                }

        }

    }

}
