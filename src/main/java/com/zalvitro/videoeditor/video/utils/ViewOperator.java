/*
 * Swaps a main view for a bottom panel that slides up inside a RelativeLayout, and back again.
 * showBottomView hides the main view, can hide and disable the child container, records anchor
 * measurements, then adds the panel at the parent's bottom and animates it in. dismissBottomView
 * reverses these steps. The bottomView field marks whether a panel is showing, so only one can
 * show at a time and each method does nothing in the wrong state.
 */
package com.zalvitro.videoeditor.video.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.zalvitro.videoeditor.video.view.BaseBottomView;

public class ViewOperator {
    public final float slideRatio = 0.6f;
    public final RelativeLayout parentLayout;
    public final ViewGroup childContainer;
    public final View view;
    public final ViewGroup anchorContainer;

    /**
     * Anchor measurements taken by the latest showBottomView call, before the panel is added.
     */
    public int anchorTopMargin, anchorWidth, anchorHeight;
    public int bottomOffset;
    public BaseBottomView bottomView;

    public ViewOperator(RelativeLayout parentLayout, RelativeLayout childContainer, View view, ViewGroup anchorContainer) {
        this.parentLayout = parentLayout;
        this.childContainer = childContainer;
        this.view = view;
        this.anchorContainer = anchorContainer;
    }

    public final void dismissBottomView() {
        if (bottomView == null) {
            return;
        }

        //把view显示出来
        Animation firstAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        // Slides the main view up from one of its own heights below into place over 250 ms.
        firstAnimation.setDuration(250);
        view.startAnimation(firstAnimation);
        view.setVisibility(View.VISIBLE);

        //恢复可点击
        childContainer.setVisibility(View.VISIBLE);
        // Every child becomes clickable again, including any that were not clickable before
        // showBottomView ran.
        for (int i = 0, count = childContainer.getChildCount(); i < count; i++) {
            childContainer.getChildAt(i).setClickable(true);
        }

        //移除bottom
        View currentView = bottomView;
        // The slide-down starts before removal; ViewGroup keeps drawing a removed child while its
        // animation runs, so the exit stays visible.
        Animation secondAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        secondAnimation.setDuration(250);
        currentView.startAnimation(secondAnimation);

        final ViewParent parent1 = bottomView.getParent();
        if (parent1 != null) {
            ((ViewGroup) parent1).removeView(bottomView);
        }

        bottomView = null;
    }

    public final void showBottomView(final BaseBottomView bottomView, boolean isShowChild) {
        // A panel that is already showing blocks a second one until dismissBottomView runs.
        if (this.bottomView != null) {
            return;
        }
        view.setVisibility(View.GONE);

        final ViewGroup.LayoutParams layoutParams = anchorContainer.getLayoutParams();
        // Only MarginLayoutParams carry a top margin; any other params count as 0.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            anchorTopMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        } else {
            anchorTopMargin = 0;
        }
        parentLayout.getHeight();
        anchorWidth = anchorContainer.getWidth();
        anchorHeight = anchorContainer.getHeight();
        bottomView.getCalculateHeight();
        // Example: at density 3, 10dp becomes 30px, and with a 50px top margin the offset is |30 -
        // 50| = 20.
        bottomOffset = Math.abs(Utils.dpToPx(parentLayout.getContext(), 10.0f) - anchorTopMargin);

        if (isShowChild) {
            // INVISIBLE keeps the container's layout space, unlike the GONE used for the main
            // view.
            childContainer.setVisibility(View.INVISIBLE);
            for (int i = 0, count = childContainer.getChildCount(); i < count; i++) {
                childContainer.getChildAt(i).setClickable(false);
            }
        }

        // Full width, height from the panel's own content, pinned to the parent's bottom edge.
        final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //添加底部view到父布局
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentLayout.addView(bottomView, layoutParams1);
        //底部view展示
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(250);
        bottomView.startAnimation(animation);
        // Stored last, after the panel is added and animating, so the guard above sees it on the
        // next call.
        this.bottomView = bottomView;
    }
}
