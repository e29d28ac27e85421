// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; progress read from one ffmpeg stats line.
package com.arthenica.ffmpegkit;

public class Statistics {
    /** Output time reached so far, in milliseconds (the stats line's time=HH:MM:SS.xx). */
    public final double f;

    public Statistics(double timeMs) {
        this.f = timeMs;
    }

    @Override
    public String toString() {
        return "Statistics{time=" + f + "}";
    }
}
