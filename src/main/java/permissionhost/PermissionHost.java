package permissionhost;

import android.app.Activity;
import android.content.Context;

/**
 * The activity that asks the system for permissions, and the request code it asks with.
 */
public final class PermissionHost {
    public final Activity activity;
    /**
     * An answer is matched against this code; with a different code the request keeps waiting.
     */
    public final int requestCode;

    public PermissionHost(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public Context getContext() {
        return this.activity;
    }
}
