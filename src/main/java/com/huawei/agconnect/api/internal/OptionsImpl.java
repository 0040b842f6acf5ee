/*
 * Wraps options built from the context, adding in-memory overrides and a table of channel
 * parameters parsed once at construction. getString checks the overrides first and then falls back
 * to the built options. setOption changes only this object's overrides, never the built options.
 */
package com.huawei.agconnect.api.internal;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.agconnect.api.component.Options;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OptionsImpl implements Options {
    private static final String CHANNEL_PARAMS_KEY = "/channel/params";
    private final AGConnectOptions agcOptions;
    private final Map<String, String> paramValues;
    private final Map<String, String> overrides;

    public OptionsImpl(Context context) {
        this.agcOptions = new AGConnectOptionsBuilder().build(context);
        this.overrides = new HashMap<>();
        // Must come after agcOptions is assigned, because the parsing reads from it.
        this.paramValues = loadChannelParams();
    }

    private Map<String, String> loadChannelParams() {
        Map<String, String> templateParamValues = new HashMap<>();
        try {
            // If the stored text is missing or is not a JSON array, the constructor throws, the
            // catch below swallows it, and an empty map is returned.
            JSONArray jsonArray = new JSONArray(agcOptions.getString(CHANNEL_PARAMS_KEY, ""));
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.optJSONObject(index);
                if (jsonObject != null) {
                    String id = jsonObject.optString("templateParamId");
                    String value = jsonObject.optString("value");
                    // Array elements that are not objects, or that lack an id or a value, are
                    // skipped; a repeated id keeps its last value.
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(value)) {
                        templateParamValues.put(id, value);
                    }
                }
            }
        } catch (JSONException e) {
            // the channel params are not valid JSON.
        }
        return templateParamValues;
    }

    @Override
    public String getParamValueById(String id) {
        return this.paramValues.get(id);
    }

    @Override
    public String getString(String key) {
        String value = overrides.get(key);
        // A null override counts as absent, so setOption(key, null) makes getString fall through
        // to the stored option.
        if (value != null) {
            return value;
        }
        return agcOptions.getString(key);
    }

    @Override
    public void setOption(String key, String value) {
        overrides.put(key, value);
    }
}
