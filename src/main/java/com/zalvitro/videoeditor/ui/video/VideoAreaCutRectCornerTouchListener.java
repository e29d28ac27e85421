package com.zalvitro.videoeditor.ui.video;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvitro.videoeditor.utils.Utils;

/**
 * Resize handle for one corner: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right. The layout
 * params are captured once and shared with rectView, so every change goes through setLayoutParams.
 */
class VideoAreaCutRectCornerTouchListener implements View.OnTouchListener {
    public final VideoAreaCutAct activity;
    public final FrameLayout rectView;
    public final FrameLayout.LayoutParams layoutParams;
    public final int handleType;
    public int lastX, lastY;

    public VideoAreaCutRectCornerTouchListener(VideoAreaCutAct activity, FrameLayout rectView, int handleType) {
        this.activity = activity;
        this.rectView = rectView;
        this.handleType = handleType;
        layoutParams = (FrameLayout.LayoutParams) rectView.getLayoutParams();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                int deltaX = currentX - lastX;
                int deltaY = currentY - lastY;
                int rectX = (int) rectView.getX();
                int rectY = (int) rectView.getY();
                // 计算新位置
                int newX = rectX + deltaX;
                int newY = rectY + deltaY;
                // 检查是否超出预览窗口边界
                boolean isOutOfBoundsX = (newX < activity.videoRect.left - activity.touchMargin || newX > activity.videoRect.right - activity.touchMargin - rectView.getWidth());
                // 检查是否超出预览窗口边界
                boolean isOutOfBoundsY = (newY < activity.videoRect.top - activity.previewRect.top || newY > activity.videoRect.bottom - activity.previewRect.top - rectView.getHeight());
                // 左侧的角移动选框并反向改变宽度
                switch (handleType) {
                    // A left corner shifts the box and negates deltaX, so dragging left widens it.
                    // For example, a 300-wide box dragged 20px left moves 20 left and becomes 320
                    // wide. The box shifts only while the width is strictly between 100 and
                    // maxWidth.
                    case 1:
                    case 3:
                        if (layoutParams.width > 100 && layoutParams.width < activity.maxWidth && !isOutOfBoundsX) {
                            rectView.setX(newX);
                        }
                        deltaX = -deltaX;
                        break;
                }
                // 上侧的角移动选框并反向改变高度
                switch (handleType) {
                    // A top corner mirrors the left-corner rule on the Y axis, bounded by 100 and
                    // maxHeight.
                    case 1:
                    case 2:
                        if (layoutParams.height > 100 && layoutParams.height < activity.maxHeight && !isOutOfBoundsY) {
                            rectView.setY(newY);
                        }
                        deltaY = -deltaY;
                        break;
                }
                int newViewWidth = layoutParams.width + deltaX;
                int newViewHeight = layoutParams.height + deltaY;
                int[] containerPosition = new int[2];
                rectView.getLocationInWindow(containerPosition);
                Rect rectBounds = new Rect(containerPosition[0], containerPosition[1], containerPosition[0] + rectView.getWidth(), containerPosition[1] + rectView.getHeight());
                // A resize applies only while the moved edge stays before the right or bottom of
                // videoRect. Sizes are clamped to [100, maxWidth] and [100, maxHeight].
                if ((rectBounds.right + deltaX) < activity.videoRect.right) {
                    // 更新大小
                    layoutParams.width = Utils.clamp(newViewWidth, 100, activity.maxWidth);
                }
                if ((rectBounds.bottom + deltaY) < activity.videoRect.bottom) {
                    layoutParams.height = Utils.clamp(newViewHeight, 100, activity.maxHeight);
                }
                rectView.setLayoutParams(layoutParams);
                lastX = currentX;
                lastY = currentY;
                break;
        }
        return true;
    }
}
