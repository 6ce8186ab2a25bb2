/*
 * Holds a straight piece's start cell, length, step between its cells, and cell bitmask; shift
 * moves start and bits together by whole steps.
 */
package app.solver;

public class Placement {
    public int step;
    public int length;
    public int start;
    public long bits;

    public Placement(int start, int length, int step) {
        this.start = start;
        this.length = length;
        this.step = step;
        bits = 0;
        // Sets one bit per cell; for example, start 12, length 2 and step 6 give bits 12 and 18.
        for (; length-- > 0; start += step) bits |= 1l << start;
    }

    public void shift(int steps) {
        int offset = step * steps;
        start += offset;
        if (steps > 0) bits <<= offset; else bits >>= -offset;
    }
}
