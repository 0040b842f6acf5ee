/*
 * Turns a chart value and its Entry into display text.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface EntryValueFormatter {
    String format(float f, Entry entry);
}
