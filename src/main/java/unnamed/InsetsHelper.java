/*
 * Static wrappers around window-insets platform APIs: creating an insets animation and its bounds,
 * toggling light status and navigation bar appearance, setting insets on a WindowInsets.Builder,
 * and showing or hiding the soft keyboard. Each method makes one call on the object passed in and
 * keeps no state.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.DecelerateInterpolator;

public abstract class InsetsHelper {
    public static WindowInsetsAnimation createWindowInsetsAnimation(int typeMask, DecelerateInterpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void setLightStatusBars(WindowInsetsController insetsController) {
        // setSystemBarsAppearance takes the new value, then a mask. Passing the flag as both turns
        // light status bars on and leaves the other appearance bits alone.
        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController insetsController) {
        // A value of 0 with the same mask clears only the light-status-bar bit.
        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBars(WindowInsetsController insetsController) {
        // Same pattern as setLightStatusBars, but it sets the navigation bar bit instead.
        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        // typeMask selects which inset types receive insets on this builder.
        builder.setInsets(typeMask, insets);
    }

    public static void showInputMethod(WindowInsetsController controller) {
        // WindowInsets.Type.ime() selects the input method, so this asks the controller to show
        // the soft keyboard.
        controller.show(WindowInsets.Type.ime());
    }

    public static void hideInputMethod(WindowInsetsController controller) {
        controller.hide(WindowInsets.Type.ime());
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void noOp() {
        // no-op
    }
}
