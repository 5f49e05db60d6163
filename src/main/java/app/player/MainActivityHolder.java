/*
 * Wraps a single MainActivity reference in an immutable field.
 */
package app.player;

import syrodex.filmizeplus.MainActivity;

public final class MainActivityHolder {

    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
