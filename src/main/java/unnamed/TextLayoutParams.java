/*
 * Captures the text layout settings of a PrecomputedText.Params so two of them can be compared,
 * hashed or printed. The captured settings are the paint, the direction, the break strategy and
 * the hyphenation frequency. Paint properties are read from the held TextPaint on every call
 * instead of being stored at construction. equals, hashCode and toString therefore reflect the
 * paint's state at the time of the call.
 */
package unnamed;

import android.graphics.Paint;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final TextPaint paint;
    public final TextDirectionHeuristic direction;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(PrecomputedText.Params builder) {
        this.paint = builder.getTextPaint();
        this.direction = builder.getTextDirection();
        this.breakStrategy = builder.getBreakStrategy();
        this.hyphenationFrequency = builder.getHyphenationFrequency();
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams other = (TextLayoutParams) o;
        // The plain int checks run first, before any paint getter.
        if (this.breakStrategy != other.breakStrategy || this.hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        }
        Paint paint = this.paint;
        Paint otherPaint = other.paint;
        // Text size, scale and skew must match exactly, so a size of 12.0 against 12.01 is
        // unequal.
        if (paint.getTextSize() != otherPaint.getTextSize() || paint.getTextScaleX() != otherPaint.getTextScaleX() || paint.getTextSkewX() != otherPaint.getTextSkewX()) {
            return false;
        }
        // TextUtils.equals counts two null feature strings as equal.
        if (paint.getLetterSpacing() != otherPaint.getLetterSpacing() || !TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())) {
            return false;
        }
        if (paint.getFlags() != otherPaint.getFlags() || paint.isElegantTextHeight() != otherPaint.isElegantTextHeight()) {
            return false;
        }
        // Locale lists are compared element by element, so their order matters.
        if (!paint.getTextLocales().equals(otherPaint.getTextLocales())) {
            return false;
        }
        // A null typeface equals only another null typeface.
        if (paint.getTypeface() == null) {
            if (otherPaint.getTypeface() != null) {
                return false;
            }
        } else if (!paint.getTypeface().equals(otherPaint.getTypeface())) {
            return false;
        }
        // Direction heuristics are compared by identity.
        if (this.direction != other.direction) {
            result = false;
        }
        return result;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Paint paint = this.paint;
        // Hashes a subset of the fields equals compares (font feature settings are left out), so
        // equal instances still hash alike.
        return Objects.hash(Float.valueOf(paint.getTextSize()), Float.valueOf(paint.getTextScaleX()), Float.valueOf(paint.getTextSkewX()), Float.valueOf(paint.getLetterSpacing()), Integer.valueOf(paint.getFlags()), paint.getTextLocales(), paint.getTypeface(), Boolean.valueOf(paint.isElegantTextHeight()), this.direction, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency));
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("textSize=").append(this.paint.getTextSize());
        builder.append(", textScaleX=").append(this.paint.getTextScaleX());
        builder.append(", textSkewX=").append(this.paint.getTextSkewX());
        builder.append(", letterSpacing=").append(this.paint.getLetterSpacing());
        builder.append(", elegantTextHeight=").append(this.paint.isElegantTextHeight());
        builder.append(", textLocale=").append(this.paint.getTextLocales());
        builder.append(", typeface=").append(this.paint.getTypeface());
        // Font variation settings are printed but take no part in equals or hashCode.
        builder.append(", variationSettings=").append(this.paint.getFontVariationSettings());
        builder.append(", textDir=").append(this.direction);
        builder.append(", breakStrategy=").append(this.breakStrategy);
        builder.append(", hyphenationFrequency=").append(this.hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }
}
