/*
 * Checks that TextLayoutParams compare equal and hash alike by the paint's text attributes and the
 * text direction, and that toString lists those fields. It also checks that building from
 * PrecomputedText.Params carries over the paint, direction, break strategy and hyphenation
 * frequency.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Layout;
import android.text.PrecomputedText;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextLayoutParamsTest {
    /**
     * Builds a fresh paint on each call, so equality below has to come from matching attributes,
     * not from a shared object.
     */
    private static TextPaint paint() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(12f);
        paint.setLetterSpacing(0.5f);
        return paint;
    }

    private static TextLayoutParams params(TextPaint paint, android.text.TextDirectionHeuristic direction) {
        // Both constants are 0, which the toString check below expects.
        return new TextLayoutParams(paint, direction, Layout.BREAK_STRATEGY_SIMPLE, Layout.HYPHENATION_FREQUENCY_NONE);
    }

    @Test
    public void paramsCompareByPaintAttributesAndDirection() {
        TextLayoutParams params = params(paint(), android.text.TextDirectionHeuristics.LTR);
        TextLayoutParams same = params(paint(), android.text.TextDirectionHeuristics.LTR);
        assertEquals(params, same);
        assertEquals(params.hashCode(), same.hashCode());

        TextPaint skewed = paint();
        // Only the skew differs, so this proves skew takes part in equality.
        skewed.setTextSkewX(-0.25f);
        assertNotEquals(params, params(skewed, android.text.TextDirectionHeuristics.LTR));
        assertNotEquals(params, params(paint(), android.text.TextDirectionHeuristics.RTL));

        String text = params.toString();
        // textScaleX 1.0 and textSkewX 0.0 are the paint's defaults, since only size and spacing
        // were set.
        assertTrue(text, text.startsWith("{textSize=12.0, textScaleX=1.0, textSkewX=0.0, letterSpacing=0.5,"));
        assertTrue(text, text.endsWith(", breakStrategy=0, hyphenationFrequency=0}"));
    }

    @Test
    public void platformParamsAreCopied() {
        TextPaint paint = paint();
        PrecomputedText.Params platform = new PrecomputedText.Params.Builder(paint)
                .setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                .setTextDirection(android.text.TextDirectionHeuristics.RTL)
                .build();
        TextLayoutParams params = new TextLayoutParams(platform);
        // assertSame shows that the paint object itself is kept, not a copy.
        assertSame(paint, params.textPaint);
        assertSame(android.text.TextDirectionHeuristics.RTL, params.textDirection);
        assertEquals(Layout.BREAK_STRATEGY_BALANCED, params.breakStrategy);
        assertEquals(Layout.HYPHENATION_FREQUENCY_FULL, params.hyphenationFrequency);
    }
}
