// Stand-in for the Audience Network SDK's icon type, which is not served here.
package com.facebook.ads.internal;

public enum AdIconType {
  AD_CHOICES_ICON,
  GLOBE,
  GOOGLE,
  INFO_ICON,
  RATINGS
}
