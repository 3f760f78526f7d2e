package permissionrequest;

import android.content.pm.PackageManager;

import permissionhost.PermissionHost;

/**
 * Runs grantedCallback when every permission is granted, asking the system first for those that
 * are not, and deniedCallback when the system's answer refuses any.
 */
public final class PermissionRequest {
    // The request whose system dialog is open, until its host hands the answer back.
    private static PermissionRequest waiting;

    public final PermissionHost host;
    public Runnable grantedCallback;
    public Runnable deniedCallback;
    /**
     * Empty by default, so start with no permissions runs grantedCallback at once.
     */
    private String[] permissions = new String[0];

    public PermissionRequest(PermissionHost host) {
        this.host = host;
    }

    public void setPermissions(String... permissions) {
        this.permissions = permissions;
    }

    public void start() {
        for (String permission : this.permissions) {
            if (this.host.getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Only one request waits at a time; a later start replaces it, and the replaced
                // one never gets an answer.
                waiting = this;
                // One missing permission is enough to ask again for the whole list.
                this.host.activity.requestPermissions(this.permissions, this.host.requestCode);
                return;
            }
        }
        this.grantedCallback.run();
    }

    /**
     * The host's onRequestPermissionsResult. An empty answer, a cancelled dialog, counts as denied.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionRequest request = waiting;
        if (request == null || request.host.requestCode != requestCode) {
            return;
        }
        // Cleared before the callback runs, so the callback can start a new request.
        waiting = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        (granted ? request.grantedCallback : request.deniedCallback).run();
    }
}
