// Stand-in for an obfuscated class of a library build that no registry serves: only the members
// TextLayoutParams calls, handing on to the platform's PrecomputedText.Params.Builder.
package androidx.appcompat.widget;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class d1_2 {
    public static void n() {
    }

    public static PrecomputedText.Params.Builder h(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static PrecomputedText.Params o(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
