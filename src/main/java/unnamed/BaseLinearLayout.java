/*
 * Abstract LinearLayoutCompat subclass implementing TintableView; its constructor passes the
 * subclass's context on.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BaseLinearLayout extends LinearLayoutCompat implements androidx.core.view.TintableBackgroundView {
  protected BaseLinearLayout(Context context) {
    super(context);
  }
}
