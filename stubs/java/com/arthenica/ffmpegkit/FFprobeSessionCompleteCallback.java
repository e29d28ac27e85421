// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; told once when an ffprobe session ends.
package com.arthenica.ffmpegkit;

public interface FFprobeSessionCompleteCallback {
    /** Called on the session's background thread, after its return code and state are set. */
    void a(FFprobeSession session);
}
