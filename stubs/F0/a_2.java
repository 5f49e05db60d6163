// STAND-IN for media3's Allocation, only cast to.
package F0;

public final class a_2 {
}
