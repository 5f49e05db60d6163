// STAND-IN for media3's FragmentedMp4Extractor, only null-checked.
package d1;

public final class h_2 {
}
