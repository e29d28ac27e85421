/*
 * Runnable that calls one method on an ExoPlayer view chosen by kind: kind 0 calls f(false) on a
 * DefaultTimeBar, and every other kind calls n on a StyledPlayerControlView.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class PlayerViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public PlayerViewRunnable(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void run() {

        // The view must be of the class its kind expects, or the cast throws when the runnable
        // runs.
        switch (this.kind) {
            case 0: {

                int i = DefaultTimeBar.P;
                ((DefaultTimeBar) this.view).f(false);
                return;
            }
            default: {

                float[] speeds = StyledPlayerControlView.G0;
                ((StyledPlayerControlView) this.view).n();
                return;
            }
        }
    }
}
