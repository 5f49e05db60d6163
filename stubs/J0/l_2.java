// STAND-IN for media3's ExtractorInput, only passed through.
package J0;

public interface l_2 {
}
