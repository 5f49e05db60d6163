// STAND-IN for media3's BinarySearchSeeker.SeekTimestampConverter (protected there).
package extractor;

public interface SeekTimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
