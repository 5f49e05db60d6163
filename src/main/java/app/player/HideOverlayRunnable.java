package app.player;

/**
 * Esconde, após o atraso, o indicador exibido pelo duplo toque no player.
 */
public final class HideOverlayRunnable implements Runnable {

    public final int mode;
    public final DoubleTapListener owner;

    public HideOverlayRunnable(DoubleTapListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * - case 0: esconde o indicador do avanço
     * - default: esconde o indicador do recuo
     */
    @Override
    public final void run() {
        // Mode 0 pairs with the forward branch of DoubleTapListener. Any other value hides the
        // view the backward branch shows. 8 is View.GONE.
        switch (mode) {
            case 0:
                this.owner.player.subtitleButton.setVisibility(8);
                break;
            default:
                this.owner.player.qualityButton.setVisibility(8);
                break;
        }
    }
}
