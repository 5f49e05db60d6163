// STAND-IN for media3's Allocator, only passed through.
package F0;

public interface e_2 {
}
