// STAND-IN for a merged name: media3's DefaultLoadErrorHandlingPolicy (no-arg; the real one) and CueEncoder.
package upstream;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public final class LoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {
}
