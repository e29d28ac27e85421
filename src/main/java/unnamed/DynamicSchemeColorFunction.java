/*
 * Maps an input to a tone, a color or null according to a fixed integer type, as a
 * java.util.function.Function over a DynamicScheme. Type 0 returns its Double input unchanged.
 * Types 1 to 28 cast the input to DynamicScheme and return one of five fixed tones (10, 30, 80,
 * 90, 98), one of three MaterialDynamicColors colors, or null. Any other type returns null. No
 * branch reads any value from the scheme; the type alone chooses the result.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeColorFunction implements Function {
    /**
     * Fixed at construction; values 0 to 28 pick a branch of apply, and any other value, negative
     * ones included, falls to the default null result.
     */
    public final int type;

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        int type = this.type;
        // Each case is a separate scheme lookup: a fixed tone, a color or nothing.
        switch (type) {
            case 0:
                // This is the only branch without a cast to DynamicScheme: the input must be a
                // Double or null, and any other object, a scheme included, throws
                // ClassCastException.
                return (Double) input;
            case 1: {
                // From here on each branch casts to DynamicScheme, so a Double or any other
                // non-scheme input throws ClassCastException.
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                // getClass() throws NullPointerException on a null scheme, so this type and every
                // other branch that calls it reject null input. Branches without the call, such as
                // 4 and 5, accept null and still return their constant.
                scheme.getClass();
                // Null here, as in types 3, 6, 9, 13, 16, 19, 22, 23 and 26 and the default, means
                // no color. If such a function served as ContrastRatioFunction's colorFunction, a
                // ratio below 3 would then keep the toneFunction tone.
                return null;
            }
            case 2: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                // Types 2, 11, 15, 25 and 28 all return the same field surfaceDim.
                return MaterialDynamicColors.surfaceDim;
            }
            case 3: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return null;
            }
            case 4: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                // A fixed tone of 10 with no null check on the scheme, so a null input also
                // returns 10; type 17 returns the same value.
                return Double.valueOf(10.0d);
            }
            case 5: {
                DynamicScheme scheme = (DynamicScheme) input;
                // Types 5 and 8 return primaryFixedDarker, and types 18 and 21 return secondaryFixedDarker. None of these four read
                // the scheme.
                return MaterialDynamicColors.primaryFixedDarker;
            }
            case 6: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return null;
            }
            case 7: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                // Tone 30, shared with type 20; like every constant tone except 98, it skips the
                // null check on the scheme.
                return Double.valueOf(30.0d);
            }
            case 8: {
                DynamicScheme scheme = (DynamicScheme) input;
                return MaterialDynamicColors.primaryFixedDarker;
            }
            case 9: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return null;
            }
            case 10: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                return Double.valueOf(90.0d);
            }
            case 11: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return MaterialDynamicColors.surfaceDim;
            }
            case 12: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                // Unlike the other constant tones, 98 is returned only after the getClass() null
                // check, so a null scheme throws here instead of getting 98.
                return Double.valueOf(98.0d);
            }
            case 13: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return null;
            }
            case 14: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                return Double.valueOf(80.0d);
            }
            case 15: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return MaterialDynamicColors.surfaceDim;
            }
            case 16: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return null;
            }
            case 17: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                return Double.valueOf(10.0d);
            }
            case 18: {
                DynamicScheme scheme = (DynamicScheme) input;
                return MaterialDynamicColors.secondaryFixedDarker;
            }
            case 19: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return null;
            }
            case 20: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                return Double.valueOf(30.0d);
            }
            case 21: {
                DynamicScheme scheme = (DynamicScheme) input;
                return MaterialDynamicColors.secondaryFixedDarker;
            }
            case 22: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return null;
            }
            case 23: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return null;
            }
            case 24: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                return Double.valueOf(90.0d);
            }
            case 25: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return MaterialDynamicColors.surfaceDim;
            }
            case 26: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return null;
            }
            case 27: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                return Double.valueOf(80.0d);
            }
            case 28: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return MaterialDynamicColors.surfaceDim;
            }
            // Any type outside 0 to 28 lands here. Like the null-returning cases, it still casts
            // the input and null-checks it before returning null.
            default: {
                DynamicScheme scheme = (DynamicScheme) input;
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                scheme.getClass();
                return null;
            }
        }
    }

    /**
     * There is no range check: an unknown type is accepted here and only shows up later as a null
     * result from apply.
     */
    public DynamicSchemeColorFunction(int type) {
        this.type = type;
    }
}
