/*
 * Reacts to ExoPlayer state changes for VideoPlayerActivity. Buffering shows the progress bar.
 * Ready hides the bar, shows the PlayerView and rebuilds the activity's resolutions list from the
 * track selector's mapped track info. That list feeds the quality dialog in
 * PlayerControlsListener, where row 0 is Auto and row i is entry i - 1. Player errors are received
 * and ignored.
 */
package app.player;

import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import java.util.ArrayList;

import syrodex.filmizeplus.VideoPlayerActivity;

/**
 * Ouvinte de eventos do player: mostra o carregamento e, quando pronto,
 * coleta as resoluções de vídeo suportadas.
 */
public final class PlayerEventListener implements Player.Listener {

    public final VideoPlayerActivity player;

    public PlayerEventListener(VideoPlayerActivity player) {
        this.player = player;
    }

    @Override
    public final void onPlayerError(PlaybackException error) { }

    /**
     * Estado 2: mostra o carregamento. Estado 3: exibe o player e guarda
     * as resoluções ("larguraxaltura") das faixas de vídeo suportadas.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        VideoPlayerActivity player = this.player;
        // Buffering and ready are checked separately; other states such as idle or ended change
        // nothing here.
        if (playbackState == Player.STATE_BUFFERING) {
            player.progressBar.setVisibility(View.VISIBLE);
        }
        if (playbackState == Player.STATE_READY) {
            player.progressBar.setVisibility(View.GONE);
            player.playerView.setVisibility(View.VISIBLE);
            // A fresh list on every ready transition, so when a seek buffers and becomes ready
            // again, the list is rebuilt rather than appended to.
            ArrayList<String> resolutions = new ArrayList<>();
            // Read only once the state is READY; DefaultTrackSelector returns null here until a
            // track selection has been made.
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = player.trackSelector.getCurrentMappedTrackInfo();
            int rendererCount = mappedTrackInfo.getRendererCount();
            for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
                int groupCount = trackGroupArray.length;
                if (groupCount != 0) {
                    int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                    // Only video renderers contribute; audio and text groups are skipped.
                    if (rendererType == C.TRACK_TYPE_VIDEO) {
                        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                            TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                                // Keeps only tracks reported as FORMAT_HANDLED: a 1280x720 track
                                // the device handles adds "1280x720", while an unsupported one is
                                // left out; equal sizes in different groups are added twice.
                                if (mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                                    androidx.media3.common.Format format = trackGroupArray.get(groupIndex).getFormat(trackIndex);
                                    resolutions.add(format.width + "x" + format.height);
                                }
                            }
                        }
                    }
                }
            }
            // Replaces the activity's list; QualityDialogListener indexes it with the dialog row
            // minus one.
            player.resolutions = resolutions;
        }
    }
}
