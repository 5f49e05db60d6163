/*
 * Acts as a FLAC seeker in two parallel forms, one for the media extractor types and one for the
 * ad extractor types, and both forms share the same fields. Starting a seek looks up the floor
 * entry of the seek table held in timeline and stores it as pendingSeekUs. The next read hands
 * that value out once, encoded as a negative number, and resets it. The seek maps are built from
 * the stream metadata in source and from durationUs.
 */
package app.player2;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.Allocation;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacSeekTableSeekMap;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.SeekMap;

import com.google.android.gms.internal.ads.AdAllocation;
import com.google.android.gms.internal.ads.AdOggSeeker;

public final class IndexSeekMap implements AdOggSeeker, ogg.OggSeeker {
    /**
     * Holds a value waiting to be reported by a read, or -1 once it has been reported.
     */
    public long pendingSeekUs;
    public Object source;
    public Object timeline;
    public long durationUs;

    public IndexSeekMap() {
    }

    public IndexSeekMap(long durationUs) {
        com.google.android.gms.internal.ads.AdChecks.checkState((AdAllocation) this.source == null);
        this.durationUs = durationUs;
        this.pendingSeekUs = durationUs + 65536L;
    }

    public IndexSeekMap(int positionHolder, long durationUs) {
        Assertions.checkState((Allocation) this.source == null);
        this.durationUs = durationUs;
        this.pendingSeekUs = durationUs + positionHolder;
    }

    @Override
    public com.google.android.gms.internal.ads.AdSeekMap createAdSeekMap() {
        com.google.android.gms.internal.ads.AdChecks.checkState(this.durationUs != -1);
        return new com.google.android.gms.internal.ads.AdFlacSeekMap((FlacStreamMetadata) this.source, this.durationUs, 0);
    }

    @Override
    public SeekMap createSeekMap() {
        // durationUs must not be -1 when the seek map is built.
        Assertions.checkState(this.durationUs != -1);
        return new FlacSeekTableSeekMap((FlacStreamMetadata) this.source, this.durationUs);
    }

    @Override
    public long readAdInput(com.google.android.gms.internal.ads.AdExtractorInput input) {
        long pending = this.pendingSeekUs;
        if (pending < 0) {
            return -1L;
        }
        this.pendingSeekUs = -1L;
        // Returned as -(pending + 2), which is always at most -2 and so distinct from -1. For
        // example, a pending 100 returns -102, and the next call returns -1.
        return -(pending + 2);
    }

    @Override
    public void startAdSeek(long timeUs) {
        // Same floor lookup as startSeek, but over the ad seek table's points.
        this.pendingSeekUs = ((long[]) ((seeking.SeekTable) this.timeline).points)[Util.binarySearchFloor((long[]) ((seeking.SeekTable) this.timeline).points, timeUs, true, true)];
    }

    @Override
    public long read(ExtractorInput input) {
        long pending = this.pendingSeekUs;
        if (pending < 0) {
            return -1L;
        }
        this.pendingSeekUs = -1L;
        return -(pending + 2);
    }

    @Override
    public void startSeek(long timeUs) {
        long[] offsets = ((FlacStreamMetadata.SeekTable) this.timeline).pointSampleNumbers;
        // binarySearchFloor picks the last entry not above timeUs, clamped to the first entry; for
        // example, entries {0, 4096, 8192} with timeUs 5000 give 4096.
        this.pendingSeekUs = offsets[Util.binarySearchFloor(offsets, timeUs, true, true)];
    }
}
