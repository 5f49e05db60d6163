// STAND-IN for media3's PlayerId, only passed through.
package q0;

public final class k {
}
