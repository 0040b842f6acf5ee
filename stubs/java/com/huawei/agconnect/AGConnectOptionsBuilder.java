// Stand-in for the AGConnect core SDK's options builder (SDK not served), written from its callers
// in the tree: reads "agconnect-services.json" from the app's assets; without it the options are
// empty.
package com.huawei.agconnect;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class AGConnectOptionsBuilder {
    private static final String CONFIG_FILE = "agconnect-services.json";

    public AGConnectOptionsBuilder() {
    }

    public AGConnectOptions build(Context context) {
        JSONObject values = new JSONObject();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            values = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // no configuration file, or not valid JSON: every lookup gives its default.
        }
        return new AGConnectOptions(AGConnectInstance.DEFAULT_IDENTIFIER, values);
    }
}
