/*
 * Keeps the registered menu providers and one lifecycle observer binding per provider. Removing a
 * provider detaches its observer and invalidates the menu. A selected item goes to the providers
 * in order until one handles it.
 */
package unnamed;

import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuProviderRegistry {
   public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList<>();
   public final HashMap providerLifecycles = new HashMap<>();
   public final Runnable onInvalidateMenu;

   public final void removeMenuProvider(MenuProvider provider) {
      this.menuProviders.remove(provider);
      ObserverBinding binding = (ObserverBinding) this.providerLifecycles.remove(provider);
      if (binding != null) {
         binding.observable.removeObserver(binding.observer);
         binding.observer = null;
      }

      // Runs even when the provider was never registered.
      this.onInvalidateMenu.run();
   }

   public final boolean onMenuItemSelected(MenuItem menuItem) {
      // CopyOnWriteArrayList iterates a snapshot, so a provider removed during dispatch is still
      // asked.
      for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) this.menuProviders) {
         if (provider.onMenuItemSelected(menuItem)) {
            return true;
         }
      }

      return false;
   }

   public MenuProviderRegistry(Runnable onInvalidateMenu) {
      this.onInvalidateMenu = onInvalidateMenu;
   }
}
