/*
 * Runs each test once per folder list screen, the launcher and ShowActivity, through the
 * parameterised runner. Each test places video files under a temporary root, grants or withholds
 * permissions, and starts the screen through Host. It then inspects the RecyclerView rows, the
 * title, dialogs, toasts and the intents the screen starts. The static helpers list, row and title
 * are also used by FolderDeleteTest.
 */
package com.raldano.hdmaxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.raldano.hdmaxplayer.Activityes1.MainActivity1;
import com.raldano.hdmaxplayer.Activityes1.ShowActivity;
import com.raldano.hdmaxplayer.Activityes1.VideoListActivity11;
import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;
import com.raldano.hdmaxplayer.widgets1.ClearableAutoCompleteTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BaseActivity;
import unnamed.FileUtils;
import unnamed.VideoItem;

/** Both folder list screens, started as the launcher (MainActivity1) and directly (ShowActivity). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FolderListTest {
    /**
     * Each array holds one run's constructor arguments; the {0} name labels each run by its screen
     * class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{{MainActivity1.class}, {ShowActivity.class}});
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The screen class this run starts, handed in by the runner.
     */
    private final Class<? extends BaseActivity> screen;

    public FolderListTest(Class<? extends BaseActivity> screen) {
        this.screen = screen;
    }

    /**
     * Places the given relative paths under the temporary root, grants permissions through Host
     * and starts this run's screen; with no paths the library is empty.
     */
    private BaseActivity startOn(String... videos) throws Exception {
        Host.videos(folder.getRoot(), videos);
        Host.grant();
        return Host.start(screen);
    }

    /**
     * Passes the folder list through Host.layout before returning it, so callers read laid-out
     * child rows.
     */
    static RecyclerView list(BaseActivity activity) {
        return Host.layout((RecyclerView) activity.findViewById(R.id.album_recyclerview));
    }

    /**
     * Returns the laid-out row whose folder_name text equals name exactly, and fails the test
     * naming the row when none does.
     */
    static View row(BaseActivity activity, String name) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.folder_name)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The title also shows the selection count, such as "1 selected".
     */
    static String title(BaseActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_tital)).getText().toString();
    }

    /**
     * Reads a row's count label, such as "2 Video".
     */
    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.no_video)).getText().toString();
    }

    @Test
    public void listsEachFolderWithItsCount() throws Exception {
        // Movies holds two videos and Camera and 0 one each, while the text file is not a video,
        // so three rows are expected. The folder named 0 is shown as Internal Memory.
        BaseActivity activity = startOn("Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4", "0/d.mp4", "notes/readme.txt");
        assertEquals(3, list(activity).getChildCount());
        assertEquals("2 Video", count(row(activity, "Movies")));
        assertEquals("1 Video", count(row(activity, "Camera")));
        assertEquals("1 Video", count(row(activity, "Internal Memory")));
        assertEquals("Video Player", title(activity));
    }

    @Test
    public void firstStartAsksForPermissionsThenScansAndOffersWriteSettings() throws Exception {
        // Host.grant is not called here, so both storage and phone state are still missing and the
        // screen must ask for them.
        Host.videos(folder.getRoot(), "Movies/a.mp4");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED); // a fresh install may not write settings
        BaseActivity activity = Host.start(screen);
        // The last permission request the screen made must name storage, then phone state, in that
        // order.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(asked));
        shadowOf(activity.getApplication()).grantPermissions(asked); // the user taps Allow
        // The answer is delivered by hand with request code 1, as the framework would after the
        // user answers.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The scan runs off the main thread, so the test waits for it before reading rows.
        Host.waitForScan(activity);
        assertEquals("1 Video", count(row(activity, "Movies")));
        // Write-settings was set to errored, so the scan is followed by a dialog whose positive
        // button should open the system write-settings page for this app.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent settings = Host.nextStarted(activity);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.raldano.hdmaxplayer", settings.getDataString());
    }

    @Test
    public void aDeniedPhoneStateStillScansTheGrantedStorage() throws Exception {
        Host.videos(folder.getRoot(), "Movies/a.mp4");
        // Storage is granted before start, so only phone state is left to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs the activity's start-up lifecycle with an empty intent.
        BaseActivity activity = Host.controller(screen, new Intent()).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE), Arrays.asList(asked));
        // A denied phone-state answer must not stop the scan, since storage was already granted.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        Host.waitForScan(activity);
        assertEquals("1 Video", count(row(activity, "Movies")));
    }

    @Test
    public void tappingAFolderOpensItsGrid() throws Exception {
        BaseActivity activity = startOn("Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4");
        // A plain tap outside selection mode opens the folder's grid.
        row(activity, "Movies").performClick();
        Intent grid = Host.nextStarted(activity);
        assertEquals(VideoListActivity11.class.getName(), grid.getComponent().getClassName());
        // The grid receives the tapped folder's videos in the FilesList extra, two for Movies.
        assertEquals(2, ((List<?>) grid.getSerializableExtra("FilesList")).size());
    }

    @Test
    public void longPressSelectsAndSelectAllToggles() throws Exception {
        BaseActivity activity = startOn("Movies/a.mp4", "Camera/c.mp4");
        // A long press enters selection mode with that folder checked and shows the bottom menu.
        row(activity, "Movies").performLongClick();
        assertEquals("1 selected", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_bottom_menu).getVisibility());
        // Select-all from a partial selection checks every folder. Pressed again, it clears them
        // all and leaves selection mode.
        activity.findViewById(R.id.menu_allselect).performClick();
        assertEquals("2 selected", title(activity));
        activity.findViewById(R.id.menu_allselect).performClick();
        assertEquals("Video Player", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.lin_bottom_menu).getVisibility());
    }

    @Test
    public void backInSelectionModeClearsIt() throws Exception {
        BaseActivity activity = startOn("Movies/a.mp4", "Camera/c.mp4");
        row(activity, "Camera").performLongClick();
        // Back first clears the selection instead of leaving the screen.
        activity.onBackPressed();
        assertEquals("Video Player", title(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareSendsTheSelectedFoldersFiles() throws Exception {
        BaseActivity activity = startOn("Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4");
        row(activity, "Movies").performLongClick();
        activity.findViewById(R.id.menu_share).performClick();
        // The started intent is the chooser, which carries the share intent in EXTRA_INTENT.
        Intent send = Host.nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        // The stream list holds file URIs of the checked folder's videos only.
        assertTrue(files.contains(Uri.fromFile(new File(folder.getRoot(), "Movies/b.mp4"))));
    }

    @Test
    public void searchOpensThePlayerWithTheChosenVideo() throws Exception {
        // Only one file name contains "clip", ignoring case.
        BaseActivity activity = startOn("Movies/a.mp4", "Camera/Holiday Clip.mp4");
        activity.findViewById(R.id.search_icon).performClick();
        ClearableAutoCompleteTextView box = activity.findViewById(R.id.search_box);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.setText("clip");
        // Filtering runs on a worker thread, so the test polls up to 200 times, 10 ms apart, about
        // two seconds in all, until suggestions arrive.
        for (int i = 0; i < 200 && box.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            Host.idle();
        }
        box.showDropDown();
        // a tap on the first suggestion
        ListPopupWindow dropDown = ReflectionHelpers.getField(box, "mPopup");
        // The popup's list is laid out so that position 0 exists to click.
        Host.layout(dropDown.getListView());
        dropDown.performItemClick(0);
        Intent play = Host.nextStarted(activity);
        assertEquals(VideoPlayActivity1.class.getName(), play.getComponent().getClassName());
        // The player is started with type "file" and a data list whose first entry is the picked
        // video; the search box hides after the pick.
        assertEquals("file", play.getStringExtra("type"));
        assertEquals("Holiday Clip.mp4", ((VideoItem) ((List<?>) play.getSerializableExtra("data")).get(0)).name);
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void lastPlayWithNoVideosSaysSo() throws Exception {
        // No paths, so the library is empty and Last Play shows a toast instead of opening
        // anything.
        BaseActivity activity = startOn();
        activity.findViewById(R.id.lin_last_play).performClick();
        assertEquals("No any video available for playback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastPlayWithAGroupButNoPositionOpensNothing() throws Exception {
        BaseActivity activity = startOn("Movies/a.mp4");
        // A stored group with no stored position must start no activity.
        FileUtils.putString(activity, "LAST_GROUP_POSITON1", "0");
        activity.findViewById(R.id.lin_last_play).performClick();
        // nextStarted returns null when nothing was started.
        assertNull(Host.nextStarted(activity));
    }
}
