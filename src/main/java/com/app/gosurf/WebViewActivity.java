/*
 * Hosts a web view that loads the page named by the url string resource, with JavaScript on, a
 * chrome client that serves the page's file chooser, and a page client that checks readiness and
 * offers a reload on load errors. onCreate wires these up and starts the load, then posts the
 * startup task to the main looper, so that task runs only after the current main-thread work is
 * done. Permission answers go to PermissionRequest. File chooser results come back through
 * onActivityResult, which reads filePathCallback and cameraPhotoPath and clears the callback once
 * it has answered.
 */
package com.app.gosurf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webview.ClientReadyCallback;
import app.webview.FileChooserChromeClient;
import app.webview.ReloadDialogClickListener;
import app.webview.WebViewStartupTask;

import com.app.GoSurf.R;

import permissionrequest.PermissionRequest;

import java.io.File;
import java.io.IOException;

/**
 * Shows the splash, asks for location access, then the page at url in a web view.
 */
public class WebViewActivity extends Activity {
    public WebView webView;
    public View splashView;
    public View offlineView;
    public String url;
    public String logTag = "BRX";
    /**
     * The page's pending file chooser answer. It is null when nothing is waiting, and set back to
     * null once onActivityResult has answered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Passed to Uri.parse when no item is picked, so it must hold a whole Uri string, not a bare
     * path.
     */
    public String cameraPhotoPath;
    public int fileChooserRequestCode = 1;

    /**
     * A new empty .jpg in the app's external Pictures folder.
     */
    public static File createImageFile(Context context) throws IOException {
        // This is null when external storage is unavailable, and createTempFile then falls back to
        // the system temporary directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile puts a unique part between prefix and suffix and creates the file empty,
        // giving a name like JPEG_<millis>_<unique>.jpg.
        return File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", storageDir);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, which counts as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void showOffline() {
        // Only reveals the offline screen; it does not hide the web view.
        this.offlineView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        this.webView = findViewById(R.id.webView);
        this.splashView = findViewById(R.id.splash);
        this.offlineView = findViewById(R.id.offline);
        this.url = getString(R.string.url);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebChromeClient(new FileChooserChromeClient(this));
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // readyState comes back to ClientReadyCallback as a JSON-encoded string, quotes
                // included.
                view.evaluateJavascript("document.readyState", new ClientReadyCallback());
            }

            // Called for main page errors only.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Each error opens a new dialog, and its Reload listener gets this activity to act
                // on.
                new AlertDialog.Builder(WebViewActivity.this)
                        .setMessage(R.string.load_error)
                        .setPositiveButton(R.string.reload, new ReloadDialogClickListener(WebViewActivity.this))
                        .show();
            }
        });
        this.webView.loadUrl(this.url);
        // Posting defers the startup task until onCreate has returned and the current main-thread
        // work has finished.
        new Handler(Looper.getMainLooper()).post(new WebViewStartupTask(this, 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission names are not passed on. The static handler acts only if a request is
        // waiting under the same request code, and it treats an empty result array as denied.
        PermissionRequest.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Answers the page's file chooser once: the picked item, else the camera photo, or null when
     * cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or arriving when no chooser is pending, are ignored, so
        // the page is never answered twice.
        if (requestCode != this.fileChooserRequestCode || this.filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        // A cancelled or failed result leaves results null, which tells the page nothing was
        // chosen.
        if (resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                results = new Uri[] {data.getData()};
            } else if (this.cameraPhotoPath != null) {
                results = new Uri[] {Uri.parse(this.cameraPhotoPath)};
            }
        }
        this.filePathCallback.onReceiveValue(results);
        // Cleared so that a later result for the same code finds nothing to answer.
        this.filePathCallback = null;
    }
}
