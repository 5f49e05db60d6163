// STAND-IN for a merged lambda class; kind 11 is the client metrics builder, only constructed.
package firebasemessaging;

public final class ClientMetricsBuilder {
    public final int kind;

    public ClientMetricsBuilder(int kind) {
        this.kind = kind;
    }
}
