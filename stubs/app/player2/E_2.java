// STAND-IN for media3's MediaPeriod, as far as its track groups m().
package app.player2;

public interface E_2 {
    x0_2 m();
}
