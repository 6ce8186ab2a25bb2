/*
 * Handles the level-completed dialog's next-level click. It advances the GamePlayActivity to the
 * following stage, or finishes the activity when RateManager reports a pause. Main-road levels are
 * checked against MapLevelData route indexes and read from levels/main. Alternative-road levels
 * are capped by the template's alternative count and read from a per-template folder. In both
 * cases StageXmlHandler parses the XML asset, the resulting stage and level name are written to
 * the activity, and loadLevel runs. When no stage exists, handleMissingLevel runs instead. The
 * dialog is dismissed last.
 */
package app.dialogs;

import android.content.res.AssetManager;
import android.util.Xml;
import android.view.View;

import com.dralavia.carparking.GamePlayActivity;

import app.carparking.listeners.CarType;
import app.carparking.listeners.RateManager;
import app.loading.MapLevelData;
import app.game.support.StageXmlHandler;
import app.common.debug.logging.DebugLog;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

/**
 * Listener for "next level" button in the level completed dialog.
 * <p>
 * This class is responsible for loading the next level and continuing the game.
 */
public final class GameNextLevelListener implements View.OnClickListener {
    /**
     * The dialog's isCompletedShown flag gates each click, and its activity holds all the game
     * state read and written here.
     */
    public final LevelCompletedDialog host;
    public GameNextLevelListener(LevelCompletedDialog host) { this.host = host; }

    @Override
    public final void onClick(View v) {
        // The flag is set before the null-activity check, so only the first click ever acts, even
        // if that click returns early.
        if (!host.isCompletedShown) {
            host.isCompletedShown = true;
            if (host.getActivity() == null) return;
            // In this branch the activity finishes and the dismiss at the end is never reached.
            if (RateManager.isPaused) {
                host.getActivity().finish();
            } else {
                // The host activity must be a GamePlayActivity, or this cast throws
                // ClassCastException.
                GamePlayActivity activity = (GamePlayActivity) host.getActivity();
                activity.levelCompleted = false;
                System.out.println("NEXT_LEVEL__ ");
                // The level number is 1-based, while the asset file names are 0-based, hence the
                // "- 1" below. Level 4 loads "levels/main/3.xml".
                activity.levelNumber++;
                activity.levelCompletedView.setVisibility(View.INVISIBLE);
                System.out.println(DebugLog.builder("NEXT_LEVEL__ type = ").append(activity.carType.toString()).toString());
                if (activity.carType == CarType.DEFAULT) {
                    System.out.println("NEXT_LEVEL__ if");
                    // A route index of -1 means the incremented level has no entry, so
                    // handleMissingLevel runs instead of a load.
                    if (MapLevelData.getInstance().getRouteIndexByLevel(activity.levelNumber) != -1) {
                        int stageId = activity.levelNumber;
                        AssetManager assets = activity.getAssets();
                        StageXmlHandler handler = new StageXmlHandler();
                        try {
                            InputStream stream = assets.open("levels/main/" + (stageId - 1) + ".xml");
                            // If opening or parsing fails, the error is only printed and
                            // handler.currentStage is still assigned and loaded below.
                            Xml.parse(stream, Xml.Encoding.UTF_8, handler);
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (SAXException e) {
                            e.printStackTrace();
                        }
                        activity.currentStage = handler.currentStage;
                        // Main levels are named by their plain number; level 4 becomes "4".
                        activity.levelNumberName = Integer.toString(activity.levelNumber);
                        activity.loadLevel();
                    } else {
                        System.out.println("BUG___ nextLevel");
                        activity.handleMissingLevel();
                    }
                } else {
                    System.out.println("NEXT_LEVEL__ else");
                    DebugLog.printInt(DebugLog.builder("NEXT_LEVEL__ mLevelNumber = "), activity.levelNumber, System.out);
                    System.out.println(DebugLog.builder("NEXT_LEVEL__ mLevelNumberName = ").append(activity.levelNumberName)
                            .toString());
                    System.out.println(DebugLog.builder("NEXT_LEVEL__ AlternativeLevelsCountInTemplate = ")
                            .append(MapLevelData.getInstance().getAlternative(activity.templateIndex)).toString());
                    // Alternative levels run from 1 up to the template's alternative count; with a
                    // count of 5, reaching level 6 goes to handleMissingLevel.
                    if (activity.levelNumber <= MapLevelData.getInstance().getAlternative(activity.templateIndex)) {
                        int templateIndex = activity.templateIndex;
                        int stageId = activity.levelNumber;
                        AssetManager assets = activity.getAssets();
                        System.out.println("NEXT_LEVEL__ getAlternativeRoadStage");
                        System.out.println("NEXT_LEVEL__ stageId = " + stageId);
                        StageXmlHandler handler = new StageXmlHandler();
                        try {
                            // Folder numbers are 1-based while templateIndex is 0-based: template
                            // 0 and level 3 read levels/alternative/1/2.xml.
                            InputStream stream = assets.open("levels/alternative/" + (templateIndex + 1) + "/" + (stageId - 1)
                                    + ".xml");
                            Xml.parse(stream, Xml.Encoding.UTF_8, handler);
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (SAXException e) {
                            e.printStackTrace();
                        }
                        activity.currentStage = handler.currentStage;
                        // Advance the last character of the level name (e.g. "3a" -> "3b").
                        String levelNumberName = activity.levelNumberName;
                        // levelNumberName must be non-empty here, since its last character is
                        // read; the loop then copies every character but that last one.
                        char nextChar = (char) (levelNumberName.charAt(levelNumberName.length() - 1) + 1);
                        StringBuilder builder = new StringBuilder();
                        for (int index = 0; index < activity.levelNumberName.toCharArray().length - 1; index++) {
                            builder.append(activity.levelNumberName.charAt(index));
                        }
                        activity.levelNumberName = builder.append(nextChar).toString();
                        activity.loadLevel();
                    } else {
                        System.out.println("BUG___ nextLevel 2");
                        activity.handleMissingLevel();
                    }
                    System.out.println("BUG___ nextLevel 3 ");
                }
                // DialogFragment.dismiss can throw IllegalStateException once the host state has
                // been saved. It is swallowed here so the newly loaded level is unaffected.
                try {
                    host.dismiss();
                } catch (IllegalStateException e) {} // Do nothing.
            }
        }
    }
}
