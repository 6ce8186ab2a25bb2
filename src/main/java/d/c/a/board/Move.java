/*
 * Records one move as a piece index plus its start and end grid points, and passes it between
 * Android components through a Parcel. The three-argument constructor copies both points into new
 * Point objects, so later changes to the caller's points leave the move unchanged. Because clone
 * goes through that constructor, a clone shares no Point with the original.
 */
package d.c.a.board;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class Move implements Parcelable, Cloneable {
    public int pieceIndex;
    public Point from;
    public Point to;

    public Move() {}

    @Override
    public Object clone() {
        // The copy happens inside the constructor, so from and to must both be set before cloning.
        return new Move(pieceIndex, from, to);
    }

    // parcelable interface
    public int describeContents() { return 0; }
    /**
     * Field order must match the Parcel constructor exactly: pieceIndex, from.x, from.y, to.x, to.y.
     * Both from and to must be non-null here.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(pieceIndex);
        out.writeInt(from.x);
        out.writeInt(from.y);
        out.writeInt(to.x);
        out.writeInt(to.y);
    }
    public static final Parcelable.Creator<Move> CREATOR
        = new Parcelable.Creator<Move>() {
        public Move createFromParcel(Parcel in) {
            return new Move(in);
        }
        public Move[] newArray(int size) {
            return new Move[size];
        }
    };

    public Move(int pieceIndex, Point from, Point to) {
        this.pieceIndex = pieceIndex;
        this.from = new Point(from);
        this.to = new Point(to);
    }

    public Move(Parcel in) {
        pieceIndex = in.readInt();
        from = new Point();
        from.x = in.readInt();
        from.y = in.readInt();
        to = new Point();
        to.x = in.readInt();
        to.y = in.readInt();
    }
}
