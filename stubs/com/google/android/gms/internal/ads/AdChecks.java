// STAND-IN for the ad SDK's state check.
package com.google.android.gms.internal.ads;

public final class AdChecks {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
