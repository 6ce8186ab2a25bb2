// Stand-in for Google Play services' Continuation (com.google.android.gms.tasks.Continuation).
package d.b.b.c.k;

public interface a<T, R> {
    /** then */
    R a(i<T> task) throws Exception;
}
