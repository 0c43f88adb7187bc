// Stand-in for a Google Mobile Ads class that is not served: zzkq hands out the shared instance.
package com.google.android.gms.ads.internal;

public class zzp {
  private static final zzp INSTANCE = new zzp();

  public static zzp zzkq() {
    return INSTANCE;
  }
}
