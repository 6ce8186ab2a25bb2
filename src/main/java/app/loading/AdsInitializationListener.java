/*
 * Shared stateless instance implementing c_2, whose callback a takes a b_2 argument and does
 * nothing with it.
 */
package app.loading;

import d.b.b.c.a.y.b_2;
import d.b.b.c.a.y.c_2;

public final class AdsInitializationListener implements c_2 {
    public static final AdsInitializationListener instance = new AdsInitializationListener();

    @Override
    public void a(b_2 status) {
        // Intentionally empty.
    }
}
