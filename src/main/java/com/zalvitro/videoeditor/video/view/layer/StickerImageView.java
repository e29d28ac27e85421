package com.zalvitro.videoeditor.video.view.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zalvitro.videoeditor.video.gif.GifFrameLoader;

/**
 * An image or gif sticker on the video preview. The view covers the whole preview and draws the
 * image in a box of its own: centre, scale and rotation in degrees (clockwise, about the centre).
 * The box starts in the middle of the view. A drag inside the box moves it, two fingers scale and
 * rotate it. While the sticker is selected and in edit mode, its frame shows corner controls:
 * delete (top left), edit (top right), scale and rotate (bottom right) and, unless the aspect
 * ratio is kept, stretch (bottom left). Touches outside the box and its controls are not taken,
 * so they reach the views below.
 */
public class StickerImageView extends View {
    /**
     * The time range in ms in which the sticker shows in the video.
     */
    public long startTime;
    public long endTime;
    /**
     * When true a selected sticker shows its corner controls; when false only its frame.
     */
    public boolean editMode = true;
    /**
     * A locked sticker takes no touches at all.
     */
    public boolean locked;
    /**
     * When true a tap selects the sticker by itself; otherwise the listener decides.
     */
    public boolean canSelected;
    /**
     * When true the image is only scaled as a whole; when false the stretch control changes
     * width and height on their own.
     */
    public boolean forceKeepAspectRatio;
    /**
     * Plays the frames of a gif sticker; null for an image sticker.
     */
    public GifFrameLoader gifFrameLoader;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_PINCH = 2;
    private static final int MODE_SCALE = 3;
    private static final int MODE_STRETCH = 4;
    private static final int MODE_DELETE = 5;
    private static final int MODE_EDIT = 6;

    private static final float MIN_SCALE = 0.05f;
    private static final float MAX_SCALE = 10f;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float controlRadius;
    private final float touchSlop;

    private Bitmap bitmap;
    private String gifPath;
    private int imageWidth;
    private int imageHeight;
    private float imageScale = 1f;
    private float imageDegree;
    private float centerX;
    private float centerY;
    /**
     * False until the box got its first centre (the middle of the view, once it has a size).
     */
    private boolean positioned;
    private int mAlpha = 255;
    private boolean touchable = true;
    /**
     * Whether the gif should play again when the view is attached again.
     */
    private boolean resumeGif;
    private OnStickerOperateListener operateListener;

    private int mode = MODE_NONE;
    private boolean moved;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startDegree;

