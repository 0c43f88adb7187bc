/*
 * Drives the video player screen end to end under Robolectric. Each test writes small fake videos
 * into a temporary folder through Host, taps through the launcher and the grid to capture the play
 * intent, and then builds the player on that intent with reopen. The media player, the seek bars
 * and several views are read as static fields of VideoPlayActivity1, so every assertion looks at
 * whichever player was built last. Touch helpers send synthetic events to the player's main layout
 * in that layout's own coordinates and idle the main looper, so posted work has run before the
 * test asserts. DeviceEqualizer is installed as a shadow for every test in the class.
 */
package com.raldano.hdmaxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.raldano.hdmaxplayer.Activityes1.MainActivity1;
import com.raldano.hdmaxplayer.Activityes1.VideoListActivity11;
import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.FileUtils;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceEqualizer.class)
public class PlayerTest {
    /**
     * A fresh folder for each test, so fake videos and their paths never carry over. Host points
     * the media provider's root at it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The intent the player was last started with. Tests overwrite it with hand-built intents
     * before calling reopen, to start the player on other inputs.
     */
    private Intent playIntent;
    /**
     * Controller of the player built by the latest reopen. It is kept so tests can still drive
     * that player's lifecycle later (pause, stop, destroy, configuration change).
     */
    private ActivityController<VideoPlayActivity1> controller;

    /** Opens the player as a tap on the first video of the launcher's first folder does. */
    private VideoPlayActivity1 openPlayer(String... videos) throws Exception {
        // The grid comes back already laid out, so its first row exists as a child view that can
        // be clicked.
        VideoListActivity11 grid = Host.openGrid(folder.getRoot(), videos);
        // The click only records the intent in the shadow. Nothing is started until reopen builds
        // the player from that intent.
        grid.recyclerView.getChildAt(0).performClick();
        playIntent = Host.nextStarted(grid);
        return reopen();
    }

    /** Starts the player on the last intent; the host creates its surface. */
    private VideoPlayActivity1 reopen() {
        // setup takes the player through create, start and resume. Host.controller sets the player
        // class on the intent, so hand-built intents without a component work too.
        controller = Host.controller(VideoPlayActivity1.class, playIntent).setup();
        VideoPlayActivity1 player = controller.get();
        // Calls the surface callback directly with the static surface view's holder, then idles so
        // any work posted to the main looper has run before the test reads the player.
        player.surfaceCreated(VideoPlayActivity1.surfaceView.getHolder());
        Host.idle();
        return player;
    }

