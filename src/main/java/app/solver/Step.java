package app.solver;

/**
 * One candidate move: which piece and how many cells to slide.
 */
public class Step {
    public Step(int index, int offset) {
        this.index = index;
        this.offset = offset;
    }

    public int index; // array index of Placement
    /**
     * Signed slide distance in cells; negative is toward lower bits.
     */
    public int offset;
}
