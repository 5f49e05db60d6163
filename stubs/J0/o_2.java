// STAND-IN for media3's Extractor, as far as its underlying implementation b().
package J0;

public interface o_2 {
    default o_2 b() {
        return this;
    }
}
