/*
 * Loads classes by name and memoizes each result in a static two-level map, outer keyed by class
 * loader and inner by class name, so a repeated lookup skips Class.forName. loadFragmentClass runs
 * the same lookup for fragment class names and turns its failures into fragment errors. The owning
 * FragmentManager is only stored.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentClassLoader {
    /**
     * This class only adds entries and never removes them, so every name loaded once stays cached,
     * together with its class loader, for the life of the process.
     */
    public static final SimpleArrayMap classCache = new SimpleArrayMap(0);
    public final FragmentManager owner;

    public FragmentClassLoader(FragmentManager uVar) {
        this.owner = uVar;
    }

    public static Class loadClass(ClassLoader classLoader, String str) throws ClassNotFoundException {
        SimpleArrayMap mapBase = classCache;
        SimpleArrayMap mapBase2 = (SimpleArrayMap) mapBase.get(classLoader);
        // The first lookup through a given loader creates its inner map, and later names from the
        // same loader share it.
        if (mapBase2 == null) {
            mapBase2 = new SimpleArrayMap(0);
            mapBase.put(classLoader, mapBase2);
        }
        Class cls = (Class) mapBase2.get(str);
        if (cls != null) {
            return cls;
        }
        // Passing false loads the class without running its static initializers. A failure throws
        // before the put below, so nothing is cached for a missing name and the next call tries
        // again.
        Class<?> cls2 = Class.forName(str, false, classLoader);
        mapBase2.put(str, cls2);
        return cls2;
    }

    /**
     * Both failures are rethrown as Fragment.InstantiationException with the class name and the original cause.
     */
    public static Class loadFragmentClass(ClassLoader classLoader, String str) {
        try {
            return loadClass(classLoader, str);
        } catch (ClassNotFoundException e) {
            throw new Fragment.InstantiationException(CommonUtils2.concat3("Unable to instantiate fragment ", str, ": make sure class name exists"), e);
        } catch (ClassCastException e2) {
            throw new Fragment.InstantiationException(CommonUtils2.concat3("Unable to instantiate fragment ", str, ": make sure class is a valid subclass of Fragment"), e2);
        }
    }
}
