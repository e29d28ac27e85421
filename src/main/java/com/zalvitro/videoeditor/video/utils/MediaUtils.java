/*
 * Declares a nested callback interface, LocalMediaCallback, that defines no methods.
 */
package com.zalvitro.videoeditor.video.utils;

public class MediaUtils {

    public interface LocalMediaCallback {
    }
}
