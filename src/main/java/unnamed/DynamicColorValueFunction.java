/*
 * Maps a DynamicScheme to a fixed Double chosen by the type code, for use as a
 * java.util.function.Function. The result depends only on that code, not on the scheme's contents.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorValueFunction implements Function {
    // Selects which constant value is returned for the scheme
    public final int type;

    public DynamicColorValueFunction(int i) {
        this.type = i;
    }

    /**
     * Type 0 returns 80.0 without touching the scheme. Type 1 returns null, and every other code
     * returns 0.0. Each of these last three cases calls getClass on the scheme, so a null scheme
     * throws NullPointerException there.
     */
    @Override
    public final Object apply(Object obj) {
        Object obj2;
        int i = this.type;
        Double valueOf = 0.0;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (i) {
            case 0:
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                obj2 = 80.0;
                break;
            case 1:
                DynamicColor dynamicColor2 = MaterialDynamicColors.background;
                dynamicScheme.getClass();
                obj2 = null;
                break;
            case 2:
                DynamicColor dynamicColor3 = MaterialDynamicColors.background;
                dynamicScheme.getClass();
                obj2 = valueOf;
                break;
            default:
                DynamicColor dynamicColor4 = MaterialDynamicColors.background;
                dynamicScheme.getClass();
                obj2 = valueOf;
                break;
        }
        return obj2;
    }
}
