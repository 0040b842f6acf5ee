/*
 * Indexes components in a two-level map, first by the API class each declares and then by
 * component name, and answers lookups of names, lifecycle handlers and new API objects. Lookups
 * need an exact class match, and a miss on either type or name yields null, or an empty list for
 * names.
 */
package com.huawei.agconnect.api.internal;

import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ComponentRegistry {
    /**
     * Filled once in the constructor and only read afterwards.
     */
    private final Map<Class<?>, Map<String, Component<?>>> components;

    public ComponentRegistry(List<Component<? extends Api>> list) {
        components = new HashMap<>();
        for (Component<? extends Api> component: list) {
            Map<String, Component<?>> nameToComponent = components.get(component.getApi());
            if (nameToComponent == null) {
                nameToComponent = new HashMap<>();
            }
            // A later component with the same API and name replaces the earlier one, so among
            // duplicates the one from the registrar loaded last wins.
            nameToComponent.put(component.getName(), component);
            components.put(component.getApi(), nameToComponent);
        }
    }

    public <T extends Api> List<String> getComponentNames(Class<T> type) {
        if (components.get(type) != null) {
            // Returns a fresh list that callers may change; its order follows the HashMap and is
            // unspecified.
            return new ArrayList<>(components.get(type).keySet());
        }
        return new ArrayList<>();
    }

    public <T extends Api> ApplicationLifecycle findApplicationLifecycle(Class<T> type, String name) {
        Map<String, Component<?>> nameToComponent = components.get(type);
        if (nameToComponent != null && nameToComponent.get(name) != null) {
            return nameToComponent.get(name).getApplicationLifecycle();
        }
        return null;
    }

    public <T extends Api> T findObject(Class<T> type, String name) {
        Map<String, Component<?>> nameToComponent = components.get(type);
        if (nameToComponent != null && nameToComponent.get(name) != null) {
            // Calls the creator on every lookup, so whether callers share one instance depends on
            // the creator.
            return (T) nameToComponent.get(name).getCreator().create();
        }
        return null;
    }

    public <T extends Api> ActivityLifecycle findActivityLifecycle(Class<T> type, String name) {
        Map<String, Component<?>> nameToComponent = components.get(type);
        if (nameToComponent != null && nameToComponent.get(name) != null) {
            return nameToComponent.get(name).getActivityLifecycle();
        }
        return null;
    }
}
