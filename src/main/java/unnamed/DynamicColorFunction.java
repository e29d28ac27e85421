/*
 * Function from a DynamicScheme to the result of DynamicColor.a, built from the three stored
 * functions plus helper objects made for that scheme. Kind 0 passes DynamicColorMapper variant 2,
 * a ContrastRatioFunction over the first and second functions, and a DynamicColorOption. Other
 * kinds pass mapper variant 1, a ContrastFunction over the second function, and null.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final int kind;
    public final Function toneFunction;
    public final Function chromaFunction;
    public final Function backgroundFunction;

    public DynamicColorFunction(Function function, Function function2, Function function3, int i) {
        this.kind = i;
        this.toneFunction = function;
        this.chromaFunction = function2;
        this.backgroundFunction = function3;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: {
                DynamicScheme scheme = (DynamicScheme) obj;
                // The input must be a DynamicScheme or the cast throws; new helper objects are
                // created on every call.
                return DynamicColor.a(scheme, this.toneFunction, new DynamicColorMapper(scheme, 2), new ContrastRatioFunction(this.toneFunction, scheme, this.chromaFunction), this.chromaFunction, this.backgroundFunction, null, new DynamicColorOption(0));
            }
            default: {
                DynamicScheme scheme = (DynamicScheme) obj;
                return DynamicColor.a(scheme, this.toneFunction, new DynamicColorMapper(scheme, 1), new ContrastFunction(this.chromaFunction, scheme), this.chromaFunction, this.backgroundFunction, null, null);
            }
        }
    }
}
