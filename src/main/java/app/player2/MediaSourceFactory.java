/*
 * Builds progressive media sources from media items. The data source factory, extractor factory,
 * DRM provider, load error policy and loading check interval are all fixed at construction.
 * createMediaSource looks up a DRM session manager for each item and hands it, together with the
 * shared parts, to a new MediaSourceImpl. The two setters never return; each one throws.
 */
package app.player2;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

public final class MediaSourceFactory implements SourceFactory {
    public final DataSource.Factory dataSourceFactory;
    public final DispatchAdapter dispatchAdapter;
    public final DrmOrExtractorsProvider drmSessionManagerProvider;
    public final upstream.LoadErrorPolicy loadErrorHandlingPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public MediaSourceFactory(DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {
        // Kind 0 wraps the factory so MediaSourceImpl can read target back as an ExtractorsFactory.
        DispatchAdapter dispatchAdapter = new DispatchAdapter(extractorsFactory, 0);
        DrmOrExtractorsProvider drmSessionManagerProvider = new DrmOrExtractorsProvider(26);
        upstream.LoadErrorPolicy loadErrorHandlingPolicy = new upstream.LoadErrorPolicy();
        this.dataSourceFactory = dataSourceFactory;
        this.dispatchAdapter = dispatchAdapter;
        this.drmSessionManagerProvider = drmSessionManagerProvider;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        // Uses the library's default interval between loading checks, the same for every source
        // built here.
        this.continueLoadingCheckIntervalBytes = ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES;
    }

    @Override
    public final SourceFactory setLoadErrorHandlingPolicy() {
        // checkNotNull is given null, so this always throws a NullPointerException carrying the
        // message, and the throw below is never reached.
        Assertions.checkNotNull(null, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
        throw null;
    }

    @Override
    public final SourceFactory setDrmSessionManagerProvider() {
        Assertions.checkNotNull(null, "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
        throw null;
    }

    @Override
    public final BaseMediaSource createMediaSource(MediaItem mediaItem) {
        // The item must carry localConfiguration; a null localConfiguration throws here.
        mediaItem.localConfiguration.getClass();
        // The DRM manager is chosen per item, while every other part is shared by all sources this
        // factory creates.
        DrmSessionManager drmManager = this.drmSessionManagerProvider.getDrmSessionManager(mediaItem);
        DataSource.Factory dataSourceFactory = this.dataSourceFactory;
        DispatchAdapter dispatchAdapter = this.dispatchAdapter;
        upstream.LoadErrorPolicy loadErrorHandlingPolicy = this.loadErrorHandlingPolicy;
        return new MediaSourceImpl(mediaItem, dataSourceFactory, dispatchAdapter, drmManager, loadErrorHandlingPolicy, this.continueLoadingCheckIntervalBytes);
    }
}
