/*
 * Receives each ValueAnimator frame and unboxes its animated value as a float translation; a
 * non-Float animator fails the cast.
 */
package com.zalvitro.videoeditor.video.utils;

import android.animation.ValueAnimator;

class ViewOperatorSecondUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float transY = ((float) animation.getAnimatedValue());
        throw null;
    }
}
