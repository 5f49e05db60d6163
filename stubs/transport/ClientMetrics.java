// STAND-IN for datatransport's ClientMetrics: dropped counts per log source; e is a static read for its class set-up.
package transport;

import java.util.Map;

public final class ClientMetrics {
    public static int e;
    public final Map logSourceMetrics;

    public ClientMetrics(Map logSourceMetrics) {
        this.logSourceMetrics = logSourceMetrics;
    }
}
