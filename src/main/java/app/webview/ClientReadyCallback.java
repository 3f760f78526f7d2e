package app.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import java.util.concurrent.TimeUnit;

public final class ClientReadyCallback implements ValueCallback<String> {

    @Override
    public void onReceiveValue(String value) {

        // The wait runs on a thread of its own, so the delivering (main) thread is not blocked.
        new Thread(() -> {
            try {
                // Waits one second before logging.
                TimeUnit.SECONDS.sleep(1);
                Log.i("BRX", "clientReady: " + value);
            } catch (Throwable thrown) {
                // An interrupt from sleep leaves as an unchecked throw.
                throw rethrow(thrown);
            }
        }).start();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
