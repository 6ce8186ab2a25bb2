/*
 * Plays a sequence of bitmaps at a fixed position on a view's canvas, one frame step per draw call
 * once start has set running. A non-looping animation calls finish after its last frame, which
 * clears running and reports the end to AnimationManager; a looping one cycles until finish is
 * called from outside.
 */
package app.loading;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.movement.CanvasAnimation;
import app.movement.AnimationManager;

public final class FrameAnimation implements CanvasAnimation {

    /**
     * Volatile, so a change made on one thread is seen by the thread that draws.
     */
    public volatile boolean running;
    public View view;
    public float x;
    public float y;
    public int tick;
    public int frameDelay;
    public int frameIndex;
    public Bitmap[] frames;
    public boolean looping;

    /**
     * @param frameDelay 0 to 19
     */
    public FrameAnimation(View view, float x, float y, int frameDelay, Bitmap[] frames, boolean looping) {
        this.view = view;
        this.x = x;
        this.y = y;
        // Out-of-range values are set to 19, so the frame then advances on every draw.
        this.frameDelay = frameDelay < 0 || frameDelay > 19 ? 19 : frameDelay;
        this.looping = looping;
        this.tick = 0;
        this.frameIndex = 0;
        this.frames = frames;
    }

    @Override
    public void draw(Canvas canvas) {
        if (running) {
            canvas.drawBitmap(frames[frameIndex], x, y, null);
            // The frame advances every 20 - frameDelay draws: 15 gives every 5th draw, 0 every
            // 20th. Since tick starts at 0, the first draw already advances, so frame 0 shows for
            // one draw only.
            if (tick % (20 - frameDelay) == 0) {
                ++frameIndex;
                if (looping) {
                    frameIndex %= frames.length;
                } else {
                    // A non-looping animation ends on the draw that showed its last frame,
                    // returning before tick is incremented.
                    if (frameIndex >= frames.length) {
                        finish();
                        return;
                    }
                }
            }
            ++tick;
        }
    }

    @Override
    public void finish() {
        if (running) {
            running = false;
            AnimationManager.onAnimationEnded(this);
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
        }
    }

    @Override
    public View getView() {
        return view;
    }
}
