package com.raldano.hdmaxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raldano.hdmaxplayer.Activityes1.MainActivity1;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseActivity;

/** Deleting folders from the launcher (ShowActivity's delete button has no handler). */
@RunWith(RobolectricTestRunner.class)
public class FolderDeleteTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deleteYesRemovesFilesAndRowsNoKeepsThem() throws Exception {
        Host.videos(folder.getRoot(), "Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4");
        Host.grant();
        BaseActivity activity = Host.start(MainActivity1.class);
        FolderListTest.row(activity, "Movies").performLongClick();
        activity.findViewById(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertTrue(new File(folder.getRoot(), "Movies/a.mp4").exists());
        assertEquals("1 selected", FolderListTest.title(activity));

        activity.findViewById(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(new File(folder.getRoot(), "Movies/a.mp4").exists());
        assertFalse(new File(folder.getRoot(), "Movies/b.mp4").exists());
        assertTrue(new File(folder.getRoot(), "Camera/c.mp4").exists());
        assertEquals(1, FolderListTest.list(activity).getChildCount());
        assertEquals("Camera", ((TextView) FolderListTest.list(activity).getChildAt(0).findViewById(R.id.folder_name)).getText());
    }
}
