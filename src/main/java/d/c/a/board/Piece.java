/*
 * Describes one block on the 6x6 grid: its lowest-index cell in position, its orientation, a type
 * that picks its length, a fixed flag and a display symbol. Board copies pieces through copy,
 * which rebuilds each one with the main constructor. A piece read back from a Parcel keeps its
 * stored length rather than looking it up again.
 */
package d.c.a.board;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class Piece implements Parcelable, Cloneable {
    public Point position;
    public int type;
    public int length;
    public boolean vertical;
    public boolean fixed;
    public String symbol = "o";

    /**
     * Indexed by type, so type must be 0 to 7; for example, type 4 gives length 3 and type 7 gives
     * length 1.
     */
    public static final int[] LENGTHS = {2,2,2,2,3,3,3,1};

    public Piece() {}

    /**
     * Builds the copy through the constructor, so position becomes a new Point and length is
     * looked up again from LENGTHS[type].
     */
    public Piece copy() throws CloneNotSupportedException {
        super.clone();
        return new Piece(position, type, vertical, fixed, symbol);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        super.clone();
        return new Piece(position, type, vertical, fixed, symbol);
    }

    public String toString() {
        return "X: " + position.x + ", Y: " + position.y
                + ", Vertical: " + vertical;
    }

    // parcelable interface
    public int describeContents() { return 0; }
    /**
     * Write order is x, y, type, length, vertical, fixed, symbol, and the Parcel constructor reads
     * in the same order; each boolean is stored as the byte 1 or 0.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(position.x);
        out.writeInt(position.y);
        out.writeInt(type);
        out.writeInt(length);
        out.writeByte((byte) (vertical ? 1 : 0) );
        out.writeByte((byte) (fixed ? 1 : 0) );
        out.writeString(symbol);
    }
    public static final Parcelable.Creator<Piece> CREATOR
        = new Parcelable.Creator<Piece>() {
        public Piece createFromParcel(Parcel in) {
            return new Piece(in);
        }
        public Piece[] newArray(int size) {
            return new Piece[size];
        }
    };

    public Piece(Point position, int type, boolean vertical, boolean fixed,
            String symbol) {
        this.position = new Point(position);
        this.type = type;
        this.length = LENGTHS[type];
        this.vertical = vertical;
        this.fixed = fixed;
        this.symbol = symbol;
    }

    public Piece(Parcel in) {
        position = new Point();
        position.x = in.readInt();
        position.y = in.readInt();
        type = in.readInt();
        length = in.readInt();
        vertical = in.readByte() != 0;
        fixed = in.readByte() != 0;
        symbol = in.readString();
    }
}
