/*
 * A Robolectric shadow of Equalizer for the tests. It answers the default queries for level range
 * and preset count. After a preset is chosen, it writes a level for each of five bands through the
 * parent shadow's parameter store, so later band-level reads return that preset's values. When
 * missing is set, the Equalizer constructor throws, so code under test sees a device without the
 * effect.
 */
package com.raldano.hdmaxplayer;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part: describes a device equalizer with a -1500..1500 mB range and ten presets,
 * where choosing a preset sets its band levels, as a device does; or, while missing is set, a
 * device without the effect.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    /**
     * Parameter ids that the overrides compare incoming keys against.
     */
    private static final int LEVEL_RANGE = 1;
    private static final int BAND_LEVEL = 2;
    private static final int CURRENT_PRESET = 6;
    private static final int PRESET_COUNT = 7;

    static boolean missing;
    @RealObject
    private Equalizer equalizer;

    /**
     * Gives a band's level in millibels for a preset. For preset 2, band 3: (600 + 300) % 1500 =
     * 900. For preset 5, band 0: 1500 % 1500 = 0. The modulo keeps levels in 0..1499, within the
     * advertised range.
     */
    static short presetLevel(int preset, int band) {
        return (short) ((preset * 300 + band * 100) % 1500);
    }

    /**
     * Encodes a parameter id as the four native-order bytes that incoming keys are compared with.
     */
    private static ByteBuffer key(int param) {
        return ByteBuffer.wrap(AudioEffect.intToByteArray(param));
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        if (parameter.equals(key(LEVEL_RANGE))) {
            // The range is two shorts, minimum then maximum, in native order; rewind resets the
            // position so the reader starts at the minimum.
            return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
                    .putShort((short) -1500).putShort((short) 1500).rewind());
        }
        if (parameter.equals(key(PRESET_COUNT))) {
            return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 10)));
        }
        return super.getDefaultParameter(parameter);
    }

    @Implementation
    protected void __constructor__(int priority, int audioSession) {
        // Throwing here makes new Equalizer(...) fail, as it does where the effect is absent.
        if (missing) {
            throw new UnsupportedOperationException("no equalizer effect");
        }
        // Otherwise the real constructor runs on the shadowed object.
        Shadow.invokeConstructor(Equalizer.class, equalizer,
                ClassParameter.from(int.class, priority), ClassParameter.from(int.class, audioSession));
    }

    @Implementation
    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        // The preset write is stored first, and its status is what the caller gets, whatever the
        // band writes return.
        int status = super.native_setParameter(psize, param, vsize, value);
        // Only a four-byte key equal to the current-preset id triggers the band writes; other
        // writes pass through unchanged.
        if (psize == 4 && ByteBuffer.wrap(param, 0, 4).equals(key(CURRENT_PRESET))) {
            short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort();
            for (int band = 0; band < 5; band++) {
                // A band key is eight bytes: the band-level id followed by the band index.
                byte[] bandKey = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putInt(BAND_LEVEL).putInt(band).array();
                super.native_setParameter(8, bandKey, 2, AudioEffect.shortToByteArray(presetLevel(preset, band)));
            }
        }
        return status;
    }
}
