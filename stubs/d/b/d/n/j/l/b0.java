// Stand-in for Firebase Crashlytics' ImmutableList (com.google.firebase.crashlytics.internal.model.ImmutableList).
package d.b.d.n.j.l;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class b0<E> extends AbstractList<E> {
    private final List<E> items;

    public b0(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
