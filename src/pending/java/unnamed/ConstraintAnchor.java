/*
 * Links one side of a ConstraintWidget to a target anchor and keeps reverse links, with each
 * target recording the anchors connected to it in its dependents set. connect adds this anchor to
 * the target's dependents, and reset removes it. getResolvedOffset picks the offset to use based
 * on the visibility of the owner and the target. addToSolver and isValidConnection both walk the
 * dependents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConstraintAnchor {
    public HashSet dependents = null;
    public int margin;
    public final ConstraintWidget owner;
    public int offset = 0;
    /**
     * Integer.MIN_VALUE means no resolved offset was given.
     */
    public int resolvedOffset = Integer.MIN_VALUE;
    public final int type;
    public SolverVariable solverVariable;
    public boolean hasMargin;
    public ConstraintAnchor target;

    public ConstraintAnchor(ConstraintWidget via, final int type) {
        this.owner = via;
        this.type = type;
    }

    public final void connect(ConstraintAnchor target, final int offset, final int resolvedOffset) {
        if (target == null) {
            // A null target acts as a full reset.
            this.reset();
        } else {
            this.target = target;
            if (target.dependents == null) {
                // The set is created lazily, when the first anchor connects to this target.
                target.dependents = new HashSet();
            }

            HashSet targetDependents = this.target.dependents;
            if (targetDependents != null) {
                targetDependents.add(this);
            }

            this.offset = offset;
            this.resolvedOffset = resolvedOffset;
        }
    }

    public final void addToSolver(final int orientation, final ConstraintGroup group, ArrayList list) {
        HashSet dependents = this.dependents;
        if (dependents != null) {
            for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) dependents) {
                // Each dependent's owner widget is resolved into the group for the given
                // orientation, with the list passed through.
                AppUtils.resolveGroup(dependent.owner, orientation, list, group);
            }
        }
    }

    public final int getMargin() {
        // Zero unless setMargin has run since the last reset, even if margin holds a value.
        return !this.hasMargin ? 0 : this.margin;
    }

    public final int getResolvedOffset() {
        // For example, with offset 16 and resolvedOffset 4: owner visibility 8 gives 0, target
        // owner visibility 8 gives 4, and otherwise the result is 16.
        if (this.owner.visibility == 8) {
            return 0;
        } else if (this.resolvedOffset != Integer.MIN_VALUE) {
            ConstraintAnchor target = this.target;
            if (target != null && target.owner.visibility == 8) {
                return this.resolvedOffset;
            }
        }

        return this.offset;
    }

    public final boolean isValidConnection() {
        HashSet dependents = this.dependents;
        if (dependents != null) {
            for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) dependents) {
                ConstraintAnchor opposite;
                // Type indexes 1 to 4 select the dependent owner's left, right, top and bottom
                // anchors; an index outside 0 to 8 throws AssertionError with the anchor name.
                switch (CommonUtils2.toIndex(anchor.type)) {
                    case 1 -> {
                        opposite = anchor.owner.left;
                    }
                    case 2 -> {
                        opposite = anchor.owner.right;
                    }
                    case 3 -> {
                        opposite = anchor.owner.top;
                    }
                    case 4 -> {
                        opposite = anchor.owner.bottom;
                    }
                    case 5, 6, 7, 8, 0 -> {
                        opposite = null;
                    }
                    default -> {
                        throw new AssertionError(CommonUtils2.anchorName(anchor.type));
                    }
                }

                if (opposite.isConnected()) {
                    // Returns on the first connected anchor; with no dependents the result is
                    // false.
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final void reset() {
        ConstraintAnchor target = this.target;
        if (target != null && target.dependents != null) {
            this.target.dependents.remove(this);
            // An emptied set goes back to null, matching the lazy creation in connect.
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }

        this.dependents = null;
        this.target = null;
        this.offset = 0;
        this.resolvedOffset = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.margin = 0;
    }

    public final void ensureSolverVariable() {
        SolverVariable current = this.solverVariable;
        if (current == null) {
            // The variable object is reused across calls; only the first call allocates one.
            this.solverVariable = new SolverVariable(1);
        } else {
            current.reset();
        }
    }

    public final void setMargin(final int margin) {
        this.margin = margin;
        this.hasMargin = true;
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + CommonUtils2.anchorName(this.type);
    }
}
