// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; told once when an ffmpeg session ends.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    /** Called on the session's background thread, after its return code and state are set. */
    void a(FFmpegSession session);
}
