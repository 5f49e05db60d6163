// STAND-IN for media3's OggExtractor.
package e1;

public final class c_2 implements J0.o_2 {
}
