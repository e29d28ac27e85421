package unnamed;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

import java.util.Comparator;

/**
 * Kind 1 orders BaseUrl values by priority, breaking ties with the compareTo of serviceLocation. Any other kind casts
 * both values to Double.
 */
public final class ValueComparator implements Comparator {
    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 1:
                BaseUrl firstUrl = (BaseUrl) first;
                BaseUrl secondUrl = (BaseUrl) second;
                int result = Integer.compare(firstUrl.priority, secondUrl.priority);
                return result == 0 ? firstUrl.serviceLocation.compareTo(secondUrl.serviceLocation) : result;
            default:
                return ((Double) first).compareTo((Double) second);
        }
    }
}
