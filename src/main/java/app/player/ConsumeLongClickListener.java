/*
 * Long-click listener that reports every long press as handled, so no default action follows.
 */
package app.player;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
