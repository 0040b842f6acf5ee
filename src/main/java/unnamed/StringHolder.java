/*
 * A Serializable container for one mutable label string, which is null until assigned.
 */
package unnamed;

import java.io.Serializable;

public final class StringHolder implements Serializable {
    public String label;
}
