// Stand-in for the EasyPermission library: the callback of one permission request.
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {
    /** The request this callback belongs to. */
    public EasyPermission a;

    /** All permissions of the request are granted. */
    public void c(int requestCode) {
    }

    /** Some permissions were refused; {@code denied} lists them. */
    public void d(int requestCode, List<String> denied) {
    }
}
