// STAND-IN for media3's mp4 Track, only cast.
package d1;

public final class o_2 {
}
