/*
 * Iterator that adds peek, to see the next element without consuming it.
 */
package unnamed;

import java.util.Iterator;

public interface PeekIterator<E> extends Iterator<E> {
    @Override
    E next();

    E peek();

    @Override
    void remove();
}
