/*
 * A Predicate that keeps values which are instances of the stored Class; isInstance gives false
 * for null, and both kinds test the same way.
 */
package unnamed;

import java.util.function.Predicate;

public final class TypeFilter implements Predicate {
    public final int kind;

    public final Class type;

    public TypeFilter(Class type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 0:
                return this.type.isInstance(value);
            default:
                return this.type.isInstance(value);
        }
    }
}
