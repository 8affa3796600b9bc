package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures a generic type for Gson through an anonymous subclass: new TypeHolder<Map<String, String>>() {}.getType(). */
public abstract class TypeHolder<T> {

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
