package com.zalvitro.videoeditor.ui.home.act;

/**
 * Closes the editor when run by the save task.
 */
class PicEraseAct$10$1 implements Runnable {
    public final PicEraseAct$10 saveRunnable;

    public PicEraseAct$10$1(PicEraseAct$10 saveRunnable) {
        this.saveRunnable = saveRunnable;
    }

    @Override
    public final void run() {
        saveRunnable.activity.finish();
    }
}
