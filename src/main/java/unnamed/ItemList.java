/*
 * Minimal list contract with single and bulk add or remove, clear, size and indexed access.
 */
package unnamed;

import java.util.Collection;

public interface ItemList<T> {
    boolean add(T t);

    void clear();

    boolean remove(Object t);

    boolean addAll(Collection<? extends T> other);

    boolean removeAll(Collection<?> other);

    int size();

    T get(int index);
}
