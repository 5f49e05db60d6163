// STAND-IN for firebase-messaging's WakeLockHolder (package-private there): completing a wakeful intent clears its mark.
package u4;

import android.content.Intent;

public final class u_2 {
    public static void b(Intent intent) {
        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
    }
}
