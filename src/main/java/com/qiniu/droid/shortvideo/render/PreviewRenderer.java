/*
 * A GLSurfaceView.Renderer for preview whose surface callbacks log to the preview logger;
 * onDrawFrame logs any Exception it catches instead of passing it on.
 */
package com.qiniu.droid.shortvideo.render;

import android.opengl.GLSurfaceView;

import com.qiniu.droid.shortvideo.util.Logger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PreviewRenderer implements GLSurfaceView.Renderer {

    @Override
    public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        Logger.previewLog.log("PreviewRenderer");
        throw null;
    }

    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        Logger.previewLog.log("PreviewRenderer");
        throw null;
    }

    @Override
    public void onDrawFrame(final GL10 gl) {
        try {
            throw null;
        } catch (Exception ie) {
            Logger.previewLog.log("PreviewRenderer");
        }
    }
}
