// STAND-IN for media3's OggSeeker (package-private there).
package ogg;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

public interface OggSeeker {
    SeekMap createSeekMap();

    long read(ExtractorInput input);

    void startSeek(long timeUs);
}
