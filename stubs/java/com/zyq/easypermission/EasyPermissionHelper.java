// Stand-in for the EasyPermission library: keeps the requests waiting for an answer and routes
// the activity's onRequestPermissionsResult to the matching EasyPermissionResult.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyPermissionHelper {
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    final Map<Integer, EasyPermission> pending = new HashMap<>();

    public static EasyPermissionHelper a() {
        return INSTANCE;
    }

    /** Registers with the application so that requests of a destroyed activity are dropped. */
    public void d(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                pending.values().removeIf(request -> request.activity == activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Called from onActivityResult. Only a return from the system settings page would need a
     * re-check, and this stand-in never opens that page, so nothing waits on it.
     */
    public void e(int requestCode) {
    }

    /** Called from onRequestPermissionsResult. */
    public void f(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermission request = pending.remove(requestCode);
        if (request == null || request.b == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            request.b.c(requestCode);
        } else {
            if (permissions.length == 0 && request.f != null) {
                // The request was interrupted: nothing was granted.
                denied.addAll(List.of(request.f));
            }
            request.b.d(requestCode, denied);
        }
    }
}
