/*
 * A click listener bound to one StyledPlayerControlView; each click passes that view to the static
 * StyledPlayerControlView.a, whatever kind was given.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class ControlViewClickListener implements View.OnClickListener {
    public final int kind;

    public final StyledPlayerControlView controlView;

    public ControlViewClickListener(StyledPlayerControlView controlView, int kind) {
        this.kind = kind;
        this.controlView = controlView;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 and every other kind make the same call, so kind does not change the outcome.
        switch (this.kind) {
            case 0:
                StyledPlayerControlView.a(this.controlView);
                return;
            default:
                StyledPlayerControlView.a(this.controlView);
                return;
        }
    }
}
