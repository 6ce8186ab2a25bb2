// Stand-in for Play Billing's BillingClientStateListener (onBillingSetupFinished only; the game implements no other).
package d.a.a.a;

public interface e_2 {
    void a(g_2 result);
}
