/*
 * Loads the map's level layout from asset text files and answers level-to-route queries. load must
 * run first: it reads the template and route counts, the gift list and one grid file per template,
 * then copies per-template data into arrays indexed by route position and assigns gifts. The
 * lookups sum levelsPerTemplate along route to turn a level number into a route position or a
 * count of earlier levels, and isAlternativeRouteStart combines both with a scan of the route's
 * template grid.
 */
package app.loading;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public final class MapLevelData {
    public int[] giftOil;
    public int[] giftCoins;
    public int templateCount;
    public int routeCount;
    public int[] levelsPerTemplate;
    public Cell[] startPoints;
    public List<int[][]> templates;
    // route[i] is the template used at route position i; fields prefixed route, and
    // alternativeFlags, are indexed by that position, while the others are indexed by template.
    public int[] route;
    public Integer[] alternativeFlags;
    public Integer[] templateAlternativeFlags;
    public Cell[] routeStartPoints;
    public Cell[] endPoints;
    public Cell routeEndPoints[];

    // Gift amounts per route position; they stay 0 where the position's alternative flag is 0.
    public int[] routeCoinGifts;
    public int[] routeOilGifts;

    public static MapLevelData instance;

    // Creates the instance on first call; its arrays stay null until load runs.
    public static MapLevelData getInstance() {
        if (instance == null) {
            instance = new MapLevelData();
        }
        return instance;
    }

    public int getAlternative(int index) {
        return alternativeFlags[index];
    }

    public boolean isAlternativeRouteStart(int levelNumber) {
        System.out.println("BUG___  levelNumber = " + levelNumber);
        final int index = getRouteIndexByLevel(levelNumber);
        System.out.println("BUG___ index = " + index);
        // Out-of-range route positions, including -1 for a level past the end, give false.
        if (index >= 0 && index < route.length && route[index] >= 0 && route[index] < templates.size()) {
            final int[][] template = templates.get(route[index]);
            // Position of the level inside its route, starting at 1: with routes of 5, 3 and 4
            // levels, level 7 gives 7 - 5 = 2.
            final int offset = levelNumber - getLevelsOffset(levelNumber);
            final Cell coordinates = routeStartPoints[index];
            System.out.println("isLevelNumberStartOfAlternativeRoad coordinates = " + coordinates);
            if (coordinates == null) {
                return false;
            }

            System.out.println("isLevelNumberStartOfAlternativeRoad offset = " + offset);

            int levelsCount = 0;

            // Scans the 11 by 4 grid row by row, counting cells whose value masked with 0x1c0000
            // equals 0x040000, until it reaches the route's start cell; if that cell is never
            // counted, the result is false.
            for (int i = 0; i < 11; ++i) {
                for (int j = 0; j < 4; ++j) {
                    if ((template[i][j] & 0x1c0000) == 0x040000) {
                        ++levelsCount;
                        System.out.println("isLevelNumberStartOfAlternativeRoad levelsCount = " + levelsCount + " " + i + " " + j);
                        if (i == coordinates.row && j == coordinates.column) {
                            System.out.println("isLevelNumberStartOfAlternativeRoad result = " + (levelsPerTemplate[route[index]] - offset + 1));
                            // True when the count up to and including the start cell equals the
                            // level's position counted from the route's end: with 3 levels and
                            // offset 3, the start cell must be the first counted cell.
                            return levelsPerTemplate[route[index]] - offset + 1 == levelsCount;
                        }
                    }
                }
            }
        }
        return false;
    }

    // Walks cumulative level totals and returns the route position whose range holds levelNumber:
    // with routes of 5, 3 and 4 levels, level 5 gives 0, level 6 gives 1 and level 13 gives -1.
    public int getRouteIndexByLevel(int levelNumber) {
        if (route == null) {
            return -1;
        }

        int i, total = 0;
        for (i = 0; i < route.length; ++i) {
            total += levelsPerTemplate[route[i]];
            System.out.println("getIndexByLevel total = " + total);
            if (levelNumber <= total) {
                break;
            }
        }
        if (i == route.length) {
            i = -1;
        }
        // If every route holds zero levels, including an empty route, the not-found -1 becomes 0.
        if (i == -1 && total == 0) {
            i = 0;
        }
        return i;
    }

    // Sums the levels of positions before routeIndex: with 5, 3 and 4 levels, index 2 gives 8, and
    // an index at or past the end gives the full total.
    public int getLevelsBeforeRoute(int routeIndex) {
        int levelsCount = 0;
        for (int i = 0; i < route.length; ++i) {
            if (routeIndex == i) {
                break;
            }
            levelsCount += levelsPerTemplate[route[i]];
        }
        return levelsCount;
    }

    public int[][] getTemplate(int index) {
        return templates.get(index);
    }

    public int totalLevels;

    // A missing line or a non-numeric token throws out of load and leaves the fields partly
    // filled.
    public void load(AssetManager assetManager) throws IOException {
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("map_info.txt")));
            // map_info.txt holds the template count, the route count, then one line of
            // space-separated template indices; tokens past the route count are ignored.
            templateCount = Integer.parseInt(reader.readLine());
            routeCount = Integer.parseInt(reader.readLine());
            levelsPerTemplate = new int[templateCount];
            startPoints = new Cell[templateCount];
            routeStartPoints = new Cell[routeCount];
            String line = reader.readLine();
            String[] part = line.split(" ");
            route = new int[routeCount];
            for (int i = 0; i < route.length; ++i) {
                route[i] = Integer.parseInt(part[i]);
            }
            templateAlternativeFlags = new Integer[templateCount];
            alternativeFlags = new Integer[routeCount];

            endPoints = new Cell[templateCount];
            routeEndPoints = new Cell[routeCount];
            reader.close();
        }
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("gifts.txt")));
            // gifts.txt holds the gift count, then one line per gift with oil before coins.
            int count = Integer.parseInt(reader.readLine());
            giftOil = new int[count];
            giftCoins = new int[count];
            for (int i = 0; i < count; ++i) {
                final String[] segments = reader.readLine().split(" ");
                giftOil[i] = Integer.parseInt(segments[0]);
                giftCoins[i] = Integer.parseInt(segments[1]);
            }
            reader.close();
        }
        {
            BufferedReader reader = null;
            templates = new ArrayList<int[][]>();
            for (int i = 0; i < templateCount; ++i) {
                if (reader != null) {
                    reader.close();
                }
                // Each template file holds 11 lines of 4 grid values, then the level count, the
                // start cell as row and column, the alternative flag and the end cell as row and
                // column.
                reader = new BufferedReader(new InputStreamReader(assetManager.open("map_templates/" + i + ".txt")));
                templates.add(new int[11][4]);
                for (int j = 0; j < 11; ++j) {
                    final String[] parts = reader.readLine().split(" ");
                    for (int k = 0; k < 4; ++k) {
                        templates.get(i)[j][k] = Integer.parseInt(parts[k]);
                    }
                }
                levelsPerTemplate[i] = Integer.parseInt(reader.readLine());

                final String[] parts = reader.readLine().split(" ");
                final int row = Integer.parseInt(parts[0]);
                final int column = Integer.parseInt(parts[1]);
                startPoints[i] = new Cell(row, column);

                templateAlternativeFlags[i] = Integer.parseInt(reader.readLine());

                final String[] parts2 = reader.readLine().split(" ");
                final int row2 = Integer.parseInt(parts2[0]);
                final int column2 = Integer.parseInt(parts2[1]);
                endPoints[i] = new Cell(row2, column2);
            }
            System.out.println("BUG__ = " + templates.size());
            // Each earlier reader was closed before the next one opened; the last is closed here.
            if (reader != null) {
                reader.close();
            }
        }
        routeOilGifts = new int[route.length];
        routeCoinGifts = new int[route.length];
        totalLevels = 0;
        // Every route entry must be a valid template index, since it indexes each template array
        // here.
        for (int i = 0; i < route.length; ++i) {
            totalLevels += levelsPerTemplate[route[i]];
            routeStartPoints[i] = startPoints[route[i]];
            alternativeFlags[i] = templateAlternativeFlags[route[i]];
            routeEndPoints[i] = endPoints[route[i]];
        }
        System.out.println("BUG______ totalLevelsCount = " + totalLevels);
        int index = 0;
        // Gifts go from the last route position backward, only to positions with a nonzero flag:
        // with flags 0, 1, 0, 2, position 3 gets gift 0 and position 1 gets gift 1. gifts.txt
        // needs at least as many entries as flagged positions.
        for (int i = route.length - 1; i >= 0; --i) {
            if (alternativeFlags[i] != 0) {
                routeCoinGifts[i] = giftCoins[index];
                routeOilGifts[i] = giftOil[index];
                ++index;
            }
        }
        for (int i = 0; i < alternativeFlags.length; ++i) {
            if (alternativeFlags[i] != 0) {
                System.out.println("Alternative__: " + (i + 1) + " " + alternativeFlags[i]);
            }
        }
        System.out.println("GIFT oil = " + Arrays.toString(routeOilGifts));
        System.out.println("GIFT oil = " + Arrays.toString(routeCoinGifts));
    }

    // Returns the number of levels before the route holding levelNumber: with 5, 3 and 4 levels,
    // level 5 gives 0 and level 6 gives 5, while level 13, past the end, gives the total 12.
    public int getLevelsOffset(int levelNumber) {
        int total = 0;
        for (int i = 0; i < route.length; ++i) {
            if (levelNumber <= total + levelsPerTemplate[route[i]]) {
                break;
            }
            total += levelsPerTemplate[route[i]];
        }
        return total;
    }
}
