// STAND-IN for media3's OggSeeker (package-private there).
package e1;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

public interface d_2 {
    SeekMap e();

    long o(ExtractorInput input);

    void r(long timeUs);
}
