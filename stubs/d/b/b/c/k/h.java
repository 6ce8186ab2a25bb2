// Stand-in for Google Play services' SuccessContinuation (com.google.android.gms.tasks.SuccessContinuation).
package d.b.b.c.k;

public interface h<T, R> {
    /** then */
    i<R> a(T result) throws Exception;
}
