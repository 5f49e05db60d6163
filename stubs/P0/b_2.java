// STAND-IN for media3's FlvExtractor.
package P0;

public final class b_2 implements J0.o_2 {
}
