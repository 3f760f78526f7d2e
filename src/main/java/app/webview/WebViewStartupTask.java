/*
 * Runs one startup step chosen by the action code. Action 0 checks that the manifest declares
 * coarse and fine location. It then requests them through a PermissionRequest whose granted and
 * denied callbacks are new tasks with actions 1 and 2. Any other action, so both outcomes alike,
 * colors the status bar, hides the splash view and shows the web view. The declared permission
 * list is cached in the static CommonUtils.manifestPermissions and shared by later runs.
 */
package app.webview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.app.GoSurf.R;
import com.app.gosurf.WebViewActivity;

import common.CommonUtils;
import permissionhost.PermissionHost;
import permissionrequest.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class  WebViewStartupTask implements Runnable {
    /**
     * 0 starts the permission request; any other value reveals the web view.
     */
    public final int action;
    public final WebViewActivity activity;

    public WebViewStartupTask(WebViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        switch (action) {
            case 0:
            {
                // Request location access after checking both permissions are declared in the manifest
                PermissionHost host = new PermissionHost(activity, 0);
                String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"};
                // The list is built only while the cache is null; later runs reuse it.
                if (CommonUtils.manifestPermissions == null) {
                    Context context = host.getContext();
                    List list;
                    try {
                        // Without GET_PERMISSIONS, requestedPermissions is not filled in.
                        String[] requestedPermissions = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                        if (requestedPermissions == null || requestedPermissions.length == 0) {
                            // An app that declares no permissions fails here, because the check
                            // below could never pass.
                            throw new IllegalStateException("You did not register any permissions in the manifest.xml.");
                        }
                        list = Arrays.asList(requestedPermissions);
                    } catch (PackageManager.NameNotFoundException e) {
                        // The app's own package name is looked up, so a failure here is raised as
                        // an AssertionError instead of being handled.
                        throw new AssertionError("Package name cannot be found.");
                    }
                    // A declared ADD_VOICEMAIL also counts under its com.android.voicemail name,
                    // so a check for either form passes.
                    if ((CommonUtils.manifestPermissions = new ArrayList<>(list)).contains("android.permission.ADD_VOICEMAIL")) {
                        CommonUtils.manifestPermissions.add("com.android.voicemail.permission.ADD_VOICEMAIL");
                    }
                }
                // Each requested permission must be declared; one missing throws before any
                // request is made.
                for (int index = 0; index < permissions.length; index++) {
                    String permission = permissions[index];
                    if (!CommonUtils.manifestPermissions.contains(permission)) {
                        throw new IllegalStateException(String.format("The permission %1$s is not registered in manifest.xml", permission));
                    }
                }
                PermissionRequest request = new PermissionRequest(host);
                request.setPermissions(permissions);
                // The granted and denied paths both end in the default branch, so the web view
                // appears either way.
                request.grantedCallback = new WebViewStartupTask(activity, 1);
                request.deniedCallback = new WebViewStartupTask(activity, 2);
                request.start();
                return;
            }
            default:
            {
                Window window = activity.getWindow();

                // setStatusBarColor takes effect only with this flag.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAccent));

                // GONE, so the splash no longer takes layout space.
                activity.splashView.setVisibility(View.GONE);
                activity.webView.setVisibility(View.VISIBLE);
                Log.i("BRX", "LoadWebView");
                return;
            }
        }
    }
   
}
