/*
 * Function that applies the stored function to a DynamicScheme and returns 0.0, whatever the
 * result or kind. The result must be a non-null TonalPalette, or the cast or getClass throws and
 * no value is returned.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

public final class TonalPaletteFunction implements Function {
    public final int kind;
    public final Function function;

    public TonalPaletteFunction(Function function, int i) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                ((TonalPalette) this.function.apply((DynamicScheme) obj)).getClass();
                return Double.valueOf(0.0d);
            default:
                ((TonalPalette) this.function.apply((DynamicScheme) obj)).getClass();
                return Double.valueOf(0.0d);
        }
    }
}
