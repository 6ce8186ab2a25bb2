// Stand-in for Play Billing's ProductDetailsResponseListener.
package d.a.a.a;

import java.util.List;

public interface k {
    void a(g_2 result, List<j> details);
}
