// STAND-IN for the ad SDK's copy of a seek map.
package com.google.android.gms.internal.ads;

public interface AdSeekMap {
}
