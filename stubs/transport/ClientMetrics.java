// STAND-IN for datatransport's ClientMetrics: dropped counts per log source.
package transport;

import java.util.Map;

public final class ClientMetrics {
    /**
     * Keeps a raw map in a public field, unlike the library's ClientMetrics, which exposes a list
     * of LogSourceMetrics through getters.
     */
    public final Map logSourceMetrics;

    public ClientMetrics(Map logSourceMetrics) {
        this.logSourceMetrics = logSourceMetrics;
    }
}
