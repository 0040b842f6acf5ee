package unnamed

import androidx.appcompat.app.AppCompatDelegate

/**
 * The compat delegates of the app's screens and the night mode they share. defaultNightMode is
 * kept by the served AppCompatDelegate, so setting it here reaches every AppCompat screen;
 * activeDelegates holds weak references to the delegates registered here, and every change to it
 * takes delegatesLock.
 */
abstract class DelegateRegistry {
    companion object {
        @JvmStatic
        var defaultNightMode: Int
            get() = AppCompatDelegate.getDefaultNightMode()
            set(value) {
                AppCompatDelegate.setDefaultNightMode(value)
            }

        @JvmField
        val delegatesLock = Any()

        @JvmField
        val activeDelegates = DelegateList()
    }
}
