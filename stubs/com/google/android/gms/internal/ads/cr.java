// STAND-IN for the ad SDK's copy of media3's Util.binarySearchFloor (kept in bounds).
package com.google.android.gms.internal.ads;

import androidx.media3.common.util.Util;

public final class cr {
    public static int l(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }
}
