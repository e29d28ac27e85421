// Stand-in for the EasyPermission library: one permission request. Checks with ContextCompat;
// when something is missing it shows the alert text first, then asks with ActivityCompat and
// waits in EasyPermissionHelper for the activity's onRequestPermissionsResult.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;

public class EasyPermission {
    /** Request code. */
    public int a;
    /** Result callback. */
    public EasyPermissionResult b;
    /** Text shown before the system asks. */
    public PermissionAlertInfo c;
    /** Permissions to request. */
    public String[] f;

    Activity activity;

    public static EasyPermission a() {
        return new EasyPermission();
    }

    public void d(Activity activity) {
        this.activity = activity;
    }

    public void c() {
        List<String> missing = new ArrayList<>();
        if (f != null) {
            for (String permission : f) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            if (b != null) {
                b.c(a);
            }
            return;
        }
        if (c == null) {
            ask(missing);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(c.title)
                .setMessage(c.message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(missing))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (b != null) {
                        b.d(a, missing);
                    }
                })
                .show();
    }

    private void ask(List<String> missing) {
        EasyPermissionHelper.a().pending.put(a, this);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), a);
    }
}
