// STAND-IN for media3's Util under its shrunk name; each call is the real one.
package l0;

import androidx.media3.common.util.Util;

public final class u_2 {
    public static long O(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static int f(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }

    public static long k(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }
}
