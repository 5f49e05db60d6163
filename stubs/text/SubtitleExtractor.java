// STAND-IN for media3 SubtitleExtractor's private state: output trackOutput, samples, seek cutoff seekTimeUs; writeToOutput() writes a sample out.
package text;

import androidx.media3.common.C;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleExtractor {
    public Object trackOutput;
    public final List samples = new ArrayList();
    public long seekTimeUs = C.TIME_UNSET;
    public final List written = new ArrayList();

    /**
     * Samples are only kept in written; nothing reaches trackOutput, unlike media3.
     */
    public void writeToOutput(SubtitleSample sample) {
        written.add(sample);
    }
}
