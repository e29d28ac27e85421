/*
 * A dialog button listener that starts VipPayAct from one of three result fragments, and type
 * selects the class to cast to: 0 for CopywriteResultFragment, 1 for ImagesResultFragment and any
 * other value for VideoResultFragment. FragmentClickListener passes each fragment together with
 * the type that matches its cast. The clicked button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalvitro.videoeditor.ui.base.BaseBindingFragment;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.ui.video.frag.CopywriteResultFragment;
import com.zalvitro.videoeditor.ui.video.frag.ImagesResultFragment;
import com.zalvitro.videoeditor.ui.video.frag.VideoResultFragment;
import com.zalvitro.videoeditor.utils.IntentUtils;

public final class VipPayDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseBindingFragment fragment;

    public VipPayDialogClickListener(BaseBindingFragment baseBindingFragment, int i) {
        this.type = i;
        this.fragment = baseBindingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                CopywriteResultFragment copywriteResultFragment = (CopywriteResultFragment) this.fragment;
                // Each branch does the same thing. The cast only decides which subclass's context
                // field is read.
                IntentUtils.startActivity(copywriteResultFragment.context, VipPayAct.class);
                return;
            case 1:
                ImagesResultFragment imagesResultFragment = (ImagesResultFragment) this.fragment;
                IntentUtils.startActivity(imagesResultFragment.context, VipPayAct.class);
                return;
            default:
                VideoResultFragment videoResultFragment = (VideoResultFragment) this.fragment;
                IntentUtils.startActivity(videoResultFragment.context, VipPayAct.class);
                return;
        }
    }
}
