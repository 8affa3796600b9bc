package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures a generic type for Gson through an anonymous subclass: new MapTypeToken<Map<String, String>>() {}.getType(). */
public abstract class MapTypeToken<T> {

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
