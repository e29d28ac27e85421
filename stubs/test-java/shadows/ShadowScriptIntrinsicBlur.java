package shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test-only stand-in (a Robolectric shadow) for the RenderScript blur that
 * BitmapUtils.blurRegions runs: setRadius, setInput, forEach. Under Robolectric those calls run
 * but compute nothing; here the blur is done in plain Java: a Gaussian of the script's radius
 * (sigma = 0.4 r + 0.6, taps out to ceil(r), edges clamped, each of the four 8-bit channels),
 * horizontal then vertical, as the host's intrinsic does. The input is the Bitmap-backed
 * Allocation of Allocation.createFromBitmap; the result goes to the output Allocation's shadow
 * (ShadowBlurAllocation), which copyTo(Bitmap) writes out. Register both with
 * {@code @Config(shadows = {ShadowScriptIntrinsicBlur.class, ShadowBlurAllocation.class})}.
 */
@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    @Implementation
    protected void setInput(Allocation ain) {
        input = ain;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        Bitmap source = ReflectionHelpers.getField(input, "mBitmap");
        Type type = aout.getType();
        int w = type.getX(), h = type.getY();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] kernel = kernel(radius);
        ShadowBlurAllocation out = Shadow.extract(aout);
        out.pixels = pass(pass(pixels, w, h, kernel, true), w, h, kernel, false);
    }

    private static float[] kernel(float radius) {
        int r = (int) Math.ceil(radius);
        float sigma = 0.4f * radius + 0.6f;
        float[] k = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            k[i + r] = (float) Math.exp(-(i * i) / (2.0 * sigma * sigma));
            sum += k[i + r];
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= sum;
        }
        return k;
    }

    /** One direction of the separable blur over packed ARGB pixels, edges clamped. */
    private static int[] pass(int[] src, int w, int h, float[] k, boolean horizontal) {
        int r = k.length / 2;
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float[] acc = new float[4];
                for (int i = -r; i <= r; i++) {
                    int sx = horizontal ? Math.min(w - 1, Math.max(0, x + i)) : x;
                    int sy = horizontal ? y : Math.min(h - 1, Math.max(0, y + i));
                    int p = src[sy * w + sx];
                    for (int c = 0; c < 4; c++) {
                        acc[c] += k[i + r] * ((p >>> (24 - 8 * c)) & 0xFF);
                    }
                }
                int q = 0;
                for (int c = 0; c < 4; c++) {
                    q |= Math.min(255, Math.round(acc[c])) << (24 - 8 * c);
                }
                dst[y * w + x] = q;
            }
        }
        return dst;
    }
}
