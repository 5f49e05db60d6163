// STAND-IN for datatransport's TransportContext: its backend name a.
package h2;

public final class k {
    public final String a;

    public k(String backendName) {
        this.a = backendName;
    }
}
