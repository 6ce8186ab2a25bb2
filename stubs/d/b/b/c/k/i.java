// Stand-in for Google Play services' Task (com.google.android.gms.tasks.Task). Tasks here are complete when made,
// so continuations run at once on the calling thread and only completion listeners wait for the main thread.
package d.b.b.c.k;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class i<T> {
    public final T result;
    public final Exception exception;

    public i(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** isSuccessful */
    public boolean n() {
        return exception == null;
    }

    /** continueWithTask */
    public <R> i<R> i(Executor executor, a<T, i<R>> continuation) {
        try {
            return continuation.a(this);
        } catch (Exception e) {
            return new i<>(null, e);
        }
    }

    /** onSuccessTask */
    public <R> i<R> o(h<T, R> continuation) {
        if (exception != null) {
            return new i<>(null, exception);
        }
        try {
            return continuation.a(result);
        } catch (Exception e) {
            return new i<>(null, e);
        }
    }

    /** addOnCompleteListener: the listener hears on the main thread. */
    public i<T> b(Activity activity, d_2<T> listener) {
        // The activity is ignored here; Play services removes this listener when that activity
        // stops.
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
