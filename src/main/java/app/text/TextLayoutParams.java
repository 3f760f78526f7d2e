/*
 * Holds the paint, direction heuristic, break strategy and hyphenation frequency used to lay out
 * text, and compares them by value. equals and hashCode look into the TextPaint's separate
 * attributes, so two paints built apart with the same settings give equal params, while the
 * heuristic must be the very same instance. From API 24 locale lists are compared, and before that
 * the single locale. Instances are built from parts or taken from platform PrecomputedText.Params.
 */
package app.text;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    /**
     * The paint is stored as given, so later changes to it change the results of equals, hashCode
     * and toString.
     */
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams params = (TextLayoutParams) other;
        // Numeric and flag checks run first; font feature settings use TextUtils.equals, which
        // treats two nulls as equal.
        if (this.breakStrategy == params.breakStrategy && this.hyphenationFrequency == params.hyphenationFrequency && this.textPaint.getTextSize() == params.textPaint.getTextSize() && this.textPaint.getTextScaleX() == params.textPaint.getTextScaleX() && this.textPaint.getTextSkewX() == params.textPaint.getTextSkewX() && this.textPaint.getLetterSpacing() == params.textPaint.getLetterSpacing() && TextUtils.equals(this.textPaint.getFontFeatureSettings(), params.textPaint.getFontFeatureSettings()) && this.textPaint.getFlags() == params.textPaint.getFlags() && this.textPaint.isElegantTextHeight() == params.textPaint.isElegantTextHeight()) {
            if (Build.VERSION.SDK_INT >= 24) {
                // ObjectsCompat.equals is null-safe for the locale lists.
                if (!ObjectsCompat.equals(params.textPaint.getTextLocales(), this.textPaint.getTextLocales())) {
                    return false;
                }
            } else if (!this.textPaint.getTextLocale().equals(params.textPaint.getTextLocale())) {
                return false;
            }
            // Two null typefaces count as equal, while a null one and a set one do not.
            if (this.textPaint.getTypeface() == null) {
                if (params.textPaint.getTypeface() != null) {
                    return false;
                }
            } else if (!this.textPaint.getTypeface().equals(params.textPaint.getTypeface())) {
                return false;
            }
            // This is a reference comparison, so distinct heuristic objects that behave alike make
            // the params unequal.
            return this.textDirection == params.textDirection;
        }
        return false;
    }

    public int hashCode() {
        // Hashes what equals compares except the font feature settings, so params that differ only
        // there share a hash; the locale source is picked by API level as in equals.
        if (Build.VERSION.SDK_INT >= 24) {
            return ObjectsCompat.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocales(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
        }
        return ObjectsCompat.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocale(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
    }

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic).build();
        }
        this.textPaint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Lists the attributes as name=value pairs inside braces; variation settings are added only
     * from API 26 and play no part in equals or hashCode.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("textSize=");
        stringBuilder.append(this.textPaint.getTextSize());
        sb.append(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append(", textScaleX=");
        stringBuilder.append(this.textPaint.getTextScaleX());
        sb.append(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append(", textSkewX=");
        stringBuilder.append(this.textPaint.getTextSkewX());
        sb.append(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append(", letterSpacing=");
        stringBuilder.append(this.textPaint.getLetterSpacing());
        sb.append(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append(", elegantTextHeight=");
        stringBuilder.append(this.textPaint.isElegantTextHeight());
        sb.append(stringBuilder.toString());
        if (Build.VERSION.SDK_INT >= 24) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(", textLocale=");
            stringBuilder2.append(this.textPaint.getTextLocales());
            sb.append(stringBuilder2.toString());
        } else {
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(", textLocale=");
            stringBuilder3.append(this.textPaint.getTextLocale());
            sb.append(stringBuilder3.toString());
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append(", typeface=");
        stringBuilder.append(this.textPaint.getTypeface());
        sb.append(stringBuilder.toString());
        if (Build.VERSION.SDK_INT >= 26) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(", variationSettings=");
            stringBuilder.append(this.textPaint.getFontVariationSettings());
            sb.append(stringBuilder.toString());
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append(", textDir=");
        stringBuilder.append(this.textDirection);
        sb.append(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append(", breakStrategy=");
        stringBuilder.append(this.breakStrategy);
        sb.append(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append(", hyphenationFrequency=");
        stringBuilder.append(this.hyphenationFrequency);
        sb.append(stringBuilder.toString());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Takes all four values from platform params that are already built.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
