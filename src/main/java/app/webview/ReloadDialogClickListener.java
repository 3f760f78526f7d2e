package app.webview;

import android.content.DialogInterface;
import android.view.View;

import com.app.gosurf.WebViewActivity;

public final class ReloadDialogClickListener implements DialogInterface.OnClickListener {
    public final WebViewActivity activity;

    public ReloadDialogClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes in both branches. Offline, the web view is set to GONE before the
        // offline screen shows.
        dialog.dismiss();

        if (WebViewActivity.isOnline(activity)) {
            activity.webView.loadUrl(activity.url);
        } else {
            activity.webView.setVisibility(View.GONE);
            activity.showOffline();
        }
    }
}
