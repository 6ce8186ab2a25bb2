/*
 * The four directions along which a movement animation steps a piece.
 */
package app.movement;

public enum Direction{
    UP,
    DOWN,
    LEFT,
    RIGHT
}
