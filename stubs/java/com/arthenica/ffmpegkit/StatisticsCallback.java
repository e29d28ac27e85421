// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; gets ffmpeg's progress.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    /** Called on the session's background thread, once for each ffmpeg stats line. */
    void c(Statistics statistics);
}
