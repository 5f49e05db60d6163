// STAND-IN for media3's Mp4Extractor(flags, subtitle parser factory).
package d1;

import androidx.media3.extractor.text.SubtitleParser;

public final class k implements J0.o_2 {
    public final int flags;
    public final SubtitleParser.Factory subtitleParserFactory;

    public k(int flags, SubtitleParser.Factory subtitleParserFactory) {
        this.flags = flags;
        this.subtitleParserFactory = subtitleParserFactory;
    }
}
