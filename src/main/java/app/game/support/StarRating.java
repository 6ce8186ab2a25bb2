/*
 * Four star levels, declared from lowest to highest, with ordinals 0 to 3.
 */
package app.game.support;

public enum StarRating {
    EMPTY_STAR,
    HALF_STAR,
    FULL_STAR,
    SUPER_STAR,
}
