// STAND-IN for firebase-messaging's WakeLockHolder (package-private there): completing a wakeful intent clears its mark.
package firebasemessaging;

import android.content.Intent;

public final class WakeLockHolder {
    /**
     * Only the mark is cleared; firebase-messaging also releases the held wake lock.
     */
    public static void completeWakefulIntent(Intent intent) {
        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
    }
}
