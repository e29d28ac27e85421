/*
 * Deletes one erase rectangle from VideoEraseAct when its control is clicked.
 */
package unnamed;

import android.view.View;

import com.zalvitro.videoeditor.databinding.ActVideoEraseBinding;
import com.zalvitro.videoeditor.databinding.RectViewBinding;
import com.zalvitro.videoeditor.ui.video.VideoEraseAct;

public final class RectRemoveClickListener implements View.OnClickListener {
    public final VideoEraseAct activity;
    public final RectViewBinding rectBinding;

    public RectRemoveClickListener(VideoEraseAct videoEraseAct, RectViewBinding rectViewBinding) {
        this.activity = videoEraseAct;
        this.rectBinding = rectViewBinding;
    }

    @Override
    public final void onClick(final View view) {
        VideoEraseAct videoEraseAct = this.activity;
        // It removes the clicked view's parent, so the listener belongs on a direct child of the
        // rectangle's root view. Dropping the binding as well keeps rectViews matching what the
        // frame shows.
        videoEraseAct.binding.frame.removeView((View) view.getParent());
        videoEraseAct.rectViews.remove(this.rectBinding);
    }
}
