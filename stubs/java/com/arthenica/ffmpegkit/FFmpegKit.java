// Stand-in for FFmpegKit: runs Debian's ffmpeg through ProcessBuilder, one session at a time on
// FFmpegKitConfig.f; log, statistics and complete callbacks are called on that thread.
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    private FFmpegKit() {
    }

    /** Splits the command with FFmpegKitConfig.e and runs it in the background. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.e(command), completeCallback, logCallback, statisticsCallback);
    }

    /** Same as executeAsync. */
    public static FFmpegSession b(String command, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return executeAsync(command, completeCallback, logCallback, statisticsCallback);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
        session.i = FFmpegKitConfig.f.submit(session::execute);
        return session;
    }

    /** Cancels every ffmpeg session that has not ended, running or waiting. */
    public static void a() {
        for (AbstractSession session : FFmpegKitConfig.SESSIONS.values()) {
            if (session instanceof FFmpegSession) {
                session.cancel();
            }
        }
    }
}
