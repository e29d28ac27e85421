// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; where a session is in its life.
package com.arthenica.ffmpegkit;

public enum SessionState {
    /** Made, not started yet. */
    CREATED,
    /** The process runs. */
    RUNNING,
    /** The process could not be run. */
    FAILED,
    /** The process ended; the return code tells how. */
    COMPLETED
}
