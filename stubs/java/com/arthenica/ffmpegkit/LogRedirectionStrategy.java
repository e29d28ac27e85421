// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; whether lines that no log callback takes
// are printed to standard output.
package com.arthenica.ffmpegkit;

public enum LogRedirectionStrategy {
    PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED,
    NEVER_PRINT_LOGS
}
