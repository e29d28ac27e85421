// Stand-in for the Qiniu short-video SDK: the video editor of one source file; its engine
// (ShortVideoEditorCore, field a) keeps the edits and saves them with ffmpeg.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.qiniu.pili.droid.shortvideo.core.ShortVideoEditorCore;

public class PLShortVideoEditor {
    public final ShortVideoEditorCore a;

    public PLShortVideoEditor(GLSurfaceView preview) {
        a = new ShortVideoEditorCore(preview);
    }

    /** Cancels a running save. */
    public void a() {
        a.cancel();
    }

    /** The built-in filters; the first, "none.png", is no filter. */
    public PLBuiltinFilter[] b() {
        return PLBuiltinFilter.all();
    }

    /** Pauses the preview. */
    public void c() {
        a.d_3.playing = false;
    }

    /** Removes an image sticker view. */
    public void d(View view) {
        a.removeView(view);
    }

    /** Resumes the preview. */
    public void e() {
        a.d_3.playing = true;
    }

    /** Saves the edited video to the setting's destination; results go to a.h_2. */
    public void f() {
        a.save();
    }

    /** Seeks the preview to ms. */
    public void g(int ms) {
        a.d_3.position = Math.max(0, ms);
    }

    public void h(PLVideoEditSetting setting) {
        a.setup(setting);
    }

    /** Shows the sticker view only from startMs for lengthMs. */
    public void i(View view, long startMs, long lengthMs) {
        a.setRange(view, startMs, lengthMs);
    }

    /** Starts the preview. */
    public void j() {
        a.d_3.playing = true;
    }

    /** Volume of the source audio (fg, 1 = as recorded); bg is for mixed-in music, which there is none of. */
    public void setAudioMixVolume(float fg, float bg) {
        a.volume = fg;
    }

    /** Stops the preview. */
    public void k() {
        a.d_3.playing = false;
    }
}
