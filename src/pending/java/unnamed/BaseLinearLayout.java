/*
 * Abstract LinearLayoutCompat subclass implementing TintableView; its constructor passes a null
 * context.
 */
package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BaseLinearLayout extends LinearLayoutCompat implements TintableView {
  protected BaseLinearLayout() {
    super(null);
  }
}
