/*
 * Matches an element by its 1-based position among its parent's children, counted from the start
 * or the end and optionally only among siblings with one tag, as CSS nth-child does. The element
 * matches when that position equals step·n + offset for some n ≥ 0; toString prints the same
 * formula.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

/*
 * Select an elements by its position in a list of the parent's children
 */
public final class NthChildSelector implements NodeMatcher {

    public final int step;
    public final int offset;
    public final boolean fromStart;
    public final boolean ofType;
    public final String typeName;

    public NthChildSelector(String forType, int step, int offset, boolean fromStart, boolean ofType) {
        this.step = step;
        this.offset = offset;
        this.fromStart = fromStart;
        this.ofType = ofType;
        this.typeName = forType;
    }

    @Override
    public final boolean matches(FormFieldBase element) {
        // When ofType is set without a typeName, the element's own tag is used; otherwise typeName
        // is used, and null counts every sibling.
        String tagName = ofType && typeName == null ? element.getTagName() : typeName;
        int idx = 0;
        int count = 0;
        SvgContainer parent = element.parent;
        if (parent != null) {
            List<SvgNode> siblings = parent.getChildren();
            for (SvgNode node : siblings) {
                FormFieldBase n = (FormFieldBase) node;
                // idx is taken before the element itself is counted, so it is 0-based; an element
                // without a parent counts as the only child.
                if (n == element) {
                    idx = count;
                }
                if (tagName == null || n.getTagName().equals(tagName)) {
                    count++;
                }
            }
        } else {
            idx = 0;
            count = 1;
        }
        if (fromStart) {
            idx++;
        } else {
            // From the end, position is count − idx: the second of five matching siblings (idx 1)
            // is 4th from last.
            idx = count - idx;
        }
        if (step == 0) {
            if (idx != offset) {
                return false;
            }
        } else {
            // For step 2, offset 1, position 3 gives dn 2, which matches; for step −1, offset 3,
            // positions 1–3 match (dn ≤ 0), while position 4 gives dn 1 with the wrong sign and
            // fails.
            int dn = idx - offset;
            return (dn % step) == 0 && (Integer.signum(dn) == 0 || Integer.signum(dn) == Integer.signum(step));
        }
        return true;
    }


    @Override
    public final String toString() {
        String suffix = fromStart ? "" : "last-";
        if (ofType) {
            return String.format(Locale.US, "nth-%schild(%dn%+d of type <%s>)", suffix, step, offset, typeName);
        } else {
            return String.format(Locale.US, "nth-%schild(%dn%+d)", suffix, step, offset);
        }
    }
}
