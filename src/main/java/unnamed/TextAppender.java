/*
 * Utility for appending one value of any type to a StringBuilder, with an optional transform.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

/**
 * 此类用于简化字符串操作。
 */
public class TextAppender {
    public TextAppender() {}

    /**
     * 把对象追加到 buffer：有 transform 时追加其结果，否则按 CharSequence、Character 或 toString() 追加。
     */
    public static void appendValue(StringBuilder buffer, Object valueOrNull, Function1 transform) throws IOException {
        final Appendable outputBuffer = buffer;
        if (transform != null) {
            // The transform result is cast to CharSequence, so a transform that returns any other
            // type fails with a ClassCastException.
            outputBuffer.append((CharSequence) transform.invoke(valueOrNull));
        } else {
            // A null value takes the CharSequence branch, and StringBuilder appends it as the text
            // "null".
            if (valueOrNull == null ? true : valueOrNull instanceof CharSequence) {
                outputBuffer.append((CharSequence) valueOrNull);
            } else {
                if (valueOrNull instanceof Character) {
                    outputBuffer.append(((Character) valueOrNull).charValue());
                } else {
                    // Any other object is appended through its toString result.
                    var value = valueOrNull.toString();
                    outputBuffer.append((CharSequence) value);
                }
            }
        }
    }

    public TextAppender(int i) {}
}
