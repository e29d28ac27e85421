/*
 * A Runnable that changes a ContentLoadingProgressBar's visibility. callbackType 0 hides it with
 * GONE (8), which also frees its layout space, and any other value shows it with VISIBLE (0).
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressVisibilityTask implements Runnable {
    public final int callbackType;
    public final ContentLoadingProgressBar progressBar;

    public ProgressVisibilityTask(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.callbackType = i;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        switch (this.callbackType) {
            case 0:
                int i = ContentLoadingProgressBar.c;
                this.progressBar.setVisibility(8);
                return;
            default:
                ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
                int i2 = ContentLoadingProgressBar.c;
                contentLoadingProgressBar.getClass();
                System.currentTimeMillis();
                // Any callbackType other than 0 lands here and makes the bar visible.
                contentLoadingProgressBar.setVisibility(0);
                return;
        }
    }
}
