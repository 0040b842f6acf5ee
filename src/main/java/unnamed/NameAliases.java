/*
 * Runtime-visible annotation carrying a primary name plus optional alternate names, which default
 * to empty.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NameAliases {

    String value();

    String[] alternate() default {};

}
