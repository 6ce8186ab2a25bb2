/*
 * Orders elements by comparing their name() strings lexicographically after casting both to ha,
 * which throws ClassCastException for other types; the constructor argument is ignored.
 */
package com.facebook.ads.b;

import com.facebook.ads.internal.ha;
import com.facebook.ads.internal.hd;

import java.util.Comparator;

public class ByNameComparator implements Comparator {
   public ByNameComparator(hd owner) {
   }

   @Override
   public int compare(Object first, Object second) {
      ha firstValue = (ha)first;
      ha secondValue = (ha)second;
      return firstValue.name().compareTo(secondValue.name());
   }
}
