/*
 * Abstract base for Spannable text types that adds no members itself.
 */
package unnamed;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {
}
