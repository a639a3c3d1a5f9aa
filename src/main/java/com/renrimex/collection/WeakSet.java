/*
 * Keeps elements through weak references in a list, so being held here does not stop an object
 * from being collected. Membership is by identity (==), not equals. add and remove first drop
 * cleared references, while contains, iterator and size work on the list as it stands.
 */
package com.renrimex.collection;

import java.lang.ref.WeakReference;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A set that holds its elements weakly. An element that has been collected drops out on the next
 * change; until then the iterator yields null in its place and size() still counts it.
 */
public class WeakSet<T> extends AbstractSet<T> {
    private final List<WeakReference<T>> items = new ArrayList<>();

    private void purge() {
        Iterator<WeakReference<T>> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null)
                it.remove();
        }
    }

    @Override
    public boolean add(T t) {
        purge();
        // Null is refused, and adding the same object a second time returns false, so each object
        // is listed once.
        if (t == null || contains(t))
            return false;
        return items.add(new WeakReference<>(t));
    }

    @Override
    public boolean contains(Object o) {
        for (WeakReference<T> ref : items) {
            if (o != null && o == ref.get())
                return true;
        }
        return false;
    }

    @Override
    public boolean remove(Object o) {
        purge();
        Iterator<WeakReference<T>> it = items.iterator();
        while (it.hasNext()) {
            // Matching is by identity. remove(null) finds nothing, because purge has just dropped
            // every cleared reference.
            if (it.next().get() == o) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<T> iterator() {
        // Iterates over a copy of the list, so adding or removing during iteration does not throw,
        // and changes made after the copy is taken are not seen.
        final Iterator<WeakReference<T>> it = new ArrayList<>(items).iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public T next() {
                // Gives null for an element collected since the copy was made, so callers must
                // check the result.
                return it.next().get();
            }
        };
    }

    @Override
    public int size() {
        return items.size();
    }
}
