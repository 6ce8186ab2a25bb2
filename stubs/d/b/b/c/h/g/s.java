// Stand-in for Play Billing's internal ImmutableList (com.google.android.gms.internal.play_billing).
package d.b.b.c.h.g;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class s<E> extends AbstractList<E> {
    private final List<E> items;

    private s(Collection<? extends E> items) {
        this.items = new ArrayList<>(items);
    }

    /** copyOf */
    public static <E> s<E> q(Collection<? extends E> items) {
        // Null elements are kept here; the library's copyOf throws on them.
        return new s<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public q<E> iterator() {
        return new q<>(items.iterator());
    }
}
