package com.zalvitro.videoeditor.video.view.thumbline;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A time range drawn over a ThumbLineView, e.g. the time a sticker shows. Its view (from a
 * ThumbLineRangeBarView) is added to the ThumbLineView at once and spans the range on the time
 * line. While the bar is active (state 1) its two handles can be dragged to change the start and
 * the end; the listener hears the new range when a drag ends, and once with the first range when
 * the bar is made.
 */
public class ThumbLineRangeBar {
    /**
     * Handles shown and draggable.
     */
    public static final byte STATE_ACTIVE = 1;
    /**
     * Handles hidden, the range only shown.
     */
    public static final byte STATE_FIXED = 2;

    /**
     * The views of one bar: a root that spans the range, holding a handle at each end.
     */
    public interface ThumbLineRangeBarView {
        ViewGroup getRootView();

        View getLeftHandle();

        View getRightHandle();

        /**
         * The fill between the handles, if the bar has one.
         */
        default View getIndicator() {
            return null;
        }

        /**
         * A delete button shown while the bar is active, if the bar has one.
         */
        default View getDeleteButton() {
            return null;
        }
    }

    public interface OnSelectedDurationChangeListener {
        void onDurationChanged(long startTime, long duration);
    }

    public final ThumbLineView thumbLineView;
    public final ThumbLineRangeBarView barView;
    /**
     * The root view of the bar, a child of the ThumbLineView.
     */
    public final View rangeView;
    public final OnSelectedDurationChangeListener listener;
    public final long minDuration;
    public final long totalDuration;
    public long startTime;
    public long endTime;
    public byte state;

    /**
     * @param startTime     start of the range in ms
     * @param duration      first length of the range in ms
     * @param minDuration   the handles keep the range at least this long
     * @param totalDuration length of the time line in ms
     */
    public ThumbLineRangeBar(ThumbLineView thumbLineView, long startTime, long duration, long minDuration,
                             long totalDuration, ThumbLineRangeBarView barView,
                             OnSelectedDurationChangeListener listener) {
        this.thumbLineView = thumbLineView;
        this.barView = barView;
        this.listener = listener;
        this.totalDuration = Math.max(0, totalDuration);
        // A video shorter than the minimum gets a range of its whole length.
        this.minDuration = Math.max(0, Math.min(minDuration, this.totalDuration));
        this.startTime = Math.max(0, Math.min(startTime, this.totalDuration - this.minDuration));
        this.endTime = this.startTime + Math.max(this.minDuration, Math.min(duration, this.totalDuration - this.startTime));

        rangeView = barView.getRootView();
        rangeView.setTag(this);
        thumbLineView.addView(rangeView);
        barView.getLeftHandle().setOnTouchListener(new HandleTouchListener(true));
        barView.getRightHandle().setOnTouchListener(new HandleTouchListener(false));
        setState(STATE_FIXED);
        notifyDuration();
    }

    public final void setState(byte state) {
        this.state = state;
        boolean active = state == STATE_ACTIVE;
        int visibility = active ? View.VISIBLE : View.INVISIBLE;
        barView.getLeftHandle().setVisibility(visibility);
        barView.getRightHandle().setVisibility(visibility);
        View deleteButton = barView.getDeleteButton();
        if (deleteButton != null) {
            deleteButton.setVisibility(visibility);
        }
        View indicator = barView.getIndicator();
        if (indicator != null) {
            indicator.setAlpha(active ? 1f : 0.5f);
        }
        if (active) {
            // The active bar lies over the others, so its handles can be reached.
            rangeView.bringToFront();
        }
        thumbLineView.invalidate();
    }

    /**
     * Tells the listener the range as start and length.
     */
    public final void notifyDuration() {
        if (listener != null) {
            listener.onDurationChanged(startTime, endTime - startTime);
        }
    }

    /**
     * Whether the point (in the ThumbLineView) is on a handle of this bar while it is active.
     */
    final boolean isOnHandle(float x, float y) {
        return state == STATE_ACTIVE
                && (thumbLineView.isOnChild(barView.getLeftHandle(), x, y)
                || thumbLineView.isOnChild(barView.getRightHandle(), x, y));
    }

    /**
     * Drags one end of the range; the time moved is the finger's way along the time line.
     */
    private class HandleTouchListener implements View.OnTouchListener {
        private final boolean start;
        private float downRawX;
        private long downTime;

        HandleTouchListener(boolean start) {
            this.start = start;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (state != STATE_ACTIVE) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downTime = start ? startTime : endTime;
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    long time = downTime + thumbLineView.pixelsToTime(event.getRawX() - downRawX);
                    if (start) {
                        startTime = Math.max(0, Math.min(time, endTime - minDuration));
                    } else {
                        endTime = Math.min(totalDuration, Math.max(time, startTime + minDuration));
                    }
                    thumbLineView.requestLayout();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    notifyDuration();
                    return true;
                default:
                    return true;
            }
        }
    }
}
