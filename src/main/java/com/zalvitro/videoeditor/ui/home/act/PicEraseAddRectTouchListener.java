package com.zalvitro.videoeditor.ui.home.act;

import android.view.MotionEvent;
import android.view.View;

import com.zalvitro.videoeditor.databinding.RectViewBinding;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.ViewUtils;

import unnamed.ClickActionListener;

/**
 * Touch handler for the picture area. A tap adds a selection box.
 */
class PicEraseAddRectTouchListener implements View.OnTouchListener {
    public final PicEraseAct activity;
    public int downX, downY;
    public long downTime;

    public PicEraseAddRectTouchListener(PicEraseAct activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // While the result panel is showing, touches are consumed and ignored.
        if (ViewUtils.isVisible(activity.binding.llAction)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Only the press point is checked, so the tap must start within the picture's
                // vertical extent.
                if (downY < activity.frameBounds.top || downY > activity.frameBounds.bottom) {
                    return true;
                }
                int upX = (int) event.getRawX(), upY = (int) event.getRawY();
                int distanceX = upX - downX, distanceY = upY - downY;
                // A short tap without movement adds a new selection box centred on the tap.
                if (System.currentTimeMillis() - downTime < 500 && distanceX == 0 && distanceY == 0) {
                    int startX = downX, startY = downY;
                    // topMargin is the box's left x: tap x minus half the default width. Example:
                    // tap at 300 with width 270 gives 165.
                    int topMargin = startX - activity.defaultRectWidth / 2;
                    // Subtracting imageBounds.top turns the raw y into the frame's own y.
                    startY = startY - activity.imageBounds.top - activity.defaultRectHeight / 2;
                    RectViewBinding rectViewBinding = RectViewBinding.inflate(activity.getLayoutInflater(), activity.binding.frame, false);
                    // The box may overhang the picture by handleHalfSize, so the corner handles
                    // can sit on the edge.
                    rectViewBinding.getRoot().setX(Utils.clamp(topMargin, activity.frameBounds.left - activity.handleHalfSize, activity.frameBounds.right - activity.handleHalfSize - activity.defaultRectWidth));
                    rectViewBinding.getRoot().setY(Utils.clamp(startY, activity.frameBounds.top - activity.imageBounds.top - activity.rectPadding, activity.frameBounds.bottom - activity.imageBounds.top - activity.rectPadding - activity.defaultRectHeight));
                    rectViewBinding.flRect.setOnTouchListener(new View.OnTouchListener() {
                        private int startX, startY, lastX, lastY, deltaX, deltaY;
                        private long downTime;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getActionMasked()) {
                                case MotionEvent.ACTION_DOWN:
                                    // lastX/lastY follow every move. startX/startY keep the press
                                    // point for tap detection.
                                    lastX = startX = (int) event.getRawX();
                                    lastY = startY = (int) event.getRawY();
                                    downTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    int rawX = (int) event.getRawX(), rawY = (int) event.getRawY();
                                    deltaX = rawX - lastX;
                                    deltaY = rawY - lastY;
                                    // The clamp is applied on each move. The part of a drag past
                                    // an edge is dropped, not stored.
                                    rectViewBinding.getRoot().setX(Utils.clamp((int) rectViewBinding.getRoot().getX() + deltaX, activity.frameBounds.left - activity.handleHalfSize, activity.frameBounds.right - activity.handleHalfSize - v.getWidth()));
                                    rectViewBinding.getRoot().setY(Utils.clamp((int) rectViewBinding.getRoot().getY() + deltaY, activity.frameBounds.top - activity.imageBounds.top - activity.rectPadding, activity.frameBounds.bottom - activity.imageBounds.top - activity.rectPadding - v.getHeight()));
                                    lastX = rawX;
                                    lastY = rawY;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    deltaX = (int) (event.getRawX() - startX);
                                    deltaY = (int) (event.getRawY() - startY);
                                    // A still, short tap on a box toggles its close button.
                                    if (System.currentTimeMillis() - downTime < 500 && deltaX == 0 && deltaY == 0) {
                                        if (ViewUtils.isVisible(rectViewBinding.ivClose)) {
                                            rectViewBinding.ivClose.setVisibility(View.GONE);
                                        } else {
                                            rectViewBinding.ivClose.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    break;
                            }
                            // Consuming every event keeps box touches from reaching the picture
                            // listener and adding another box.
                            return true;
                        }
                    });
                    rectViewBinding.ivClose.setOnClickListener(new ClickActionListener(1, activity, rectViewBinding));
                    rectViewBinding.ivTopS.setOnTouchListener(new PicEraseRectCornerTouchListener(activity, rectViewBinding.ivTopS, rectViewBinding.getRoot(), 1));
                    rectViewBinding.ivTopE.setOnTouchListener(new PicEraseRectCornerTouchListener(activity, rectViewBinding.ivTopE, rectViewBinding.getRoot(), 2));
                    rectViewBinding.ivBotS.setOnTouchListener(new PicEraseRectCornerTouchListener(activity, rectViewBinding.ivBotS, rectViewBinding.getRoot(), 3));
                    rectViewBinding.ivBotE.setOnTouchListener(new PicEraseRectCornerTouchListener(activity, rectViewBinding.ivBotE, rectViewBinding.getRoot(), 4));
                    // Only boxes in rectViews are erased and shown or hidden by the panel.
                    activity.rectViews.add(rectViewBinding);
                    activity.binding.frame.addView(rectViewBinding.getRoot());
                }
                break;
            default:
        }
        return true;
    }
}
