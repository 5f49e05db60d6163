/*
 * Handles both clicks of the quality dialog built by PlayerControlsListener. Mode 0 stores the
 * tapped row in the activity's qualityIndex. Mode 1, on the confirm button, reads that index back
 * and updates the DefaultTrackSelector parameters. Row 0 means Auto, and row i means resolutions
 * entry i - 1.
 */
package app.player;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import syrodex.filmizeplus.VideoPlayerActivity;

/**
 * Listener de cliques do diálogo de seleção de qualidade do vídeo.
 */
public final class QualityDialogListener implements DialogInterface.OnClickListener {

    public final PlayerControlsListener owner;
    public final int mode;

    public QualityDialogListener(PlayerControlsListener owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    /**
     * - case 0: atualiza o índice de qualidade selecionada.
     * - default: aplica a qualidade escolhida no seletor de faixas do player.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // atualiza o índice de qualidade selecionada
                this.owner.player.qualityIndex = which;
                break;
            default:
                // confirma e aplica a qualidade escolhida
                VideoPlayerActivity player = this.owner.player;
                int index = player.qualityIndex;

                // Auto clears the size constraints and sets the minimum to 0x0, undoing any
                // earlier fixed size, then returns before the resolution lookup.
                if (index == 0) {
                    Toast.makeText(player, "Resolução automática", 0).show();
                    DefaultTrackSelector defaultTrackSelector = player.trackSelector;
                    DefaultTrackSelector.Parameters parameters = defaultTrackSelector.getParameters();
                    DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                    builder.clearVideoSizeConstraints().setMinVideoSize(0, 0);
                    defaultTrackSelector.setParameters(builder.build());
                    return;
                }

                // Row 2 with resolutions ["1920x1080","1280x720"] reads "1280x720" and splits it
                // into width 1280 and height 720, so the toast says 720p.
                String[] resolutionParts = player.resolutions.get(index - 1).split("x");
                Toast.makeText(player, "O vídeo será reproduzido com " + resolutionParts[1] + "p resolução.", 0).show();
                int width = Integer.parseInt(resolutionParts[0]);
                int height = Integer.parseInt(resolutionParts[1]);
                DefaultTrackSelector trackSelector = player.trackSelector;
                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                // Setting the maximum and the minimum to the same width and height narrows
                // selection to tracks of that size.
                builder.setMaxVideoSize(width, height);
                builder.setMinVideoSize(width, height);
                trackSelector.setParameters(builder.build());
                break;
        }
    }
}
