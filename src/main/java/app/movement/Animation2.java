package app.movement;

import android.graphics.Canvas;
import android.view.View;

public interface Animation2{
    void start();
    void finish();
    void draw(Canvas canvas);
    View getView();
}
