// Stand-in for Realm Java 4.x's io.realm.annotations.RealmModule (not served): names the model
// classes of a schema. The stand-in finds a module's mediator by name (io.realm.<Module>Mediator).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    Class<?>[] classes() default {};
}
