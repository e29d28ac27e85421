package com.zalvitro.videoeditor.ui.home.act;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvitro.videoeditor.utils.Utils;

/**
 * Corner-handle drag. It resizes the box frame within 100–700 px and moves the box for start and
 * top handles.
 */
class PicEraseRectCornerTouchListener implements View.OnTouchListener {
    public final PicEraseAct activity;
    public final View rootView;
    // 1 top-start, 2 top-end, 3 bottom-start, 4 bottom-end handle
    public final int corner;
    public final View parentView;
    public final FrameLayout.LayoutParams parentParams;
    public int lastX, lastY;

    public PicEraseRectCornerTouchListener(PicEraseAct activity, ImageView iv, FrameLayout root, int which) {
        this.activity = activity;
        rootView = root;
        corner = which;
        // The handle's parent is the box frame. Its LayoutParams object is changed in place and
        // reapplied.
        parentView = (View) iv.getParent();
        parentParams = (FrameLayout.LayoutParams) parentView.getLayoutParams();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX(), rawY = (int) event.getRawY();
                int deltaX = rawX - lastX, deltaY = rawY - lastY;
                int newRootX = (int) rootView.getX() + deltaX, newRootY = (int) rootView.getY() + deltaY;
                // The bounds checks use the frame's size before this move.
                boolean isOutX = newRootX < activity.frameBounds.left - activity.handleHalfSize || newRootX > activity.frameBounds.right - activity.handleHalfSize - parentView.getWidth(), isOutY = newRootY < activity.frameBounds.top - activity.imageBounds.top - activity.rectPadding || newRootY > activity.frameBounds.bottom - activity.imageBounds.top - activity.rectPadding - parentView.getHeight();
                // Start/top side handles move the box and resize it in the opposite direction.
                switch (corner) {
                    case 1:
                        // When the width is exactly 100 or 700, the box is not moved, though the
                        // size is still clamped.
                        if (parentParams.width > 100 && parentParams.width < 700 && !isOutX) {
                            rootView.setX(newRootX);
                        }
                        // Negating the delta makes a drag toward the start or top grow the box.
                        // Example: deltaX -20 adds 20 to the width.
                        deltaX = -deltaX;
                        if (parentParams.height > 100 && parentParams.height < 700 && !isOutY) {
                            rootView.setY(newRootY);
                        }
                        deltaY = -deltaY;
                        break;
                    case 2:
                        if (parentParams.height > 100 && parentParams.height < 700 && !isOutY) {
                            rootView.setY(newRootY);
                        }
                        deltaY = -deltaY;
                        break;
                    case 3:
                        if (parentParams.width > 100 && parentParams.width < 700 && !isOutX) {
                            rootView.setX(newRootX);
                        }
                        deltaX = -deltaX;
                        break;
                    // Handle 4 only resizes, keeping the deltas' signs.
                    default:
                }
                int newWidth = parentParams.width + deltaX, newHeight = parentParams.height + deltaY;
                int[] outLocation = new int[2];
                parentView.getLocationInWindow(outLocation);
                int left = outLocation[0], top = outLocation[1];
                int right = left + parentView.getWidth(), bottom = top + parentView.getHeight();
                Rect viewRect = new Rect(left, top, right, bottom);
                // A size change is applied only while the new right or bottom edge stays inside
                // frameBounds, in window coordinates.
                if (viewRect.right + deltaX < activity.frameBounds.right) {
                    parentParams.width = Utils.clamp(newWidth, 100, 700);
                }
                if (viewRect.bottom + deltaY < activity.frameBounds.bottom) {
                    parentParams.height = Utils.clamp(newHeight, 100, 700);
                }
                parentView.setLayoutParams(parentParams);
                // The last position updates even when nothing changed, so blocked movement is not
                // replayed later.
                lastX = rawX;
                lastY = rawY;
                break;
            default:
        }
        return true;
    }
}
