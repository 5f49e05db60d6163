// STAND-IN for media3's ProgressiveMediaPeriod (package-private there): it holds what it is given and its release state; it loads nothing, so it has no tracks.
package app.player2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Loader;

public final class a0_2 implements MediaPeriod, Loader.ReleaseCallback {
    public static final Object g0 = new Object();
    public final Uri uri;
    public final DataSource dataSource;
    public final d_2 extractorAdapter;
    public final DrmSessionManager drmManager;
    public final u0.l_2 drmEvents;
    public final N_2 events;
    public final MediaSourceImpl listener;
    public final String customCacheKey;
    public final long imageDurationUs;
    public boolean O;
    public k0_2[] L = new k0_2[0];
    public final Loader D = new Loader("ProgressiveMediaPeriod");
    public final Handler I = new Handler(Looper.getMainLooper());
    public Object J;
    public boolean f0;

    public a0_2(Uri uri, DataSource dataSource, d_2 extractorAdapter, DrmSessionManager drmManager, u0.l_2 drmEvents, T2.i_2 loadErrorPolicy, N_2 events, MediaSourceImpl listener, F0.e_2 allocator, String customCacheKey, int continueLoadingBytes, long imageDurationUs) {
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
    public void prepare(Callback callback, long positionUs) {
        callback.onPrepared(this);
    }

    @Override
    public void maybeThrowPrepareError() {
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return TrackGroupArray.EMPTY;
    }

    @Override
    public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        return positionUs;
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
    }

    @Override
    public long readDiscontinuity() {
        return C.TIME_UNSET;
    }

    @Override
    public long seekToUs(long positionUs) {
        return positionUs;
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return positionUs;
    }

    @Override
    public long getBufferedPositionUs() {
        return C.TIME_END_OF_SOURCE;
    }

    @Override
    public long getNextLoadPositionUs() {
        return C.TIME_END_OF_SOURCE;
    }

    @Override
    public boolean continueLoading(LoadingInfo loadingInfo) {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
    }

    @Override
    public void onLoaderReleased() {
        for (k0_2 queue : L) {
            queue.h();
        }
    }
}
