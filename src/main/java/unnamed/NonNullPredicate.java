/*
 * Guava predicate whose kind picks the test: kind 0 accepts any non-null String, and every other
 * kind accepts a Map.Entry whose key is non-null.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NonNullPredicate implements Predicate {
    public final int kind;

    public NonNullPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object o) {
        boolean z = false;

        switch (this.kind) {
            case 0:
                if (((String) o) != null)
                    z = true;
                return z;

            default:
                // A null entry throws here rather than returning false.
                if (((Map.Entry) o).getKey() != null)
                    z = true;
                return z;
        }
    }
}
