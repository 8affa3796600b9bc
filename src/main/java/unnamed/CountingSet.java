/*
 * Declares a Guava Multiset that also offers its distinct elements as a sorted set. Every other
 * method restates a Multiset method so that implementations keep Guava's counting meaning: adding,
 * removing and setting counts by an int amount, and querying how often an element occurs.
 */
package unnamed;

import com.google.common.collect.Multiset;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public interface CountingSet<E> extends Multiset<E> {
    @Override
    int add(E e, int i);

    @Override
    boolean add(E e);

    @Override
    boolean contains(Object obj);

    @Override
    boolean containsAll(Collection<?> collection);

    @Override
    int count(Object obj);

    /**
     * Returns a raw Set rather than Set<E>, so callers lose the element type and must cast.
     */
    @Override
    Set elementSet();

    /**
     * Gives the distinct elements in sorted order, unlike elementSet, whose contract here sets no
     * order.
     */
    SortedSet<E> sortedElementSet();

    @Override
    Set<Multiset.Entry<E>> entrySet();

    @Override
    Iterator<E> iterator();

    @Override
    int remove(Object obj, int i);

    @Override
    boolean remove(Object obj);

    @Override
    boolean removeAll(Collection<?> collection);

    @Override
    boolean retainAll(Collection<?> collection);

    @Override
    int setCount(E e, int i);

    @Override
    boolean setCount(E e, int i, int i2);

    @Override
    int size();
}
