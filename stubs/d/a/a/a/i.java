// Stand-in for Play Billing's ConsumeResponseListener.
package d.a.a.a;

public interface i {
    void a(g_2 result, String purchaseToken);
}
