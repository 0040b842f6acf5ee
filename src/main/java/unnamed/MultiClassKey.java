/*
 * Key made of up to three classes, compared by value so it can index hash-based maps. first and
 * second are required, and third may be null.
 */
package unnamed;

import com.bumptech.glide.util.Util;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(final Class a, final Class b, final Class c) {
        super();
        this.first = a;
        this.second = b;
        this.third = c;
    }

    /**
     * Leaves every field null. equals and hashCode throw until first and second are set. The
     * public fields can also be reassigned, which changes the hash of a key already stored in a
     * map.
     */
    public MultiClassKey() {
    }

    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(o != null) {
            final Class class1 = o.getClass();
            if(MultiClassKey.class == class1) {
                final MultiClassKey multiClassKey = (MultiClassKey)o;
                if(!this.first.equals(multiClassKey.first)) {
                    return false;
                }
                if(!this.second.equals(multiClassKey.second)) {
                    return false;
                }
                if(!Util.bothNullOrEqual(this.third, multiClassKey.third)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Example: hashes 3 and 4 with a null third give (3*31+4)*31+0 = 3007.
        int first1 = (this.first.hashCode() * 31 + this.second.hashCode()) * 31;
        Class third = this.third;
        return first1 + (third != null ? third.hashCode() : 0);
    }

    public String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + "}";
    }
}
