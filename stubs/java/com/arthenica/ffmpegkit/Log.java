// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; one line of their output.
package com.arthenica.ffmpegkit;

public class Log {
    /** Level of the line. */
    public final Level b;
    /** Text of the line, without ffmpeg's level tag. */
    public final String c;

    public Log(Level level, String message) {
        this.b = level;
        this.c = message;
    }

    @Override
    public String toString() {
        return b + ": " + c;
    }
}
