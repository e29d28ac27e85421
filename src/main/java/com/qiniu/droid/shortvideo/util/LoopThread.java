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
        new Thread(this, getThreadName()).start();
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
        // Only sets flags; run must check stopRequested, and stop does not wait for the thread to
        // end.
        stopRequested = true;
        running = false;
        instance.log(getThreadName());
        return true;
    }
}
