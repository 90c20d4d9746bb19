/*
 * Marker annotation for type uses, declared for both Java and Kotlin targets. It is kept in source
 * only, so it leaves nothing in compiled classes.
 */
package unnamed;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface SourceOnlyTypeAnnotation {
}
