// Stand-in for the Audience Network SDK's public Ad interface, which is not served here.
package com.facebook.ads;

public interface Ad {}
