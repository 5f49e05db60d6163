package app.player;

import android.content.res.Resources;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import syrodex.filmizeplus.VideoPlayerActivity;

/**
 * Listener de gestos no vídeo: arraste vertical ajusta brilho ou volume.
 */
public final class VideoGestureListener implements GestureDetector.OnGestureListener {

    public final VideoPlayerActivity player;

    public VideoGestureListener(VideoPlayerActivity player) {
        this.player = player;
    }

    /** Retorna {@code false}. */
    @Override
    public final boolean onDown(MotionEvent e) { return false; }

    /** Retorna {@code false}. */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) { }

    /**
     * Controla o brilho quando o toque começa na metade esquerda da tela
     * e o volume na metade direita, conforme a direção do arraste vertical.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Recupera a largura da tela do usuário
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

        // Se o movimento no eixo Y for maior que a movimentação no eixo X, tratamos como ajuste de brilho/volume vertical
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            VideoPlayerActivity player = this.player;
            player.controlsLayout.setVisibility(0);

            // Se a coordenada X inicial do toque for menor que a metade da largura, controlamos o brilho!
            if (e1.getX() < width / 2.0f) {
                player.volumeIcon.setVisibility(8);
                player.brightnessIcon.setVisibility(0);

                // Ajusta o nivel base conforme o sentido do arraste (sinal de distanceY)
                int currentBrightness = (distanceY > 0.0f) ? player.brightness + 1 : player.brightness - 1;
                // Limita o brilho entre 0 e 100
                if (currentBrightness >= 0 && currentBrightness <= 100) {
                    player.brightness = currentBrightness;
                }

                player.statusText.setText(String.valueOf(player.brightness));

                // Converte o nivel (0-100) para o brilho da janela (0 a 1)
                float brilhoFinal = player.brightness * 0.01f;
                        
                // Aplica o brilho na tela do Android através de atributos de janela
                WindowManager.LayoutParams lp = player.getWindow().getAttributes();
                lp.screenBrightness = brilhoFinal;
                player.getWindow().setAttributes(lp);
            } 
            // Se a coordenada X inicial do toque for a partir da metade da largura, controlamos o volume!
            else if (player.audioManager != null) {
                player.volumeIcon.setVisibility(0);
                player.brightnessIcon.setVisibility(8);

                // Ajusta o nivel de volume
                int currentVolume = (distanceY > 0.0f) ? player.volumeLevel + 1 : player.volumeLevel - 1;
                // Volume steps outside 0–50 are dropped, like brightness.
                if (currentVolume >= 0 && currentVolume <= 50) {
                    player.volumeLevel = currentVolume;
                }

                player.statusText.setText(String.valueOf(player.volumeLevel));

                // Limita o nivel entre 0 e 50
                int vol = Math.max(0, Math.min(player.volumeLevel, 50));

                int maxStreamVolume = player.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                // Maps 0–50 onto the stream's range and truncates. For example, max 15 at level 25
                // gives 7.5, which becomes 7. Flag 0 shows no system volume UI.
                int volInt = (int) (maxStreamVolume * 1.0f / 50.0f * vol);
                if (volInt > maxStreamVolume) {
                    volInt = maxStreamVolume;
                }

                // Seta o novo volume diretamente ao dispositivo
                player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volInt, 0);
            }
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) { }

    /** Retorna {@code false}. */
    @Override
    public final boolean onSingleTapUp(MotionEvent e) { return false; }
}
