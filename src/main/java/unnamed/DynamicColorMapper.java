package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

/**
 * Applies a DynamicColor to the held scheme. Type 0 returns the result of getTone. Types 1 and above
 * apply one of the color's two functions and return a Double.
 */
public final class DynamicColorMapper implements Function {
    public final DynamicScheme scheme;

    public final int type;

    public DynamicColorMapper(DynamicScheme scheme, int type) {
        super();
        this.type = type;
        this.scheme = scheme;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                DynamicScheme dynamicScheme = this.scheme;
				return ((DynamicColor) obj).getTone(dynamicScheme);
            case 1:
				DynamicScheme dynamicScheme2 = this.scheme;
				return (Double) ((DynamicColor) obj).toneMaxContrast.apply(dynamicScheme2);
			default:
				DynamicScheme dynamicScheme22 = this.scheme;
				return (Double) ((DynamicColor) obj).toneMinContrast.apply(dynamicScheme22);
        }
    }
}
