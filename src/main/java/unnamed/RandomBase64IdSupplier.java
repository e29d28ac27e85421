/*
 * Supplies a new random text id on each get by filling 12 bytes from
 * DefaultPlaybackSessionManager.i and encoding them as Base64.
 */
package unnamed;

import android.util.Base64;

import com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager;
import com.google.common.base.Supplier;

public final class RandomBase64IdSupplier implements Supplier {
    @Override
    public final Object get() {
        // URL_SAFE | NO_WRAP
        int flags = 10;
        byte[] bytes = new byte[12];
        DefaultPlaybackSessionManager.i.nextBytes(bytes);
        // 12 bytes is a multiple of 3, so each result is 16 characters with no padding.
        return Base64.encodeToString(bytes, flags);
    }
}
