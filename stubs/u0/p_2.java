// STAND-IN for media3's DrmSessionManager: a manager without DRM that counts prepare/release.
package u0;

import android.os.Looper;

public class p_2 {
    public Looper looper;
    public q0.k playerId;
    public int prepareCount;

    public void a(Looper looper, q0.k playerId) {
        this.looper = looper;
        this.playerId = playerId;
    }

    public void d() {
        prepareCount++;
    }

    public void release() {
        prepareCount--;
    }
}
