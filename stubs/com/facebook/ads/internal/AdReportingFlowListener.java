// Stand-in for the Audience Network SDK's ad reporting flow listener, which is not served here.
package com.facebook.ads.internal;

public interface AdReportingFlowListener {}
