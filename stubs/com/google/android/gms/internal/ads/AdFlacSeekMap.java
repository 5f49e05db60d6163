// STAND-IN for the ad SDK's copy of the FLAC seek-table seek map.
package com.google.android.gms.internal.ads;

import androidx.media3.extractor.FlacStreamMetadata;

public final class AdFlacSeekMap implements AdSeekMap {
    public final FlacStreamMetadata metadata;
    public final long firstFrameOffset;

    public AdFlacSeekMap(FlacStreamMetadata metadata, long firstFrameOffset, int unused) {
        this.metadata = metadata;
        this.firstFrameOffset = firstFrameOffset;
    }
}
