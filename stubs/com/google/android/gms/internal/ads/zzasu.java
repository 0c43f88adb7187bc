// Stand-in for a Google Mobile Ads class that is not served: an ad request, of which only the
// field e is read.
package com.google.android.gms.internal.ads;

public class zzasu {
  public String e;
}
