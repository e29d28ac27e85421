// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; this is the level of one log line,
// as ffmpeg tags it with -loglevel level+info.
package com.arthenica.ffmpegkit;

public enum Level {
    AV_LOG_PANIC,
    AV_LOG_FATAL,
    AV_LOG_ERROR,
    AV_LOG_WARNING,
    AV_LOG_INFO,
    AV_LOG_VERBOSE,
    AV_LOG_DEBUG,
    AV_LOG_TRACE
}
