/*
 * Declares an empty public class with no declared members.
 */
package com.facebook.ads.internal;

public class pp {
}
