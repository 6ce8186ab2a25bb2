/*
 * Snaps a list to item positions after a horizontal swipe. The view listens to its own touches: a
 * down, or the first move, records the start x. The matching up or cancel measures how far the
 * finger travelled, asks the mo delegate how many items that distance is worth, and smoothly
 * scrolls to the clamped target. currentPosition holds the selected item and is changed only
 * through setCurrentPosition. Only LinearLayoutManager is accepted, and the delegate must be set
 * before a tracked gesture ends.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SnapRecyclerView extends RecyclerView implements View.OnTouchListener {

    public int currentPosition = 0;
    /**
     * P0 is the start x of the current gesture, Q0 is true while waiting for a new gesture, and R0
     * is true while a gesture is tracked.
     */
    public int P0 = 0;
    public boolean Q0 = true;
    public boolean R0 = false;
    /**
     * Field initializers run after the RecyclerView constructor, so getContext() already returns
     * the context passed in.
     */
    public final int minSwipeDistance = computeMinSwipeDistance();

    public interface SnapDelegate {
    }
    public SnapRecyclerView.SnapDelegate snapDelegate;

    public SnapRecyclerView(Context context) {
        super(context, null, 0);
        setOnTouchListener(this);
    }

    private int getItemCount() {
        // Zero when no adapter is attached.
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    public void setCurrentPosition(int position, boolean animate) {
        // Without an adapter the call is ignored and currentPosition stays as it was.
        if (getAdapter() == null) {
            return;
        }
        currentPosition = position;
        if (animate) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public final int computeMinSwipeDistance() {
        // For example, density 3.0 gives 30 pixels.
        return (int) getContext().getResources().getDisplayMetrics().density * 10;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen x is used, so the measurement does not shift as the list moves under the
        // finger.
        int x = (int) event.getRawX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Only a gesture that was started is evaluated; in every case the flags are reset
                // afterwards.
                if (R0) {
                    // A positive dx means the finger moved left, which advances to later items.
                    int dx = P0 - x;
                    // snapDelegate must be a non-null mo here, or the cast or the field reads
                    // throw.
                    mo delegate = (mo) snapDelegate;
                    // no item below the delegate's minimum distance, else one more per step width
                    int distance = Math.abs(dx);
                    int swipeNumber;
                    if (distance <= delegate.a) {
                        swipeNumber = 0;
                    } else if (delegate.X0 == 0) {
                        swipeNumber = 1;
                    } else {
                        // For example, with X0 of 300 and a 650-pixel swipe, 650 / 300 + 1 = 3
                        // items.
                        swipeNumber = distance / delegate.X0 + 1;
                    }
                    int itemCount = getItemCount();
                    int targetPosition;
                    // A swipe no longer than minSwipeDistance in either direction keeps the
                    // current item; targets are clamped between the first and last index.
                    if (dx > minSwipeDistance) {
                        targetPosition = Math.min(currentPosition + swipeNumber, itemCount - 1);
                    } else if (dx < -minSwipeDistance) {
                        targetPosition = Math.max(currentPosition - swipeNumber, 0);
                    } else {
                        targetPosition = currentPosition;
                    }
                    // Scrolls with animation even when the target equals currentPosition.
                    setCurrentPosition(targetPosition, true);
                }
                Q0 = true;
                R0 = false;
                // Returning true consumes the release, so the RecyclerView's own onTouchEvent does
                // not get it.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // A down records the start and begins tracking, then falls through; Q0 is now
                // false, so the move branch is skipped.
                P0 = x;
                if (Q0) {
                    Q0 = false;
                }
                R0 = true;
            case MotionEvent.ACTION_MOVE:
                // A move that comes while Q0 is still true starts tracking from this point, as a
                // down would.
                if (Q0 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    P0 = x;
                    if (Q0) {
                        Q0 = false;
                    }
                    R0 = true;
                    break;
                }
            default: break;
        }
        // Down and move events return false, so the RecyclerView still scrolls with the finger.
        return false;
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // Subclasses of LinearLayoutManager pass this check; any other manager throws.
        if (layout instanceof LinearLayoutManager) {
            super.setLayoutManager(layout);
        } else {
            throw new IllegalArgumentException("SnapRecyclerView only supports LinearLayoutManager");
        }
    }

    public void setSnapDelegate(SnapRecyclerView.SnapDelegate snapDelegate) {
        this.snapDelegate = snapDelegate;
    }
}
