package unnamed;

import com.google.android.gms.internal.ads.zzasu;

public interface AdRequestLoader {
  ObservableFuture<AdRequestResult> load(zzasu request);
}
