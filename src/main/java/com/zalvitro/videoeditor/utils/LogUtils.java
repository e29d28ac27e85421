/*
 * Final class that declares no members.
 */
package com.zalvitro.videoeditor.utils;

public final class LogUtils {
}
