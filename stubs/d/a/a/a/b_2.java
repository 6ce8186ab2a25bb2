// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package d.a.a.a;

public interface b_2 {
    void a(g_2 result);
}
