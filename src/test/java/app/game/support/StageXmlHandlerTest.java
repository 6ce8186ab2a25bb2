/*
 * Parses a two-piece stage from an XML string with StageXmlHandler under Robolectric. It then
 * checks the Board that results: turn taken from BestMoves, the 6×6 layout, and sliding piece 0
 * until it is blocked.
 */
package app.game.support;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.util.Xml;
import d.c.a.board.Board;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageXmlHandlerTest {

    @Test
    public void parsedStageSlidesPieceUntilBlocked() throws Exception {
        String xml = "<Stage PlayerX=\"0\" PlayerY=\"2\" BestMoves=\"3\" Name=\"A\">"
                + "<Piece X=\"4\" Y=\"1\" Type=\"4\" Vertical=\"true\" Flipped=\"false\" Name=\"B\"/>"
                + "<Piece X=\"0\" Y=\"0\" Type=\"0\" Vertical=\"false\" Flipped=\"false\" Name=\"C\"/>"
                + "</Stage>";
        StageXmlHandler handler = new StageXmlHandler();
        Xml.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), Xml.Encoding.UTF_8, handler);
        Board board = handler.currentStage;

        assertEquals(3, board.turn);
        // The layout is row-major with index y*6+x: A at PlayerY 2 fills 12-13, the vertical B
        // from Y 1 fills 10, 16 and 22, and C fills 0-1.
        assertEquals("CC........B.AA..B.....B.............", board.toLayoutString());

        // Aimed at column 4, the two-cell piece 0 stops at column 2, just before B; after the
        // move, column 3 holds piece 0 and column 0 reads -1, meaning no piece.
        Point stop = board.slideTowards(0, new Point(4, 2));
        assertEquals(new Point(2, 2), stop);
        board.movePiece(0, stop);
        assertEquals(0, board.pieceAt(new Point(3, 2)));
        assertEquals(-1, board.pieceAt(new Point(0, 2)));
    }
}
