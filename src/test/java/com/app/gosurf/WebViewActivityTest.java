/*
 * Drives WebViewActivity under Robolectric through four paths. The location request at start-up
 * must lead to the page whatever the answer. The file chooser must be answered once with a picked
 * item, nothing, or a camera photo. The load error dialog must lead to a reload or the offline
 * screen, and a finished page must trigger the readiness check. Each test builds a new activity
 * through start, whose idle step runs the startup task posted in onCreate.
 */
package com.app.gosurf;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import app.webview.ClientReadyCallback;

import com.app.GoSurf.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Order matters, because assertArrayEquals compares against the requested array element by
     * element.
     */
    private static final String[] LOCATION = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};

    private static WebViewActivity start() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Without idling, the posted startup task would not run and no permission would be
        // requested.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebViewActivity startAnswered(int answer) {
        WebViewActivity activity = start();
        // Answers with request code 0, so this helper relies on the request being made with that
        // code; the first test passes request.requestCode instead.
        activity.onRequestPermissionsResult(0, LOCATION, new int[] {answer, answer});
        return activity;
    }

    private static void assertPageShows(WebViewActivity activity) {
        assertEquals(GONE, activity.splashView.getVisibility());
        assertEquals(VISIBLE, activity.webView.getVisibility());
        // This is the value the url string resource supplies to onCreate's load.
        assertEquals("http://localhost:8080/", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(activity.getColor(R.color.colorAccent), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void startAsksForLocationThenShowsThePageWhateverTheAnswer() {
        for (int answer : new int[] {PERMISSION_GRANTED, PERMISSION_DENIED}) {
            WebViewActivity activity = start();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(LOCATION, request.requestedPermissions);
            assertEquals(VISIBLE, activity.splashView.getVisibility());
            assertEquals(GONE, activity.webView.getVisibility());
            // Denial does not block the page: both answers must lead to the same state.
            activity.onRequestPermissionsResult(request.requestCode, LOCATION, new int[] {answer, answer});
            assertPageShows(activity);
        }
        // Already granted, nothing is asked and the page shows at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        WebViewActivity activity = start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertPageShows(activity);
    }

    /**
     * Counts the calls and keeps the last value, so the page being answered exactly once, and with
     * what, can be checked.
     */
    private static final class PageCallback implements ValueCallback<Uri[]> {
        int calls;
        Uri[] value;

        @Override
        public void onReceiveValue(Uri[] value) {
            this.calls++;
            this.value = value;
        }
    }

    @Test
    public void fileUploadAnswersThePageOnce() {
        WebViewActivity activity = startAnswered(PERMISSION_GRANTED);
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        ShadowActivity shadow = shadowOf(activity);

        PageCallback picked = new PageCallback();
        // Returning true tells the web view the chooser is handled and the callback will be
        // answered.
        assertTrue(chrome.onShowFileChooser(activity.webView, picked, null));
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://media/1");
        // receiveResult routes the result into onActivityResult with the chooser's request code.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, picked.value);
        assertNull(activity.filePathCallback);

        PageCallback cancelled = new PageCallback();
        chrome.onShowFileChooser(activity.webView, cancelled, null);
        shadow.receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(1, cancelled.calls);
        // A cancel still answers the page, with null, so its file input is not left waiting.
        assertNull(cancelled.value);

        PageCallback first = new PageCallback();
        chrome.onShowFileChooser(activity.webView, first, null);
        // Opening a second chooser while one is pending must first answer the old callback with
        // null, and only once.
        chrome.onShowFileChooser(activity.webView, new PageCallback(), null);
        assertEquals(1, first.calls);
        assertNull(first.value);

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // With an activity able to capture images, the chooser carries a capture intent as its
        // first initial intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        PageCallback photo = new PageCallback();
        chrome.onShowFileChooser(activity.webView, photo, null);
        chooser = shadow.getNextStartedActivityForResult().intent;
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera gets a content Uri (a file Uri would throw when it leaves the app) that
        // stands for the file which the page receives.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The result carries no data, so onActivityResult falls back to cameraPhotoPath.
        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        Uri photoUri = photo.value[0];
        // The page gets the file Uri from cameraPhotoPath, while the camera was given the content
        // Uri.
        assertEquals("file", photoUri.getScheme());
        File photoFile = new File(photoUri.getPath());
        assertTrue(photoFile.getName().endsWith(".jpg") && photoFile.exists());
        // Querying the content Uri must report the file's own name, which ties the two Uris to one
        // file.
        try (Cursor cursor = activity.getContentResolver().query(output, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(photoFile.getName(), cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void loadErrorOffersReloadOnlineAndOfflineScreenOtherwise() {
        WebViewActivity activity = startAnswered(PERMISSION_GRANTED);
        ShadowWebView webView = shadowOf(activity.webView);
        WebViewClient client = webView.getWebViewClient();

        // Loading another page first makes the reload visible: afterwards the last loaded url must
        // be activity.url again.
        activity.webView.loadUrl("about:blank");
        // This four-argument overload is the one WebViewActivity overrides.
        client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "down", activity.url);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Reload", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // While online, the reload keeps the web view shown and the offline screen hidden.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(activity.url, webView.getLastLoadedUrl());
        assertEquals(VISIBLE, activity.webView.getVisibility());
        assertEquals(GONE, activity.offlineView.getVisibility());

        // With no active network, isOnline is false, so the same button now leads to the offline
        // screen and hides the web view.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "down", activity.url);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GONE, activity.webView.getVisibility());
        assertEquals(VISIBLE, activity.offlineView.getVisibility());
    }

    @Test
    public void finishedPageLogsClientReady() throws InterruptedException {
        WebViewActivity activity = startAnswered(PERMISSION_GRANTED);
        ShadowWebView webView = shadowOf(activity.webView);
        // Makes the shadow run the client's page callbacks on each loadUrl, so onPageFinished runs
        // and evaluates the script.
        webView.performSuccessfulPageLoadClientCallbacks();
        activity.webView.loadUrl(activity.url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("document.readyState", webView.getLastEvaluatedJavascript());
        ValueCallback<String> callback = webView.getLastEvaluatedJavascriptCallback();
        assertTrue(callback instanceof ClientReadyCallback);
        long start = System.nanoTime();
        // The value arrives JSON-encoded, quotes included, as evaluateJavascript delivers strings.
        callback.onReceiveValue("\"complete\"");
        // The one-second wait before the line does not hold the main thread.
        assertTrue(System.nanoTime() - start < 500_000_000L);
        // The line appears only after the wait, so it is polled every 50 ms for up to five
        // seconds.
        long deadline = System.currentTimeMillis() + 5000;
        while (!clientReadyLogged() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(clientReadyLogged());
    }

    private static boolean clientReadyLogged() {
        // Matches the tag and the exact message, with the readyState value quoted as it was
        // received.
        return ShadowLog.getLogsForTag("BRX").stream().anyMatch(item -> item.msg.equals("clientReady: \"complete\""));
    }
}
