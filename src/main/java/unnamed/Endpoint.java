/*
 * Method annotation that is readable by reflection at runtime and carries three optional strings,
 * each defaulting to empty.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Endpoint {
  String value() default "";

  String url() default "";

  String assets() default "";
}
