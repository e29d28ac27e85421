/*
 * Handles clicks for several views, and type selects the action: 0 does nothing, 1 removes a
 * rectangle overlay from PicEraseAct, and any other value sends a video VIEW intent for a
 * previewed item. target and payload carry the objects the chosen action needs. Their runtime
 * classes must match type, or the casts in onClick throw ClassCastException.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.ActPicEraseBinding;
import com.zalvitro.videoeditor.databinding.RectViewBinding;
import com.zalvitro.videoeditor.ui.home.act.PicEraseAct;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.PreviewItemFragment;

public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public ClickActionListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                PicEraseAct picEraseAct = (PicEraseAct) this.target;
                RectViewBinding rectViewBinding = (RectViewBinding) this.payload;
                // The clicked view's parent is removed from the frame, so this listener must be
                // set on a direct child of the overlay root. The binding is then removed from
                // rectViews so the list stays in step with the views still in the frame.
                picEraseAct.binding.frame.removeView((View) view.getParent());
                picEraseAct.rectViews.remove(rectViewBinding);
                return;
            default:
                PreviewItemFragment previewItemFragment = (PreviewItemFragment) this.target;
                Item item = (Item) this.payload;
                int i2 = PreviewItemFragment.V;
                previewItemFragment.getClass();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(item.c, "video/*");
                // If the call with the VIEW intent throws ActivityNotFoundException, it is caught
                // here and a short toast reports the error string instead.
                try {
                    previewItemFragment.g0(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(previewItemFragment.m(), R.string.error_no_video_activity, 0).show();
                    return;
                }
        }
    }
}
