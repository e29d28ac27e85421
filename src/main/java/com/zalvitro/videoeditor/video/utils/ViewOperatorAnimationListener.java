/*
 * An animation listener whose start, repeat and end callbacks all have empty bodies, so attaching
 * it changes nothing about an animation.
 */
package com.zalvitro.videoeditor.video.utils;

import android.view.animation.Animation;

class ViewOperatorAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }
}
