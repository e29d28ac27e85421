/*
 * Drives app bar appearance from a ValueAnimator, with kind picking what an update does. Kind 0
 * passes one animated float to n on the shape drawable and on the layout's v drawable when that is
 * a MaterialShapeDrawable. Kind 1 uses the value as an alpha for the shape. Any other kind
 * forwards to a ViewPropertyAnimatorUpdateListener held in target. Kinds 0 and 1 then call b on
 * entries of the layout's r list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object shape;
    public final Object target;

    public AppBarAnimationListener(int i, Object target, Object shape) {
        this.kind = i;
        this.target = target;
        this.shape = shape;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        switch (this.kind) {
            case 0: {


                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) this.shape;
                int i = AppBarLayout.y;
                // The animator must produce Float values; any other type fails this cast.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                materialShapeDrawable.n(floatValue);
                Drawable drawable = appBarLayout.v;
                if (drawable instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) drawable).n(floatValue);
                }
                // Listeners run only after both drawables hold the new value.
                for (AppBarLayout.LiftOnScrollListener listener : (ArrayList<AppBarLayout.LiftOnScrollListener>) appBarLayout.r) {
                    listener.b();
                }
                return;
            }
            case 1: {


                AppBarLayout appBarLayout2 = (AppBarLayout) this.target;
                MaterialShapeDrawable materialShapeDrawable2 = (MaterialShapeDrawable) this.shape;
                int i2 = AppBarLayout.y;
                // The float is truncated to an int, so an animated 127.9 becomes an alpha of 127.
                int alpha = (int) ((Float) valueAnimator.getAnimatedValue()).floatValue();
                materialShapeDrawable2.setAlpha(alpha);
                for (AppBarLayout.LiftOnScrollListener next : (ArrayList<AppBarLayout.LiftOnScrollListener>) appBarLayout2.r) {
                    ColorStateList colorStateList = materialShapeDrawable2.a.c;
                    // A listener is called only when the shape's a.c is non-null; otherwise the
                    // drawable gets the new alpha but no listener hears of it.
                    if (colorStateList != null) {
                        colorStateList.withAlpha(alpha).getDefaultColor();
                        next.b();
                    }
                }
                return;
            }
            default: {

                ((ViewPropertyAnimatorUpdateListener) this.target).a();
                return;
            }
        }
    }
}
