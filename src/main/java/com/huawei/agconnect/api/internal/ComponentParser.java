/*
 * Discovers component registrars declared as meta-data on the ApiDiscovery service entry in the
 * package manifest, orders them by priority, instantiates each by reflection and gathers the
 * components they return. A meta-data key names a registrar class, optionally followed by ":" and
 * an integer priority. A key counts only when its value equals the registrar interface name. Any
 * failure drops just that entry rather than throwing: no package manager, service not declared,
 * class missing or not a registrar, or an unparsable priority. The result may therefore be empty
 * but is never null.
 */
package com.huawei.agconnect.api.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.ApiDiscovery;
import com.huawei.agconnect.api.component.Component;
import com.huawei.agconnect.api.component.ComponentRegistrar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ComponentParser {
    private static final String REGISTRAR_CLASS_NAME =
            "com.huawei.agconnect.api.component.ComponentRegistrar";

    private static final String TAG = "AGC_ComponentParser";

    /**
     * Priority given to keys with no ":" suffix; lower values sort first, so these registrars come
     * after any declared with a smaller number.
     */
    private static final int DEFAULT_PRIORITY = 1000;

    private final Context context;

    public ComponentParser(Context context) {
        this.context = context;
    }

    private static class EntryComparator implements Comparator<Map.Entry<String, Integer>>, Serializable {
        private static final long serialVersionUID = 44523L;

        @Override
        public int compare(Map.Entry<String, Integer> e1, Map.Entry<String, Integer> e2) {
            // Sorts ascending by priority; Collections.sort is stable, so entries with equal
            // priority keep the HashMap's unspecified iteration order.
            return e1.getValue() - e2.getValue();
        }
    }

    private List<String> loadComponentNames() {
        List<String> names = new ArrayList<>();
        Bundle metaData = getMetaData();
        if (metaData == null) {
            return names;
        }
        // Keyed by class name, so if a class appears under two keys, such as with and without a
        // suffix, the priority seen last in the loop wins.
        Map<String, Integer> map = new HashMap<>(10);
        // get value through traversal keyset.
        for (String key: metaData.keySet()) {
            String value = metaData.getString(key);
            if (REGISTRAR_CLASS_NAME.equals(value)) {
                // Example: "a.b.FooRegistrar:20" splits into the class name and priority 20; a key
                // with two or more colons yields three or more parts and is ignored.
                String[] keyPriority = key.split(":");
                if (keyPriority.length == 2) {
                    try {
                        // A non-numeric suffix throws here and the key is skipped entirely rather
                        // than falling back to the default priority.
                        int priority = Integer.parseInt(keyPriority[1]);
                        map.put(keyPriority[0], priority);
                    } catch (NumberFormatException e) {
                        e.getMessage();
                    }
                } else if (keyPriority.length == 1) {
                    map.put(keyPriority[0], DEFAULT_PRIORITY);
                }
            }
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new EntryComparator());
        for (Map.Entry<String, Integer> entry : list) {
            names.add(entry.getKey());
        }
        return names;
    }

    private Bundle getMetaData() {
        PackageManager packageManager = this.context.getPackageManager();
        if (packageManager == null) {
            return null;
        }

        try {
            // GET_META_DATA is required; without it the returned ServiceInfo has no metaData
            // filled in.
            ServiceInfo serviceInfo =
                    packageManager.getServiceInfo(
                            new ComponentName(this.context, ApiDiscovery.class),
                            PackageManager.GET_META_DATA);
            if (serviceInfo != null) {
                return serviceInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.getLocalizedMessage();
        }
        return null;
    }

    /**
     * Registrars contribute in priority order, and each registrar's components keep the order it
     * returned them in; the dispatcher later calls them in that same order.
     */
    public List<Component<?>> loadComponents() {
        List<String> names = loadComponentNames();
        List<Component<?>> list = new ArrayList<>();
        for (String name: names) {
            ComponentRegistrar registrar = instantiateRegistrar(name);
            if (registrar == null) {
                continue;
            }
            List<Component<? extends Api>> components = registrar.getComponents();
            if (components != null) {
                list.addAll(components);
            }
        }
        list.size();
        return list;
    }

    private ComponentRegistrar instantiateRegistrar(String name) {
        try {
            Class<?> clazz = Class.forName(name);
            Class<?> superClazz = ComponentRegistrar.class;

            // only classes implementing ComponentRegistrar are instantiated.
            if (!superClazz.isAssignableFrom(clazz)) {
                clazz.toString();
                return null;
            }

            clazz = Class.forName(name);
            // Needs an accessible no-argument constructor; otherwise the caught exception leads to
            // a null return and the registrar is skipped.
            return (ComponentRegistrar) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.getMessage();
        } catch (InstantiationException | IllegalAccessException e) {
            e.getLocalizedMessage();
        }
        return null;
    }
}
