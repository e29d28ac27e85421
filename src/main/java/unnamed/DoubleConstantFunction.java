/*
 * Function that ignores its argument and returns the stored double boxed as a Double, so value 0.5
 * gives 0.5 for any input. Both branches of the switch on mode return that same value.
 */
package unnamed;

import java.util.function.Function;

public final class DoubleConstantFunction implements Function {
    public final int mode;
    public final double value;
    @Override
    public final Object apply(final Object o) {
        switch (mode) {
            case 0 -> {
                final double d = value;
                return (Double) d;
            }
            default -> {
                final double d = value;
                return (Double) d;
            }
        }
    }
    public DoubleConstantFunction(final double value, final int mode) {
        this.mode = mode;
        this.value = value;
    }
}
