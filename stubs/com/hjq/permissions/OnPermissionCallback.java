// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions ~10-11.x), which no
// registry serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the user chose not to be asked again for at least one of them. */
    void onDenied(List<String> permissions, boolean never);
}
