/*
 * Builds bit masks for a 6 by 6 grid packed into a long, where cell (row, col) is bit row*6+col.
 * Row masks set six consecutive bits and column masks set every sixth bit. The static fields keep
 * the edge rows and columns for boundary checks.
 */
package app.solver;

import java.util.ArrayList;

public class BitMasks {
    public static final long firstRowMask = rowMasks().get(0);
    public static final int rowCount = rowMasks().size();
    /**
     * Static fields initialise in textual order, so this must stay below rowCount. Moved above it,
     * rowCount would still read 0 and get(-1) would throw.
     */
    public static final long lastRowMask = rowMasks().get(BitMasks.rowCount - 1);

    public static ArrayList<Long> rowMasks() {
        ArrayList<Long> rowMasks = new ArrayList<>();
        for (int row = 0; row < 6; row++) {
            long mask = 0;
            for (int col = 0; col < 6; col++) {
                mask |= 1l << (row * 6 + col);
            }
            rowMasks.add(mask);
        }
        return rowMasks;
    }

    public static final int columnCount = columnMasks().size();
    public static final long firstColumnMask = columnMasks().get(0);
    public static final long lastColumnMask = columnMasks().get(BitMasks.columnCount - 1);

    public static ArrayList<Long> columnMasks() {
        ArrayList<Long> columnMasks = new ArrayList<>();
        for (int column = 0; column < 6; column++) {
            long mask = 0;
            for (int row = 0; row < 6; row++) {
                mask |= 1l << (row * 6 + column);
            }
            columnMasks.add(mask);
        }
        return columnMasks;
    }
}
