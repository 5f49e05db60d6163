// STAND-IN for media3's TransferListener, only passed through.
package n0;

public interface B_2 {
}
