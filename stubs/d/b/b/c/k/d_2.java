// Stand-in for Google Play services' OnCompleteListener (com.google.android.gms.tasks.OnCompleteListener).
package d.b.b.c.k;

public interface d_2<T> {
    /** onComplete */
    void a(i<T> task);
}
