// STAND-IN for a merged lambda class; kind 11 is the client metrics builder, only constructed.
package u4;

public final class m_2 {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }
}
