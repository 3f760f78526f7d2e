package app.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import java.util.concurrent.TimeUnit;

public final class ClientReadyCallback implements ValueCallback<String> {

    @Override
    public void onReceiveValue(String value) {

	        try {
	            String result = value;
	  
				// Blocks the delivering thread for one second before logging.
				TimeUnit.SECONDS.sleep(1);
	            Log.i("BRX","clientReady: "+result);
	        } catch (Throwable thrown) {
	            // An interrupt from sleep leaves as an unchecked throw.
	            throw rethrow(thrown);
	        }
	   
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
