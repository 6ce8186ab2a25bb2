package app.solver;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolverTest {

    /** A fresh solver searching exactly depth moves, its candidate lists filled as it needs. */
    private static Solver search(Board board, int depth, boolean found) {
        Solver solver = new Solver();
        for (int i = 0; i < depth; i++) {
            solver.candidates.add(new ArrayList<>());
        }
        assertEquals(found, solver.search(board, 0, depth, -1));
        return solver;
    }

    @Test
    public void findsTheShortestSolutionLastMoveFirst() {
        // C fills column 3 down to the exit row; B must step left before C can drop below it.
        Board board = new Board("...C.." + "...C.." + "AA.C.." + ".BBB.." + "......" + "x.....");
        // No solution exists in one or two moves, so the three-move result below is the shortest.
        search(board, 1, false);
        search(board, 2, false);
        assertEquals(Arrays.asList("A 4", "C 3", "B -1"), search(board, 3, true).solution);
        // The search leaves the board as it was: A still starts at cell 12, which is row 2, column
        // 0 on the 6-wide grid.
        assertEquals(12, board.placements.get(0).start);
    }
}
