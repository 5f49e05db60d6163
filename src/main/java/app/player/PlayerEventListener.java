package app.player;

import android.view.View;

import B0.x0_2;

import i0.K;
import i0.O_2;
import i0.X_2;

import java.util.ArrayList;

import syrodex.filmizeplus.VideoPlayerActivity;

/**
 * Ouvinte de eventos do player: mostra o carregamento e, quando pronto,
 * coleta as resoluções de vídeo suportadas.
 */
public final class PlayerEventListener implements O_2 {

    public final VideoPlayerActivity player;

    public PlayerEventListener(VideoPlayerActivity player) {
        this.player = player;
    }

    @Override
    public final void D(K playbackParameters) { }

    /**
     * Estado 2: mostra o carregamento. Estado 3: exibe o player e guarda
     * as resoluções ("larguraxaltura") das faixas de vídeo suportadas.
     */
    @Override
    public final void F(int playbackState) {
        VideoPlayerActivity player = this.player;
        if (playbackState == 2) {
            player.progressBar.setVisibility(View.VISIBLE);
        }
        if (playbackState == 3) {
            player.progressBar.setVisibility(View.GONE);
            player.playerView.setVisibility(View.VISIBLE);
            ArrayList<String> resolutions = new ArrayList<>();
            E0.v_2 selectionArray = player.trackSelector.c;
            int rendererCount = selectionArray.a;
            for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                x0_2 trackGroupArray = selectionArray.c[rendererIndex];
                int groupCount = trackGroupArray.a;
                if (groupCount != 0) {
                    int rendererType = selectionArray.b[rendererIndex];
                    if (rendererType == 2 && rendererType == 2) {
                        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                            X_2 trackGroup = trackGroupArray.a(groupIndex);
                            for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
                                if ((selectionArray.e[rendererIndex][groupIndex][trackIndex] & 7) == 4) {
                                    i0.p_2[] formats = trackGroupArray.a(groupIndex).d;
                                    resolutions.add(formats[trackIndex].t + "x" + formats[trackIndex].u);
                                }
                            }
                        }
                    }
                }
            }
            player.pendingItems = resolutions;
        }
    }
}
