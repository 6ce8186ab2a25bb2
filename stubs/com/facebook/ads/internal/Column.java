// Stand-in for the Audience Network SDK's database column, which is not served here.
package com.facebook.ads.internal;

public class Column {
  public final int index;
  public final String name;

  public Column(int index, String name) {
    this.index = index;
    this.name = name;
  }
}
