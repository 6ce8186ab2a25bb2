/*
 * Animates a TextView's text color between white and a dark grey, with white-to-grey as the
 * forward direction. start cancels any running animator c, picks the colour pair by direction and
 * passes it to animateColor. animateColor either runs a 300 ms ObjectAnimator on the textColor
 * property or sets the final colour at once. TextColorRunListener settles state b when a timed run
 * ends or is cancelled.
 */
package com.facebook.ads.internal;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class TextColorAnimator implements ReversibleAnimator {

    public final View a;

    public ReversibleAnimator.State b = ReversibleAnimator.State.REVERSE_ANIMATED;
    public ValueAnimator c;

    public TextColorAnimator(View view, int lineHeight, int visibleLines, int visibleLineStart) {
        this.a = view;
    }

    @Override
    public void start(boolean animate, boolean reverse) {
        // A run still going is cancelled first, so its callbacks cannot touch the new one.
        cancel();
        // -14934495 is the opaque dark grey 0xFF1C1E21
        int fromColor = Color.WHITE;
        int toColor = -14934495;
        // Reverse swaps the pair, so a reverse run goes from grey to white.
        if (reverse) {
            toColor = Color.WHITE;
            fromColor = -14934495;
        }
        animateColor(fromColor, toColor, animate);
    }

    @Override
    public final ReversibleAnimator.State getState() {
        return b;
    }

    @Override
    public void cancel() {
        if (c != null) {
            c.cancel();
        }
    }

    public void animateColor(int fromColor, int toColor, boolean animate) {
        if (animate) {
            // The direction is inferred from the start colour: a run that starts from white is a
            // forward run.
            if (fromColor == Color.WHITE) {
                b = ReversibleAnimator.State.ANIMATING;
            } else {
                b = ReversibleAnimator.State.REVERSE_ANIMATING;
            }

            c = ObjectAnimator.ofInt((TextView)a, "textColor", fromColor, toColor);
            // ArgbEvaluator blends each colour channel separately, so intermediate frames are real
            // mixes of the two colours.
            c.setEvaluator(new ArgbEvaluator());
            c.setDuration(300);

            c.addListener(new TextColorRunListener(this, fromColor, toColor));
            c.start();
        } else {
            ((TextView)a).setTextColor(toColor);
            // The settled state follows the target colour, which lets the cancel listener call
            // this method with the pair swapped.
            if (toColor == -14934495) {
                b = ReversibleAnimator.State.ANIMATED;
            } else {
                b = ReversibleAnimator.State.REVERSE_ANIMATED;
            }
        }
    }
}
