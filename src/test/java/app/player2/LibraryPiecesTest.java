/*
 * Exercises media and library helpers under Robolectric: a clipping sample stream over a fake
 * source, a seek map's pending-seek reads, a progressive media period loading an MP4 fixture or
 * failing on a missing file, DRM event routing, and when a source republishes its timeline. It
 * also covers a ComponentFactory that extracts device and version strings and accepts ID3 frame
 * ids. The nested Source serves as the wrapped stream and counts its reads, so tests can show when
 * the wrapper holds back.
 */
package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.FlacStreamMetadata;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /** The wrapped stream: gives its format if set, else a sample at timeUs; counts reads. */
    static final class Source implements SampleStream {
        /**
         * Counts every readData call, format reads included.
         */
        int reads;
        long timeUs;
        Format format;

        public boolean isReady() {
            return true;
        }

        public void maybeThrowError() {
        }

        public int readData(FormatHolder holder, DecoderInputBuffer buffer, int flags) {
            reads++;
            if (format != null) {
                holder.format = format;
                return C.RESULT_FORMAT_READ;
            }
            buffer.timeUs = timeUs;
            return C.RESULT_BUFFER_READ;
        }

        /**
         * Always reports one skipped sample, whatever the position.
         */
        public int skipData(long positionUs) {
            return 1;
        }
    }

    @Test
    public void clippingHoldsReadsBackEndsAtTheClipEndAndDropsDelayAndPadding() {
        // The reads below show the clip ends at 1000: a sample at 999 passes and one at 1000 ends
        // the stream.
        ClippingMediaPeriod period = new ClippingMediaPeriod(0, 1000);
        Source source = new Source();
        ClippingSampleStream stream = new ClippingSampleStream(period, source);
        FormatHolder holder = new FormatHolder();
        DecoderInputBuffer buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DISABLED);
        // Any pending discontinuity other than C.TIME_UNSET holds the stream back: reads and skips
        // give RESULT_NOTHING_READ, isReady is false, and the source is never touched, so reads
        // stays 0.
        period.pendingDiscontinuityUs = 0;
        assertEquals(C.RESULT_NOTHING_READ, stream.readData(holder, buffer, 0));
        assertEquals(C.RESULT_NOTHING_READ, stream.skipData(0));
        assertFalse(stream.isReady());
        assertEquals(0, source.reads);
        period.pendingDiscontinuityUs = C.TIME_UNSET;
        source.timeUs = 999;
        stream.readData(holder, buffer, 0);
        assertFalse(buffer.isEndOfStream());
        // A sample exactly at the clip end still reports a buffer read, but the buffer comes back
        // flagged end of stream.
        source.timeUs = 1000;
        assertEquals(C.RESULT_BUFFER_READ, stream.readData(holder, buffer, 0));
        assertTrue(buffer.isEndOfStream());
        // Once ended, further reads give end of stream without reaching the source, so reads stays
        // 2 (the 999 and 1000 samples).
        buffer.clear();
        stream.readData(holder, buffer, 0);
        assertTrue(buffer.isEndOfStream());
        assertEquals(2, source.reads);

        source.format = new Format.Builder().setEncoderDelay(10).setEncoderPadding(20).build();
        // A fresh stream is used because the first has already ended; a clip starting at 0 keeps
        // the delay of 10, and its set end clears the padding.
        assertEquals(C.RESULT_FORMAT_READ, new ClippingSampleStream(period, source).readData(holder, buffer, 0));
        assertEquals(10, holder.format.encoderDelay);
        assertEquals(0, holder.format.encoderPadding);
        // An end of Long.MIN_VALUE, Media3's C.TIME_END_OF_SOURCE, sets no clip end, so padding 20
        // stays; the non-zero start of 5 clears the delay.
        new ClippingSampleStream(new ClippingMediaPeriod(5, Long.MIN_VALUE), source).readData(holder, buffer, 0);
        assertEquals(0, holder.format.encoderDelay);
        assertEquals(20, holder.format.encoderPadding);
    }

    @Test
    public void aPendingSeekIsGivenOnceAsMinusItsPositionPlusTwo() {
        // A new map already has a seek to 0 pending: the first read gives -(0 + 2) = -2, then -1
        // while nothing is pending.
        IndexSeekMap map = new IndexSeekMap(0, 0);
        assertEquals(-2, map.read(null));
        assertEquals(-1, map.read(null));
        map.timeline = new FlacStreamMetadata.SeekTable(new long[]{0, 10, 20}, new long[]{0, 100, 200});
        // Seeking to 15 lands on entry 10, the largest of 0, 10 and 20 not above 15, and is read
        // once as -(10 + 2) = -12.
        map.startSeek(15);
        assertEquals(-12, map.read(null));
        assertEquals(-1, map.read(null));
        // readAdInput gives the same pending-seek answer, -2 for a fresh map.
        assertEquals(-2, new IndexSeekMap(0, 0).readAdInput(null));
    }

    /**
     * Builds a ProgressiveMediaPeriod for a local file by doing by hand what a player would do:
     * set the player id, prepare the source, register the DRM listener, then create the period.
     */
    private static ProgressiveMediaPeriod period(String path, MediaPeriodId id, DrmSessionEventListener listener) {
        MediaSourceImpl source = (MediaSourceImpl) new MediaSourceFactory(new FileDataSource.Factory(), new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse("file://" + path)));
        source.playerId = PlayerId.UNSET;
        source.prepareSourceInternal(null);
        // Listener calls are posted to the main looper, so tests must idle it before checking what
        // was heard.
        source.drmEventDispatcher.addEventListener(new Handler(Looper.getMainLooper()), listener);
        return (ProgressiveMediaPeriod) source.createPeriod(id, new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE), 0);
    }

    /**
     * Polls up to 200 times at 10 ms, about 2 s, for onPrepared; each pass rethrows any load error
     * and runs posted main-looper work. If neither happens, it returns without failing and the
     * caller's assertions must catch it.
     */
    private static void prepare(ProgressiveMediaPeriod period) throws Exception {
        boolean[] prepared = {false};
        period.prepare(new MediaPeriod.Callback() {
            public void onPrepared(MediaPeriod mediaPeriod) {
                prepared[0] = true;
            }

            public void onContinueLoadingRequested(MediaPeriod mediaPeriod) {
            }
        }, 0);
        for (int i = 0; i < 200 && !prepared[0]; i++) {
            Thread.sleep(10);
            period.maybeThrowPrepareError();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void periodLoadsTheFilesTracksOrGivesItsError() throws Exception {
        // The fixture must be on the test classpath at /media/sample.mp4.
        ProgressiveMediaPeriod period = period(getClass().getResource("/media/sample.mp4").getPath(), new MediaPeriodId(0), new DrmSessionEventListener() {});
        prepare(period);
        assertEquals(2, period.getTrackGroups().length);
        assertEquals("video/avc", period.getTrackGroups().get(0).getFormat(0).sampleMimeType);
        // The missing file surfaces as an IOException from maybeThrowPrepareError inside the
        // polling loop.
        assertThrows(IOException.class, () -> prepare(period("/missing.mp4", new MediaPeriodId(0), new DrmSessionEventListener() {})));
    }

    @Test
    public void periodsDrmEventsReachTheSourcesListenersForItsWindowAndPeriod() {
        MediaPeriodId id = new MediaPeriodId(0);
        List<MediaPeriodId> heard = new ArrayList<>();
        ProgressiveMediaPeriod period = period("/missing.mp4", id, new DrmSessionEventListener() {
            public void onDrmSessionReleased(int windowIndex, MediaPeriodId mediaPeriodId) {
                // Window 0 records the period id and any other window records null, so the list
                // equals [id] only when both match.
                heard.add(windowIndex == 0 ? mediaPeriodId : null);
            }
        });
        period.drmEvents.drmSessionReleased();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(id), heard);
    }

    @Test
    public void clippingWindowIsPublishedOnlyOnChangeOrWhileAPlaceholder() {
        MediaSourceImpl source = (MediaSourceImpl) new MediaSourceFactory(() -> null, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri("http://127.0.0.1/a.mp4"));
        // An unknown duration first publishes a placeholder SinglePeriodTimeline, and repeating
        // the same values keeps that same object.
        source.onSourceInfoRefreshed(C.TIME_UNSET, false, false);
        Object first = source.timeline;
        assertTrue(first instanceof SinglePeriodTimeline);
        source.onSourceInfoRefreshed(C.TIME_UNSET, false, false);
        assertSame(first, source.timeline);
        // A known, seekable duration of 5000 replaces it with a timeline carrying both values.
        source.onSourceInfoRefreshed(5000, true, false);
        SinglePeriodTimeline timeline = (SinglePeriodTimeline) source.timeline;
        assertEquals(5000, timeline.durationUs);
        assertTrue(timeline.isSeekable);
        // Dropping back to an unknown duration, still seekable, leaves the last timeline in place.
        source.onSourceInfoRefreshed(C.TIME_UNSET, true, false);
        assertSame(timeline, source.timeline);
    }

    @Test
    public void componentFactoryExtractsVersionsAndDeviceKindAndAcceptsCommAndMllt() {
        Context context = RuntimeEnvironment.getApplication();
        // Modes 18 and 19 give "34" and "23" for the Robolectric application, while 20 and 21 give
        // empty strings until the device or installer is set.
        assertEquals("34", new ComponentFactory(18).extract(context));
        assertEquals("23", new ComponentFactory(19).extract(context));
        assertEquals("", new ComponentFactory(20).extract(context));
        assertEquals("", new ComponentFactory(21).extract(context));
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", new ComponentFactory(20).extract(context));
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
        // With both watch and television features declared, mode 20 reports "tv".
        assertEquals("tv", new ComponentFactory(20).extract(context));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.store app/x");
        // The space and the slash of the installer name each become an underscore.
        assertEquals("com.store_app_x", new ComponentFactory(21).extract(context));

        ComponentFactory frames = new ComponentFactory(0);
        // The first argument is the ID3 version: four-character ids such as COMM and MLLT pass for
        // 3 and 4, and three-character COM only for 2.
        assertTrue(frames.evaluate(3, 'C', 'O', 'M', 'M'));
        assertTrue(frames.evaluate(4, 'M', 'L', 'L', 'T'));
        assertTrue(frames.evaluate(2, 'C', 'O', 'M', 0));
        assertFalse(frames.evaluate(3, 'C', 'O', 'M', 0));
        // A zero fourth byte under version 3, the TIT2 frame, and mode 17 with COMM are all
        // refused.
        assertFalse(frames.evaluate(3, 'T', 'I', 'T', '2'));
        assertFalse(new ComponentFactory(17).evaluate(3, 'C', 'O', 'M', 'M'));
    }
}
