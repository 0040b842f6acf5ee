// Stand-in for the AGConnect core SDK's options (SDK not served), written from its callers in the
// tree: string values looked up by path ("client/app_id"), from the app's configuration file.
package com.huawei.agconnect;

import org.json.JSONArray;
import org.json.JSONObject;

public class AGConnectOptions {
    private final String identifier;

    private final JSONObject values;

    AGConnectOptions(String identifier, JSONObject values) {
        this.identifier = identifier;
        this.values = values;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    /**
     * A leading "/" is optional. Objects and arrays come back as their JSON text; a missing path
     * gives the default.
     */
    public String getString(String path, String defaultValue) {
        if (path == null) {
            return defaultValue;
        }
        Object node = values;
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject) || !((JSONObject) node).has(part)) {
                return defaultValue;
            }
            node = ((JSONObject) node).opt(part);
        }
        if (node == null || node == JSONObject.NULL) {
            return defaultValue;
        }
        if (node instanceof JSONObject || node instanceof JSONArray) {
            return node.toString();
        }
        return String.valueOf(node);
    }
}
