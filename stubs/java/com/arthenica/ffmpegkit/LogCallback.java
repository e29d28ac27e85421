// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; gets each output line.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    /** Called on the session's background thread, once a line. */
    void b(Log log);
}
