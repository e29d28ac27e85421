/*
 * Declares a public class that has no fields or methods.
 */
package com.zalvitro.videoeditor.utils;

public class ScreenUtil {
}
