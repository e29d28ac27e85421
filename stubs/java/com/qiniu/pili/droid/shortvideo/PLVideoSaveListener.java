// Stand-in for the Qiniu short-video SDK: the save listener of the trimmer and the editor.
package com.qiniu.pili.droid.shortvideo;

/**
 * The SDK reports through the short names: z(path) on success, E(code) on failure, w() on cancel,
 * x(fraction 0..1) for progress. Each forwards to the readable name, so an implementer may
 * override either set. Every method has a body, so both kinds of implementer compile.
 */
public interface PLVideoSaveListener {

    default void onSaveVideoSuccess(String path) {
    }

    default void onSaveVideoFailed(int errorCode) {
    }

    default void onSaveVideoCanceled() {
    }

    default void onProgressUpdate(float percentage) {
    }

    default void z(String path) {
        onSaveVideoSuccess(path);
    }

    default void E(int errorCode) {
        onSaveVideoFailed(errorCode);
    }

    default void w() {
        onSaveVideoCanceled();
    }

    default void x(float percentage) {
        onProgressUpdate(percentage);
    }
}
