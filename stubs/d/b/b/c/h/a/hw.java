// Stand-in for a Google Mobile Ads flag (com.google.android.gms.internal.ads); a and b choose background-thread
// initialisation, which is off, so MobileAds initialises on the calling thread.
package d.b.b.c.h.a;

public class hw {
    public static final hw a = new hw(false);
    public static final hw b = new hw(false);

    private final Boolean value;

    public hw(Boolean value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
