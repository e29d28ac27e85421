/*
 * Supplies values for Material dynamic colors as a single Function over DynamicScheme, with the
 * type code fixed at construction choosing the branch. Most branches ignore the scheme and return
 * a constant number as a boxed Double, some return null, two return the MaterialDynamicColors.K
 * field, and codes 14 and 16 build a new DynamicColor from the scheme through DynamicColor.a.
 * Every branch casts its argument to DynamicScheme first, so a non-null argument of another type
 * throws ClassCastException, even in branches that never use it.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeFunction implements Function {
    /**
     * Codes 0 through 28 each have their own case, and any other value, negatives included,
     * reaches the default and yields 96.0.
     */
    public final int type;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Many codes share a result: 3 and 9 give 30.0; 7, 18, 22, 24 and 27 give 90.0; 10, 11 and
        // 12 give 0.0; 1 and 5 give MaterialDynamicColors.K; and 2, 6, 8, 15, 17, 19, 21, 23, 25
        // and 28 give null.
        switch (this.type) {
            case 0: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                // Numbers come back boxed as Double, because Function returns Object, so callers
                // must unbox them and tell them apart from the DynamicColor and null results.
                return Double.valueOf(10.0d);
            }
            case 1: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                return MaterialDynamicColors.K;
            }
            case 2: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                // A null result is returned as it is, so the caller decides what null means for
                // this code.
                return null;
            }
            case 3: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(30.0d);
            }
            case 4: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(87.0d);
            }
            case 5: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                return MaterialDynamicColors.K;
            }
            case 6: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return null;
            }
            case 7: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(90.0d);
            }
            case 8: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return null;
            }
            case 9: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(30.0d);
            }
            case 10: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(0.0d);
            }
            case 11: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(0.0d);
            }
            case 12: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(0.0d);
            }
            case 13: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                // 0.12 is the only fractional constant here; the other numeric results are whole
                // values from 0 to 100.
                return Double.valueOf(0.12d);
            }
            case 14: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                // One palette function instance is created and passed both to DynamicColor.a and
                // to ContrastRatioFunction, so both work from the same object.
                SchemePaletteFunction palette = new SchemePaletteFunction(2);
                // DynamicColor.a gets eight arguments in this order: the scheme, the palette
                // function, SchemeToneFunction with code 2, the contrast helper, three nulls, and
                // DynamicSchemeColorFunction with code 0.
                return DynamicColor.a(dynamicScheme, palette, new SchemeToneFunction(dynamicScheme, 2), new ContrastRatioFunction(palette, dynamicScheme, null), null, null, null, new DynamicSchemeColorFunction(0));
            }
            case 15: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return null;
            }
            case 16: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                // Differs from code 14 by using palette code 3, SchemeToneFunction code 1 and a
                // ContrastFunction built from null and the scheme, with the last argument also
                // null, so four of the eight arguments are null.
                return DynamicColor.a(dynamicScheme, new SchemePaletteFunction(3), new SchemeToneFunction(dynamicScheme, 1), new ContrastFunction(null, dynamicScheme), null, null, null, null);
            }
            case 17: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return null;
            }
            case 18: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                // Codes 18 and 20 sit next to each other but give different values: 90.0 here and
                // 80.0 for code 20.
                return Double.valueOf(90.0d);
            }
            case 19: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return null;
            }
            case 20: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(80.0d);
            }
            case 21: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return null;
            }
            case 22: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(90.0d);
            }
            case 23: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return null;
            }
            case 24: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(90.0d);
            }
            case 25: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return null;
            }
            case 26: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                // Code 26 is the only one that returns 100.0.
                return Double.valueOf(100.0d);
            }
            case 27: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return Double.valueOf(90.0d);
            }
            case 28: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                return null;
            }
            default: {
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                DynamicColor dynamicColor = MaterialDynamicColors.a;
                // Reached for every type outside 0 to 28, so an out-of-range code quietly yields
                // 96.0 rather than failing.
                return Double.valueOf(96.0d);
            }
        }
    }

    /**
     * The code is stored without a range check; a value outside 0 to 28 is not rejected here and
     * selects the default branch when apply runs.
     */
    public DynamicSchemeFunction(int type) {
        this.type = type;
    }
}
