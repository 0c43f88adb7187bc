// Stand-in for the Facebook Audience Network SDK: the listener of a native ad.
package com.facebook.ads;

public interface NativeAdListener {
  void onAdLoaded(Ad ad);

  void onError(Ad ad, AdError adError);
}
