/*
 * Node matcher that succeeds when a node is the only one of its kind among its parent's children.
 * With ofType false every sibling counts, and with ofType true only siblings whose tag name
 * matches. A node without a parent always matches.
 */
package unnamed;

import java.util.Iterator;

public final class OnlyOfTypeMatcher implements NodeMatcher {
    public final boolean ofType;
    public final String typeName;

    public OnlyOfTypeMatcher(boolean ofType, String typeName) {
        this.ofType = ofType;
        this.typeName = typeName;
    }

    @Override
    public final boolean matches(FormFieldBase d) {
        int count = 0;
        boolean ofType = this.ofType;
        String typeName = this.typeName;
        if(ofType && typeName == null) {
            typeName = d.getTagName();
        }
        if(d.parent != null) {
            int matchCount = 0;
            Iterator iterator = d.parent.getChildren().iterator();
            while(iterator.hasNext()) {
                FormFieldBase child = (FormFieldBase)iterator.next();
                // The count includes the tested node itself, so exactly one match means no sibling
                // qualifies; for example, children <a><b><a> give a count of two for each <a>, so
                // neither matches.
                if(typeName == null || child.getTagName().equals(typeName)) {
                    ++matchCount;
                }
            }
            count = matchCount;
        }
        else {
            count = 1;
        }
        return count == 1;
    }

    @Override
    public final String toString() {
        return this.ofType ? "only-of-type <" + typeName + ">" : "only-child";
    }
}
