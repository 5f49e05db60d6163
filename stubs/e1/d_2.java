// STAND-IN for media3's OggSeeker (package-private there).
package e1;

public interface d_2 {
    J0.C_2 e();

    long o(J0.l_2 input);

    void r(long timeUs);
}
