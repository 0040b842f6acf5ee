/*
 * Snapshot of a view's captured properties: a map from property names to values plus an extras
 * list, with equality and hashing defined by the view and the map only.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap();
    public final ArrayList extras = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) obj;
            // The view is compared by identity; extras play no part, so snapshots that differ only
            // in extras are equal.
            if (this.view == transitionValues.view && this.values.equals(transitionValues.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same two parts as equals, so equal snapshots hash alike; a null view throws
        // here.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String str = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        String out = new StringBuilder(str).append("    view = ").append(this.view).append("\n").toString().concat("    values:");
        HashMap values = this.values;
        // Keys are cast to String; after the header, each entry adds one indented line in HashMap
        // iteration order.
        for (String str2 : (Set<String>) values.keySet()) {
            out = new StringBuilder(out).append("    ").append(str2).append(": ").append(values.get(str2)).append("\n").toString();
        }
        return out;
    }
}
