/*
 * Mutable pair of row and column with value-based equality and hashing.
 */
package app.loading;

import java.util.Locale;

public class Cell {
    public int row;
    public int column;

    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || obj.getClass() != Cell.class) {
            return false;
        }

        final Cell pair = (Cell) obj;
        return !(row != pair.row || column != pair.column);
    }

    @Override
    public int hashCode() {
        // Example: row 2, column 3 gives 62 + 33 = 95. The fields are public and mutable, so
        // changing a cell held in a hashed collection changes its hash.
        return 31 * row + 11 * column;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "Pair{x = %d, y = %d}", row, column);
    }
}
