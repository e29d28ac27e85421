// Stand-in for FFmpegKit: runs Debian's ffprobe; the task that runs an FFprobeSession on the
// executor it is submitted to.
package com.arthenica.ffmpegkit;

public class AsyncFFprobeExecuteTask implements Runnable {
    private final FFprobeSession session;

    public AsyncFFprobeExecuteTask(FFprobeSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.execute();
    }
}
