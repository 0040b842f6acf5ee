/*
 * Abstract LinearLayoutCompat subclass implementing TintableView; its constructor passes a null
 * context.
 */
package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BaseLinearLayout extends LinearLayoutCompat implements androidx.core.view.TintableBackgroundView {
  protected BaseLinearLayout() {
    super(null);
  }
}
