/*
 * BiFunction that takes two Doubles and returns a tone from DynamicColor.contrastingTone for the
 * second one. The contrast ratio depends on whether the stored function yields a color with a
 * background for the stored scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class ContrastFunction implements BiFunction {
    public final Function function;
    public final DynamicScheme scheme;

    public ContrastFunction(Function function, DynamicScheme dynamicScheme) {
        this.function = function;
        this.scheme = dynamicScheme;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Function function = this.function;
        DynamicScheme dynamicScheme = this.scheme;
        Double d = (Double) obj;
        Double d2 = (Double) obj2;
        // The ratio is 7.0 when the function, its result, that color's background and the
        // background's value for the scheme are all non-null. If any of them is null, the ratio is
        // max(7.0, first argument), so a first argument of 4.5 gives 7.0 and 10.0 gives 10.0.
        // function.apply runs up to four times per call, and both arguments must be Doubles or the
        // casts throw.
        return (function == null || function.apply(dynamicScheme) == null || ((DynamicColor) function.apply(dynamicScheme)).background == null || ((DynamicColor) function.apply(dynamicScheme)).background.apply(dynamicScheme) == null) ? Double.valueOf(DynamicColor.contrastingTone(d2.doubleValue(), Math.max(7.0d, d.doubleValue()))) : Double.valueOf(DynamicColor.contrastingTone(d2.doubleValue(), 7.0d));
    }
}
