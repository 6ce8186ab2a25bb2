package com.dralavia.carparking.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches the map screen under Robolectric, the game's host here, waits for the loading
 * dialog to hand its bitmaps to the map, and writes a picture of the screen to target/map.png. Run
 * with {@code mvn -B test -Dtest=MapStart}; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapStart {

    @Test
    public void start() throws Exception {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Polls at most 200 times, 50 ms apart, so about 10 s. Each turn idles the main looper so
        // posted work, including the hand-over of the bitmaps, can run. If they are still not
        // ready, the picture is drawn anyway.
        for (int i = 0; i < 200 && activity.mapView.bitmapsNotReady; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // the map applies its scroll while it draws, so the first frame only settles it
        screen.draw(new Canvas(picture));
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and target must already exist there, or
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target/map.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality of 100.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Map screen: " + file.getAbsolutePath());
    }
}
