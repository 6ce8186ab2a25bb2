// Stand-in for the iterator of Play Billing's internal ImmutableList s (com.google.android.gms.internal.play_billing).
package d.b.b.c.h.g;

import java.util.Iterator;

public class q<E> implements Iterator<E> {
    private final Iterator<E> items;

    q(Iterator<E> items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public E next() {
        return items.next();
    }
}
