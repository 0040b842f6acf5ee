/*
 * On a lifecycle event, installs the host's AppCompatDelegateImpl as its LayoutInflater's
 * Factory2, passes the "androidx:appcompat" key to the saved-state registry, then ensures the
 * sub-decor exists.
 */
package unnamed;

import android.view.LayoutInflater;

public final class LayoutInflaterFactoryInstaller implements DataCallback {
  public final ParentActivityHost host;

  @Override
  public final void onEvent(LifecycleEvent event) {
    ParentActivityHost activity = this.host;
    AppCompatDelegate delegate = activity.getDelegate();
    AppCompatDelegateImpl impl = (AppCompatDelegateImpl)delegate;
    LayoutInflater inflater = LayoutInflater.from(impl.context);
    // Sets the factory only when none exists, because LayoutInflater rejects a second factory with
    // an IllegalStateException.
    if (inflater.getFactory() == null) {
      inflater.setFactory2(impl);
    } else {
      inflater.getFactory2();
    }

    activity.getSavedStateRegistry().a("androidx:appcompat");
    delegate.ensureSubDecor();
  }

  public LayoutInflaterFactoryInstaller(ParentActivityHost host) {
    this.host = host;
  }
}
