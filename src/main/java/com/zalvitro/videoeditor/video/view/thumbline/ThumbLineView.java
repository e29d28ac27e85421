package com.zalvitro.videoeditor.video.view.thumbline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.video.adapter.ThumbLineViewAdapter;
import com.zalvitro.videoeditor.video.utils.ThumbLineViewSettings;

import java.util.ArrayList;

/**
 * A time line of a video: a strip of thumbnails (ThumbLineViewAdapter), the range bars laid over
 * it (ThumbLineRangeBar) and a cursor at the current position. The time line runs from
 * settings.thumbnailMargin to the width less that margin. Touching or dragging on it (anywhere but
 * on the handles of the active range bar) moves the cursor and tells the seek listener;
 * seekTo() moves it without telling. The thumbnail strip follows the position by scrolling in
 * proportion.
 */
public class ThumbLineView extends FrameLayout {

    public interface OnThumbLineSeekListener {
        /**
         * The user moves the cursor to position (ms).
         */
        void onSeek(int position);

        /**
         * The user let go of the cursor at position (ms).
         */
        void onSeekFinished(int position);
    }

    /**
     * The range bars in the order added; their views are children of this view.
     */
    public final ArrayList<ThumbLineRangeBar> rangeBars = new ArrayList<>();
    /**
     * Index in rangeBars of the active bar, -1 for none.
     */
    public int selectedIndex = -1;
    /**
     * Made by setup(); its thumbnail list is filled by the caller.
     */
    public ThumbLineViewAdapter adapter;
    public ThumbLineViewSettings settings;
    public final RecyclerView thumbnailList;
    public OnThumbLineSeekListener seekListener;
    /**
     * Cursor position in ms.
     */
    public int position;

    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect childRect = new Rect();
    private final float handleSlop;
    /**
     * Whether the current touch started on a handle of the active bar (the bar handles it).
     */
    private boolean touchOnHandle;

    public ThumbLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        handleSlop = 8 * density;
        cursorPaint.setColor(Color.rgb(0xFF, 0x52, 0x52));
        cursorPaint.setStrokeWidth(2 * density);
        thumbnailList = new RecyclerView(context);
        thumbnailList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(thumbnailList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes the thumbnail adapter (with an empty list) and takes the seek listener.
     */
    public void setup(ThumbLineViewSettings settings, OnThumbLineSeekListener listener) {
        this.settings = settings;
        this.seekListener = listener;
        adapter = new ThumbLineViewAdapter();
        adapter.settings = settings;
        adapter.thumbnails = new ArrayList<>();
        // Callers add a thumbnail and report it inserted at its list index, one row before its
        // row in the strip (row 0 is a spacer), so the row after the insert is bound again.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                post(() -> adapter.notifyItemRangeChanged(positionStart, itemCount + 1));
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                settings.viewHeight > 0 ? settings.viewHeight : LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        params.leftMargin = settings.thumbnailMargin;
        params.rightMargin = settings.thumbnailMargin;
        thumbnailList.setLayoutParams(params);
        thumbnailList.setAdapter(adapter);
    }

    private long duration() {
        return settings == null ? 0 : settings.duration;
    }

    private int margin() {
        return settings == null ? 0 : settings.thumbnailMargin;
    }

    private int lineWidth(int width) {
        return Math.max(1, width - 2 * margin());
    }

    /**
     * X of a time on the time line, in this view.
     */
    public final float timeToX(long time, int width) {
        long duration = duration();
        float fraction = duration > 0 ? Math.max(0, Math.min(1f, (float) time / duration)) : 0;
        return margin() + fraction * lineWidth(width);
    }

    /**
     * The time that a way of so many pixels along the time line stands for.
     */
    public final long pixelsToTime(float pixels) {
        return Math.round((double) pixels * duration() / lineWidth(getWidth()));
    }

    private int xToTime(float x) {
        long time = Math.round((double) (x - margin()) * duration() / lineWidth(getWidth()));
        return (int) Math.max(0, Math.min(duration(), time));
    }

    /**
     * Moves the cursor (and the strip) to time, without telling the seek listener.
     */
    public void seekTo(int time) {
        position = (int) Math.max(0, Math.min(duration(), time));
        scrollThumbnails();
        invalidate();
    }

    private void scrollThumbnails() {
        long duration = duration();
        int range = thumbnailList.computeHorizontalScrollRange() - thumbnailList.computeHorizontalScrollExtent();
        if (range > 0 && duration > 0 && thumbnailList.getLayoutManager() != null) {
            int target = (int) (range * (long) position / duration);
            thumbnailList.scrollBy(target - thumbnailList.computeHorizontalScrollOffset(), 0);
        }
    }

    /**
     * Makes bar the active one and every other bar fixed. A bar that is not in rangeBars (or
     * null) changes nothing.
     */
    public void selectRangeBar(ThumbLineRangeBar bar) {
        int index = rangeBars.indexOf(bar);
        if (index < 0) {
            return;
        }
        for (ThumbLineRangeBar rangeBar : rangeBars) {
            if (rangeBar != bar) {
                rangeBar.setState(ThumbLineRangeBar.STATE_FIXED);
            }
        }
        bar.setState(ThumbLineRangeBar.STATE_ACTIVE);
        selectedIndex = index;
    }

    /**
     * Makes every bar fixed; no bar is active afterwards.
     */
    public void clearSelection() {
        for (ThumbLineRangeBar rangeBar : rangeBars) {
            rangeBar.setState(ThumbLineRangeBar.STATE_FIXED);
        }
        selectedIndex = -1;
    }

    /**
     * Ends editing: every bar is fixed and tells its listener its final range.
     */
    public void confirm() {
        clearSelection();
        for (ThumbLineRangeBar rangeBar : rangeBars) {
            rangeBar.notifyDuration();
        }
    }

    /**
     * Whether a point of this view lies on child (a descendant), with some room around it.
     */
    final boolean isOnChild(View child, float x, float y) {
        if (child == null || child.getVisibility() != VISIBLE || child.getParent() == null) {
            return false;
        }
        child.getDrawingRect(childRect);
        offsetDescendantRectToMyCoords(child, childRect);
        return x >= childRect.left - handleSlop && x <= childRect.right + handleSlop
                && y >= childRect.top && y <= childRect.bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Each bar's view is exactly as wide as its range.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof ThumbLineRangeBar) {
                ThumbLineRangeBar bar = (ThumbLineRangeBar) child.getTag();
                int barWidth = Math.max(1, Math.round(timeToX(bar.endTime, width) - timeToX(bar.startTime, width)));
                child.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof ThumbLineRangeBar) {
                ThumbLineRangeBar bar = (ThumbLineRangeBar) child.getTag();
                int x = Math.round(timeToX(bar.startTime, width));
                child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float x = timeToX(position, getWidth());
        canvas.drawLine(x, 0, x, getHeight(), cursorPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnHandle = false;
            for (ThumbLineRangeBar bar : rangeBars) {
                if (bar.isOnHandle(event.getX(), event.getY())) {
                    touchOnHandle = true;
                    break;
                }
            }
        }
        // Everything else seeks; the thumbnail strip never scrolls by touch.
        return !touchOnHandle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (settings == null) {
            return false;
        }
        int time = xToTime(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                seekTo(time);
                if (seekListener != null) {
                    seekListener.onSeek(position);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(time);
                if (seekListener != null) {
                    seekListener.onSeek(position);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(time);
                if (seekListener != null) {
                    seekListener.onSeekFinished(position);
                }
                return true;
            default:
                return true;
        }
    }
}
