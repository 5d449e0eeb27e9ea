/*
 * Runtime-retained annotation that supplies one discriminator string, readable through reflection.
 */
package tech.talvodor.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassDiscriminator {
    String discriminator();
}
