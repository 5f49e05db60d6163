/*
 * Bundles many small callbacks into one class, covering media extraction, transitions, ID3 frame
 * filtering, platform info and component executors. The kind fixed at construction chooses what
 * each interface method does. Each method switches on kind independently, so an instance gives its
 * intended answer only from the methods its kind is meant for; other methods fall to their default
 * branch. No state changes after construction.
 */
package app.player2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.transition.Transition;

import com.google.common.base.Function;
import com.google.firebase.CommonRegistrarValues;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.concurrent.RegistrarExecutors;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory implements Function, Consumer, transition.TransitionNotification, ExtractorsFactory, Q3.B_2, com.google.firebase.components.ComponentFactory, Id3Decoder.FramePredicate, LibraryVersionComponent.VersionExtractor<Context> {
    /**
     * Selects the branch in every method, and all of them read the same value.
     */
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        switch (kind) {
            case 0:
                // Kind 0 maps an extractor to the simple class name of its underlying
                // implementation, so a wrapping extractor reports the wrapped type.
                return ((Extractor) item).getUnderlyingImplementation().getClass().getSimpleName();
            case 1:
                TrackGroupArray entry = ((MediaPeriod) item).getTrackGroups();
                // The type of each group, as kind 3 reads it.
                return entry.getTrackTypes();
            case 3:
                return ((TrackGroup) item).type;
            case 4:
                return ((CuesWithTiming) item).startTimeUs;
            case 5:
                return ((CuesWithTiming) item).durationUs;
            // The item is returned unchanged; a non-Track item throws ClassCastException.
            default:
                return (Track) item;

        }
    }

    /**
     * Ignores kind: the item must be a SharedSampleMetadata, and its DRM session reference is
     * released.
     */
    @Override
    public void accept(Object obj) {
        SharedSampleMetadata holder = (SharedSampleMetadata) obj;
        holder.drmSessionReference.release();
    }

    @Override
    public Extractor[] createExtractors() {
        switch (kind) {
            // Each call builds a fresh extractor array, so no extractor is shared between callers.
            case 13:
                return new Extractor[]{new FlacExtractor()};
            case 15:
                return new Extractor[]{new FlvExtractor()};
            case 24:
                // Subtitles are not parsed here; with this flag the MP4 extractor emits raw
                // subtitle data instead.
                return new Extractor[]{new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, Mp4Extractor.FLAG_EMIT_RAW_SUBTITLE_DATA)};
            // Any kind other than 13, 15 and 24 yields an OggExtractor.
            default:
                return new Extractor[]{new OggExtractor()};

        }
    }

    @Override
    public void notifyListener(transition.TransitionListener listener, Transition event) {
        switch (kind) {
            case 8:
                listener.onTransitionStart(event);
                return;
            case 9:
                listener.onTransitionEnd(event);
                return;
            case 10:
                listener.onTransitionCancel(event);
                return;
            case 11:
                listener.onTransitionPause();
                return;
            // Every kind outside 8 to 11 calls onTransitionResume().
            default:
                listener.onTransitionResume();
                return;

        }
    }

    // Accepts the "COMM" and "MLLT" frames; version 2 frame ids have only three characters.
    public boolean evaluate(int state, int b4, int b3, int b2, int b1) {
        switch (kind) {
            // Kind 17 rejects every frame.
            case 17:
                return false;
            default:
                return (b4 == 67 && b3 == 79 && b2 == 77 && (b1 == 77 || state == 2)) || (b4 == 77 && b3 == 76 && b2 == 76 && (b1 == 84 || state == 2));
        }
    }

    public String extract(Context context) {
        switch (kind) {
            case 18:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 19:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                return applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
            case 20:
                PackageManager packageManager = context.getPackageManager();
                // The checks run in this order and the first present feature wins, so a device
                // reporting both television and watch yields "tv". When none of the four is
                // present the result is an empty string.
                return packageManager.hasSystemFeature("android.hardware.type.television") ? "tv" : packageManager.hasSystemFeature("android.hardware.type.watch") ? "watch" : packageManager.hasSystemFeature("android.hardware.type.automotive") ? "auto" : packageManager.hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
            default:
                // Any kind outside 18 to 20 reports the installer package, passed through
                // safeValue, or an empty string when the package manager returns null.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? CommonRegistrarValues.safeValue(installerPackageName) : "";

        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 25:
                // Kinds 25 to 27 hand out the shared background, blocking and lite executors;
                // every other kind returns the UI executor.
                return (ScheduledExecutorService) RegistrarExecutors.BG_EXECUTOR.get();
            case 26:
                return (ScheduledExecutorService) RegistrarExecutors.BLOCKING_EXECUTOR.get();
            case 27:
                return (ScheduledExecutorService) RegistrarExecutors.LITE_EXECUTOR.get();
            default: {
                return UiExecutor.INSTANCE;
            }
        }
    }

    public Constructor createExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<? extends Extractor> asSubclass;
        switch (kind) {
            case 6:
                // Kind 6 loads the FLAC library class by name; Class.forName throws
                // ClassNotFoundException when that class is not on the classpath.
                Class<?> cls = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
                // The static isAvailable() method is invoked reflectively, and any result other
                // than Boolean.TRUE yields null instead of a constructor.
                if (!Boolean.TRUE.equals(cls.getMethod("isAvailable", null).invoke(null, null))) {
                    return null;
                }
                asSubclass = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class);
                // The returned constructor takes a single int argument.
                return asSubclass.getConstructor(Integer.TYPE);
            default:
                asSubclass = Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class);
                // Every other kind looks up the MIDI extractor and its no-argument constructor.
                return asSubclass.getConstructor(null);

        }
    }
}
