package app.player;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import syrodex.filmizeplus.VideoPlayerActivity;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Gesto de duplo toque no player para avançar ou recuar 10 segundos.
 */
public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {

    public final VideoPlayerActivity player;

    public DoubleTapListener(VideoPlayerActivity player) {
        this.player = player;
    }

    /**
     * Ignora o duplo toque enquanto o índice for 0; depois avança 10 s se o
     * toque for na metade direita do player, senão recua 10 s.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        VideoPlayerActivity player = this.player;
        // The first double tap after a reset only sets the index to 1 and returns false, so
        // nothing seeks. The second one seeks and sets the index back to 0, so only every other
        // double tap moves the video.
        if (player.currentIndex == 0) {
            // Apenas registra o toque
            player.currentIndex = 1;
            return false;
        }

        long currentPos = player.player.getCurrentPosition();
        // The tap's X is compared with half the view width in floating point. A tap exactly on the
        // middle counts as the left side and seeks back.
        if (e.getX() > player.playerView.getWidth() / 2.0f) {
            // Lado Direito: salto à frente de 10s
            player.subtitleButton.setVisibility(0);
            ExoPlayer exoPlayer = player.player;
            // Capped at the duration so a forward jump near the end stops at the end. For example,
            // 95 s into a 100 s video seeks to 100 s, not 105 s.
            long targetPos = Math.min(currentPos + 10000, exoPlayer.getDuration());
            exoPlayer.seekTo(targetPos);
            // The view shown above is hidden 500 ms later. Mode 0 must match the view made visible
            // in this branch.
            new Handler().postDelayed(new HideOverlayRunnable(this, 0), 500);
        } else {
            // Lado Esquerdo: voltar 10s
            player.qualityButton.setVisibility(0);
            // Floored at 0, so a tap at 4000 ms seeks to 0 instead of -6000 ms.
            long targetPos = Math.max(currentPos - 10000, 0);
            player.player.seekTo(targetPos);
            new Handler().postDelayed(new HideOverlayRunnable(this, 1), 500);
        }

        // Reseta o índice
        player.currentIndex = 0;
        return true;
    }

    /** Retorna {@code false}. */
    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) { return false; }

    /** Retorna {@code false}. */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) { return false; }
}
