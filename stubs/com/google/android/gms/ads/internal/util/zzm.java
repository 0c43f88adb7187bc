// Stand-in for a Google Mobile Ads class that is not served: zzek tells whether a request's
// string is unusable (null or empty).
package com.google.android.gms.ads.internal.util;

public class zzm {
  public static boolean zzek(String value) {
    return value == null || value.isEmpty();
  }
}
