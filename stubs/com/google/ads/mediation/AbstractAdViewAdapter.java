// STAND-IN for the ad service's mediation adapter.
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
}
