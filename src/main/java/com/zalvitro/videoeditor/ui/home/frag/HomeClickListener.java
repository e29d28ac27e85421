/*
 * Turns a tap on a home-screen item into an action. Each listener keeps the fragment, the item's
 * position and its group, and onClick picks one of two static dispatchers by group. Both
 * dispatchers drop a tap that PreventDoubleClickUtil reports as a fast double click. Otherwise
 * they either start an activity directly or pass a HomeFragActionTask with a numeric code to
 * HomeFrag, so that storage permission is requested first. Positions with no case are ignored.
 */
package com.zalvitro.videoeditor.ui.home.frag;

import android.view.View;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.video.VideoExtractAct;
import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import unnamed.HomeFragActionTask;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeFrag frag;
    public final int position;
    /**
     * Selects the dispatcher: 0 routes to action0, every other value to action1.
     */
    public final int group;

    public HomeClickListener(HomeFrag frag, int position, int group) {
        this.group = group;
        this.frag = frag;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (group){
            case 0:
                HomeClickListener.action0(frag,position);
                break;
            default:
                HomeClickListener.action1(frag,position);
                break;
        }

    }

    /**
     * Handles group 0. Position 0 opens VideoExtractAct at once with no permission step. Positions
     * 1 to 3 request storage permission with task codes 11, 12 and 13, which are the position plus
     * 10.
     */
    private static void action0(HomeFrag frag, int position){
        // A tap that comes too soon after the previous one returns here with no action, so a quick
        // double tap does not start the action twice.
        if (PreventDoubleClickUtil.isFastDoubleClick())
            return;
        switch (position){
            case 0:
                IntentUtils.startActivity(frag.context, VideoExtractAct.class);
                break;
            case 1:
                frag.requestPermission(new HomeFragActionTask(frag,11));//视频剪辑
                break;
            case 2:
                frag.requestPermission(new HomeFragActionTask(frag,12));//视频去水印
                break;
            case 3:
                frag.requestPermission(new HomeFragActionTask(frag,13));//视频裁剪
                break;

        }
    }

    /**
     * Handles every non-zero group. For positions 0 and 2 to 9 the task code equals the position.
     * Position 1 opens VideoTogetherAct with no permission step, position 10 runs its own
     * permission request, and position 11 uses task code 1.
     */
    private static void action1(HomeFrag frag, int position) {
        if (PreventDoubleClickUtil.isFastDoubleClick())
            return;
        switch (position){
            case 0:
                frag.requestPermission(new HomeFragActionTask(frag,0));//视频拼接
                break;
            case 1:
                IntentUtils.startActivity(frag.context, VideoTogetherAct.class);//视频同框
                break;
            case 2:
                frag.requestPermission(new HomeFragActionTask(frag,2));//视频变速
                break;
            case 3:
                frag.requestPermission(new HomeFragActionTask(frag,3));//视频涂鸦
                break;
            case 4:
                frag.requestPermission(new HomeFragActionTask(frag,4));//视频旋转
                break;
            case 5:
                frag.requestPermission(new HomeFragActionTask(frag,5));//MD5转码
                break;
            case 6:
                frag.requestPermission(new HomeFragActionTask(frag,6));//视频转码
                break;
            case 7:
                frag.requestPermission(new HomeFragActionTask(frag,7));//视频贴纸
                break;
            case 8:
                frag.requestPermission(new HomeFragActionTask(frag,8));//视频滤镜
                break;
            case 9:
                frag.requestPermission(new HomeFragActionTask(frag,9));//视频水印
                break;
            // Built inline instead of through requestPermission so that a
            // HomeFragPicErasePermissionResult callback is used and a different toast shows. The
            // 100 must stay equal to the code tested in its c.
            case 10://图片擦除
                {
                    HomeFragActionTask action = new HomeFragActionTask(frag,10);
                    EasyPermission easyPermission=EasyPermission.a();
                    // Mirrors HomeFrag.requestPermission field by field; only the result class
                    // differs, so any change to the request settings there must be copied here.
                    easyPermission.d(frag.requireActivity());
                    easyPermission.a = 100;
                    easyPermission.f = HomeFrag.storagePermissions;
                    easyPermission.c = new PermissionAlertInfo(frag.getString(R.string.permission_alert),frag.getString(R.string.permission_alert_detail));
                    HomeFragPicErasePermissionResult result = new HomeFragPicErasePermissionResult(frag, action);
                    easyPermission.b = result;
                    // The result gets the same EasyPermission instance back, and both links are
                    // set before c is called.
                    result.a = easyPermission;
                    easyPermission.c();
                    break;
                }
            case 11://文字水印
                frag.requestPermission(new HomeFragActionTask(frag,1));
                break;
        }
    }
}