    /**
     * Returns the resource id the current drawable was created from, which is how tests tell the
     * play icon from the pause icon.
     */
    private static int iconOf(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a single-pointer event whose down time and event time are both now, with no meta
     * state. It is dispatched straight to the given view.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger down and up on the player's screen where view sits. */
    private static void tapAt(VideoPlayActivity1 player, View view) {
        // Turns the view's window position into the main layout's coordinates and aims at the
        // view's centre. For example, a view at window x 900 and 100 px wide, in a layout at x 0,
        // gives x 950. Unlike performClick, the tap goes through the layout's touch handling.
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        player.mainLayout.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        touch(player.mainLayout, MotionEvent.ACTION_DOWN, x, y);
        touch(player.mainLayout, MotionEvent.ACTION_UP, x, y);
        // Lets handlers posted by the touch handling run before the caller asserts.
        Host.idle();
    }

    /** A tap (which arms the swipes), then a drag from one point to another. */
    private static void swipe(VideoPlayActivity1 player, float x1, float y1, float x2, float y2) {
        touch(player.mainLayout, MotionEvent.ACTION_DOWN, x1, y1);
        touch(player.mainLayout, MotionEvent.ACTION_UP, x1, y1);
        // The second DOWN starts the drag at the first point. A single MOVE jumps to the end point
        // and no UP follows, so the gesture stays open. horizontalSwipeSeeks sends the lift
        // itself.
        touch(player.mainLayout, MotionEvent.ACTION_DOWN, x1, y1);
        touch(player.mainLayout, MotionEvent.ACTION_MOVE, x2, y2);
        Host.idle();
    }

    @Test
    public void playsTheChosenVideoAndShowsItsTitle() throws Exception {
        // Two videos give a playlist of more than one entry. The first grid row is the one that
        // plays, which the title check against playlist index 0 confirms.
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4", "Movies/b.mp4");
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals(player.playlist.get(0).title, player.titleText.getText().toString());
        // The maximum equals the 120_000 ms duration Host registered with ShadowMediaPlayer for
        // every fake file.
        assertEquals(120_000, VideoPlayActivity1.videoSeekBar.getMax());
        Thread.sleep(400); // the monitor's first run
        Host.idle();
        // A duration of 120_000 ms reads as 02:00 in minutes and seconds.
        assertEquals("02:00", player.totalTimeText.getText().toString());
        assertEquals("00:00", player.currentTimeText.getText().toString());
    }

    @Test
    public void aSelectionOfIndicesAndAUrlAlsoPlay() throws Exception {
        // Copies the first player's playlist so later checks compare against the folder order,
        // even after new players replace the static fields.
        ArrayList<VideoItem> folderVideos = new ArrayList<>(openPlayer("Movies/a.mp4", "Movies/b.mp4").playlist);
        // The intent has no component, because Host.controller adds it. The selection "1:0"
        // indexes into Data, and the asserts show the player starts on index 1 and puts index 0
        // second.
        playIntent = new Intent().putExtra("type", "file_selected").putExtra("list", "1:0").putExtra("Data", new ArrayList<>(folderVideos));
        VideoPlayActivity1 player = reopen();
        assertEquals(folderVideos.get(1).title, player.titleText.getText().toString());
        assertEquals(folderVideos.get(0).title, player.playlist.get(1).title);

        // A URL intent carries only a path. Here it is the first folder video's path, which the
        // shadow player has media info for, so playback can start.
        playIntent = new Intent().putExtra("type", "URL").putExtra("VURL", folderVideos.get(0).path);
        player = reopen();
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        // One click on the fullscreen control must leave the URL player in fullscreen, just as for
        // files.
        player.fullscreenLayout.performClick();
        assertTrue(player.isFullscreen);
        assertSame(VideoPlayActivity1.surfaceView.getLayoutParams(), VideoPlayActivity1.surfaceLayoutParams); // this surface is sized
    }

    @Test
    public void withoutAnEqualizerTheVideoStillPlays() throws Exception {
        // The field is static, so it outlives this test. The finally block resets it so later
        // tests get an equalizer again.
        DeviceEqualizer.missing = true;
        try {
            VideoPlayActivity1 player = openPlayer("Movies/a.mp4");
            // Choosing a preset and laying the spinner out lets its selection callback run on
            // idle. With no equalizer, the player must survive that path and keep playing.
            player.presetSpinner.setSelection(3);
            Host.layout(player.presetSpinner);
            Host.idle();
            assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        } finally {
            DeviceEqualizer.missing = false;
        }
    }

    @Test
    public void controlsHideByThemselvesUnlessTouched() throws Exception {
        openPlayer("Movies/a.mp4");
        // Timeline of this test: click at 0 s, touch on the bottom bar at 2 s, bar still visible
        // at 4 s, gone at 6 s. The touch therefore pushes the hiding back, and the hide delay
        // after a touch lies between 2 and 4 s.
        VideoPlayActivity1.playPauseButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(VideoPlayActivity1.bottomControls, MotionEvent.ACTION_DOWN, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, VideoPlayActivity1.bottomControls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, VideoPlayActivity1.bottomControls.getVisibility());
        // The title container ends INVISIBLE and keeps its space, while the bottom bar ends GONE.
        assertEquals(View.INVISIBLE, VideoPlayActivity1.titleContainer.getVisibility());
    }

    @Test
    public void scaleModeCyclesFitOwnSizeAndFill() throws Exception {
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4");
        // Makes the shadow player report a 2:1 picture, 200 by 100 pixels, through its private
        // fields.
        ReflectionHelpers.setField(shadowOf(VideoPlayActivity1.mediaPlayer), "videoWidth", 200);
        ReflectionHelpers.setField(shadowOf(VideoPlayActivity1.mediaPlayer), "videoHeight", 100);
        int width = player.parentView.getWidth();
        int height = player.parentView.getHeight();
        tapAt(player, player.scaleLayout); // on screen in portrait
        // First mode fits the width and keeps the 2:1 ratio: a parent w pixels wide gives a
        // surface w by w/2.
        assertEquals(width, VideoPlayActivity1.surfaceLayoutParams.width);
        assertEquals(width / 2, VideoPlayActivity1.surfaceLayoutParams.height);
        // Second mode uses the video's own pixel size, 200 by 100.
        player.scaleLayout.performClick();
        assertEquals(200, VideoPlayActivity1.surfaceLayoutParams.width);
        assertEquals(100, VideoPlayActivity1.surfaceLayoutParams.height);
        // Third mode fills the whole parent and ignores the ratio.
        player.scaleLayout.performClick();
        assertEquals(width, VideoPlayActivity1.surfaceLayoutParams.width);
        assertEquals(height, VideoPlayActivity1.surfaceLayoutParams.height);
    }

    @Test
    public void nextAndPreviousMoveAndPastTheEndLeaves() throws Exception {
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4", "Movies/b.mp4");
        String first = player.playlist.get(0).title;
        String second = player.playlist.get(1).title;
        // Next moves to the second entry and keeps it playing.
        player.nextLayout.performClick();
        assertEquals(second, player.titleText.getText().toString());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        player.previousLayout.performClick();
        assertEquals(first, player.titleText.getText().toString());
        // From the first video, the first next reaches the second one and the second next steps
        // past the end, which finishes the player.
        player.nextLayout.performClick();
        player.nextLayout.performClick();
        assertTrue(player.isFinishing());
        // Pauses the finished player before a new launcher starts, as leaving the screen would.
        controller.pause();

        MainActivity1 launcher = Host.start(MainActivity1.class);
        launcher.lastPlayLayout.performClick(); // last play reopens the last video
        // The expected title is the second video, the one that was current when next ran past the
        // end.
        playIntent = Host.nextStarted(launcher);
        assertEquals(second, reopen().titleText.getText().toString());
    }

    @Test
    public void playPauseTogglesPlaybackAndIcon() throws Exception {
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4");
        // The icon shows the action a click would take: play while paused, pause while playing.
        VideoPlayActivity1.playPauseButton.performClick();
        assertFalse(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, iconOf(VideoPlayActivity1.playPauseButton));
        VideoPlayActivity1.playPauseButton.performClick();
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, iconOf(VideoPlayActivity1.playPauseButton));
    }

