/*
 * Immutable value pair of a String and a Float: equals compares both fields with Objects.equals,
 * so a null matches only a null, and hashCode XORs the two field hashes, with null counting as 0.
 */
package unnamed;

import java.util.Objects;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(String str, Float f) {
        this.first = str;
        this.second = f;
    }

    @Override
    public final boolean equals(Object o) {
        // The class is final, so this instanceof check is an exact type check.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        return hashCode ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
