// STAND-IN for media3's ProgressiveMediaPeriod (package-private there): it holds what it is given and its release state.
package app.player2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class a0_2 implements E_2 {
    public static final Object g0 = new Object();
    public final Uri uri;
    public final n0.h_2 dataSource;
    public final d_2 extractorAdapter;
    public final u0.p_2 drmManager;
    public final u0.l_2 drmEvents;
    public final N_2 events;
    public final MediaSourceImpl listener;
    public final String customCacheKey;
    public final long imageDurationUs;
    public boolean O;
    public k0_2[] L = new k0_2[0];
    public final Loader D = new Loader();
    public final Handler I = new Handler(Looper.getMainLooper());
    public Object J;
    public boolean f0;

    public a0_2(Uri uri, n0.h_2 dataSource, d_2 extractorAdapter, u0.p_2 drmManager, u0.l_2 drmEvents, T2.i_2 loadErrorPolicy, N_2 events, MediaSourceImpl listener, F0.e_2 allocator, String customCacheKey, int continueLoadingBytes, long imageDurationUs) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.extractorAdapter = extractorAdapter;
        this.drmManager = drmManager;
        this.drmEvents = drmEvents;
        this.events = events;
        this.listener = listener;
        this.customCacheKey = customCacheKey;
        this.imageDurationUs = imageDurationUs;
    }

    @Override
    public x0_2 m() {
        return new x0_2(new java.util.ArrayList());
    }

    public static final class Loader {
        public Object releaseCallback;

        public void e(Object callback) {
            releaseCallback = callback;
        }
    }
}
