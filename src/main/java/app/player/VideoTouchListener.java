package app.player;

import android.view.MotionEvent;
import android.view.View;

import syrodex.filmizeplus.VideoPlayerActivity;

/**
 * Repassa os toques do player ao detector de gestos e esconde o painel ao soltar.
 */
public final class VideoTouchListener implements View.OnTouchListener {

    public final VideoPlayerActivity player;

    public VideoTouchListener(VideoPlayerActivity player) {
        this.player = player;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.player.gestureDetector.onTouchEvent(event);
        // The controls panel is hidden on every ACTION_UP after the detector has seen the event.
        // The detector's result decides whether the touch is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.player.controlsLayout.setVisibility(8);
        }
        return this.player.gestureDetector.onTouchEvent(event);
    }
}
