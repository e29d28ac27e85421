/*
 * Permission callback for VideoJoinAct. When c is called with 124, it builds a Matisse selection
 * limited to MP4, using 5 and 123 as arguments; VideoJoinAct.onActivityResult handles code 123.
 * When d is called, a toast asks the user to grant the permissions.
 */
package com.zalvitro.videoeditor.ui.video;

import com.zalvitro.videoeditor.utils.Utils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.EnumSet;
import java.util.List;

class VideoJoinPermissionResult extends EasyPermissionResult {

    public final VideoJoinAct activity;

    public VideoJoinPermissionResult(VideoJoinAct act) {
        activity = act;
    }

    @Override
    public void c(int requestCode) {
        super.c(requestCode);
        // Any other code does nothing beyond the super call.
        switch (requestCode) {
            case 124:
                // 打开视频选择器，最多选择5个MP4视频
                Matisse matisse = Matisse.a(activity);
                EnumSet set = EnumSet.of(MimeType.MP4);
                SelectionCreator creator = new SelectionCreator(matisse, set);
                // The flags c and f are set on the spec taken from the creator, one before and one
                // after creator.c().
                SelectionSpec spec = creator.b;
                spec.c = true;
                creator.c();
                spec.f = true;
                creator.b(5);
                creator.a(123);
                break;
        }
    }

    @Override
    public void d(int requestCode, List denyList) {
        // Shown for any request code, after the super call.
        super.d(requestCode, denyList);
        Utils.showToast("请允许授权，否则功能无法正常使用", true);
    }
}
