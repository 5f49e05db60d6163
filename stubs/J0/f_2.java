// STAND-IN for media3's BinarySearchSeeker.SeekTimestampConverter (protected there).
package J0;

public interface f_2 {
    long h(long timeUs);
}
