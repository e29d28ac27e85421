/*
 * Reports whether a call comes within one second of the previous call, using one static timestamp
 * shared by all callers.
 */
package com.zalvitro.videoeditor.utils;

public class PreventDoubleClickUtil {
	public static long lastClickTime;
	/** 调用一次屏蔽一次快速点击 */
	public static boolean isFastDoubleClick(){
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// The timestamp is updated even when the call is blocked, so taps that keep coming less
		// than a second apart stay blocked.
		lastClickTime = time;
		return timeD < 1000;
	}
}
