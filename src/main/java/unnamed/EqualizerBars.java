package unnamed;

import android.media.audiofx.Equalizer;
import android.widget.SeekBar;

public class EqualizerBars {
  /**
   * Sets the bar from the band's level in millibels, with range / 2 standing for 0 mB.
   */
  public static void applyBandLevel(Equalizer equalizer, short band, int range, SeekBar bar) {
    bar.setProgress(equalizer.getBandLevel(band) + range / 2);
  }
}
