/*
 * Produces replacement text for regex matches in tag markup: the held regex rewrites the attribute
 * text of a matched tag through a SvgValueScaler, and the result is rebuilt as a self-closing tag
 * ending in "/>".
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class MatchResultFormatter implements Function1 {
    public final byte type;
    public final Regex regex;

    public MatchResultFormatter(Regex regex, byte type) {
        this.type = type;
        this.regex = regex;
    }

    @Override
    public final Object invoke(Object obj) {
        byte type = this.type;
        Regex regex = this.regex;
        MatchResult matchResult = (MatchResult) obj;
        // Type 0 keeps group 1 as the tag name, so groups "rect" and " x=\"2\"" give "<rect", the
        // rewritten attributes and "/>"; any other type emits "<path" with group 1 rewritten as
        // the attributes.
        switch (type) {
            case 0:
                // getClass() here only forces a NullPointerException for a null match.
                matchResult.getClass();
                return CommonUtils.concat4("<", (String) matchResult.getGroupValues().get(1), regex.replace((String) matchResult.getGroupValues().get(2), new SvgValueScaler((byte) 15)), "/>");
            default:
                matchResult.getClass();
                return CommonUtils2.concat3("<path", regex.replace((String) matchResult.getGroupValues().get(1), new SvgValueScaler((byte) 16)), "/>");
        }
    }
}
