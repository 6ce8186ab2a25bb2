/*
 * Overrides five methods of its superclass for one GamePlayActivity, and only b has a body.
 */
package app.carparking.listeners;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.R;

public class GameplayAdCallback extends d.b.b.c.a.k {
    public final GamePlayActivity activity;

    public GameplayAdCallback(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        activity.refreshGame();

        // rewardPending is set by GameplayRewardTask. Clearing it before passing reward_text on
        // means each grant passes the text once.
        if(activity.rewardPending)
        {
            activity.rewardPending = false;
            d.b.d.x.c_2.n(activity, activity.getString(R.string.reward_text), true, true);
        }
    }

    @Override
    public void c(d.b.b.c.a.a adError) {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
