// STAND-IN for datatransport's ClientMetrics: dropped counts per log source; e is a static read for its class set-up.
package k2;

import java.util.Map;

public final class a_2 {
    public static int e;
    public final Map logSourceMetrics;

    public a_2(Map logSourceMetrics) {
        this.logSourceMetrics = logSourceMetrics;
    }
}
