/*
 * Function over Material color utilities whose result depends on kind. Kind 0 ignores its argument
 * and returns the held DynamicColor; other kinds look up the Hct argument in the map returned by
 * the held TemperatureCache's b().
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;

import java.util.HashMap;
import java.util.function.Function;

public final class ColorLookupFunction implements Function {
    public final Object source;

    /**
     * 0=returns the stored color 1=looks up the cached value for an Hct
     */
    public final int kind;

    public ColorLookupFunction(int kind, Object source) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object object) {
		switch (this.kind) {
			case 0:
				DynamicColor dynamicColor = (DynamicColor) this.source;
				DynamicScheme dynamicScheme = (DynamicScheme) object;
				// The scheme cast only checks the argument's type, so every scheme yields the same
				// stored color.
				return dynamicColor;
			default:
				Hct hct = (Hct) object;
				TemperatureCache temperatureCache = (TemperatureCache) this.source;
				// HashMap.get returns null when the Hct is not a key, so callers can receive null
				// instead of a Double.
				return (Double) ((HashMap) temperatureCache.b()).get(hct);
		}
    }
}
