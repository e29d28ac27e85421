package unnamed;

import android.view.View;

import com.zalvitro.videoeditor.video.view.SpeedBottomView;

/**
 * Kind 0 resets the speed and any other kind closes the view. Both kinds skip the listener when it
 * is null.
 */
public final class SpeedBottomClickListener implements View.OnClickListener {
    public final int kind;

    public final SpeedBottomView speedView;

    public SpeedBottomClickListener(SpeedBottomView speedView, int kind) {
        this.kind = kind;
        this.speedView = speedView;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SpeedBottomView speedView = this.speedView;
        switch (kind) {
            case 0:
                // resets the speed to 1.0x
                speedView.getClass();
                // The seek bar, label and listener are set together so they agree. The int cast
                // truncates 13.043478 to a progress of 13.
                speedView.seekBar.setProgress((int) 13.043478F);
                speedView.speedText.setText("1.0x");
                if (speedView.speedChangeListener != null) {
                    speedView.speedChangeListener.onSpeedChanged(1.0f);
                    return;
                }
                return;
            default:
                if (speedView.speedChangeListener != null) {
                    speedView.speedChangeListener.onClose();
                    return;
                }
                return;
        }
    }
}
