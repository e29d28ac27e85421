package shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only stand-in (a Robolectric shadow) for the one Allocation call of BitmapUtils.blurRegions
 * that reads a result back: copyTo(Bitmap). It writes the pixels that ShadowScriptIntrinsicBlur
 * computed for this Allocation; an Allocation no blur wrote to leaves the Bitmap as it is, as
 * under plain Robolectric.
 */
@Implements(Allocation.class)
public class ShadowBlurAllocation {
    int[] pixels;

    @Implementation
    protected void copyTo(Bitmap b) {
        if (pixels != null) {
            b.setPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        }
    }
}
