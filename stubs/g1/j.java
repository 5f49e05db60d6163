// STAND-IN for media3's SubtitleParser.Factory.UNSUPPORTED under its shrunk name.
package g1;

import androidx.media3.extractor.text.SubtitleParser;

public final class j {
    public static final SubtitleParser.Factory p = SubtitleParser.Factory.UNSUPPORTED;
}
