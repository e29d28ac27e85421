/*
 * Builds MediaCodec crypto patterns from block counts and looks up a system pointer icon by type
 * code.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.view.PointerIcon;

public abstract class CryptoPatternHelper {
    public static PointerIcon createHandIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }

    public static void doNothing() {

    }

    /**
     * Gives the same result as createCryptoPattern(0, 0).
     */
    public static MediaCodec.CryptoInfo.Pattern emptyCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * The first count is encrypted blocks and the second clear blocks, passed straight to the
     * constructor.
     */
    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int encryptBlocks, int clearBlocks) {
        return new MediaCodec.CryptoInfo.Pattern(encryptBlocks, clearBlocks);
    }
}
