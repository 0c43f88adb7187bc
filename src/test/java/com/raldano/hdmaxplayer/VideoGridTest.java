/*
 * Drives the video list screen under Robolectric: each test writes video files into a temporary
 * folder, opens the list over them through Host.openGrid, then checks the rows, title, selection
 * bar, player launch, delete dialog and ad container that result. Display options are integers in
 * the "ConnectPreferences" shared preferences, which setInt writes before the screen is opened.
 * Host.idle runs posted work, and Host.layout lays the list out again, before assertions that
 * depend on a dialog click or an ad answer.
 */
package com.raldano.hdmaxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.raldano.hdmaxplayer.Activityes1.VideoListActivity11;
import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class VideoGridTest {
    /**
     * A fresh root for each test, so files written or deleted in one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Paths are relative to the temporary root, and the sub-folder name becomes the screen title,
     * as "Movies" shows in the tests.
     */
    private VideoListActivity11 openGrid(String... videos) throws Exception {
        return Host.openGrid(folder.getRoot(), videos);
    }

    /**
     * Indexes the laid-out children, not the adapter, which matches adapter positions only while
     * the whole short list fits on screen; an index past the last laid-out row gives null.
     */
    private static View row(VideoListActivity11 grid, int position) {
        return grid.recyclerView.getChildAt(position);
    }

    /**
     * Fails with ClassCastException if the id is not a TextView, or NullPointerException if the
     * row lacks it.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * commit writes synchronously, so the value is stored before the next openGrid reads it.
     */
    private static void setInt(String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    @Test
    public void listsTheFoldersVideos() throws Exception {
        List<ShadowMediaPlayer> durationReaders = new ArrayList<>();
        // Keeps the shadow of every MediaPlayer the screen creates while reading durations, so the
        // loop below can check that each one reached END.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> durationReaders.add(shadow));
        VideoListActivity11 grid = openGrid("Movies/a.mp4", "Movies/movie.final.mp4");
        assertEquals("02:00", text(row(grid, 0), R.id._time));
        for (ShadowMediaPlayer reader : durationReaders) {
            assertEquals(ShadowMediaPlayer.State.END, reader.getState()); // each row's player is released
        }
        assertEquals(2, grid.recyclerView.getChildCount());
        assertEquals("Movies", grid.titleText.getText().toString());
        // Row order is not fixed, so each name is accepted in either row; only the last extension
        // is dropped, so "movie.final.mp4" shows as "movie.final".
        assertTrue(text(row(grid, 0), R.id.video_name).equals("a") || text(row(grid, 1), R.id.video_name).equals("a"));
        assertTrue(text(row(grid, 0), R.id.video_name).equals("movie.final") || text(row(grid, 1), R.id.video_name).equals("movie.final"));
        // With no settings written, size and location both stay hidden.
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.size).getVisibility());
        assertEquals(View.GONE, grid.locationText.getVisibility());
    }

    @Test
    public void extensionSizeAndLocationFollowTheirSettings() throws Exception {
        setInt("file_extention", 2);
        setInt("size", 5);
        setInt("location", 4);
        VideoListActivity11 grid = openGrid("Movies/.hidden.mp4");
        // With these settings a hidden file's leading dot is dropped while its extension is kept.
        assertEquals("hidden.mp4", text(row(grid, 0), R.id.video_name));
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.size).getVisibility());
        assertEquals("2.0 KB", text(row(grid, 0), R.id.size));
        assertEquals(View.VISIBLE, grid.locationText.getVisibility());
        // The location line shows the absolute path of the folder that holds the videos.
        assertEquals(new File(folder.getRoot(), "Movies").getAbsolutePath(), grid.locationText.getText().toString());
    }

    @Test
    public void tapOpensThePlayerWithTheListAndPosition() throws Exception {
        VideoListActivity11 grid = openGrid("Movies/a.mp4", "Movies/b.mp4");
        row(grid, 1).performClick();
        Intent play = Host.nextStarted(grid);
        assertEquals(VideoPlayActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals("folder", play.getStringExtra("type"));
        assertEquals(1, play.getIntExtra("position", -1));
        // "Data" carries the folder's whole video list, both files here, alongside the tapped
        // index 1.
        assertEquals(2, ((List<?>) play.getSerializableExtra("Data")).size());

        // The last-played bar starts the same player with type "lastplay" and a string group of
        // "0" instead of a list and position.
        grid.findViewById(R.id.lin_last_play).performClick();
        play = Host.nextStarted(grid);
        assertEquals("lastplay", play.getStringExtra("type"));
        assertEquals("0", play.getStringExtra("group"));
    }

    @Test
    public void longPressSelectsAndSelectAllToggles() throws Exception {
        VideoListActivity11 grid = openGrid("Movies/a.mp4", "Movies/b.mp4");
        // A long press enters selection mode: the title becomes the count, the bottom bar shows
        // and the last-play bar hides.
        row(grid, 0).performLongClick();
        assertEquals("1 selected", grid.titleText.getText().toString());
        assertEquals(View.VISIBLE, grid.bottomBar.getVisibility());
        assertEquals(View.GONE, grid.lastPlayLayout.getVisibility());
        // Select all toggles: the first click selects both rows, the second clears the selection
        // and leaves selection mode, bringing back the folder title.
        grid.selectAllIcon.performClick();
        assertEquals("2 selected", grid.titleText.getText().toString());
        grid.selectAllIcon.performClick();
        assertEquals("Movies", grid.titleText.getText().toString());
        assertEquals(View.GONE, grid.bottomBar.getVisibility());
    }

    @Test
    public void backClearsASelectionThenLeaves() throws Exception {
        VideoListActivity11 grid = openGrid("Movies/a.mp4");
        row(grid, 0).performLongClick();
        // The first back only leaves selection mode; mediaAdapter is read through the class
        // because it is static. The second back finishes and sets AppState.backPressed.
        grid.onBackPressed();
        assertFalse(VideoListActivity11.mediaAdapter.selectionMode);
        assertFalse(grid.isFinishing());
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
        assertTrue(AppState.backPressed);
    }

    @Test
    public void deleteYesRemovesTheFileAndRowNoKeepsThem() throws Exception {
        VideoListActivity11 grid = openGrid("Movies/a.mp4", "Movies/b.mp4");
        row(grid, 0).performLongClick();
        // The long-pressed row's path is kept before any deletion so the file can be checked
        // afterwards.
        String chosen = grid.videoList.get(0).path;
        grid.deleteIcon.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertTrue(new File(chosen).exists());
        assertEquals(2, grid.videoList.size());

        grid.deleteIcon.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(new File(chosen).exists());
        assertEquals(1, Host.layout(grid.recyclerView).getChildCount());
        assertEquals("Movies", grid.titleText.getText().toString());
    }

    @Test
    public void bannerIsHiddenWhenNoAdComes() throws Exception {
        VideoListActivity11 grid = openGrid("Movies/a.mp4");
        // The banner's load answers no fill through a post to the main looper, so idling first
        // lets that answer hide the container.
        Host.idle();
        assertEquals(View.GONE, grid.nativeAdContainer.getVisibility());
    }
}
