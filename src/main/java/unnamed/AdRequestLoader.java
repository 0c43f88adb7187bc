/*
 * A source of ad results: given a request, it answers asynchronously through a future.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzasu;
import com.google.common.util.concurrent.ListenableFuture;

public interface AdRequestLoader {
  ListenableFuture<AdRequestResult> load(zzasu request);
}
