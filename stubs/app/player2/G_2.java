// STAND-IN for media3's MediaSource.MediaPeriodId, only passed through.
package app.player2;

public final class G_2 {
}
