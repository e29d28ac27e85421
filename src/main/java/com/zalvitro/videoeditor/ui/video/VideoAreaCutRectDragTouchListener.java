package com.zalvitro.videoeditor.ui.video;

import android.view.MotionEvent;
import android.view.View;

import com.zalvitro.videoeditor.utils.Utils;

/**
 * Drags the whole selection box. The touch stream is consumed so that MOVE events keep arriving.
 */
class VideoAreaCutRectDragTouchListener implements View.OnTouchListener {
    public final VideoAreaCutAct activity;
    public int downX;
    public int startX, startY;
    public int deltaX, deltaY;

    public VideoAreaCutRectDragTouchListener(VideoAreaCutAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                int y = (int) event.getRawY();
                startX = downX;
                startY = y;
                long touchStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                deltaX = currentX - startX;
                deltaY = currentY - startY;
                // Uses raw screen coordinates, because coordinates relative to the moving view
                // would shift as the box moves. Each MOVE applies only the change since the
                // previous event, then rebases.
                int newX = (int) activity.currentRectBinding.getRoot().getX() + deltaX;
                int newY = (int) activity.currentRectBinding.getRoot().getY() + deltaY;
                // 限制在视频区域内移动
                activity.currentRectBinding.getRoot().setX(Utils.clamp(newX, activity.videoRect.left - activity.touchMargin, activity.videoRect.right - activity.touchMargin - view.getWidth()));
                activity.currentRectBinding.getRoot().setY(Utils.clamp(newY, activity.videoRect.top - activity.previewRect.top, activity.videoRect.bottom - activity.previewRect.top - view.getHeight()));
                startX = currentX;
                startY = currentY;
                break;
        }
        return true;
    }
}
