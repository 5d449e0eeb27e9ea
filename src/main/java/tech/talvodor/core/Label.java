/*
 * Annotation kept at runtime that carries one string value, empty by default.
 */
package tech.talvodor.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
   String value() default "";
}
