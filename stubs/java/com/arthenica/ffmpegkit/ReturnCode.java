// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; the exit code of a session.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    static final int CANCEL = 255;

    /** The exit code: 0 success, 255 cancelled, anything else failure. */
    public final int a;

    public ReturnCode(int value) {
        this.a = value;
    }

    /** True when the run succeeded. */
    public boolean a() {
        return a == 0;
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
