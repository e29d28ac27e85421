/*
 * BiFunction that ignores both arguments and returns the stored double, boxed, on every call.
 */
package unnamed;

import java.util.function.BiFunction;

public final class ConstantDoubleFunction implements BiFunction {
    public final double value;

    public ConstantDoubleFunction(double value) {
        super();
        this.value = value;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return this.value;
    }
}
