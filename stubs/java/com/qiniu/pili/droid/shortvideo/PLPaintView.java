// Stand-in for the Qiniu short-video SDK: a view the user draws strokes on; saved over the video.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;

/**
 * Records touches as strokes only while painting is enabled. A down starts a new stroke with the
 * current colour and size, and moves and the up extend the last stroke, historical points first.
 * onDraw paints every stroke in the order drawn.
 */
public class PLPaintView extends View {
    /** The strokes drawn so far, oldest first. */
    public final LinkedList<Stroke> j = new LinkedList<>();
    private int color = Color.RED;
    private int size = 10;
    private boolean enabled;

    /** One stroke: its path and the paint it was drawn with. */
    public static class Stroke {
        public final Path path = new Path();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public PLPaintView(Context context) {
        super(context);
    }

    public void setPaintColor(int color) {
        this.color = color;
    }

    public void setPaintSize(int size) {
        this.size = size;
    }

    public void setPaintEnable(boolean enable) {
        enabled = enable;
    }

    /** Redraws the strokes (after the list changed). */
    public void a() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                Stroke stroke = new Stroke();
                stroke.paint.setStyle(Paint.Style.STROKE);
                stroke.paint.setStrokeCap(Paint.Cap.ROUND);
                stroke.paint.setStrokeJoin(Paint.Join.ROUND);
                stroke.paint.setColor(color);
                stroke.paint.setStrokeWidth(size);
                stroke.path.moveTo(event.getX(), event.getY());
                // a tap alone leaves a dot
                stroke.path.lineTo(event.getX() + 0.1f, event.getY());
                j.add(stroke);
            }
            case MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                if (j.isEmpty()) {
                    return true;
                }
                Path path = j.getLast().path;
                for (int n = 0; n < event.getHistorySize(); n++) {
                    path.lineTo(event.getHistoricalX(n), event.getHistoricalY(n));
                }
                path.lineTo(event.getX(), event.getY());
            }
            default -> {
                return true;
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : j) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }
}
