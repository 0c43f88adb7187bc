package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

/**
 * Applies the chosen equalizer preset and moves the band bars to its levels.
 */
public class PresetSelectedListener implements AdapterView.OnItemSelectedListener {
  public final VideoPlayActivity1 activity;

  public PresetSelectedListener(VideoPlayActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    activity.presetIndex = position;
    // a device without the effect has no equalizer to set
    if (activity.equalizer == null) {
      return;
    }
    activity.equalizer.usePreset((short) position);
    for (short band = 0; band < activity.equalizerBands.length; band++) {
      activity.equalizerBands[band].setProgress(activity.equalizer.getBandLevel(band) - activity.minBandLevel);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
