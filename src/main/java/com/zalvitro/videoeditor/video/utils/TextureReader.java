/*
 * Loading the class fills a new 16-float, 4x4 matrix with identity values.
 */
package com.zalvitro.videoeditor.video.utils;

import android.opengl.Matrix;

public class TextureReader {

    static {
        Matrix.setIdentityM(new float[16], 0);
    }

}
