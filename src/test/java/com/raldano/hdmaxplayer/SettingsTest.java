/*
 * Tests the settings screen opened from the launcher's menu, and the thanks screen. openSettings
 * grants permissions, starts the launcher, passes it the settings menu item, and builds the
 * settings screen from the intent the launcher tried to start. The toggles store "0" or "1"
 * strings through FileUtils and show them in check boxes. The resume row opens a two-item list
 * dialog, and back finishes the screen with RESULT_OK.
 */
package com.raldano.hdmaxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldano.hdmaxplayer.Activityes1.MainActivity1;
import com.raldano.hdmaxplayer.Activityes1.SettingActivity11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Reads a value back through FileUtils under the application context.
     */
    private static String stored(String key) {
        return FileUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** Opens the settings screen from the folder list's menu item. */
    private static SettingActivity11 openSettings() throws Exception {
        Host.grant();
        MainActivity1 launcher = Host.start(MainActivity1.class);
        // A RoboMenuItem carrying only the settings id goes straight to the handler, with no menu
        // inflated.
        MenuItem settings = new RoboMenuItem(R.id.settings);
        launcher.onOptionsItemSelected(settings);
        Intent intent = Host.nextStarted(launcher);
        return Host.controller(SettingActivity11.class, intent).setup().get();
    }

    @Test
    public void togglesFlipTheStoredValueAndTheBox() throws Exception {
        // Both stored values leave their boxes unchecked, so the two settings read oppositely: for
        // last play "1" means checked, for auto-rotate "0" means checked.
        FileUtils.putString(RuntimeEnvironment.getApplication(), "last_played", "0");
        FileUtils.putString(RuntimeEnvironment.getApplication(), "AUTO_ROTATED1", "1");
        SettingActivity11 settings = openSettings();
        assertEquals("Settings", settings.screenTitle.getText().toString());
        assertFalse(settings.lastPlayCheckBox.isChecked());
        assertFalse(settings.autoRotateCheckBox.isChecked());

        // A click on the row or on the box itself toggles the same stored value.
        settings.lastPlayLayout.performClick();
        assertEquals("1", stored("last_played"));
        assertTrue(settings.lastPlayCheckBox.isChecked());
        settings.lastPlayCheckBox.performClick();
        assertEquals("0", stored("last_played"));
        assertFalse(settings.lastPlayCheckBox.isChecked());

        settings.autoRotateCheckBox.performClick();
        assertEquals("0", stored("AUTO_ROTATED1"));
        assertTrue(settings.autoRotateCheckBox.isChecked());
        settings.autoRotateLayout.performClick();
        assertEquals("1", stored("AUTO_ROTATED1"));
        assertFalse(settings.autoRotateCheckBox.isChecked());

        // A second screen, built without the launcher, reads the final values: last play back to
        // "0" and auto-rotate back to "1", so both boxes are unchecked.
        SettingActivity11 reopened = Robolectric.buildActivity(SettingActivity11.class).setup().get();
        assertFalse(reopened.lastPlayCheckBox.isChecked());
        assertFalse(reopened.autoRotateCheckBox.isChecked());
    }

    @Test
    public void resumeListShowsTheOptionsWithTheStoredOneChecked() throws Exception {
        SettingActivity11 settings = openSettings();
        settings.resumeLayout.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Two options, the first of them "Ask to resume" and selected.
        assertEquals(2, dialog.getItems().size());
        assertEquals("Ask to resume", dialog.getItems().get(0).toString());
        assertEquals(0, dialog.getSelectedIndex());
    }

    @Test
    public void backReturnsOk() throws Exception {
        SettingActivity11 settings = openSettings();
        settings.onBackPressed();
        // The result code is read from the shadow, since nothing receives the result here.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void thanksYesCloses() {
        // Built directly, without the launcher. Its yes button must finish it.
        ActivityThanks thanks = Robolectric.buildActivity(ActivityThanks.class).setup().get();
        thanks.findViewById(R.id.btn_yes).performClick();
        assertTrue(thanks.isFinishing());
    }
}
