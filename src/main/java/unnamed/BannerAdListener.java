/*
 * Callbacks for one native banner ad that toggle the grid screen's ad container. The container is
 * shown once the ad loads and taken out of the layout on an error.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.raldano.hdmaxplayer.Activityes1.VideoListActivity11;

/**
 * Shows the grid's banner container when an ad loads and hides it when none comes.
 */
public class BannerAdListener implements NativeAdListener {
  public final VideoListActivity11 activity;
  public final NativeBannerAd nativeBannerAd;

  public BannerAdListener(VideoListActivity11 activity, NativeBannerAd nativeBannerAd) {
    this.activity = activity;
    this.nativeBannerAd = nativeBannerAd;
  }

  @Override
  public void onAdLoaded(Ad ad) {
    activity.nativeAdContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    // GONE rather than INVISIBLE, so the empty container takes no space.
    activity.nativeAdContainer.setVisibility(View.GONE);
  }
}
