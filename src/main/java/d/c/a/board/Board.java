package d.c.a.board;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/*
 * Board state.
 *
 * The preferred view of the board is in terms of pieces, so the piece vector
 * is the master list of the board, pieces[].  pieces[] should not be directly
 * modified, but instead modified through the use of piece level modification
 * functions that maintain validity.
 *
 * grid[][] maps the pieces to a grid for collision detection.
 */
public class Board implements Parcelable, Cloneable {
    // board grid is 6x6 and each cell contains an integer containing:
    // -1 = empty
    //  n = occupied by piece pieces[n], which is piece number n
    public int[][] grid = new int[6][6];

    // player turn
    public int turn = 0;

    // list of pieces on the board
    public Piece[] pieces = null;

    @Override
    public Object clone() throws CloneNotSupportedException {
        super.clone();
        return new Board(this);
    }

    // return a string describing the board layout
    public String toLayoutString() {
        StringBuilder out = new StringBuilder();
        for (int y = 0; y < grid.length; ++y) {
            for (int x = 0; x < grid[0].length; ++x) {
                // Grid cells are read as grid[x][y] while rows are walked by y, which yields a
                // row-major string of 36 characters.
                if (grid[x][y] == -1) {
                    out.append('.');
                } else {
                    int pieceIndex = pieceAt(new Point(x,y));
                    Piece p = pieceIndex >= 0 ? pieces[pieceIndex] : null;
                    out.append(p.symbol);
                }
            }
        }
        return out.toString();
    }

    // return a piece, or null if an invalid piece is supplied
    public Piece getPiece(int pieceIndex) {
        Piece r = null;
        // Only -1 is rejected on the low side; other negative indices still reach the array
        // access.
        if (pieceIndex != -1 && pieceIndex < pieces.length) {
            r = pieces[pieceIndex];
        }
        return r;
    }

    // check if a piece can move to a certian position
    public boolean canMoveTo(int pieceIndex, Point position) {
        Piece p = pieces[pieceIndex];
        boolean r = true;
        // Every cell the piece would cover must be on the board and either empty or holding this
        // same piece. That lets a piece overlap its own current cells.
        for (int x = 0; x < p.length && r; ++x) {
            int idx = p.vertical ? position.x : position.x + x;
            int idy = p.vertical ? position.y + x : position.y;
            if (idx < 0 || idx >= 6 || idy < 0 || idy >= 6
                    || (grid[idx][idy] != -1 && grid[idx][idy] != pieceIndex)) {
                r = false;
            }
        }
        return r;
    }

    // return the index of a piece occupying a position on the board
    public int pieceAt(Point position) {
        if (position.x >= 0 && position.x < 6
                && position.y >= 0 && position.y < 6) {
            return grid[position.x][position.y];
        }
        return -1;
    }

    // instantly move a piece to a new position on the board,
    // no collision detection is done, so use carefully
    public void movePiece(int pieceIndex, Point position) {
        Piece p = pieces[pieceIndex];
        // Clearing the old cells before marking the new ones keeps a stale index out of the grid.
        // The Point passed in is stored as is, without a copy.
        placePiece(p, -1);
        p.position = position;
        placePiece(p, pieceIndex);
    }

    // slide a piece towards a point on the board
    public Point slideTowards(int pieceIndex, Point position) {
        Piece p = pieces[pieceIndex];
        // Type 7 pieces never slide.
        if (p.type == 7) {
            return p.position;
        }
        // get the final destination
        Point last = new Point(
            p.vertical ? p.position.x : position.x,
            p.vertical ? position.y : p.position.y);

        // move one space at a time to check for collision
        Point next;
        Point current = new Point(p.position.x, p.position.y);
        boolean done = false;
        // Steps one cell at a time and stops at the first blocked cell. The result is the furthest
        // reachable point, and the board itself is not changed.
        while (!done) {
            next = new Point(current.x, current.y);
            if (p.vertical) {
                if (next.y < last.y) {
                    ++ next.y;
                } else if (next.y > last.y) {
                    -- next.y;
                }
            } else {
                if (next.x < last.x) {
                    ++ next.x;
                } else if (next.x > last.x) {
                    -- next.x;
                }
            }

            // collision checkings
            if (canMoveTo(pieceIndex, next)) {
                current = next;
                if (next.x == last.x && next.y == last.y) {
                    done = true;
                }
            } else {
                done = true;
            }
        }

        return current;
    }

    // constructor
    public Board(List<Piece> _pieces, int _turn) {
        setPieces(_pieces);
        turn = _turn;
    }

    // clone constructor, deep copy
    public Board(Board original) {
        // Deep copy, because setPieces copies every piece and rebuilds the grid from those copies.
        this(Arrays.asList(original.pieces), original.turn);
    }

    public final void setPieces(List<Piece> p) {
        pieces = new Piece[p.size()];
        for (int x = 0; x < p.size(); ++x) {
            try {
                // If copy throws, the slot stays null and placePiece below would then fail.
                pieces[x] = p.get(x).copy();
            } catch (CloneNotSupportedException ce) {
                // should never happen
            }
        }

        // update the grid
        for (int x = 0; x < 6; ++x) {
            for (int y = 0; y < 6; ++y) {
                grid[x][y] = -1;
            }
        }
        for (int x = 0; x < pieces.length; ++x) {
            Piece pp = pieces[x];
            placePiece(pp, x);
        }
    }

    // place a board piece at it's respective position on the grid
    public final void placePiece(Piece p, int idx) {
        for (int a = 0; a < p.length; ++a) {
            int x = p.vertical ? p.position.x : p.position.x + a;
            int y = p.vertical ? p.position.y + a : p.position.y;
            // Cells outside the board are skipped silently, so a piece that sticks out marks only
            // its on-board part.
            if (x >= 0 && x < grid.length && y >= 0 && y < grid[0].length) {
                grid[x][y] = idx;
            }
        }
    }

    // parcelable interface
    public int describeContents() { return 0; }
    public void writeToParcel(Parcel out, int flags) {
        // Only the pieces and turn are written. The grid is rebuilt from the pieces when the
        // parcel is read.
        out.writeList(Arrays.asList(pieces));
        out.writeInt(turn);
    }
    public static final Parcelable.Creator<Board> CREATOR
        = new Parcelable.Creator<Board>() {
        public Board createFromParcel(Parcel in) {
            return new Board(in);
        }
        public Board[] newArray(int size) {
            return new Board[size];
        }
    };
    public Board(Parcel in) {
        setPieces(in.readArrayList(Piece.class.getClassLoader()));

        turn = in.readInt();
    }
}
