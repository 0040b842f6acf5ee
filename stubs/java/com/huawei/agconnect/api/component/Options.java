// Stand-in for the AGConnect core SDK's component options (SDK not served), written from its
// callers in the tree: the members OptionsImpl implements.
package com.huawei.agconnect.api.component;

public interface Options {
    String getParamValueById(String id);

    String getString(String key);

    void setOption(String key, String value);
}
