// Stand-in for the AGConnect datastore's field annotation (SDK not served), written from its
// callers in the tree: names the preference file, key and crypto a field is kept under. It only
// documents the field; StoredUser reads and writes it itself.
package com.huawei.agconnect.datastore.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface SharedPreference {
    String fileName();

    String key();

    boolean isDynamic() default false;

    Class<?> crypto() default DefaultCrypto.class;
}
