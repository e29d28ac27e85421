/*
 * Runnable that sets the stored progress value on VideoTogetherAct's progress dialog.
 */
package unnamed;

import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;

public final class ProgressRunnable implements Runnable {
    public final VideoTogetherAct activity;

    public final int progress;

    public final int kind;

    public ProgressRunnable(VideoTogetherAct activity, int progress, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
		final int kind2 = this.kind;
		final int progress = this.progress;
		final VideoTogetherAct activity = this.activity;
		// All four branches make the same setProgress call, so kind only records which caller
		// posted the update and changes nothing.
		switch (kind2) {
			case 0:
				activity.progressDialog.setProgress(progress);
				break;
			case 1:
				activity.progressDialog.setProgress(progress);
				break;
			case 2:
				activity.progressDialog.setProgress(progress);
				break;
			default:
				activity.progressDialog.setProgress(progress);
				break;
		}
    }
}
