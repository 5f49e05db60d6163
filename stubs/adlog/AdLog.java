// STAND-IN for the ad service's logger.
package adlog;

import android.util.Log;

public final class AdLog {

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
