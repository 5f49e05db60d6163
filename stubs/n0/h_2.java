// STAND-IN for media3's DataSource, as far as adding a transfer listener.
package n0;

public interface h_2 {
    void p(B_2 listener);
}
