package com.zalvitro.videoeditor.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two thumbs laid over a strip of video frames. The range between them is kept as fractions of
 * the track (the width less one thumb at each side), 0 to 1; outside it the strip is dimmed. A
 * drag moves the nearer thumb; the listener hears the range when the thumb is let go. Touches
 * away from the thumbs are not taken, so the strip below can scroll.
 */
public class RangeSlider extends View {

    public interface OnRangeChangeListener {
        void onRangeChange(RangeSlider slider, float left, float right);
    }

    /**
     * The thumbs cannot come closer than this part of the track.
     */
    private static final float MIN_GAP = 0.05f;

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final float thumbWidth;
    private final float touchReach;
    private OnRangeChangeListener rangeChangeListener;
    private float left = 0f;
    private float right = 1f;
    /**
     * -1 while no thumb is dragged, 0 for the left thumb, 1 for the right one.
     */
    private int draggedThumb = -1;

    public RangeSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = 12 * density;
        touchReach = 16 * density;
        thumbPaint.setColor(Color.rgb(0xFF, 0xD5, 0x4F));
        thumbPaint.setStrokeWidth(3 * density);
        dimPaint.setColor(0x99000000);
    }

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        this.rangeChangeListener = listener;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - 2 * thumbWidth);
    }

    /**
     * X of the inner edge of the left thumb (for left) or of the right thumb.
     */
    private float fractionToX(float fraction) {
        return thumbWidth + fraction * trackWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float leftX = fractionToX(left);
        float rightX = fractionToX(right);
        int height = getHeight();
        canvas.drawRect(0, 0, leftX - thumbWidth, height, dimPaint);
        canvas.drawRect(rightX + thumbWidth, 0, getWidth(), height, dimPaint);
        canvas.drawRect(leftX - thumbWidth, 0, leftX, height, thumbPaint);
        canvas.drawRect(rightX, 0, rightX + thumbWidth, height, thumbPaint);
        canvas.drawLine(leftX, 0, rightX, 0, thumbPaint);
        canvas.drawLine(leftX, height, rightX, height, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float leftDistance = Math.abs(x - (fractionToX(left) - thumbWidth / 2));
                float rightDistance = Math.abs(x - (fractionToX(right) + thumbWidth / 2));
                if (Math.min(leftDistance, rightDistance) > touchReach) {
                    return false;
                }
                draggedThumb = leftDistance <= rightDistance ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedThumb == 0) {
                    float fraction = (x + thumbWidth / 2 - thumbWidth) / trackWidth();
                    left = Math.max(0f, Math.min(fraction, right - MIN_GAP));
                } else if (draggedThumb == 1) {
                    float fraction = (x - thumbWidth / 2 - thumbWidth) / trackWidth();
                    right = Math.min(1f, Math.max(fraction, left + MIN_GAP));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedThumb != -1) {
                    draggedThumb = -1;
                    if (rangeChangeListener != null) {
                        rangeChangeListener.onRangeChange(this, left, right);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
