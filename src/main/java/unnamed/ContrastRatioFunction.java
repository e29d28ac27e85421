package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Maps (ratio, value) to a Double tone. It starts from toneFunction's tone for the scheme and may
 * replace it with DynamicColor.contrastingTone of value and a ratio-based cap.
 */
public final class ContrastRatioFunction implements BiFunction {
    public final Function toneFunction;
    public final DynamicScheme scheme;
    public final Function colorFunction;

    @Override // java.util.function.BiFunction
    public final Object apply(Object left, Object right) {
        Function function = this.toneFunction;
        DynamicScheme dynamicScheme = this.scheme;
        Function colorLookup = this.colorFunction;
        // Both arguments must be Doubles. A null ratio throws when it is compared below.
        Double ratio = (Double) left;
        Double value = (Double) right;
        double doubleValue = ((Double) function.apply(dynamicScheme)).doubleValue();
        // Ratios of 7 or more use 4.5, and ratios from 3 up to below 7 use 3.0. For example, a
        // ratio of 5 gives contrastingTone(value, 3.0).
        if (ratio.doubleValue() >= 7.0d) {
            doubleValue = DynamicColor.contrastingTone(value.doubleValue(), 4.5d);
        } else if (ratio.doubleValue() >= 3.0d) {
            doubleValue = DynamicColor.contrastingTone(value.doubleValue(), 3.0d);
        } else if (colorLookup != null && colorLookup.apply(dynamicScheme) != null && ((DynamicColor) colorLookup.apply(dynamicScheme)).background != null && ((DynamicColor) colorLookup.apply(dynamicScheme)).background.apply(dynamicScheme) != null) {
            doubleValue = DynamicColor.contrastingTone(value.doubleValue(), ratio.doubleValue());
        }
        return Double.valueOf(doubleValue);
    }

    public ContrastRatioFunction(Function toneFunction, DynamicScheme dynamicScheme, Function colorFunction) {
        this.toneFunction = toneFunction;
        this.scheme = dynamicScheme;
        this.colorFunction = colorFunction;
    }
}
