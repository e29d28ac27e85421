package com.zalvitro.videoeditor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.util.List;

public class BitmapUtils {
    /**
     * Blurs the given regions of a copy of the Bitmap image
     *
     * @param rs Render script used for blurring
     * @param image Bitmap image to blur
     * @param regions regions of the image to blur
     * @return Blurred bitmap image
     */
    public static Bitmap blurRegions(RenderScript rs, Bitmap image, List<Rect> regions) {
        // Load a copy of the Bitmap to blur
        Bitmap blurredBitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        // Create script to make blurred Bitmap
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 25 is the largest radius ScriptIntrinsicBlur accepts; the downscale below spreads the
        // blur further.
        blurScript.setRadius(25f);

        // The canvas draws onto the mutable copy, so the input image stays untouched.
        Canvas canvas = new Canvas(blurredBitmap);
        Paint paint = new Paint();
        // No filtering when drawing: blurred patches are pasted pixel for pixel at their region
        // offsets.
        paint.setAntiAlias(false);
        paint.setFilterBitmap(false);
        paint.setDither(false);

        final int scale = Math.max(1, Math.max(blurredBitmap.getWidth() / 500,
            blurredBitmap.getHeight() / 500));
        int width = blurredBitmap.getWidth();
        int height = blurredBitmap.getHeight();


        for (Rect region : regions) {
            // Regions are cut from the working copy, so overlapping regions get blurred again.
            // region.left and region.top must lie inside the image, or createBitmap throws.
            Bitmap original = Bitmap.createBitmap(blurredBitmap,
                region.left,
                region.top,
                Utils.clamp(region.width(), 1, image.getWidth() - region.left),
                Utils.clamp(region.height(), 1, image.getHeight() - region.top)
            );

            int rw = original.getWidth();
            int rh = original.getHeight();

            // Blurring at one eighth size is cheaper and spreads the blur about eight times wider
            // once scaled back. A region under 8 pixels wide or tall is kept at least 1 pixel in
            // that direction.
            original = Bitmap.createScaledBitmap(original, Math.max(1, rw / 8), Math.max(1, rh / 8), false);
            // Allocate memory for Renderscript to work with
            Allocation input = Allocation.createFromBitmap(rs, original);
            Allocation output = Allocation.createTyped(rs, input.getType());

            // Load input allocation, process, and store to output
            blurScript.setInput(input);
            blurScript.forEach(output);
            output.copyTo(original);
            // Filtered upscaling back to the exact region size smooths the blocky result.
            Bitmap bitmap = Bitmap.createScaledBitmap(original, rw, rh, true);

            canvas.drawBitmap(bitmap, region.left, region.top, paint);
        }

        return blurredBitmap;
    }

    /**
     * loads the bitmap from path and rotate it if necessary, using exif
     *
     * @param picturePath path to the picture
     * @return Bitmap all set up.
     */
    public static Bitmap loadRotatedBitmap(String picturePath) {
        boolean flipHorizontal = false;
        boolean flipVertical = false;
        int rotate = 0;

        Bitmap original = BitmapFactory.decodeFile(picturePath);
        // Null when the file cannot be decoded.
        if (original == null) return null;

        try {
            ExifInterface exif = new ExifInterface(picturePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // TRANSPOSE and TRANSVERSE combine a flip with a 90-degree turn; the flip happens
            // first because the rotation is post-concatenated below.
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    flipHorizontal = true;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    flipVertical = true;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    flipVertical = true;
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    flipHorizontal = true;
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    // normal or unknown orientation: nothing to transform
                    return original;
            }
        } catch (IOException e) {

        }

        // If the EXIF data cannot be read, all flags stay off and the bitmap comes back
        // untransformed.
        Matrix matrix = new Matrix();
        matrix.setScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1);
        matrix.postRotate(rotate);

        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    /**
     * scales the bitmap to fit into the view, either x or y.
     *
     * @param view owner
     * @param bitmap to scale
     *
     * @return the scaled bitmap
     */
    public static Bitmap scaleToView(ImageView view, Bitmap bitmap) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int vw = view.getWidth();
        int vh = view.getHeight();

        // Fits inside the view while keeping the aspect ratio: a 1000x500 bitmap in a 300x300 view
        // becomes 300x150. The view must be laid out, since a zero size gives a zero target that
        // createScaledBitmap rejects.
        float scale = Math.min(vw/(float) bw, vh/(float) bh);

        return Bitmap.createScaledBitmap(bitmap, Math.round(scale * bw), Math.round(scale * bh), true);
    }
}
