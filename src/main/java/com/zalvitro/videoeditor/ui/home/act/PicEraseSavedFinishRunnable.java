package com.zalvitro.videoeditor.ui.home.act;

/**
 * Closes the editor when run by the save task.
 */
class PicEraseSavedFinishRunnable implements Runnable {
    public final PicEraseSaveRunnable saveRunnable;

    public PicEraseSavedFinishRunnable(PicEraseSaveRunnable saveRunnable) {
        this.saveRunnable = saveRunnable;
    }

    @Override
    public final void run() {
        saveRunnable.activity.finish();
    }
}
