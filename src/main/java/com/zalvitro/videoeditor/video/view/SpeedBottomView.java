/*
 * Shows a speed picker whose seek bar snaps to six preset speeds from 0.25x to 6x. Progress 0–100
 * maps linearly onto 0.25–6.0. Each change is snapped to the nearest preset, written back into the
 * bar and the label, and passed to the OnSpeedChangeListener.
 */
package com.zalvitro.videoeditor.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvitro.videoeditor.R;

import unnamed.SpeedBottomClickListener;

/**
 * 编辑页面下方的速度条
 */
public class SpeedBottomView extends BaseBottomView {

    public final SeekBar seekBar;
    public final TextView speedText;
    public final TextView cancelText;
    public final ImageButton confirmButton;
    public static final int INITIAL_INDEX = 0;

    public OnSpeedChangeListener speedChangeListener;
    /**
     * Preset speeds in ascending order; on an exact tie between two neighbours the loop keeps the
     * lower one because its comparison is strict.
     */
    public final float[] speeds = {0.25f, 0.5f, 1f, 2f, 4f, 6f};

    public SpeedBottomView(@NonNull Context context) {
        super(context);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_speed_bottom,this);

        seekBar = view.findViewById(R.id.item_speed_seekbar);
        speedText = view.findViewById(R.id.item_speed_text);
        cancelText = view.findViewById(R.id.item_speed_cancel_text);
        confirmButton = view.findViewById(R.id.item_speed_from_confirm);

        cancelText.setOnClickListener(new SpeedBottomClickListener(this, 0));
        confirmButton.setOnClickListener(new SpeedBottomClickListener(this, 1));

        seekBar.setMax(100);

        // 初始速度为 1x
        int initialProgress = (int) ((1f - 0.25f) / 5.75f * 100);
        // (1 − 0.25) / 5.75 × 100 ≈ 13.04 truncates to 13, which maps back to 0.9975 and so snaps
        // to 1x; the listener is attached afterwards, so this start value neither updates
        // speedText nor notifies anyone.
        seekBar.setProgress(initialProgress);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float closestSpeed = -1f;
                float minDiff = Float.MAX_VALUE;

                // Progress 30 gives 0.3 × 5.75 + 0.25 = 1.975, which the loop below snaps to 2.
                float speed = progress / 100f * 5.75f + 0.25f;

                // 吸附到最接近的预设速度
                for (int i = 0; i < speeds.length; i++) {
                    float diff = Math.abs(speeds[i] - speed);
                    if (diff < minDiff) {
                        minDiff = diff;
                        closestSpeed = speeds[i];
                    }
                }

                int snapProgress = (int) ((closestSpeed - 0.25f) / 5.75f * 100);
                // For 2x this is 1.75 / 5.75 × 100 ≈ 30.4, truncated to 30, which maps back to the
                // same preset, so any callback this triggers settles on the same value.
                seekBar.setProgress(snapProgress);

                // Float concatenation shows 1x as "1.0x".
                speedText.setText(closestSpeed+"x");

                // fromUser is not checked, so programmatic progress changes notify the listener
                // too.
                if (speedChangeListener != null) {
                    speedChangeListener.onSpeedChanged(closestSpeed);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

    }

    public void setOnSpeedSelectListener(OnSpeedChangeListener onSpeedSelectListener){
        this.speedChangeListener = onSpeedSelectListener;
    }

    public interface OnSpeedChangeListener{
        void onSpeedChanged(Float speed);
        void onClose();
    }
}
