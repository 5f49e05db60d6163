// STAND-IN for the ad service's mediation interstitial listener.
package mediation;

public interface InterstitialMediationListener {
}
