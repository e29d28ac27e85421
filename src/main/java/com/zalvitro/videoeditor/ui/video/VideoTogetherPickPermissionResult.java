package com.zalvitro.videoeditor.ui.video;

import com.zalvitro.videoeditor.utils.Utils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.EnumSet;
import java.util.List;

/**
 * Permission result for requestPickVideo. requestCode 1 or 2 decides which slot the chosen video
 * fills.
 */
class VideoTogetherPickPermissionResult extends EasyPermissionResult {
    public final VideoTogetherAct activity;
    public final int requestCode;

    public VideoTogetherPickPermissionResult(VideoTogetherAct videoTogetherAct, int i) {
        super();
        this.activity = videoTogetherAct;
        this.requestCode = i;
    }

    @Override
    public final void c(int i) {
        super.c(i);
        // Only request 125 opens the MP4-only picker. Its result code is 100 for slot 1 and 200
        // otherwise, matching the checks in onActivityResult.
        if (i == 125) {
            Matisse matisse = Matisse.a(activity);
            EnumSet<MimeType> mimeTypes = EnumSet.of(MimeType.MP4);
            SelectionCreator creator = new SelectionCreator(matisse, mimeTypes);
            creator.b.c = true;
            creator.c();
            creator.b(1);
            creator.a(requestCode == 1 ? 100 : 200);
        }
    }

    /**
     * Shows the prompt asking the user to grant access; no picker opens.
     */
    @Override
    public final void d(int i, List list) {
        super.d(i, list);
        Utils.showToast("请允许授权，否则功能无法正常使用", true);
    }
}
