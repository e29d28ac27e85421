/*
 * A package-private Runnable with only a no-argument constructor.
 */
package com.qiniu.droid.shortvideo.render;

class PreviewTask implements Runnable {

    PreviewTask() {
    }

    @Override
    public void run() {
        throw null;
    }
}
