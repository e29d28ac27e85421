/*
 * Orders byte arrays by length first, shorter first, then by the first differing byte, compared as
 * signed values. Arrays that match in length and content compare as 0.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        byte[] lhs = (byte[]) obj1;
        byte[] rhs = (byte[]) obj2;
        if (lhs.length != rhs.length) {
            return lhs.length - rhs.length;
        }
        for (int i = 0; i < lhs.length; i++) {
            if (lhs[i] != rhs[i]) {
                return lhs[i] - rhs[i];
            }
        }
        return 0;
    }
}