    @Test
    public void lockHidesTheControlsAndUnlockShowsThem() throws Exception {
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4");
        VideoPlayActivity1.lockButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the overlay out
        // While locked, both bars are INVISIBLE and only the unlock button shows.
        assertEquals(View.INVISIBLE, VideoPlayActivity1.bottomControls.getVisibility());
        assertEquals(View.INVISIBLE, VideoPlayActivity1.titleContainer.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity1.unlockButton.getVisibility());

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 2 before a downward swipe on the right edge. In the swipe test the same
        // gesture lowers it to 0, so an unchanged 2 proves the overlay took the gesture.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        float right = player.screenWidth - 10;
        swipe(player, right, player.screenHeight / 2 - 80, right + 1, player.screenHeight / 2 + 80);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC)); // the overlay takes the swipe
        tapAt(player, VideoPlayActivity1.lockButton); // where the hidden lock icon sits
        // The lock icon sits under the overlay, so this tap must hit the overlay and leave the
        // unlock button showing.
        assertEquals(View.VISIBLE, VideoPlayActivity1.unlockButton.getVisibility());

        tapAt(player, VideoPlayActivity1.unlockButton);
        // Unlocking brings the bottom bar back and takes the unlock button out of layout (GONE).
        assertEquals(View.VISIBLE, VideoPlayActivity1.bottomControls.getVisibility());
        assertEquals(View.GONE, VideoPlayActivity1.unlockButton.getVisibility());
    }

    @Test
    public void aPresetMovesTheBandBars() throws Exception {
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4");
        player.equalizerButtonLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the panel out
        assertEquals(View.VISIBLE, VideoPlayActivity1.equalizerLayout.getVisibility());
        // Selecting position 3 and laying the spinner out fires its callback on idle, and the
        // equalizer ends on preset 3.
        player.presetSpinner.setSelection(3);
        Host.layout(player.presetSpinner);
        Host.idle();
        assertEquals(3, player.equalizer.getCurrentPreset());
        // Loops over the five band bars this test expects.
        for (int band = 0; band < 5; band++) {
            SeekBar bar = player.equalizerBands[band];
            // Each bar's progress is the preset's band level plus 1500, so a level of -1500 maps
            // to 0, 0 maps to 1500, and -300 maps to 1200.
            assertEquals(DeviceEqualizer.presetLevel(3, band) + 1500, bar.getProgress());
            // the knob stands at that level along the bar's height
            assertEquals((float) bar.getProgress() / bar.getMax(), bar.getThumb().getBounds().centerX() / (float) bar.getHeight(), 0.15f);
        }
    }

    @Test
    public void verticalSwipesSetBrightnessOnTheLeftAndVolumeOnTheRight() throws Exception {
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4");
        // Brightness starts at 100. A 50 px upward swipe near the left edge raises it to 110, and
        // the window brightness follows as 110 / 255 on its 0 to 1 scale.
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        swipe(player, 10, 300, 12, 250);
        assertEquals(110, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(110 / 255f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, VideoPlayActivity1.brightnessSeekBar.getVisibility());

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // From volume 2, a 160 px swipe down near the right edge takes the volume to 0. A later 80
        // px swipe up raises it above 0.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        float right = player.screenWidth - 10;
        float middle = player.screenHeight / 2;
        swipe(player, right, middle - 80, right + 1, middle + 80);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        swipe(player, right, middle + 80, right + 1, middle);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        assertEquals(View.VISIBLE, VideoPlayActivity1.volumeSeekBar.getVisibility());
    }

    @Test
    public void horizontalSwipeSeeks() throws Exception {
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4");
        // Seeks the player to 10 s directly, then idles so the seek has completed before the
        // swipe.
        VideoPlayActivity1.mediaPlayer.seekTo(10_000);
        Host.idle();
        // A 200 px swipe to the right moves the position from 10 s to 20 s, and the forward text
        // shows 00:20.
        swipe(player, 100, 100, 300, 100);
        assertEquals(20_000, VideoPlayActivity1.mediaPlayer.getCurrentPosition(), 50);
        assertEquals("00:20", VideoPlayActivity1.forwardText.getText().toString());
        // Going back 100 px lands on 15 s. In this case that is 50 ms per pixel: 200 px gave 10 s
        // and 100 px gave 5 s.
        swipe(player, 300, 100, 200, 100);
        assertEquals(15_000, VideoPlayActivity1.mediaPlayer.getCurrentPosition(), 50);
        // The finger lifts here, ending the drag that swipe left open. After that the forward
        // overlay is GONE.
        touch(player.mainLayout, MotionEvent.ACTION_UP, 200, 100);
        Host.idle();
        assertEquals(15_000, VideoPlayActivity1.mediaPlayer.getCurrentPosition(), 1_000); // the lift seeks no further (a step was 10 s)
        assertEquals(View.GONE, VideoPlayActivity1.forwardLayout.getVisibility());
    }

    @Test
    public void backSavesTheWatchStateAndReopeningOffersToResume() throws Exception {
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4");
        // Lets 30 s of looper time pass while the video plays, which the stored seconds then
        // reflect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        player.onBackPressed();
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(player.scheduleTaskExecutor.isShutdown()); // the time monitor ends with the screen
        Context app = RuntimeEnvironment.getApplication();
        // The stored seconds read 30, and the stored total minutes read 2 for the 120_000 ms
        // video.
        assertEquals(30, FileUtils.getInt(app, "second0"));
        assertEquals(2, FileUtils.getInt(app, "total_minute0"));

        // Reopening on the same intent finds the saved state and shows a resume dialog. Its
        // negative button seeks to the stored duration0 value.
        reopen();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertEquals(FileUtils.getInt(app, "duration0"), VideoPlayActivity1.mediaPlayer.getCurrentPosition(), 50);
    }

    @Test
    public void formatTimeShowsHoursOnlyWhenThereAreAny() {
        // 3_725_000 ms is 1 h 2 min 5 s, shown with the hour unpadded. Below an hour only minutes
        // and seconds show, and 999 ms truncates to 00:00.
        assertEquals("1:02:05", VideoPlayActivity1.formatTime(3_725_000));
        assertEquals("01:05", VideoPlayActivity1.formatTime(65_000));
        assertEquals("00:00", VideoPlayActivity1.formatTime(999));
    }

    @Test
    public void sensorAnglesMapToOrientations() throws Exception {
        // Stored before the player opens. "0" is the value the settings screen stores when its
        // auto-rotate box is checked.
        FileUtils.putString(RuntimeEnvironment.getApplication(), "AUTO_ROTATED1", "0");
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4");
        // The listener is called directly, with no sensor. 100° gives state 4, 180° gives state 2
        // with sensor portrait requested, and -1 gives state 1.
        player.orientationListener.onOrientationChanged(100);
        assertEquals(4, player.orientationState);
        player.orientationListener.onOrientationChanged(180);
        assertEquals(2, player.orientationState);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        player.orientationListener.onOrientationChanged(-1);
        assertEquals(1, player.orientationState);
        // Fullscreen is set directly so that the 270° reading takes the fullscreen path, giving
        // state 3 and sensor landscape.
        player.isFullscreen = true;
        player.orientationListener.onOrientationChanged(270);
        assertEquals(3, player.orientationState);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
    }

    @Test
    public void fullscreenFitsTheVideoInTheScreenAndLeavingRestoresItsSize() throws Exception {
        VideoPlayActivity1 player = openPlayer("Movies/a.mp4");
        ReflectionHelpers.setField(shadowOf(VideoPlayActivity1.mediaPlayer), "videoWidth", 1920);
        ReflectionHelpers.setField(shadowOf(VideoPlayActivity1.mediaPlayer), "videoHeight", 1080);
        // Reporting a 1920 by 1080 size turns fullscreen on with no click.
        player.onVideoSizeChanged(VideoPlayActivity1.mediaPlayer, 1920, 1080);
        assertTrue(player.isFullscreen);

        tapAt(player, player.fullscreenLayout); // on screen in portrait
        // Leaving fullscreen sizes the surface to the video's own 1920 by 1080.
        assertFalse(player.isFullscreen);
        assertEquals(1920, VideoPlayActivity1.surfaceLayoutParams.width);
        assertEquals(1080, VideoPlayActivity1.surfaceLayoutParams.height);

        player.fullscreenLayout.performClick();
        DisplayMetrics screen = new DisplayMetrics();
        player.getWindowManager().getDefaultDisplay().getMetrics(screen);
        assertTrue(player.isFullscreen);
        assertEquals(screen.widthPixels, VideoPlayActivity1.surfaceLayoutParams.width);
        // Entering again fits the screen width and divides it by the 16:9 ratio. A 1080 px wide
        // screen gives 1080 / 1.777… = 607.5, truncated to 607.
        assertEquals((int) (screen.widthPixels / (1920f / 1080f)), VideoPlayActivity1.surfaceLayoutParams.height);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        // A landscape copy of the current configuration, to hand to the controller.
        Configuration turned = new Configuration(player.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned); // the screen turns as asked: the same player goes on
        assertSame(player, controller.get());
    }
}
