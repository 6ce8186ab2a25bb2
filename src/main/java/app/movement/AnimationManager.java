/*
 * Keeps two global queues of canvas animations, active and pending, that any thread may add to,
 * search and remove from. An enabled flag gates additions, so clearAll can finish and empty both
 * queues without new ones slipping in, and then re-enable. When an animation ends, it is dropped
 * from its queue. Once no movement animation is left in either queue, a background thread is
 * started with the game activity of that animation's view.
 */
package app.movement;

import android.view.View;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.GameView;

import app.carparking.listeners.ResetDelayRunnable;
import app.loading.FrameAnimation;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AnimationManager{
    public static final ConcurrentLinkedQueue<CanvasAnimation> activeAnimations=new ConcurrentLinkedQueue<>();
    public static final ConcurrentLinkedQueue<CanvasAnimation> pendingAnimations=new ConcurrentLinkedQueue<>();
    public static volatile boolean enabled=true;

    public static synchronized void addAnimation(CanvasAnimation animation){
        if(enabled){
            activeAnimations.add(animation);
        }
    }
    public static synchronized void addPendingAnimation(CanvasAnimation animation){
        if(enabled){
            pendingAnimations.add(animation);
        }
    }
    /**
     * enabled is cleared under the class lock, so the synchronized add methods drop anything
     * offered while the queues are being finished and cleared.
     */
    public static void clearAll(){
        synchronized(AnimationManager.class){
            enabled=false;
        }
        Iterator iterator=activeAnimations.iterator();

        CanvasAnimation animation;
        // finish may call onAnimationEnded, which removes the animation from this queue mid-loop.
        // The queue's weakly consistent iterator tolerates that without throwing.
        while(iterator.hasNext()){
            animation=(CanvasAnimation)iterator.next();
            animation.finish();
        }

        iterator=pendingAnimations.iterator();

        while(iterator.hasNext()){
            animation=(CanvasAnimation)iterator.next();
            animation.finish();
        }

        activeAnimations.clear();
        pendingAnimations.clear();
        enable();
    }
    public static synchronized void enable(){
        enabled=true;
    }

    /**
     * Returns true if any queued animation's runtime class is exactly one of the given classes.
     * Subclasses do not match, since the test compares getClass results.
     */
    public static synchronized boolean hasAnimationOf(Class... animationClass){
        Iterator iterator=pendingAnimations.iterator();

        while(iterator.hasNext()){
            CanvasAnimation animation=(CanvasAnimation)iterator.next();
            if(indexOf(animationClass,animation.getClass())!=-1){
                return true;
            }
        }

        iterator=activeAnimations.iterator();

        while(iterator.hasNext()){
            CanvasAnimation animation=(CanvasAnimation)iterator.next();
            if(indexOf(animationClass,animation.getClass())!=-1){
                return true;
            }
        }

        return false;
    }
    public static void onAnimationEnded(CanvasAnimation animation){
        // An animation is assumed to be in one queue only: if it is found in the active queue, the
        // pending queue is not touched.
        if(activeAnimations.contains(animation)){
            activeAnimations.remove(animation);
        }else{
            pendingAnimations.remove(animation);
        }


        // once the last movement animation has ended, the activity is notified on a background thread
        if(animation.getClass()==LinearMovementAnimation.class&&!hasAnimationOf(LinearMovementAnimation.class)){
            // The view must be a GameView whose context is a GamePlayActivity, since both are
            // cast. A null view skips the notification.
            View view=animation.getView();
            if(view!=null){
                GamePlayActivity activity=(GamePlayActivity)((GameView)view).getContext();
                (new Thread(new ResetDelayRunnable(activity))).start();
            }
        }

    }
    /**
     * Unlike onAnimationEnded, this removes from both queues and then finishes the animation,
     * which must be a FrameAnimation for the cast to succeed.
     */
    public static synchronized void removeAnimation(CanvasAnimation animation){
        if(animation!=null){
            activeAnimations.remove(animation);
            pendingAnimations.remove(animation);
            ((FrameAnimation)animation).finish();
        }
    }
    /**
     * Returns the first index whose element is identical or equal to what, or -1. A null what
     * matches only a null element. Example: indexOf({A, B}, B) gives 1.
     */
    public static int indexOf(Object[] objects,Object what){
        int i=0;

        while(true){
            if(i<objects.length){
                if(what!=objects[i]){
                    if(what==null||!what.equals(objects[i])){
                        ++i;
                        continue;
                    }
                }
                break;
            }

            i=-1;
            break;
        }
        return i;
    }
}
