/*
 * Matching runs right to left. matches builds the element's ancestor chain, and matchFrom checks
 * the rightmost simple selector against the element itself. matchCombinator then steps left:
 * matchOnAncestor handles ancestor steps and matchFrom handles a preceding sibling. The ancestor
 * index only moves toward the root, so a single match path never reuses an ancestor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Matches a ConditionRule (a complex CSS selector) against an SVG element. The rightmost simple
 * selector must match the element itself; the ones before it must match its ancestors (combinator
 * 1 any ancestor, 2 the parent) or its preceding sibling (3).
 */
public final class ConditionRules {
    private ConditionRules() {
    }

    public static boolean matches(ConditionRule rule, FormFieldBase element) {
        // An empty rule matches nothing.
        if (rule.size() == 0) {
            return false;
        }
        // Ancestors from the root down to the element's parent.
        List<SvgContainer> ancestors = new ArrayList<>();
        SvgContainer parent = element.parent;
        while (parent != null) {
            // Inserting at 0 puts the root first and the direct parent last. For rect inside g
            // inside svg, ancestors is [svg, g] and matching starts at index 1, which is g.
            ancestors.add(0, parent);
            parent = ((SvgNode) parent).parent;
        }
        return matchFrom(rule, rule.size() - 1, ancestors, ancestors.size() - 1, element);
    }

    private static boolean matchFrom(ConditionRule rule, int partPos, List<SvgContainer> ancestors, int ancestorsPos, FormFieldBase element) {
        CssSelector part = rule.get(partPos);
        if (!matchesSimple(part, element)) {
            return false;
        }
        // The leftmost part has matched, so the whole selector matches.
        if (partPos == 0) {
            return true;
        }
        return matchCombinator(rule, partPos, ancestors, ancestorsPos, element);
    }

    private static boolean matchOnAncestor(ConditionRule rule, int partPos, List<SvgContainer> ancestors, int ancestorsPos) {
        // The search went past the root, so no ancestor is left for this part.
        if (ancestorsPos < 0) {
            return false;
        }
        FormFieldBase ancestor = (FormFieldBase) ancestors.get(ancestorsPos);
        CssSelector part = rule.get(partPos);
        if (!matchesSimple(part, ancestor)) {
            return false;
        }
        if (partPos == 0) {
            return true;
        }
        // ancestorsPos - 1 is the index of this ancestor's own parent.
        return matchCombinator(rule, partPos, ancestors, ancestorsPos - 1, ancestor);
    }

    /** element matched part partPos; ancestorsPos is the index of element's parent. */
    private static boolean matchCombinator(ConditionRule rule, int partPos, List<SvgContainer> ancestors, int ancestorsPos, FormFieldBase element) {
        int combinator = rule.get(partPos).combinator;
        if (combinator == 2) {
            // Child combinator: the part on the left must match the parent at ancestorsPos
            // exactly, with no search further up.
            return matchOnAncestor(rule, partPos - 1, ancestors, ancestorsPos);
        }
        if (combinator == 3) {
            if (element.parent == null) {
                return false;
            }
            List children = element.parent.getChildren();
            int index = children.indexOf(element);
            // The first child has no preceding sibling. An index of -1 means the element is not
            // among its parent's children.
            if (index <= 0) {
                return false;
            }
            // The sibling has the same parent as the element, so ancestorsPos stays the same.
            return matchFrom(rule, partPos - 1, ancestors, ancestorsPos, (FormFieldBase) children.get(index - 1));
        }
        // Combinator 1, and any value other than 2 or 3, tries each ancestor from the parent up to
        // the root and backtracks when the rest fails. For "svg rect" on rect inside g inside svg,
        // pos 1 (g) fails and pos 0 (svg) matches.
        for (int pos = ancestorsPos; pos >= 0; pos--) {
            if (matchOnAncestor(rule, partPos - 1, ancestors, pos)) {
                return true;
            }
        }
        return false;
    }

    /** Tag name, then the id and class conditions, then the pseudo-classes. */
    private static boolean matchesSimple(CssSelector part, FormFieldBase element) {
        // Only the element's tag is lower-cased, so the selector's name must already be lower case
        // to match.
        if (part.elementName != null && !part.elementName.equals(element.getTagName().toLowerCase(Locale.US))) {
            return false;
        }
        if (part.attributes != null) {
            for (Object item : part.attributes) {
                Attribute attribute = (Attribute) item;
                if ("id".equals(attribute.name)) {
                    if (!attribute.value.equals(element.label)) {
                        return false;
                    }
                } else if ("class".equals(attribute.name)) {
                    // A class condition checks membership in element.items, and a null items list
                    // fails the match.
                    if (element.items == null || !element.items.contains(attribute.value)) {
                        return false;
                    }
                } else {
                    // Any attribute condition other than id or class makes this part fail.
                    return false;
                }
            }
        }
        if (part.pseudoClasses != null) {
            for (Object pseudo : part.pseudoClasses) {
                if (!((NodeMatcher) pseudo).matches(element)) {
                    return false;
                }
            }
        }
        return true;
    }
}
