package unnamed;

import java.util.List;

public final class NotSpecification implements NodeMatcher {
    public final List predicates;

    public NotSpecification(List predicates) {
        this.predicates = predicates;
    }

    /**
     * True only when no rule matches, so an empty list gives true. It stops at the first rule that
     * matches.
     */
    @Override
    public boolean matches(FormFieldBase fieldValue) {
        Iterable predicates = this.predicates;
        for (Object element : predicates) {
            ConditionRule rule = (ConditionRule) element;
            if (ConditionRules.matches(rule, fieldValue)) {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return "not(" + this.predicates + ")";
    }
}
