// STAND-IN for media3's ExtractorsFactory, on the stand-in extractors.
package J0;

public interface r_2 {
    o_2[] c();
}
