package com.zalvitro.videoeditor.ui.home.frag;

import android.widget.Toast;

import com.zalvitro.videoeditor.R;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

import unnamed.HomeFragActionTask;

/**
 * Same flow as HomeFragStoragePermissionResult, but d shows temporary_not_supported. Only the
 * image-erase tile in HomeClickListener.action1 builds it.
 */
class HomeFragPicErasePermissionResult extends EasyPermissionResult {
    public final HomeFrag frag;
    public final Runnable action;
    public final int messageRes;

    public HomeFragPicErasePermissionResult(HomeFrag frag, HomeFragActionTask action) {
            this.frag=frag;
            this.action=action;
            this.messageRes=R.string.temporary_not_supported;
        }

    @Override
    public final void c(int requestCode) {
            super.c(requestCode);
            // Only 100 runs the action, and other codes do nothing.
            if (requestCode==100)
                action.run();
        }

    @Override
    public final void d(int requestCode, List<String> grantPermission) {
            super.d(requestCode, grantPermission);
            Toast.makeText(frag.context,messageRes,Toast.LENGTH_SHORT).show();
        }
}
