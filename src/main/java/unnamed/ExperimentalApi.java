package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in class files but not visible at runtime; applies to methods and constructors only.
 */
@g67(
  allowedTargets = { vj.CONSTRUCTOR, vj.FUNCTION, vj.PROPERTY }
)
@Retention(RetentionPolicy.CLASS)
@a86(uj.BINARY)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@tp6(version = "1.7")
public @interface ExperimentalApi {
}
