/*
 * Drives folder deletion on the launcher screen from end to end. Three videos are set up in two
 * folders under a temporary root, and one folder is long-pressed. Answering No to the delete
 * dialog must keep the files and the selection. Answering Yes must remove that folder's files and
 * row, end selection mode, and leave the other folder's tap and back behaviour working.
 */
package com.raldano.hdmaxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raldano.hdmaxplayer.Activityes1.MainActivity1;
import com.raldano.hdmaxplayer.Activityes1.VideoListActivity11;

import java.io.File;
import java.util.List;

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
        // Two folders, so deleting Movies should leave exactly the Camera row.
        Host.videos(folder.getRoot(), "Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4");
        Host.grant();
        BaseActivity activity = Host.start(MainActivity1.class);
        FolderListTest.row(activity, "Movies").performLongClick();
        activity.findViewById(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets work posted by the dialog button finish before the file and title checks.
        Host.idle();
        assertTrue(new File(folder.getRoot(), "Movies/a.mp4").exists());
        // No keeps the selection, so the title still counts one folder.
        assertEquals("1 selected", FolderListTest.title(activity));

        // The same selection is deleted again, this time answered Yes.
        activity.findViewById(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(new File(folder.getRoot(), "Movies/a.mp4").exists());
        assertFalse(new File(folder.getRoot(), "Movies/b.mp4").exists());
        assertTrue(new File(folder.getRoot(), "Camera/c.mp4").exists());
        // Only the Camera row remains.
        assertEquals(1, FolderListTest.list(activity).getChildCount());
        assertEquals("Camera", ((TextView) FolderListTest.list(activity).getChildAt(0).findViewById(R.id.folder_name)).getText());

        FolderListTest.row(activity, "Camera").performClick(); // selection mode has ended: the tap opens the grid
        Intent grid = Host.nextStarted(activity);
        assertEquals(VideoListActivity11.class.getName(), grid.getComponent().getClassName());
        assertEquals(1, ((List<?>) grid.getSerializableExtra("FilesList")).size());
        // With selection mode over, back finishes the screen instead of clearing a selection.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
