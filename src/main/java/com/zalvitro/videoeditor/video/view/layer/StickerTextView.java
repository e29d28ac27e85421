package com.zalvitro.videoeditor.video.view.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * A text sticker on the video preview. The view is only as big as its text (plus room for its
 * corner controls), starts in the middle of its parent and is moved, scaled and rotated through
 * the view's own translation, scale and rotation. While it is editable it shows a frame with
 * delete (top left), edit (top right) and scale-and-rotate (bottom right) controls.
 */
public class StickerTextView extends TextView {
    /**
     * Whether the frame and corner controls show; see setEditable.
     */
    public boolean editable;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 2;
    private static final int MODE_DELETE = 3;
    private static final int MODE_EDIT = 4;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float controlRadius;
    private final float touchSlop;

    /**
     * Whether the sticker takes touches at all; see setTextIsSelectable.
     */
    private boolean touchable = true;
    private boolean positioned;
    private OnStickerOperateListener operateListener;

    private int mode = MODE_NONE;
    private boolean moved;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    /**
     * Screen position of the parent's top left corner, found when a scale starts.
     */
    private float parentRawX;
    private float parentRawY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        controlRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int padding = Math.round(2 * controlRadius);
        setPadding(padding, padding, padding, padding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        setTextColor(Color.WHITE);
        setShadowLayer(2 * density, 0, density, Color.BLACK);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        glyphPaint.setStyle(Paint.Style.STROKE);
        glyphPaint.setStrokeWidth(2 * density);
        glyphPaint.setColor(Color.WHITE);
    }

    public void setOnStickerOperateListener(OnStickerOperateListener listener) {
        this.operateListener = listener;
    }

    /**
     * Shows or hides the frame and the corner controls.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    /**
     * For a sticker, "selectable" means it can be touched at all: when false every touch goes to
     * the views below. (TextView's own text selection is not used.)
     */
    @Override
    public void setTextIsSelectable(boolean selectable) {
        touchable = selectable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The editor may give the sticker its preview's exact size; the text still wraps.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!positioned && getParent() instanceof View) {
            View parent = (View) getParent();
            if (parent.getWidth() > 0 && parent.getHeight() > 0) {
                setTranslationX((parent.getWidth() - w) / 2f - getLeft());
                setTranslationY((parent.getHeight() - h) / 2f - getTop());
                positioned = true;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!editable) {
            return;
        }
        float left = controlRadius;
        float top = controlRadius;
        float right = getWidth() - controlRadius;
        float bottom = getHeight() - controlRadius;
        canvas.drawRect(left, top, right, bottom, framePaint);
        drawControl(canvas, left, top, Color.RED);
        canvas.drawLine(left - controlRadius / 2, top - controlRadius / 2,
                left + controlRadius / 2, top + controlRadius / 2, glyphPaint);
        canvas.drawLine(left - controlRadius / 2, top + controlRadius / 2,
                left + controlRadius / 2, top - controlRadius / 2, glyphPaint);
        drawControl(canvas, right, top, Color.BLUE);
        canvas.drawCircle(right, top, controlRadius / 3, glyphPaint);
        drawControl(canvas, right, bottom, Color.DKGRAY);
        canvas.drawLine(right - controlRadius / 2, bottom - controlRadius / 2,
                right + controlRadius / 2, bottom + controlRadius / 2, glyphPaint);
    }

    private void drawControl(Canvas canvas, float x, float y, int color) {
        controlPaint.setColor(color);
        canvas.drawCircle(x, y, controlRadius, controlPaint);
    }

    /**
     * The corner control under a point of this view (its own, untransformed coordinates).
     */
    private int controlAt(float x, float y) {
        if (!editable) {
            return MODE_NONE;
        }
        // The controls sit in the padding, centred on the frame's corners.
        float reach = 2 * controlRadius;
        boolean nearLeft = x <= reach;
        boolean nearRight = x >= getWidth() - reach;
        boolean nearTop = y <= reach;
        boolean nearBottom = y >= getHeight() - reach;
        if (nearLeft && nearTop) {
            return MODE_DELETE;
        }
        if (nearRight && nearTop) {
            return MODE_EDIT;
        }
        if (nearRight && nearBottom) {
            return MODE_SCALE;
        }
        return MODE_NONE;
    }

    private static float angle(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                mode = controlAt(event.getX(), event.getY());
                if (mode == MODE_NONE) {
                    mode = MODE_DRAG;
                } else if (mode == MODE_SCALE) {
                    // The touched point in the parent gives where the parent is on the screen.
                    float[] point = {event.getX(), event.getY()};
                    getMatrix().mapPoints(point);
                    parentRawX = rawX - (point[0] + getLeft());
                    parentRawY = rawY - (point[1] + getTop());
                    float dx = rawX - parentRawX - centerInParentX();
                    float dy = rawY - parentRawY - centerInParentY();
                    startDistance = Math.max(1f, (float) Math.hypot(dx, dy));
                    startAngle = angle(dx, dy);
                    startScale = getScaleX();
                    startRotation = getRotation();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    if (!moved && Math.hypot(rawX - downRawX, rawY - downRawY) > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        setTranslationX(getTranslationX() + rawX - lastRawX);
                        setTranslationY(getTranslationY() + rawY - lastRawY);
                    }
                    lastRawX = rawX;
                    lastRawY = rawY;
                } else if (mode == MODE_SCALE) {
                    moved = true;
                    float dx = rawX - parentRawX - centerInParentX();
                    float dy = rawY - parentRawY - centerInParentY();
                    float scale = Math.max(0.2f, Math.min(10f,
                            startScale * (float) Math.hypot(dx, dy) / startDistance));
                    setScaleX(scale);
                    setScaleY(scale);
                    setRotation(startRotation + angle(dx, dy) - startAngle);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int endedMode = mode;
                mode = MODE_NONE;
                if (endedMode == MODE_DELETE) {
                    if (controlAt(event.getX(), event.getY()) == MODE_DELETE && operateListener != null) {
                        operateListener.onStickerDelete();
                    }
                } else if (endedMode == MODE_EDIT) {
                    if (controlAt(event.getX(), event.getY()) == MODE_EDIT && operateListener != null) {
                        operateListener.onStickerEdit();
                    }
                } else if (endedMode == MODE_DRAG && !moved) {
                    if (operateListener != null) {
                        operateListener.onStickerClick();
                    }
                    performClick();
                } else if (moved && operateListener != null) {
                    operateListener.onMoved();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Scale and rotation turn about the pivot, the middle of the view, so that point only moves
     * with the translation.
     */
    private float centerInParentX() {
        return getLeft() + getPivotX() + getTranslationX();
    }

    private float centerInParentY() {
        return getTop() + getPivotY() + getTranslationY();
    }
}
