package com.facebook.ads.b;

import com.facebook.ads.internal.ha;
import com.facebook.ads.internal.hd;

import java.util.Comparator;

public class r implements Comparator {
   public r(hd owner) {
   }

   @Override
   public int compare(Object first, Object second) {
      ha firstValue = (ha)first;
      ha secondValue = (ha)second;
      return firstValue.name().compareTo(secondValue.name());
   }
}
