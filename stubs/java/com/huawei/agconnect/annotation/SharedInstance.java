// Stand-in for the AGConnect core SDK's annotation @SharedInstance (SDK not served), written from its callers
// in the tree: a marker on component classes; nothing reads it.
package com.huawei.agconnect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SharedInstance {
}
