// Stand-in for the AGConnect core SDK's registrar (SDK not served), written from its callers in the
// tree: a class named in the manifest that lists the components it provides.
package com.huawei.agconnect.api.component;

import com.huawei.agconnect.api.Api;

import java.util.List;

public interface ComponentRegistrar {
    List<Component<? extends Api>> getComponents();
}
