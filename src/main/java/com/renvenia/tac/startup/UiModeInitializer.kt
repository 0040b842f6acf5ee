/*
 * Forces the shared default night mode to 1 at startup and pushes the change to delegates that
 * already exist. When the value is already 1, nothing else runs. Otherwise the live delegate list
 * is walked while holding DelegateRegistry.delegatesLock, each weak reference is resolved, and
 * references that have been cleared are skipped.
 */
package com.renvenia.tac.startup

import android.content.Context
import java.lang.ref.WeakReference
import unnamed.AppInitializer
import unnamed.CollectionIterator
import unnamed.DelegateList
import unnamed.DelegateRegistry
import unnamed.DialogDelegate
import unnamed.ListUtils
import unnamed.Logger3

class UiModeInitializer : AppInitializer<Unit> {
    companion object {
        private const val TAG = "UiModeInitializer"
    }

    override fun create(context: Context) {
        Logger3.info(TAG, "Setting default night mode to MODE_NIGHT_NO (light mode).")
        if (DelegateRegistry.defaultNightMode != 1) {
            DelegateRegistry.defaultNightMode = 1
            // The walk runs under delegatesLock so that it does not interleave with other code
            // that synchronizes on the same lock.
            synchronized(DelegateRegistry.delegatesLock) {
                val delegates: DelegateList = DelegateRegistry.activeDelegates
                val iterator = CollectionIterator(delegates)
                // Re-apply the night mode to every delegate that is still alive
                while (iterator.hasNext()) {
                    // A null result means the referent has already been collected; such entries
                    // are skipped, not removed.
                    val delegate = (iterator.next() as WeakReference<*>).get() as DelegateRegistry?
                    if (delegate != null) {
                        (delegate as DialogDelegate).applyDayNight(true, true)
                    }
                }
            }
        }
    }

    override fun dependencies(): MutableList<Class<out AppInitializer<*>?>?> {
        return ListUtils.singletonList(CommonUtilsInitializer::class.java)
    }
}
