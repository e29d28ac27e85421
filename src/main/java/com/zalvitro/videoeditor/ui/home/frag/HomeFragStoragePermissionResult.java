package com.zalvitro.videoeditor.ui.home.frag;

import android.widget.Toast;

import com.zalvitro.videoeditor.R;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

import unnamed.HomeFragActionTask;

/**
 * The queued action runs from c only when the code is 100. d just shows the
 * permission_alert_refused toast.
 */
class HomeFragStoragePermissionResult extends EasyPermissionResult {
    public final HomeFrag frag;
    public final Runnable action;
    public final int messageRes;

    public HomeFragStoragePermissionResult(HomeFrag frag, HomeFragActionTask action) {
        this.frag=frag;
        this.action=action;
        this.messageRes=R.string.permission_alert_refused;
    }

    @Override
    public final void c(int requestCode) {
        super.c(requestCode);
        // Any other code is ignored.
        if (requestCode==100)
            action.run();
    }

    @Override
    public final void d(int requestCode, List<String> grantPermission) {
        super.d(requestCode, grantPermission);
        Toast.makeText(frag.context,messageRes,Toast.LENGTH_SHORT).show();
    }
}
