// Stand-in for the AGConnect core SDK's component API marker (SDK not served), written from its
// callers in the tree: the type a component is registered and looked up under.
package com.huawei.agconnect.api;

public interface Api {
}
