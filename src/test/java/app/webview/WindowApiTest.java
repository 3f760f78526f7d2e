/*
 * Checks that WindowApi's light navigation bar helpers change only the navigation bar bit of the
 * window's system bar appearance.
 */
package app.webview;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
import static org.junit.Assert.assertEquals;

import android.view.WindowInsetsController;

import com.app.gosurf.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowApiTest {
    @Test
    public void lightNavigationBarsBitIsSetAndClearedAlone() {
        WindowInsetsController controller = Robolectric.setupActivity(WebViewActivity.class).getWindow().getInsetsController();
        // Setting the status bar bit first lets the checks below catch a helper that overwrites or
        // clears the whole appearance instead of its one bit.
        controller.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS);
        WindowApi.setLightNavigationBars(controller);
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS | APPEARANCE_LIGHT_NAVIGATION_BARS, controller.getSystemBarsAppearance());
        WindowApi.clearLightNavigationBars(controller);
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS, controller.getSystemBarsAppearance());
    }
}
