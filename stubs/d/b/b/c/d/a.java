// Stand-in for Google Play services' Tasks statics (com.google.android.gms.tasks.Tasks), as the game calls them.
package d.b.b.c.d;

import d.b.b.c.k.i;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class a {
    /** Tasks.call: runs the callable at once. */
    public static <T> i<T> d(Executor executor, Callable<T> callable) {
        // The executor is ignored here; Tasks.call runs the callable on that executor instead.
        try {
            return new i<>(callable.call(), null);
        } catch (Exception e) {
            return new i<>(null, e);
        }
    }

    /** Tasks.whenAllComplete: the tasks here are complete already. */
    public static i<List<i<?>>> a0(i<?>... tasks) {
        return new i<>(Arrays.asList(tasks), null);
    }
}
