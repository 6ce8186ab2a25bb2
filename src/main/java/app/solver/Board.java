package app.solver;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The bitboard Solver searches, built from d.c.a.board.Board's 36-character layout string
 * (row-major, '.' empty): the cells of letter 'A'+i make placement i, any other symbol is blocked.
 */
public class Board {
    public List<Placement> placements = new ArrayList<>();
    public long occupied;
    public long blocked;

    /**
     * layout needs at least 36 characters or charAt throws; further characters are ignored. Cell n
     * is bit n.
     */
    public Board(String layout) {
        int[] first = new int[26], count = new int[26], step = new int[26];
        for (int cell = 0; cell < 36; cell++) {
            char c = layout.charAt(cell);
            if (c == '.') continue;
            if (c < 'A' || c > 'Z') {
                blocked |= 1L << cell;
                continue;
            }
            int i = c - 'A';
            // step is the distance between a piece's first two cells: cells 12 and 13 give 1,
            // horizontal; 6 is vertical.
            if (count[i]++ == 0) first[i] = cell;
            else if (count[i] == 2) step[i] = cell - first[i];
            occupied |= 1L << cell;
        }
        // Stops at the first absent letter, so pieces must use consecutive letters from 'A';
        // letters after a gap are not added.
        for (int i = 0; i < 26 && count[i] > 0; i++) {
            placements.add(new Placement(first[i], count[i], step[i]));
        }
    }

    /** The state: cells of the horizontal pieces, cells of the vertical ones. */
    public Pair<Long, Long> key() {
        long horizontal = 0, vertical = 0;
        for (Placement p : placements) {
            // A one-cell piece keeps step 0 and is counted as vertical.
            if (p.step == 1) horizontal |= p.bits; else vertical |= p.bits;
        }
        return new Pair<>(horizontal, vertical);
    }

    public void move(int index, int offset) {
        Placement p = placements.get(index);
        occupied &= ~p.bits;
        p.shift(offset);
        occupied |= p.bits;
    }
}
