package com.dralavia.carparking.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import app.loading.Cell;
import app.loading.MapLevelData;
import com.dralavia.carparking.Screens;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Before
    public void newProcess() {
        Screens.newProcess();
    }

    @Test
    public void launcherOpensMapOnceItsBitmapsAreLoaded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MapActivity.class.getName(), launch.getComponent().getClassName());
        // The dialog is looked for as soon as the map has started: it may be gone once the map is resumed.
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, launch).create().start();
        MapActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
        controller.postCreate(null).resume().visible();
        Screens.awaitLoading(activity);

        MapView map = activity.mapView;
        assertEquals(6, MapLevelData.getInstance().totalLevels);
        assertTrue(map.levelPositions.contains(new Cell(19, 1)));
        assertEquals("5B", map.levelLabels.get(new Cell(5, 2)));
        assertEquals(1, map.carPosition.column);
        assertNotNull(map.invalidateTimer);

        controller.pause();
        assertNull(map.invalidateTimer);
        controller.stop().start().resume();
        Screens.awaitLoading(activity);
        assertEquals(6, MapLevelData.getInstance().totalLevels);
        assertNotNull(map.invalidateTimer);
    }
}
