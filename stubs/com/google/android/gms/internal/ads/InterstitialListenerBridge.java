// STAND-IN for the ad service's bridge from a mediation listener to its remote listener.
package com.google.android.gms.internal.ads;

import mediation.InterstitialMediationListener;

public class InterstitialListenerBridge implements InterstitialMediationListener {

    public Object remoteListener;
}
