// STAND-IN for media3's SeekMap, on the stand-in stream metadata.
package J0;

public interface C_2 {
}
