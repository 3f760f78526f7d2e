/*
 * Answers a web page's file input by opening a system chooser that offers picking an image or
 * video, plus a camera capture as an initial choice. The new page callback and the capture path
 * are left on the activity. The result of the request started with activity.fileChooserRequestCode
 * has to deliver the chosen URIs, since this method does not invoke the new callback.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.app.gosurf.WebViewActivity;

import java.io.File;
import java.io.IOException;

public final class FileChooserChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public FileChooserChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {

        ValueCallback<Uri[]> valueCallback = activity.filePathCallback;

        // A callback still pending from an earlier chooser is answered with null, which ends that
        // request as cancelled, before it is replaced.
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }

        activity.filePathCallback = filePathCallback;
        File photoFile = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                photoFile = WebViewActivity.createImageFile(activity);
                takePictureIntent.putExtra("PhotoPath", activity.cameraPhotoPath);
            } catch (IOException e) {
                Log.e(activity.logTag, "Unable to create Image File", e);
            }

            if (photoFile != null) {
                activity.cameraPhotoPath = "file:" + photoFile.getAbsolutePath();

                // FileProvider turns the file into a content URI. Its authority, the package name
                // plus .fileprovider, has to match a provider declared in the manifest, or
                // getUriForFile throws.
                takePictureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile));
            } else {
                // Without a file to write into, the camera option is left out of the chooser.
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);

        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("video/*, image/*");
        // EXTRA_MIME_TYPES narrows the picker to images and videos.
        contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});

        Intent[] intentArray;

        if (takePictureIntent != null) {
            intentArray = new Intent[] { takePictureIntent };
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);

        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // The camera intent, if any, is listed beside the picker apps.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        activity.startActivityForResult(chooserIntent, activity.fileChooserRequestCode);


        // Returning true tells WebView that this client owns the request and will invoke
        // filePathCallback.
        return true;
    }
}
