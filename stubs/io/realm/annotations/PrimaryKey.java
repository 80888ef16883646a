// Stand-in for Realm Java 4.x's io.realm.annotations.PrimaryKey (not served): marks the field whose
// value identifies a row; the generated proxy's schema carries it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
