/*
 * One click listener class for many views, with type choosing both how target is cast and what the
 * click does. Type 0 opens VideoExtractAct from a HomeFrag's context, and types 1 to 6 each finish
 * one of six activities. Types 7, 8 and any other value forward the click to a listener held by a
 * bottom panel view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.zalvitro.videoeditor.ui.base.BaseBindingFragment;
import com.zalvitro.videoeditor.ui.home.frag.HomeFrag;
import com.zalvitro.videoeditor.ui.user.act.ForgetPwdAct;
import com.zalvitro.videoeditor.ui.user.act.LoginAct;
import com.zalvitro.videoeditor.ui.user.act.ProgressWebAct;
import com.zalvitro.videoeditor.ui.user.act.RegisterAct;
import com.zalvitro.videoeditor.ui.user.act.ReviseInfoAct;
import com.zalvitro.videoeditor.ui.user.act.SettingAct;
import com.zalvitro.videoeditor.ui.video.VideoExtractAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.video.view.GifBottomView;
import com.zalvitro.videoeditor.video.view.MarkBottomView;
import com.zalvitro.videoeditor.video.view.WatermarkBottomView;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Must be an instance of the class that type selects, or onClick throws ClassCastException;
     * nothing is checked when the dispatcher is built.
     */
    public final Object target;
    public final int type;

    public ViewClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                BaseBindingFragment fragment = (HomeFrag) target;
                String[] storagePermissions = HomeFrag.storagePermissions;
                IntentUtils.startActivity(fragment.context, VideoExtractAct.class);
                break;
            case 1:
                ((ForgetPwdAct) target).finish();
                break;
            case 2:
                ((LoginAct) target).finish();
                break;
            case 3:
                ((ProgressWebAct) target).finish();
                break;
            case 4:
                ((RegisterAct) target).finish();
                break;
            case 5:
                ((ReviseInfoAct) target).finish();
                break;
            case 6:
                ((SettingAct) target).finish();
                break;
            case 7: {
                // The panel's listener may be null, for example before one is set, so each
                // forwarding branch checks it and does nothing instead of throwing.
                GifBottomView.OnGifItemClickListener listener = ((GifBottomView) target).onGifItemClickListener;
                if (listener != null) listener.onPanelClick();
                break;
            }
            case 8: {
                MarkBottomView.OnViewOperateListener listener = ((MarkBottomView) target).onViewOperateListener;
                if (listener != null) listener.onConfirm();
                break;
            }
            // Every type from 9 up, and any negative type, lands here and must be a
            // WatermarkBottomView.
            default: {
                WatermarkBottomView.OnGifItemClickListener listener = ((WatermarkBottomView) target).clickListener;
                if (listener != null) listener.onWatermarkTap();
                break;
            }
        }
    }
}
