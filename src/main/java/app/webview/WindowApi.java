/*
 * Static wrappers, one call each, around window inset and system bar APIs that exist from API 30;
 * noOpPre30 and noOpPre26 have empty bodies.
 */
package app.webview;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowApi {

    public static void noOpPre30() {
    }

    public static void disableFitsSystemWindows(Window window) {
        // With false, content is laid out behind the system bars and has to apply the insets
        // itself.
        window.setDecorFitsSystemWindows(false);
    }

    /**
     * typeMask is a set of WindowInsets.Type values that the animation covers, and durationMillis
     * is its length.
     */
    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    /**
     * The two insets bound the range the inset animation can span.
     */
    public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void noOpPre26() {
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        // A zero value under the mask clears only that bit and leaves the other appearance flags.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /**
     * The flag as both value and mask sets only that bit.
     */
    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
