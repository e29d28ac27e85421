/*
 * Runnable that calls j on a PlayerControlView for kind 0 and c for any other kind, so either call
 * is deferred until run.
 */
package unnamed;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerControlRunnable implements Runnable {
    public final int kind;
    public final PlayerControlView view;


    public PlayerControlRunnable(PlayerControlView playerControlView, int i) {
        this.kind = i;
        this.view = playerControlView;
    }

    @Override
    public final void run() {
        int i = kind;
        PlayerControlView playerControlView = view;
        switch (i) {
            case 0:
                int i2 = PlayerControlView.f0;
                playerControlView.j();
                return;
            default:
                playerControlView.c();
                return;
        }
    }
}
