/*
 * Empty final class that implements ht.c_2 and adds no fields or methods.
 */
package com.facebook.ads.b;

import com.facebook.ads.internal.ht;

public final class w implements ht.c_2 {
}
