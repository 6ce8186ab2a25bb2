// Stand-in for Google Mobile Ads' executors (com.google.android.gms.internal.ads); here they run work at once.
package d.b.b.c.h.a;

import java.util.concurrent.Executor;

public class lf0 {
    public static final Executor a = Runnable::run;
    public static final Executor b = Runnable::run;
}
