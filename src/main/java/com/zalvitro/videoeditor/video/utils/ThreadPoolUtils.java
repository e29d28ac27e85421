/*
 * Exposes AsyncTask's shared thread pool as a static Executor for background work.
 */
package com.zalvitro.videoeditor.video.utils;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class ThreadPoolUtils {
    public static final Executor threadPoolExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
}
