/*
 * Animates a car sprite along a path of Cell points on the map view, using each cell's column and
 * row as pixel x and y. The constructor places the car on the first cell, start makes the second
 * cell the destination, and each draw call paints one frame, moves the position step pixels toward
 * the destination, and snaps onto it on arrival before taking the next cell. When the iterator
 * runs out, finish runs once, reports the end to AnimationManager and asks the map view to open
 * gameplay with the last direction moved.
 */
package app.loading;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.movement.CanvasAnimation;
import app.movement.AnimationManager;
import app.movement.Direction;

import com.dralavia.carparking.map.MapView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CarMovementAnimation implements CanvasAnimation {

    public MapView mapView;
    public int startRow;
    /**
     * Sideways shift in pixels: added to x while the car moves up or down, and to y while it moves
     * left or right.
     */
    public float offset;
    public Direction lastDirection;
    public int length;
    public int step;
    public int tickCount;
    public Collection<Cell> path;
    public Iterator<Cell> pathIterator;
    /**
     * Cell the car is currently heading for, while row and column hold its present pixel position
     * between cells.
     */
    public Cell currentSegment;
    public int row;
    public int column;
    public boolean running;
    public int frameIndex;
    /**
     * Frame tables are indexed as [car][frame], where the car comes from carIndexes, so each table
     * needs a row for every value in that list.
     */
    public Bitmap[][] leftFrames;
    public Bitmap[][] rightFrames;
    public Bitmap[][] upFrames;
    public Bitmap[][] downFrames;
    public ArrayList<Integer> carIndexes;
    /**
     * Position in carIndexes; it wraps to 0 once it passes the end of the list.
     */
    public int carIndex = 0;
    public int pendingDirection = -1;

    public CarMovementAnimation(MapView mapView, int length, float offset, Collection<Cell> path, ArrayList<Integer> carIndexes, Bitmap[][] leftFrames, Bitmap[][] rightFrames, Bitmap[][] upFrames, Bitmap[][] downFrames) {
        running = false;
        tickCount = 0;
        this.mapView = mapView;
        this.path = path;
        this.length = length;
        // Pixels moved per draw, by integer division: a length of 100 gives 5, and any length
        // under 20 gives 0.
        step = length / 20;
        // The path needs at least one cell, since next() is called at once; that first cell is the
        // start position, not a destination.
        this.pathIterator = path.iterator();
        currentSegment = pathIterator.next();
        this.row = currentSegment.row;
        this.column = currentSegment.column;
        this.leftFrames = leftFrames;
        this.rightFrames = rightFrames;
        this.upFrames = upFrames;
        this.downFrames = downFrames;
        this.frameIndex = 0;
        this.pendingDirection = -1;
        this.lastDirection = null;
        this.startRow = row;
        this.offset = offset;
        this.carIndexes = carIndexes;
        // carIndexes must hold at least one entry, as element 0 is read here.
        this.carIndex = carIndexes.get(0);
    }

    @Override
    public void draw(Canvas canvas) {
        if (pendingDirection != -1) {
            if (lastDirection == Direction.DOWN) {
                throw null;
            } else {
                throw null;
            }
        }
        Direction direction;
        Cell currentDestination = currentSegment;
        int destinationRow = currentDestination.row;
        int destinationColumn = currentDestination.column;
        // Horizontal distance is checked first. From row 100, column 40 toward row 140, column 80,
        // the car moves right until column reaches 80, and the arrival step then sets row to 140
        // in one jump.
        if (column < destinationColumn) {
            direction = Direction.RIGHT;
        } else if (column > destinationColumn) {
            direction = Direction.LEFT;
        } else {
            if (row < destinationRow) {
                direction = Direction.DOWN;
            } else {
                // Equal rows also land here; when the position already equals the destination, the
                // UP branch snaps to it and takes the next cell.
                direction = Direction.UP;
            }
        }
        switch (direction) {
            case DOWN:
                if (carIndex >= carIndexes.size()) {
                    carIndex = 0;
                }
                // The frame index is checked against the current car's own frame row, so it wraps
                // to 0 once it runs past that row's length.
                if (frameIndex >= downFrames[carIndexes.get(carIndex)].length) {
                    frameIndex = 0;
                }
                // While moving vertically, offset shifts the sprite along x.
                canvas.drawBitmap(downFrames[carIndexes.get(carIndex)][frameIndex], column + offset, row, null);
                row += step;
                // Clamp on overshoot: with step 5, row 138 and destination 140, row becomes 143
                // and is set back to 140 before the next cell is taken.
                if (row >= destinationRow) {
                    row = destinationRow;
                    column = destinationColumn;
                    if (pathIterator.hasNext()) {
                        currentSegment = pathIterator.next();
                        ++carIndex;
                    } else {
                        // Returns before lastDirection and tickCount are updated, so finish passes
                        // the direction stored by the previous draw.
                        finish();
                        return;
                    }
                }
                break;
            case UP:
                if (carIndex >= carIndexes.size()) {
                    carIndex = 0;
                }
                if (frameIndex >= upFrames[carIndexes.get(carIndex)].length) {
                    frameIndex = 0;
                }
                canvas.drawBitmap(upFrames[carIndexes.get(carIndex)][frameIndex], column + offset, row, null);
                row -= step;
                if (row <= destinationRow) {
                    row = destinationRow;
                    column = destinationColumn;
                    if (pathIterator.hasNext()) {
                        currentSegment = pathIterator.next();
                        ++carIndex;
                    } else {
                        finish();
                        return;
                    }
                }
                break;
            case LEFT:
                if (carIndex >= carIndexes.size()) {
                    carIndex = 0;
                }
                if (frameIndex >= leftFrames[carIndexes.get(carIndex)].length) {
                    frameIndex = 0;
                }
                canvas.drawBitmap(leftFrames[carIndexes.get(carIndex)][frameIndex], column, row + offset, null);
                column -= step;
                if (column <= destinationColumn) {
                    column = destinationColumn;
                    row = destinationRow;
                    if (pathIterator.hasNext()) {
                        currentSegment = pathIterator.next();
                        ++carIndex;
                    } else {
                        finish();
                        return;
                    }
                }
                break;
            case RIGHT:
                if (carIndex >= carIndexes.size()) {
                    carIndex = 0;
                }
                if (frameIndex >= rightFrames[carIndexes.get(carIndex)].length) {
                    frameIndex = 0;
                }
                canvas.drawBitmap(rightFrames[carIndexes.get(carIndex)][frameIndex], column, row + offset, null);
                column += step;
                if (column >= destinationColumn) {
                    column = destinationColumn;
                    row = destinationRow;
                    if (pathIterator.hasNext()) {
                        currentSegment = pathIterator.next();
                    } else {
                        finish();
                        return;
                    }
                }
                break;
        }
        // A divisor of 1 makes the test always true, so the frame advances on every draw.
        final int frameSkip = 1;
        if (tickCount % frameSkip == 0) {
            ++frameIndex;
        }
        lastDirection = direction;
        tickCount++;
    }

    @Override
    public void finish() {
        // The running flag lets finish act only once, whether reached from draw or from start.
        if (running) {
            running = false;
            AnimationManager.onAnimationEnded(this);
            mapView.openGameplay(lastDirection);
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            if (pathIterator.hasNext()) {
                // The constructor already took the first cell, so the second becomes the first
                // destination; a one-cell path finishes here at once, which works because running
                // was just set.
                currentSegment = pathIterator.next();
                carIndex = 0;
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hashCode both depend only on path, so animations over equal paths count as
        // the same.
        if (obj == null || obj.getClass() != CarMovementAnimation.class) {
            return false;
        }
        CarMovementAnimation anotherAnimation = (CarMovementAnimation) obj;
        return path.equals(anotherAnimation.path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "[MapCarMovementAnimation, hash = " + hashCode() + "]";
    }

    @Override
    public View getView() {
        return mapView;
    }
}
