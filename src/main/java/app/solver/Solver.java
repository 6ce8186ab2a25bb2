/*
 * Runs a depth-limited backtracking search for a sequence of piece slides that brings the piece at
 * index 0 to start cell 16 within maxMoves moves. Each level lists every legal slide of every
 * longer piece into a per-depth list, then applies one slide, recurses and undoes it. It prunes
 * using a memo of board keys and a count of cells blocking the first piece's path. On success the
 * moves are appended to solution while unwinding, last move first.
 */
package app.solver;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Solver {
    public ArrayList<Step> moves = new ArrayList<>();
    public ArrayList<String> solution = new ArrayList<>();

    public ArrayList<ArrayList<Step>> candidates = new ArrayList<ArrayList<Step>>();
    public Map<Pair<Long, Long>, Integer> memo = new HashMap<Pair<Long, Long>, Integer>();

    /**
     * candidates must already hold one list for each depth below maxMoves. prevMove is the piece
     * the caller just moved; it is skipped so the same piece never slides twice in a row.
     */
    public boolean search(Board board, int movesMade, int maxMoves, int prevMove) {
        int movesLeft = maxMoves - movesMade;
        if (movesLeft == 0) return board.placements.get(0).start == 16;

        Integer bestPrune = memo.get(board.key());
        // Skips a board already reached with at least as many moves left, because that visit
        // either failed or is still being explored higher up the recursion.
        if (bestPrune != null && bestPrune >= movesLeft) return false;
        memo.put(board.key(), movesLeft);

        // Heuristic pruning
        long mask = board.occupied | board.blocked;
        Placement red = board.placements.get(0);
        int endDim = red.start + red.length;
        int obstacle = 0;
        for (int x = endDim; x <= red.length + 16 - 1; ++x) {
            if ((1l << x & mask) != 0) {
                ++obstacle;
            }
        }
        // Each blocking cell needs at least one move and the first piece needs one more, so
        // obstacle >= movesLeft cannot finish. Example: a length-2 piece at 12 scans cells 14 to
        // 17.
        if (obstacle >= movesLeft) return false;

        ArrayList<Step> moves = candidates.get(movesMade);
        moves.clear();

        long occupied = board.occupied | board.blocked;
        for (int i = 0; i < board.placements.size(); ++i) {
            Placement plac = board.placements.get(i);
            // 1x1 blocks
            if (plac.length == 1) continue;

            if (plac.step == 1) {
                // lower
                if ((BitMasks.firstColumnMask & plac.bits) == 0) {
                    // bits >> 1 & ~bits keeps only the cell just beyond the piece, so cells 13 and
                    // 14 give 12. Each pass adds one free cell and stops after the edge column,
                    // while the edge check above keeps the shift from wrapping into the previous
                    // row.
                    for (long temp = plac.bits >> 1 & ~plac.bits, offset = -1; (temp & occupied) == 0; temp = temp >> 1, --offset) {
                        moves.add(new Step(i, (int) offset));
                        if ((BitMasks.firstColumnMask & temp) != 0) break;
                    }
                }
                // upper
                if ((BitMasks.lastColumnMask & plac.bits) == 0) {
                    for (long temp = plac.bits << 1 & ~plac.bits, offset = 1; (temp & occupied) == 0; temp = temp << 1, ++offset) {
                        moves.add(new Step(i, (int) offset));
                        if ((BitMasks.lastColumnMask & temp) != 0) break;
                    }
                }
            }
            else {
                // lower
                if ((BitMasks.firstRowMask & plac.bits) == 0) {
                    for (long temp = plac.bits >> 6 & ~plac.bits, offset = -1; (temp & occupied) == 0; temp = temp >> 6, --offset) {
                        moves.add(new Step(i, (int) offset));
                        if ((BitMasks.firstRowMask & temp) != 0) break;
                    }
                }
                // upper
                if ((BitMasks.lastRowMask & plac.bits) == 0) {
                    for (long temp = plac.bits << 6 & ~plac.bits, offset = 1; (temp & occupied) == 0; temp = temp << 6, ++offset) {
                        moves.add(new Step(i, (int) offset));
                        if ((BitMasks.lastRowMask & temp) != 0) break;
                    }
                }
            }
        }

        for (Step move : moves) {
            if (move.index == prevMove) continue;
            board.move(move.index, move.offset);
            boolean res = search(board, movesMade + 1, maxMoves, move.index);
            // Undoing the move restores the board, so key() below names the same board that was
            // memoised on entry.
            board.move(move.index, -move.offset);
            if (res) {
                memo.put(board.key(), movesLeft - 1);
                // Labels the move with a letter from the piece index and its signed offset in
                // steps; for example, index 0 and offset 3 give "A 3".
                String charIndex = (char)(move.index + 'A') + " " + move.offset ;
                solution.add(charIndex);
                return true;
            }
        }
        return false;
    }
}
