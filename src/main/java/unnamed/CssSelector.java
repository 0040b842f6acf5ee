/*
 * Models one simple CSS selector: a combinator code, an element name, and lazily created lists of
 * attribute conditions and pseudo-classes, and prints it back in CSS syntax. A combinator of 0 is
 * stored as 1 and printed with no prefix, 2 prints "> " and 3 prints "+ ". toString maps each
 * attribute operator through CommonUtils2.toIndex to choose the operator text.
 */
package unnamed;

import java.util.ArrayList;

public final class CssSelector {
    /**
     * Stays null until the first addAttribute, which is why toString checks for null.
     */
    public ArrayList attributes = null;
    /**
     * Set from outside this class; when it is null, no pseudo-classes are printed.
     */
    public ArrayList pseudoClasses = null;
    public final int combinator;
    public final String elementName;

    public CssSelector(int i, String str) {
        this.combinator = i == 0 ? 1 : i;
        this.elementName = str;
    }

    public final void addAttribute(int i, String str, String str2) {
        ArrayList arrayList = this.attributes;
        if (arrayList == null) {
            arrayList = new ArrayList();
            this.attributes = arrayList;
        }
        arrayList.add(new Attribute(str, i, str2));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = this.combinator;
        if (i == 2) {
            sb.append("> ");
        } else if (i == 3) {
            sb.append("+ ");
        }
        String str = this.elementName;
        // A null element name prints as the universal selector *.
        if (str != null) {
            sb.append(str);
        } else {
            sb.append("*");
        }
        ArrayList arrayList = this.attributes;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                Attribute attribute = (Attribute) arrayList.get(i2);
                sb.append('[');
                String str2 = attribute.name;
                String str3 = attribute.value;
                sb.append(str2);
                // toIndex subtracts one, so operator 2 prints =, 3 prints ~= and 4 prints |=.
                // Operator 1, or any value above 4, prints only the name as a presence test, and
                // operator 0 throws NullPointerException.
                int index = CommonUtils2.toIndex(attribute.operator);
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            sb.append("|=");
                            sb.append(str3);
                        }
                    } else {
                        sb.append("~=");
                        sb.append(str3);
                    }
                } else {
                    sb.append('=');
                    sb.append(str3);
                }
                sb.append(']');
            }
        }
        ArrayList arrayList2 = this.pseudoClasses;
        if (arrayList2 != null) {
            int size2 = arrayList2.size();
            for (int i3 = 0; i3 < size2; i3++) {
                PseudoClass pseudoClass = (PseudoClass) arrayList2.get(i3);
                sb.append(':');
                // Each pseudo-class follows a colon and is printed through its own toString.
                sb.append(pseudoClass);
            }
        }
        return sb.toString();
    }
}
