// STAND-IN for the ad SDK's state check.
package com.google.android.gms.internal.ads;

public final class C_2 {
    public static void b0(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
