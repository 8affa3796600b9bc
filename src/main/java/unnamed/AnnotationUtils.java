/*
 * Reports whether any annotation in the array is an instance of the given type, subtypes included;
 * a linear scan that gives false for an empty array.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationUtils {

    private AnnotationUtils() {
    }

    public static boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotations) {
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }
}
