/*
 * SAX handler that turns stage XML into a Board. The Stage start tag adds the player piece to
 * pieces, each Piece tag adds another, and the Stage end tag builds currentStage from every piece
 * collected so far plus bestMoves. Callers read currentStage after parsing, and it stays null if
 * no Stage element closed.
 */
package app.game.support;

import android.graphics.Point;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

import d.c.a.board.Board;
import d.c.a.board.Piece;

public class StageXmlHandler implements ContentHandler {
  public Board currentStage = null;
  /**
   * Never cleared, so pieces from every Stage element this handler sees accumulate in one list.
   */
  public ArrayList<Piece> pieces = new ArrayList<Piece>();
  public int bestMoves = 0;

  @Override
  public void startElement(String uri, String localName, String qName, Attributes atts) {
    // Matching uses localName, which SAX fills only when the parser is namespace-aware.
    if (localName.equals("Stage")) {
      // The stage element carries the player piece, the stage name and the best move count
      int x = Integer.valueOf(atts.getValue("PlayerX"));
      int y = Integer.valueOf(atts.getValue("PlayerY"));
      int bestMoves = Integer.valueOf(atts.getValue("BestMoves"));
      String name = atts.getValue("Name");
      // Built with type 0, not vertical, and flipped. When Piece elements follow the Stage start
      // tag, the player sits at index 0.
      pieces.add(new Piece(new Point(x, y), 0, false, true, name));
      this.bestMoves = bestMoves;
    } else if (localName.equals("Piece")) {
      int x = Integer.valueOf(atts.getValue("X"));
      int y = Integer.valueOf(atts.getValue("Y"));
      int type = Integer.valueOf(atts.getValue("Type"));
      // Boolean.valueOf gives false for a missing attribute or any text other than "true",
      // ignoring case. Example: X="2" Y="3" Type="1" Vertical="true" Flipped="no" gives
      // Piece(Point(2, 3), 1, true, false, name).
      boolean vert = Boolean.valueOf(atts.getValue("Vertical"));
      boolean flip = Boolean.valueOf(atts.getValue("Flipped"));
      String name = atts.getValue("Name");
      pieces.add(new Piece(new Point(x, y), type, vert, flip, name));
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    if (localName.equals("Stage")) {
      currentStage = new Board(pieces, bestMoves);
    }
  }


  @Override
  public void characters(char[] ch, int start, int length) {
  }

  @Override
  public void endDocument() {
  }

  @Override
  public void endPrefixMapping(String prefix) {
  }

  @Override
  public void ignorableWhitespace(char[] ch, int start, int length) {
  }

  @Override
  public void processingInstruction(String target, String data) {
  }

  @Override
  public void setDocumentLocator(Locator locator) {
  }

  @Override
  public void skippedEntity(String name) {
  }

  @Override
  public void startDocument() {
  }

  @Override
  public void startPrefixMapping(String prefix, String uri) {
  }

}
