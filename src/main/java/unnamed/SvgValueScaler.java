/*
 * Single-argument function whose variant byte selects its behaviour: most variants double numeric
 * values inside SVG markup matched by regexes, and the rest are small unrelated callbacks. The
 * element variants 20 and 23 to 26 take a match of an element's attribute text, run an attribute
 * regex over it, and pass each attribute match to a helper variant that doubles its value. The
 * list variants 13 to 15 split coordinate lists, drop tokens that are not floats and rejoin the
 * doubled numbers. The path variant 16 doubles every unsigned number token through variant 21.
 */
package unnamed;

import com.renvenia.tac.model.bean.fans.FansCommentSend;
import com.renvenia.tac.model.bean.study.SubjectBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;

public final class SvgValueScaler implements Function1 {

    public final byte variant;

    public SvgValueScaler(byte b) {
        this.variant = b;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any byte not listed here, negative ones included, reaches the default hex branch.
        switch (this.variant) {
            case 0:
                Function0 callback = (Function0) obj;
                // Runs the supplied callback and returns Unit, discarding the callback's own
                // result.
                callback.invoke();
                return Unit.INSTANCE;

            case 1:
                FansCommentSend param = (FansCommentSend) obj;
                // Builds the mention text from @ and the nickname through StringConcat; cases 4
                // and 5 do the same.
                return StringConcat.concat("@", param.getNickname());

            case 2:
                // Ignores its argument and returns an empty list.
                return CollectionsKt.emptyList();

            case 3:
                SubjectBean subjectBean = (SubjectBean) obj;
                // Returns the module id as a decimal string.
                return String.valueOf(subjectBean.getModule_id());

            case 4:
                FansCommentSend param2 = (FansCommentSend) obj;
                return StringConcat.concat("@", param2.getNickname());

            case 5:
                FansCommentSend fansCommentSend2 = (FansCommentSend) obj;
                return StringConcat.concat("@", fansCommentSend2.getNickname());

            case 6:
                // Keeps every zip entry except .class files.
                return Boolean.valueOf(!StringsKt.endsWith(((ZipEntry) obj).getCanonicalPath().name(), ".class", true));

            case 7:
                // nextInt gives 0 to 2147418111, so the result runs from 65536 up to 2147418111 +
                // 65536 = Integer.MAX_VALUE and cannot overflow.
                return Integer.valueOf(kotlin.random.Random.Default.nextInt(2147418112) + 65536);

            case 8:
                // True only for a null argument.
                return Boolean.valueOf(obj == null);

            case 9:
                // No-op that returns Unit.
                return Unit.INSTANCE;

            case 10:
                MatchResult match = (MatchResult) obj;
                String attr = (String) match.getGroupValues().get(1);
                // Group 1 is the attribute name and group 2 its value, so cx="5" becomes
                // cx="10.0"; a value with two dots such as 1.2.3 still matches [\d.]+ but makes
                // parseFloat throw.
                return attr + "=\"" + (Float.parseFloat((String) match.getGroupValues().get(2)) * 2.0f) + "\"";

            case 11:
                MatchResult match1 = (MatchResult) obj;
                String attr2 = (String) match1.getGroupValues().get(1);
                return attr2 + "=\"" + (Float.parseFloat((String) match1.getGroupValues().get(2)) * 2.0f) + "\"";

            case 12:
                MatchResult match2 = (MatchResult) obj;
                // Group 1 is the size, so 12 becomes font-size="24.0", always written with double
                // quotes.
                return "font-size=\"" + (Float.parseFloat((String) match2.getGroupValues().get(1)) * 2.0f) + "\"";

            case 13:
                MatchResult match3 = (MatchResult) obj;
                String xs = (String) match3.getGroupValues().get(1);
                // Splits on runs of whitespace or commas; empty and non-numeric tokens fail
                // toFloatOrNull and are dropped, so " 1, 2 ,x" yields 1 and 2.
                Regex regex = new Regex("[\\s,]+");
                Iterable iterable = (Iterable) regex.split(xs, 0);
                Collection arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    Float e = StringsKt.toFloatOrNull((String) obj2);
                    if (e != null) {
                        arrayList.add(e);
                    }
                }
                // Variant 19 doubles each float and the results are joined with spaces, so x="1,2"
                // becomes x="2.0 4.0"; limit -1 means nothing is truncated.
                String scaledXs = CollectionsKt.joinToString((List) arrayList, " ", "", "", -1, "...", new SvgValueScaler((byte) 19));
                return StringConcat.concat3("x=\"", scaledXs, "\"");

            case 14:
                MatchResult match4 = (MatchResult) obj;
                String yWaitingToBeScaled = (String) match4.getGroupValues().get(1);
                Regex regex2 = new Regex("[\\s,]+");
                Iterable iterable2 = (Iterable) regex2.split(yWaitingToBeScaled, 0);
                Collection arrayList2 = new ArrayList();
                for (Object obj3 : iterable2) {
                    Float e2 = StringsKt.toFloatOrNull((String) obj3);
                    if (e2 != null) {
                        arrayList2.add(e2);
                    }
                }
                // Same as the x list, but the doubling goes through variant 18.
                String scaledYs = CollectionsKt.joinToString((List) arrayList2, " ", "", "", -1, "...", new SvgValueScaler((byte) 18));
                return StringConcat.concat3("y=\"", scaledYs, "\"");

            case 15:
                MatchResult match5 = (MatchResult) obj;
                String pointsRaw = (String) match5.getGroupValues().get(1);
                Regex regex3 = new Regex("[\\s,]+");
                Iterable iterable3 = (Iterable) regex3.split(pointsRaw, 0);
                Collection arrayList3 = new ArrayList();
                for (Object obj4 : iterable3) {
                    Float e3 = StringsKt.toFloatOrNull((String) obj4);
                    if (e3 != null) {
                        arrayList3.add(e3);
                    }
                }
                List fList = (List) arrayList3;
                // Each float is doubled and kept in its string form, ready for joining.
                Collection arrayList4 = new ArrayList(fList.size());
                Iterator it = fList.iterator();
                while (it.hasNext()) {
                    arrayList4.add(String.valueOf(((Number) it.next()).floatValue() * 2.0f));
                }
                // values are grouped into x,y pairs
                String scaledPairs = CollectionsKt.joinToString(CollectionsKt.chunked((List) arrayList4, 2), " ", "", "", -1, "...", new SvgValueScaler((byte) 22));
                // Variant 22 joins each pair with a comma and the pairs with spaces, so
                // points="1,2 3,4" becomes points="2.0,4.0 6.0,8.0"; an odd count leaves a last
                // group of one value.
                return StringConcat.concat3("points=\"", scaledPairs, "\"");

            case 16:
                MatchResult pathMatch = (MatchResult) obj;
                String pathData = (String) pathMatch.getGroupValues().get(1);
                // Every number is doubled, and a second decimal point starts a new number. A sign
                // stays in place, so "-5" becomes "-10.0".
                String scaledPath = new Regex("(\\d+\\.?\\d*|\\.\\d+)").replace(pathData, new SvgValueScaler((byte) 21));
                // Exponent notation is split into digit runs, so 1e3 becomes 2.0e6.0.
                return StringConcat.concat3("d=\"", scaledPath, "\"");

            case 17:
                MatchResult lineMatch = (MatchResult) obj;
                String attrName = (String) lineMatch.getGroupValues().get(1);
                // Receives x1, y1, x2 or y2 matches from variant 20.
                return attrName + "=\"" + (Float.parseFloat((String) lineMatch.getGroupValues().get(2)) * 2.0f) + "\"";

            case 18:
                // Doubles one float for the y list of variant 14; variant 19 does the same for x.
                return String.valueOf(((Float) obj).floatValue() * 2.0f);

            case 19:
                return String.valueOf(((Float) obj).floatValue() * 2.0f);

            case 20:
                MatchResult lineMatch2 = (MatchResult) obj;
                String lineAttrs = (String) lineMatch2.getGroupValues().get(1);
                // Only x1, y1, x2 and y2 with unsigned values in single or double quotes are
                // rewritten, always with double quotes; other attributes pass through unchanged
                // inside the rebuilt self-closing tag.
                String scaledAttrs = new Regex("(x1|y1|x2|y2)\\s*=\\s*[\"']([\\d.]+)[\"']").replace(lineAttrs, new SvgValueScaler((byte) 17));
                return StringConcat.concat3("<line", scaledAttrs, "/>");

            case 21:
                MatchResult num = (MatchResult) obj;
                // Doubles the whole matched token, so ".5" gives "1.0".
                return String.valueOf(Float.parseFloat(num.getValue()) * 2.0f);

            case 22:
                List pairs = (List) obj;
                // Joins one chunk of one or two value strings with a comma, with no further
                // change.
                return CollectionsKt.joinToString((Iterable) pairs, ",", "", "", -1, "...", null);

            case 23:
                MatchResult rectMatch = (MatchResult) obj;
                String rectAttrs = (String) rectMatch.getGroupValues().get(1);
                // Same scheme as the line variant for x, y, width, height, rx and ry, with each
                // value doubled by variant 28.
                String scaledRectAttrs = new Regex("(x|y|width|height|rx|ry)\\s*=\\s*[\"']([\\d.]+)[\"']").replace(rectAttrs, new SvgValueScaler((byte) 28));
                return StringConcat.concat3("<rect", scaledRectAttrs, "/>");

            case 24:
                MatchResult circleMatch = (MatchResult) obj;
                String circleAttrs = (String) circleMatch.getGroupValues().get(1);
                // cx, cy and r are doubled through variant 11.
                String scaledCircleAttrs = new Regex("(cx|cy|r)\\s*=\\s*[\"']([\\d.]+)[\"']").replace(circleAttrs, new SvgValueScaler((byte) 11));
                return StringConcat.concat3("<circle", scaledCircleAttrs, "/>");

            case 25:
                MatchResult ellipseMatch = (MatchResult) obj;
                String ellipseAttrs = (String) ellipseMatch.getGroupValues().get(1);
                // cx, cy, rx and ry are doubled through variant 10.
                String scaledEllipseAttrs = new Regex("(cx|cy|rx|ry)\\s*=\\s*[\"']([\\d.]+)[\"']").replace(ellipseAttrs, new SvgValueScaler((byte) 10));
                return StringConcat.concat3("<ellipse", scaledEllipseAttrs, "/>");

            case 26:
                MatchResult imageMatch = (MatchResult) obj;
                String imageAttrs = (String) imageMatch.getGroupValues().get(1);
                // x, y, width and height are doubled through variant 27.
                String scaledImageAttrs = new Regex("(x|y|width|height)\\s*=\\s*[\"']([\\d.]+)[\"']").replace(imageAttrs, new SvgValueScaler((byte) 27));
                return StringConcat.concat3("<image", scaledImageAttrs, "/>");

            case 27:
                MatchResult attrMatch = (MatchResult) obj;
                String name = (String) attrMatch.getGroupValues().get(1);
                return name + "=\"" + (Float.parseFloat((String) attrMatch.getGroupValues().get(2)) * 2.0f) + "\"";

            case 28:
                MatchResult attrMatch2 = (MatchResult) obj;
                String name2 = (String) attrMatch2.getGroupValues().get(1);
                return name2 + "=\"" + (Float.parseFloat((String) attrMatch2.getGroupValues().get(2)) * 2.0f) + "\"";

            default:
                Byte value = (Byte) obj;
                // Formats one byte as two lowercase hex digits, so 10 gives 0a and -1 gives ff.
                return String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
        }
    }
}
