/*
 * Static helper setting an AudioAttributes.Builder's spatialization behavior; the platform call
 * needs API 32.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesUtil {
    public static void setSpatialization(AudioAttributes.Builder builder, int n) {
        builder.setSpatializationBehavior(n);
    }
}
