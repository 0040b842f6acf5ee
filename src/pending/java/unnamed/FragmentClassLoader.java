package unnamed;

import androidx.fragment.app.u;

public final class FragmentClassLoader {
    public static final qa2 classCache = new qa2(0);
    public final u owner;

    public FragmentClassLoader(u uVar) {
        this.owner = uVar;
    }

    /**
     * Caches per class loader and then per name, so one name under two loaders never shares an
     * entry. Failed lookups are not cached.
     */
    public static Class loadClass(ClassLoader classLoader, String str) throws ClassNotFoundException {
        qa2 mapBase = classCache;
        qa2 mapBase2 = (qa2) mapBase.get(classLoader);
        if (mapBase2 == null) {
            mapBase2 = new qa2(0);
            mapBase.put(classLoader, mapBase2);
        }
        Class cls = (Class) mapBase2.get(str);
        if (cls != null) {
            return cls;
        }
        // false defers static initialization until the class is first used.
        Class<?> cls2 = Class.forName(str, false, classLoader);
        mapBase2.put(str, cls2);
        return cls2;
    }

    /**
     * Both failures are rethrown as oj0 with the class name and the original cause.
     */
    public static Class loadFragmentClass(ClassLoader classLoader, String str) {
        try {
            return loadClass(classLoader, str);
        } catch (ClassNotFoundException e) {
            throw new oj0(CommonUtils2.concat3("Unable to instantiate fragment ", str, ": make sure class name exists"), e);
        } catch (ClassCastException e2) {
            throw new oj0(CommonUtils2.concat3("Unable to instantiate fragment ", str, ": make sure class is a valid subclass of Fragment"), e2);
        }
    }
}
