// STAND-IN for the ad service's thread check.
package checks;

import android.os.Looper;

public final class ThreadChecks {

    public static void requireMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
