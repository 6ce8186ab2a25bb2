/*
 * Contract for animations the manager queues, draws each frame and finishes.
 */
package app.movement;

import android.graphics.Canvas;
import android.view.View;

public interface CanvasAnimation{
    void start();
    void finish();
    void draw(Canvas canvas);
    View getView();
}