    public StickerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        controlRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
     * Turns touch handling on or off; when off every touch goes to the views below.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Shows a still image. The box takes the image's size (times the scale).
     */
    public void setImageBitamp(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        }
        invalidate();
    }

    /**
     * Makes this a gif sticker: the first frame shows at once, playGif() plays the rest. A file
     * that is no readable gif is shown as a still image.
     */
    public void setGifPath(String path) {
        if (gifFrameLoader != null) {
            gifFrameLoader.clear();
        }
        gifPath = path;
        gifFrameLoader = new GifFrameLoader(path, this::onGifFrame);
        if (gifFrameLoader.currentFrame != null) {
            bitmap = gifFrameLoader.currentFrame;
            imageWidth = gifFrameLoader.getWidth();
            imageHeight = gifFrameLoader.getHeight();
            invalidate();
        } else {
            setImageBitamp(BitmapFactory.decodeFile(path));
        }
    }

    public String getGifPath() {
        return gifPath;
    }

    /**
     * Plays the gif from the frame it shows now, in a loop.
     */
    public void playGif() {
        if (gifFrameLoader != null) {
            gifFrameLoader.start();
        }
    }

    /**
     * Whether the sticker has a picture to show: for a gif, frames that were not dropped.
     */
    public boolean isLoaded() {
        if (gifFrameLoader != null) {
            return !gifFrameLoader.cleared;
        }
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Reads the gif again and plays it from its first frame, e.g. after its frames were dropped.
     * The box keeps its size.
     */
    public void load() {
        if (gifPath != null) {
            int width = imageWidth;
            int height = imageHeight;
            setGifPath(gifPath);
            imageWidth = width;
            imageHeight = height;
            playGif();
        }
    }

    private void onGifFrame(Bitmap frame) {
        bitmap = frame;
        invalidate();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public float getImageScale() {
        return imageScale;
    }

    public void setImageScale(float scale) {
        imageScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        invalidate();
    }

    /**
     * Rotation of the box in degrees, clockwise.
     */
    public float getImageDegree() {
        return imageDegree;
    }

    /**
     * Left edge of the box (before rotation) in this view.
     */
    public float getViewX() {
        ensurePosition();
        return centerX - imageWidth * imageScale / 2;
    }

    /**
     * Top edge of the box (before rotation) in this view.
     */
    public float getViewY() {
        ensurePosition();
        return centerY - imageHeight * imageScale / 2;
    }

    public int getmAlpha() {
        return mAlpha;
    }

    /**
     * Opacity 0-255; the view's alpha follows it.
     */
    public void setmAlpha(int alpha) {
        mAlpha = Math.max(0, Math.min(255, alpha));
        setAlpha(mAlpha / 255f);
    }

    private void ensurePosition() {
        if (positioned) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Right after being added the view has no size yet; its parent's is the one it will get.
        if ((width == 0 || height == 0) && getParent() instanceof View) {
            width = ((View) getParent()).getWidth();
            height = ((View) getParent()).getHeight();
        }
        if (width > 0 && height > 0) {
            centerX = width / 2f;
            centerY = height / 2f;
            positioned = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ensurePosition();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeGif) {
            resumeGif = false;
            playGif();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A removed sticker stops decoding frames.
        if (gifFrameLoader != null && gifFrameLoader.running) {
            resumeGif = true;
            gifFrameLoader.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensurePosition();
        float halfWidth = imageWidth * imageScale / 2;
        float halfHeight = imageHeight * imageScale / 2;
        box.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        canvas.save();
        canvas.rotate(imageDegree, centerX, centerY);
        // The frames of a gif that left its time range may have been recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, box, bitmapPaint);
        }
        if (isSelected()) {
            canvas.drawRect(box, framePaint);
            if (editMode) {
                drawControl(canvas, box.left, box.top, Color.RED);
                canvas.drawLine(box.left - controlRadius / 2, box.top - controlRadius / 2,
                        box.left + controlRadius / 2, box.top + controlRadius / 2, glyphPaint);
                canvas.drawLine(box.left - controlRadius / 2, box.top + controlRadius / 2,
                        box.left + controlRadius / 2, box.top - controlRadius / 2, glyphPaint);
                drawControl(canvas, box.right, box.top, Color.BLUE);
                canvas.drawCircle(box.right, box.top, controlRadius / 3, glyphPaint);
                drawControl(canvas, box.right, box.bottom, Color.DKGRAY);
                canvas.drawLine(box.right - controlRadius / 2, box.bottom - controlRadius / 2,
                        box.right + controlRadius / 2, box.bottom + controlRadius / 2, glyphPaint);
                if (!forceKeepAspectRatio) {
                    drawControl(canvas, box.left, box.bottom, Color.rgb(0xFF, 0x8F, 0x00));
                    canvas.drawRect(box.left - controlRadius / 3, box.bottom - controlRadius / 3,
                            box.left + controlRadius / 3, box.bottom + controlRadius / 3, glyphPaint);
                }
            }
        }
        canvas.restore();
    }

    private void drawControl(Canvas canvas, float x, float y, int color) {
        controlPaint.setColor(color);
        canvas.drawCircle(x, y, controlRadius, controlPaint);
    }

    /**
     * The point relative to the box centre, turned back by the box's rotation.
     */
    private float[] toBox(float x, float y) {
        double radians = Math.toRadians(-imageDegree);
        float dx = x - centerX;
        float dy = y - centerY;
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        return new float[]{dx * cos - dy * sin, dx * sin + dy * cos};
    }

    private boolean near(float[] point, float cornerX, float cornerY) {
        float dx = point[0] - cornerX;
        float dy = point[1] - cornerY;
        // A finger is bigger than the drawn control, so the hit area is half as big again.
        return dx * dx + dy * dy <= controlRadius * controlRadius * 2.25f;
    }

    /**
     * The corner control under the point, or MODE_NONE.
     */
    private int controlAt(float x, float y) {
        if (!isSelected() || !editMode) {
            return MODE_NONE;
        }
        float[] point = toBox(x, y);
        float halfWidth = imageWidth * imageScale / 2;
        float halfHeight = imageHeight * imageScale / 2;
        if (near(point, -halfWidth, -halfHeight)) {
            return MODE_DELETE;
        }
        if (near(point, halfWidth, -halfHeight)) {
            return MODE_EDIT;
        }
        if (near(point, halfWidth, halfHeight)) {
            return MODE_SCALE;
        }
        if (!forceKeepAspectRatio && near(point, -halfWidth, halfHeight)) {
            return MODE_STRETCH;
        }
        return MODE_NONE;
    }

    private boolean insideBox(float x, float y) {
        float[] point = toBox(x, y);
        return Math.abs(point[0]) <= imageWidth * imageScale / 2
                && Math.abs(point[1]) <= imageHeight * imageScale / 2;
    }

    private static float angle(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || locked) {
            return false;
        }
        ensurePosition();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = lastX = x;
                downY = lastY = y;
                mode = controlAt(x, y);
                if (mode == MODE_NONE) {
                    if (!insideBox(x, y)) {
                        return false;
                    }
                    mode = MODE_DRAG;
                } else if (mode == MODE_SCALE) {
                    startDistance = Math.max(1f, (float) Math.hypot(x - centerX, y - centerY));
                    startAngle = angle(x - centerX, y - centerY);
                    startScale = imageScale;
                    startDegree = imageDegree;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode == MODE_DRAG && event.getPointerCount() == 2) {
                    float dx = event.getX(1) - event.getX(0);
                    float dy = event.getY(1) - event.getY(0);
                    startDistance = Math.max(1f, (float) Math.hypot(dx, dy));
                    startAngle = angle(dx, dy);
                    startScale = imageScale;
                    startDegree = imageDegree;
                    mode = MODE_PINCH;
                    moved = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        centerX += x - lastX;
                        centerY += y - lastY;
                        invalidate();
                    }
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_PINCH && event.getPointerCount() >= 2) {
                    float dx = event.getX(1) - event.getX(0);
                    float dy = event.getY(1) - event.getY(0);
                    setImageScale(startScale * (float) Math.hypot(dx, dy) / startDistance);
                    imageDegree = startDegree + angle(dx, dy) - startAngle;
                } else if (mode == MODE_SCALE) {
                    moved = true;
                    setImageScale(startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance);
                    imageDegree = startDegree + angle(x - centerX, y - centerY) - startAngle;
                } else if (mode == MODE_STRETCH && imageScale > 0) {
                    moved = true;
                    // The centre stays; the corner follows the finger on both axes of the box.
                    float[] point = toBox(x, y);
                    float minSide = 2 * controlRadius / imageScale;
                    imageWidth = Math.round(Math.max(minSide, 2 * Math.abs(point[0]) / imageScale));
                    imageHeight = Math.round(Math.max(minSide, 2 * Math.abs(point[1]) / imageScale));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_PINCH) {
                    // The remaining finger does not move the sticker until it is lifted.
                    mode = MODE_NONE;
                }
                return true;
            case MotionEvent.ACTION_UP:
                int endedMode = mode;
                mode = MODE_NONE;
                if (endedMode == MODE_DELETE) {
                    if (controlAt(x, y) == MODE_DELETE && operateListener != null) {
                        operateListener.onStickerDelete();
                    }
                } else if (endedMode == MODE_EDIT) {
                    if (controlAt(x, y) == MODE_EDIT && operateListener != null) {
                        operateListener.onStickerEdit();
                    }
                } else if (endedMode == MODE_DRAG && !moved) {
                    if (canSelected) {
                        setSelected(true);
                    }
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
}
