package com.qiniu.droid.shortvideo.util;

public abstract class LoopThread implements Runnable {
    public volatile boolean running = false;
    public volatile boolean stopRequested = false;

    public abstract String getThreadName();

    /**
     * Returns false when already running; otherwise clears stopRequested and runs this on a new
     * thread named by getThreadName.
     */
    public boolean start2() {
        Logger instance = Logger.SYSTEM;
        instance.log(getThreadName());
        if (running) {
            instance.log(getThreadName());
            return false;
        }
        running = true;
        stopRequested = false;
        // running is cleared only when run returns, so no second loop can start beside this one.
        new Thread(() -> {
            try {
                run();
            } finally {
                running = false;
            }
        }, getThreadName()).start();
        instance.log(getThreadName());
        return true;
    }

    public boolean stop() {
        Logger instance = Logger.SYSTEM;
        instance.log(getThreadName());
        if (!running) {
            instance.log(getThreadName());
            return false;
        }
        // Only sets stopRequested, which run must check; stop does not wait for the thread to
        // end.
        stopRequested = true;
        instance.log(getThreadName());
        return true;
    }
}
