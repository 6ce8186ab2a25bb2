// Stand-in for the Audience Network SDK's media view API implementation, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.MediaViewVideoRenderer;


public class MediaViewApiImpl implements MediaViewApi {
  public MediaViewVideoRenderer videoRenderer;
}
