package unnamed;

import java.util.ArrayList;

/**
 * One complex CSS selector of an SVG style sheet: its simple selectors in source order, each with
 * the combinator that joins it to the one before (1 descendant, 2 child "&gt;", 3 follows "+").
 */
public final class ConditionRule {
    public final ArrayList<CssSelector> parts = new ArrayList<>();

    public final void add(CssSelector part) {
        parts.add(part);
    }

    public final int size() {
        return parts.size();
    }

    public final CssSelector get(int index) {
        return parts.get(index);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        for (CssSelector part : parts) {
            sb.append(part).append(' ');
        }
        return sb.toString().trim();
    }
}
