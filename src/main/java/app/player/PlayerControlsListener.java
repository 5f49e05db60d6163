/*
 * Handles clicks on the player's control views, with one instance per control and the mode number
 * choosing the action. All modes act on the shared VideoPlayerActivity: its ExoPlayer, PlayerView,
 * resolutions list and qualityIndex. The quality mode builds a dialog whose QualityDialogListener
 * objects write qualityIndex when a row is tapped and apply it on confirm. That selection
 * therefore lives on the activity between the two clicks.
 */
package app.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import syrodex.filmizeplus.VideoPlayerActivity;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Lógica dos botões de controle do player.
 */
public final class PlayerControlsListener implements View.OnClickListener {

    /**
     * Fixed action selector read by onClick; the mode list is documented there.
     */
    public final int mode;
    public final VideoPlayerActivity player;

    public PlayerControlsListener(VideoPlayerActivity player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    /**
     * Modos:
     * 0: seletor de qualidade do vídeo
     * 1: intent para cast de vídeo web
     * 2: escala de proporção/tamanho
     * 3: sair da activity do player
     * 4: recuar 10 segundos
     * default: avançar 10 segundos
     */
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                VideoPlayerActivity activity = this.player;
                ArrayList<String> resolutions = activity.resolutions;
                // resolutions is filled by PlayerEventListener on STATE_READY; while it is still
                // null the click does nothing, and an empty list only shows a toast.
                if (resolutions != null) {
                    if (resolutions.size() > 0) {
                        // One slot more than resolutions for the leading "Auto" row: with
                        // ["1280x720","640x360"] the rows are Auto, 1280x720, 640x360, so dialog
                        // row i maps to resolutions.get(i - 1), the offset QualityDialogListener
                        // relies on.
                        CharSequence[] items = new CharSequence[activity.resolutions.size() + 1];
                        items[0] = "Auto";
                        for (int index = 0; index < activity.resolutions.size(); index++) {
                            items[index + 1] = activity.resolutions.get(index);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Selecione a qualidade do vídeo:");
                        // Pre-checks the last stored choice, where 0 means Auto.
                        int checkedItem = activity.qualityIndex;
                        QualityDialogListener dialogListener = new QualityDialogListener(this, 0);
                        // The mode 0 listener records each tapped row, the mode 1 listener on the
                        // positive button applies it, and cancel has its own listener.
                        builder.setSingleChoiceItems(items, checkedItem, dialogListener);
                        builder.setPositiveButton(2131886338, new QualityDialogListener(this, 1));
                        builder.setNegativeButton(2131886124, new dialogs.CancelListener(1));
                        builder.create().show();
                    } else {
                        Toast.makeText(activity, "Nenhuma qualidade de vídeo encontrada.", 0).show();
                    }
                }
                break;
            case 1:
                VideoPlayerActivity player = this.player;
                try {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The referer field is sent as the video URI with a fixed video/mp4 type to an
                    // explicit external package, together with a headers bundle holding the
                    // referer host and a desktop user agent.
                    intent.setDataAndType(Uri.parse(player.referer), "video/mp4");
                    intent.setPackage("com.instantbits.cast.webvideo");
                    intent.putExtra("title", "Filmize - " + player.title);
                    bundle.putString("Referer", Uri.parse(player.referer).getHost());
                    bundle.putString("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/127.0.0.0 Safari/537.36");
                    intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                    // The subtitle extra is added only when subtitleUrl is non-empty and URLUtil
                    // accepts it as a URL.
                    if (!player.subtitleUrl.isEmpty() && URLUtil.isValidUrl(player.subtitleUrl)) {
                        intent.putExtra("subtitle", player.subtitleUrl);
                    }
                    Toast.makeText(player, "Abrindo Player Externo", 0).show();
                    player.startActivity(intent);
                } catch (Exception e) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
                    Toast.makeText(player, "Você precisa do aplicativo Web Video Cast instalado em seu dispositivo para espelhar em sua TV!", 0).show();
                    player.startActivity(intent2);
                }
                break;
            case 2:
                VideoPlayerActivity player2 = this.player;
                // Cycles resize modes 0 → 4 → 3 → 0 (AspectRatioFrameLayout FIT → ZOOM → FILL) and
                // changes the icon at each step; any other current mode is left unchanged.
                if (player2.playerView.getResizeMode() == 0) {
                    player2.playerView.setResizeMode(4);
                    player2.forwardButton.setImageResource(2131230874);
                } else if (player2.playerView.getResizeMode() == 4) {
                    player2.playerView.setResizeMode(3);
                    player2.forwardButton.setImageResource(2131230964);
                } else if (player2.playerView.getResizeMode() == 3) {
                    player2.playerView.setResizeMode(0);
                    player2.forwardButton.setImageResource(2131230875);
                }
                break;
            case 3:
                VideoPlayerActivity player3 = this.player;
                // stop then release frees the player before the activity finishes; the ExoPlayer
                // must not be used after release.
                player3.player.stop();
                player3.player.release();
                player3.finish();
                break;
            case 4:
                ExoPlayer exoPlayer = this.player.player;
                // Seeks 10 000 ms back from the current position, for example from 65 000 to 55
                // 000.
                exoPlayer.seekTo(exoPlayer.getCurrentPosition() - 10000);
                break;
            default:
                ExoPlayer exoPlayer2 = this.player.player;
                // Seeks 10 000 ms forward, for example from 65 000 to 75 000.
                exoPlayer2.seekTo(exoPlayer2.getCurrentPosition() + 10000);
                break;
        }
    }
}
