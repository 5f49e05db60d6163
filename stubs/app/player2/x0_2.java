// STAND-IN for media3's TrackGroupArray (its list b is private there).
package app.player2;

import java.util.List;

public final class x0_2 {
    public final List b;

    public x0_2(List groups) {
        this.b = groups;
    }
}
