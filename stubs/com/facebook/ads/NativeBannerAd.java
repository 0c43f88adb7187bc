// Stand-in for the Facebook Audience Network SDK: no ad network is reached, so every load answers
// "no fill" to the listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeBannerAd implements Ad {
  public final Context context;
  public final String placementId;
  private NativeAdListener listener;

  public NativeBannerAd(Context context, String placementId) {
    this.context = context;
    this.placementId = placementId;
  }

  public void setAdListener(NativeAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.onError(this, AdError.NO_FILL);
      }
    });
  }
}
