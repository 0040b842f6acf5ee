/*
 * On a lifecycle event, installs the host's AppCompatDelegate as its LayoutInflater's Factory2,
 * takes the state saved under the "androidx:appcompat" key from the saved-state registry, then
 * creates the delegate with it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;

public final class LayoutInflaterFactoryInstaller implements DataCallback {
  public final AppCompatActivity host;

  @Override
  public final void onEvent(Lifecycle.Event event) {
    AppCompatActivity activity = this.host;
    AppCompatDelegate delegate = activity.getDelegate();
    // The delegate (AppCompatDelegateImpl, not public in appcompat) is the inflater's factory; its
    // context is the activity.
    LayoutInflater.Factory2 impl = (LayoutInflater.Factory2) delegate;
    LayoutInflater inflater = LayoutInflater.from(activity);
    // Sets the factory only when none exists, because LayoutInflater rejects a second factory with
    // an IllegalStateException.
    if (inflater.getFactory() == null) {
      inflater.setFactory2(impl);
    } else {
      inflater.getFactory2();
    }

    Bundle savedState = activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
    delegate.onCreate(savedState);
  }

  public LayoutInflaterFactoryInstaller(AppCompatActivity host) {
    this.host = host;
  }
}
