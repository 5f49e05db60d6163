// STAND-IN for a merged name: media3's DefaultLoadErrorHandlingPolicy (no-arg; the real one) and CueEncoder.
package T2;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public final class i_2 extends DefaultLoadErrorHandlingPolicy {
}
