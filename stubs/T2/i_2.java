// STAND-IN for a merged name: media3's DefaultLoadErrorHandlingPolicy (no-arg) and CueEncoder.encode (static x, the real encoder).
package T2;

import androidx.media3.extractor.text.CueEncoder;

import java.util.List;

public final class i_2 {
    public static byte[] x(long durationUs, List cues) {
        return new CueEncoder().encode(cues, durationUs);
    }
}
