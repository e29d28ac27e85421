/*
 * Declares the MediaStoreUtils type, which has no fields or methods.
 */
package com.zalvitro.videoeditor.video.utils;

public class MediaStoreUtils {
}
