/*
 * Runs the activity under Robolectric and prints its state instead of asserting it. It prints once
 * after start-up and once after the location request is answered with Allow.
 */
package com.app.gosurf;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app with Robolectric as its host: {@code mvn -q test -Dtest=Launcher}. Plain
 * {@code mvn test} does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static void show(String moment, WebViewActivity activity) {
        // The status bar colour prints as eight hex digits, alpha first.
        System.out.println(moment + ": splash " + (activity.splashView.getVisibility() == View.VISIBLE ? "shown" : "gone")
                + ", web view " + (activity.webView.getVisibility() == View.VISIBLE ? "shown" : "gone")
                + ", url loaded " + shadowOf(activity.webView).getLastLoadedUrl()
                + ", status bar colour " + String.format("#%08X", activity.getWindow().getStatusBarColor()));
    }

    @Test
    public void start() {
        // Sends the app's log lines to standard output, next to the printed states.
        ShadowLog.stream = System.out;
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Runs the startup task that onCreate posted to the main looper, which is what makes the
        // location request.
        shadowOf(Looper.getMainLooper()).idle();
        show("Started", activity);

        // The user taps Allow on the location request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("Asked for " + Arrays.toString(request.requestedPermissions) + ": Allow");
        // Granting on the application as well keeps later permission checks in line with the
        // answer given.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Passes back the code the request was made with, which the waiting PermissionRequest must
        // match before it acts.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        show("Allowed", activity);
    }
}
