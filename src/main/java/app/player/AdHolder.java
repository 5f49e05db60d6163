/*
 * Process-wide singleton holding one shared interstitial ad slot, which FullScreenCallback clears.
 */
package app.player;

import interstitial.Interstitial;

public final class AdHolder {

    public static final AdHolder INSTANCE = new AdHolder();

    public Interstitial interstitialAd;

}
