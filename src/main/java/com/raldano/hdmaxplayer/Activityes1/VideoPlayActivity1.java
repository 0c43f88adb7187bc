/*
 * Plays a list of videos full screen with one MediaPlayer drawing onto a resizable surface, with
 * swipe gestures for brightness, volume and seeking, pinch zoom, a five-band equalizer, a lock
 * overlay and next/previous navigation. onCreate builds the playlist from the intent extras
 * according to the "type" extra, binds the views, mostly into static fields, and creates the
 * player and an Equalizer on its audio session. Playback of the current item begins in
 * surfaceCreated, which either prepares it or shows a resume dialog; onPrepared then starts every
 * prepared item. Static fields such as the player, the bars and the auto-hide runnable are shared
 * with the listener classes built with this activity. Positions are stored per item through
 * FileUtils under keys ending in the playlist index and read back to offer resuming.
 */
package com.raldano.hdmaxplayer.Activityes1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldano.hdmaxplayer.Extra1.ResizeSurfaceView1;
import com.raldano.hdmaxplayer.R;
import com.raldano.hdmaxplayer.widgets1.VerticalSeekBar1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.HideControlsTask;
import unnamed.PlayPauseClickListener;
import unnamed.ScaleModeClickListener;
import unnamed.EqualizerClickListener;
import unnamed.ControlsTouchListener;
import unnamed.EqualizerBars;
import unnamed.MainLayoutTouchListener;
import unnamed.PresetSelectedListener;
import unnamed.MonitorTask;
import unnamed.MediaLoader;
import unnamed.AlbumStore;
import unnamed.VideoLibrary;
import unnamed.VideoItem;
import unnamed.FileUtils;

/**
 * The activity is itself the listener for all six player callbacks, for the surface callback and
 * for the seek-bar interface. The seek-bar methods serve only the five equalizer bars; the video
 * seek bar has its own SeekListener.
 */
public class VideoPlayActivity1 extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener {
    /**
     * Five vertical bars, one per equalizer band 0 to 4. Each bar's progress is the band level
     * minus minBandLevel, so 0 is the lowest level the Equalizer allows.
     */
    public static VerticalSeekBar1 equalizerBand1;
    public static VerticalSeekBar1 equalizerBand2;
    public static VerticalSeekBar1 equalizerBand3;
    public static VerticalSeekBar1 equalizerBand4;
    public static VerticalSeekBar1 equalizerBand5;
    /**
     * Shows the music stream volume set by the swipe gestures, in stream steps from 0 to
     * getStreamMaxVolume.
     */
    public static SeekBar volumeSeekBar;
    /**
     * Both the main and the secondary bar take the duration in milliseconds as max and the
     * position as progress; only videoSeekBar takes user seeks, through SeekListener.
     */
    public static SeekBar videoSeekBar;
    public static SeekBar secondarySeekBar;
    public static ResizeSurfaceView1 surfaceView;
    public static ImageView volumeIcon;
    public static ImageView brightnessIcon;
    /**
     * Set in onCreate; the brightness methods change this activity's window through it.
     */
    public static Activity currentActivity = null;
    public static TextView forwardText;
    public static RelativeLayout forwardLayout;
    /**
     * Static, so it outlives the instance and is reset to false in onCreate. While true, a single
     * tap no longer toggles the bars and onResume skips the orientation listener.
     */
    public static boolean isLocked = false;
    public static ImageView playPauseButton;
    public static ImageView lockButton;
    public static ImageView unlockButton;
    public static LinearLayout equalizerLayout;
    public static LinearLayout bottomControls;
    public static RelativeLayout titleContainer;
    /**
     * Null until surfaceCreated assigns it the surface view's own layout params; the zoom and
     * fullscreen code write sizes into it after that.
     */
    public static FrameLayout.LayoutParams surfaceLayoutParams;
    /**
     * Created in onCreate and posted on uiHandler after control interactions; every post is
     * preceded by removeCallbacks so only one is pending at a time.
     */
    public static Runnable hideControlsRunnable;
    /**
     * The one player for the activity; onBackPressed and onDestroy release it and set it to null,
     * which the null checks in the other methods test for.
     */
    public static MediaPlayer mediaPlayer;
    public static FrameLayout adContainer;
    public static RelativeLayout lockOverlay;
    public static SeekBar brightnessSeekBar;
    /**
     * Posts and cancels the auto-hide runnable for every instance, since it is static.
     */
    public static Handler uiHandler = new Handler();

    public OrientationEventListener orientationListener;
    public double zoomScale;
    public ScaleGestureDetector scaleDetector;
    public FrameLayout mainLayout;
    /**
     * The Equalizer's band level range in millibels; each band bar runs from 0 to max minus min.
     */
    public short maxBandLevel;
    public short minBandLevel;
    /**
     * Single background thread running a MonitorTask on a fixed delay; shut down in onDestroy.
     */
    public ScheduledExecutorService scheduleTaskExecutor;
    public ImageView nextButton;
    public LinearLayout nextLayout;
    public String groupPosition;
    public LinearLayout previousLayout;
    public ImageView previousButton;
    public FrameLayout parentView;
    public ImageView ratioButton;
    public LinearLayout scaleLayout;
    public String selectedList;
    public Spinner presetSpinner;
    /**
     * Where the current touch went down, in pixels; ACTION_UP compares the lift point with it to
     * tell a tap from a drag.
     */
    public int touchDownX;
    public int touchDownY;
    public SurfaceHolder surfaceHolder;
    public TextView currentTimeText, currentTimeText2, totalTimeText, totalTimeText2;
    public TextView titleText;
    public ProgressBar loadingProgress;
    /**
     * The three gesture flags choose which swipe is under way. A move sets its own flag and clears
     * the other two, so a drag keeps one meaning until ACTION_UP sets all three back to true.
     */
    public boolean volumeGestureActive;
    public float screenWidth;
    public int[] bandLevels;
    public TextView zoomPercentageText;
    public boolean brightnessGestureActive;
    public MediaLoader mediaLoader;
    public Equalizer equalizer;
    /**
     * Loop counter kept as a field, used only while copying the "file" playlist in onCreate.
     */
    public int loopIndex;
    public boolean seekGestureActive;
    public LinearLayout fullscreenLayout;
    public GestureDetector gestureDetector;
    public float screenHeight;
    public ImageView backButton;
    public ImageView fullscreenButton;
    public LinearLayout equalizerButtonLayout;
    public AudioManager audioManager;
    /**
     * Pointer position at the previous move event; each ACTION_MOVE measures its delta from here
     * and then overwrites it.
     */
    public float touchLastX;
    public float touchLastY;
    /**
     * Labels for the preset spinner, in spinner order; choosing one is handled by
     * PresetSelectedListener.
     */
    public String[] presetNames = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop",
            "Rock"};
    public String logTag = "video_view_activity";
    /**
     * Delay in milliseconds before the auto-hide runnable fires after an interaction;
     * toggleControls posts with the same 3000 written as a literal.
     */
    public int hideDelayMs = 3000;
    /**
     * Filled in onCreate with the five band bars in band order, index 0 being band 0.
     */
    public SeekBar[] equalizerBands;
    public int presetIndex;
    /**
     * Items to play; playlistPosition indexes it, and after next, previous or completion the index
     * may sit one past either end.
     */
    public ArrayList<VideoItem> playlist;
    /**
     * Album index as a string; the "lastplay" type looks it up in AlbumStore.albums and onPause
     * stores it with the last played item.
     */
    public String groupId;
    /**
     * Cleared on ACTION_UP when the pointer moved from its down point, and set back to true at the
     * end of that same lift.
     */
    public boolean tapValid;
    public boolean isFullscreen;
    /**
     * Last orientation bucket from the sensor: 1 near upright, 4 for 45 to 134 degrees, 2 for 135
     * to 224, 3 for 225 to 314, and -1 before the first reading.
     */
    public int orientationState;
    /**
     * Each message it handles refreshes the time labels and seek bars from the player.
     */
    public Handler monitorHandler;
    public int playlistPosition;
    public ArrayList<VideoItem> selectedItems;
    /**
     * The intent's "type" extra; onPrepared and surfaceCreated compare it with "URL" to choose how
     * the item is loaded.
     */
    public String sourceType;

    /**
     * Field defaults only; onCreate replaces the playlist and fills selectedItems according to the
     * source type.
     */
    public VideoPlayActivity1() {
        this.equalizerBands = new SeekBar[5];
        this.presetIndex = 0;
        this.playlist = new ArrayList<>();
        this.groupId = "0";
        this.tapValid = true;
        this.isFullscreen = false;
        this.orientationState = -1;
        this.monitorHandler = new PlaybackHandler();
        this.playlistPosition = 0;
        this.selectedItems = new ArrayList<>();
        this.sourceType = null;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, showing hours only when non-zero.
     * Example: 3725000 ms is 3725 s, so seconds 5, minutes 62 % 60 = 2, hours 1, giving "1:02:05";
     * 65000 ms gives "01:05". Digits follow the default locale.
     */
    public static String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        sb.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
    /**
     * Hides when both the bottom bar and title bar are visible, otherwise shows both; the title
     * slides over 500 ms while the bottom bar switches at once. Showing also schedules the
     * auto-hide 3 s later, cancelling any pending one first so repeated taps keep a single timer.
     */
    public static void toggleControls() {
        if (bottomControls.getVisibility() == android.view.View.VISIBLE
                && titleContainer.getVisibility() == android.view.View.VISIBLE) {
            // hide all
            updatePlayPauseIcon();
            bottomControls.setVisibility(android.view.View.GONE);
            // Slides the title up by its own height; fill-after keeps it in the end position once
            // the animation stops.
            TranslateAnimation animateIn = new TranslateAnimation(0.0f, 0.0f, 0.0f, -titleContainer.getHeight());
            animateIn.setDuration(500);
            animateIn.setFillAfter(true);
            titleContainer.startAnimation(animateIn);
            titleContainer.setVisibility(android.view.View.INVISIBLE);
        } else {
            // show all
            updatePlayPauseIcon();
            playPauseButton.setVisibility(android.view.View.VISIBLE);
            bottomControls.setVisibility(android.view.View.VISIBLE);
            TranslateAnimation animateIn = new TranslateAnimation(0.0f, 0.0f, -titleContainer.getHeight(), 0.0f);
            animateIn.setDuration(500);
            animateIn.setFillAfter(true);
            titleContainer.startAnimation(animateIn);
            titleContainer.setVisibility(android.view.View.VISIBLE);
            // auto-hide again
            uiHandler.removeCallbacks(hideControlsRunnable);
            uiHandler.postDelayed(hideControlsRunnable, 3000);
        }
    }
    /**
     * While playing shows the pause icon and hides the ad container, otherwise the play icon with
     * the ad container shown. Returns at once when the player has been released.
     */
    public static void updatePlayPauseIcon() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            adContainer.setVisibility(android.view.View.GONE);
            playPauseButton.setImageResource(R.drawable.pause);
        } else {
            adContainer.setVisibility(android.view.View.VISIBLE);
            playPauseButton.setImageResource(R.drawable.play);
        }
    }
    /**
     * Locking shows only the unlock button over the overlay, hides both bars and cancels the
     * auto-hide. Unlocking removes the overlay, shows both bars and also cancels the auto-hide, so
     * the bars stay until the next tap toggles them.
     */
    public final void setControlsLocked(boolean lockIt) {
        if (lockIt) {
            // show only the unlock button and its overlay
            unlockButton.setVisibility(View.VISIBLE);
            lockOverlay.setVisibility(View.VISIBLE);
            updatePlayPauseIcon();
            bottomControls.setVisibility(android.view.View.INVISIBLE);
            TranslateAnimation animateIn = new TranslateAnimation(0.0f, 0.0f, 0.0f, -titleContainer.getHeight());
            animateIn.setDuration(500);
            animateIn.setFillAfter(true);
            titleContainer.startAnimation(animateIn);
            titleContainer.setVisibility(android.view.View.INVISIBLE);
            uiHandler.removeCallbacks(hideControlsRunnable);
        } else {
            // show all
            lockOverlay.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);
            updatePlayPauseIcon();
            playPauseButton.setVisibility(android.view.View.VISIBLE);
            bottomControls.setVisibility(android.view.View.VISIBLE);
            TranslateAnimation animateIn = new TranslateAnimation(0.0f, 0.0f, -titleContainer.getHeight(), 0.0f);
            animateIn.setDuration(500);
            animateIn.setFillAfter(true);
            titleContainer.startAnimation(animateIn);
            titleContainer.setVisibility(android.view.View.VISIBLE);
            uiHandler.removeCallbacks(hideControlsRunnable);
        }
    }
    /**
     * Converts swipe pixels to milliseconds as half of 100 per pixel: a 20 px move gives (int)(100
     * * 20) / 2 = 1000, so the player seeks 1 s back from its current position.
     */
    public void seekBackward(float distanceX) {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int seekDeltaMs = (int) (100 * distanceX)/2;
            int newPosition=currentPosition-seekDeltaMs;
            // The label and the secondary bar show the target position before the seek is issued.
            forwardText.setText(formatTime(newPosition));
            Log.d("TAG", "forward: "+currentPosition+" +  "+seekDeltaMs+" ==== "+newPosition +" ------------- "+distanceX);
            secondarySeekBar.setProgress(newPosition);
            mediaPlayer.seekTo(newPosition);
        }
    }
    /**
     * Shows a "can't play" dialog titled with the current item. Both OK and cancel move to the
     * next item and prepare it on the current surface, after which onPrepared starts it. When the
     * index passes the end nothing is loaded, yet the bars are still reset from the player as it
     * is. Any exception while building the dialog is logged and no dialog appears.
     */
    public void showPlaybackError() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(playlist.get(playlistPosition).title);
            alertDialogBuilder
                    .setMessage("This video can't play")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                playlistPosition = playlistPosition + 1;

                                if (playlistPosition < playlist.size()) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                                    Log.d(logTag, "intentData: " + playlistPosition + "     " + playlist.get(playlistPosition).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (IndexOutOfBoundsException e) {

                            }
                            // Runs whether or not a new item was loaded; the bars take the
                            // duration of whatever the player now holds.
                            surfaceView.requestFocus();
                            videoSeekBar.setProgress(0);
                            secondarySeekBar.setProgress(0);
                            videoSeekBar.setMax(mediaPlayer.getDuration());
                            secondarySeekBar.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity1.this).start();
                            updatePlayPauseIcon();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            try {
                                playlistPosition = playlistPosition + 1;
                                if (playlistPosition < playlist.size()) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                                    Log.d(logTag, "intentData: " + playlistPosition + "     " + playlist.get(playlistPosition).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            videoSeekBar.setProgress(0);
                            secondarySeekBar.setProgress(0);
                            videoSeekBar.setMax(mediaPlayer.getDuration());
                            secondarySeekBar.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity1.this).start();
                            updatePlayPauseIcon();
                        }
                    });
            alertDialogBuilder.show();
        } catch (Exception s) {
            Log.e(logTag, "cannotplay: " + s.getMessage());
        }
    }
    /**
     * OK handler for PreviousClickListener's failure dialog: steps one more item back and prepares
     * it, so repeated failures walk toward the start of the list.
     */
    public class RetryOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int id) {
            try {
                playlistPosition -= 1;
                if (playlistPosition >= 0) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                    Log.d(logTag, "intentData: " + playlistPosition + "     " + playlist.get(playlistPosition).path);
                    mediaPlayer.setDisplay(surfaceHolder);
                    mediaPlayer.prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            surfaceView.requestFocus();
            videoSeekBar.setProgress(0);
            secondarySeekBar.setProgress(0);
            videoSeekBar.setMax(mediaPlayer.getDuration());
            secondarySeekBar.setMax(mediaPlayer.getDuration());
            new Thread(VideoPlayActivity1.this).start();
            updatePlayPauseIcon();
        }
    }

    /**
     * Cancel handler for the same dialog, doing what RetryOkListener does: step back once more and
     * prepare that item.
     */
    public class RetryCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            Log.e("dialogcancle", "dialogcancle");
            try {
                playlistPosition = playlistPosition - 1;
                if (playlistPosition >= 0) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                    Log.d(logTag, "intentData: " + playlistPosition + "     " + playlist.get(playlistPosition).path);
                    mediaPlayer.setDisplay(surfaceHolder);
                    mediaPlayer.prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            surfaceView.requestFocus();
            videoSeekBar.setProgress(0);
            secondarySeekBar.setProgress(0);
            videoSeekBar.setMax(mediaPlayer.getDuration());
            secondarySeekBar.setMax(mediaPlayer.getDuration());
            new Thread(VideoPlayActivity1.this).start();
            updatePlayPauseIcon();
        }
    }

    /**
     * Takes the bucket from the orientation listener. In fullscreen, states 3 and 4, the device on
     * either side, request sensor landscape and the upright states are ignored; otherwise states 1
     * and 2 request sensor portrait and the side states are ignored. Rotation thus stays within
     * the mode the fullscreen flag selects.
     */
    public final void applyOrientation(int orientation) {
        if (this.isFullscreen) {
            if (orientation != 3) {
                if (orientation == 4) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    return;
                }
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            return;
        }
        if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            Log.v("CameraActivity", "Orientation = 270");
        }
    }
    /**
     * Same scaling as seekBackward but ahead: a 30 px move to the right gives (int)(100 * 30) / 2
     * = 1500, a seek 1.5 s past the current position.
     */
    public void seekForward(float distanceX) {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            // Map touch swipe distance (pixels) to milliseconds
            int seekDeltaMs = (int) (100 * distanceX)/2;
            int newPosition=currentPosition+seekDeltaMs;
            forwardText.setText(formatTime(newPosition));
            Log.d("TAG", "forward: "+currentPosition+" +  "+seekDeltaMs+" ==== "+newPosition +" ------------- "+distanceX +" ---- "+mediaPlayer.getDuration());
            secondarySeekBar.setProgress(newPosition);
            mediaPlayer.seekTo(newPosition);
        }
    }

    /**
     * Reads the system brightness setting, 0 when absent, puts it on the brightness bar and
     * returns it; the callers step from this value rather than from the window's own brightness.
     */
    public int getScreenBrightness() {
        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ",String.valueOf(Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /**
     * Steps 10 up from the system setting and applies it only when the result is at most 255. From
     * 245 the step reaches 255; from 250 it would give 260, so nothing changes.
     */
    public final void increaseBrightness() {
        int currentBrightness = getScreenBrightness();
        currentBrightness+= 10;
        if(currentBrightness<=255) {
            Log.e("activityheight1234", String.valueOf(currentBrightness));
            setWindowBrightness(currentActivity.getWindow(),currentBrightness);
            Log.d("touch", "volumeUp: " + currentBrightness);
        }
    }

    /**
     * Steps 10 down and applies only results above 0. From 11 the step gives 1 and is applied;
     * from 10 it would give 0 and is refused, so the lowest value reached lies between 1 and 10.
     */
    public final void decreaseBrightness() {
        int currentBrightness = getScreenBrightness();
        currentBrightness-= 10;
        if(currentBrightness>0) {
            setWindowBrightness(currentActivity.getWindow(),currentBrightness);
            Log.d("touch", "volumeDown: " + currentBrightness);
        }
    }

    /**
     * Only while playing, stores the position and the duration each split into hours, minutes and
     * seconds under keys ending in the given index, plus the raw position in ms under "duration".
     * Example: position 3725000 ms gives hour 1, minute (125000 / 60000) = 2, second 5.
     * surfaceCreated compares the split fields and the resume dialog seeks to the raw value. A
     * paused or released player stores nothing, and any exception is swallowed.
     */
    public void saveWatchState(int positon) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    int duration = mediaPlayer.getDuration();
                    int currentposition = (int) mediaPlayer.getCurrentPosition();
                    int hourstotal = duration / 3600000;
                    int minutestotal = ((duration % 3600000) / 60000);
                    int secondstotal = ((duration % 60000) / 1000);
                    int hours = currentposition / 3600000;
                    int minutes = ((currentposition % 3600000) / 60000);
                    int seconds = ((currentposition % 60000) / 1000);
                    Log.e("positionofpre", String.valueOf(positon));
                    FileUtils.putInt(getApplicationContext(), "hour" + positon, hours);
                    FileUtils.putInt(getApplicationContext(), "minute" + positon, minutes);
                    FileUtils.putInt(getApplicationContext(), "second" + positon, seconds);
                    FileUtils.putInt(getApplicationContext(), "total_hour" + positon, hourstotal);
                    FileUtils.putInt(getApplicationContext(), "total_minute" + positon, minutestotal);
                    FileUtils.putInt(getApplicationContext(), "total_second" + positon, secondstotal);
                    FileUtils.putInt(getApplicationContext(), "duration" + positon, mediaPlayer.getCurrentPosition());
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Writes the value both to the system brightness setting and to this window as a fraction of
     * 255: 128 becomes about 0.50. The brightness bar is then re-read from the system setting.
     */
    public void setWindowBrightness(Window window, int brightness) {
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,brightness);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.screenBrightness = brightness / (float) 255;
        window.setAttributes(lp);
        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0));
    }
    /**
     * Non-cancelable dialog titled with the current item. "Start over" resets the player and
     * prepares the item from zero, falling back to the error dialog on IOException. "Resume"
     * prepares it and seeks to the millisecond position stored under "duration" plus the index,
     * moving both bars there. With setCancelable(false) back presses and outside touches don't
     * dismiss it. Any exception while building, such as an index outside the list, shows no
     * dialog.
     */
    public final void showResumeDialog() {
        try {
            Log.d(logTag, "intentData: " + playlistPosition + "  >>>size " + playlist.size() + "     " + playlist.get(playlistPosition).path);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    VideoPlayActivity1.this);

            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(playlist.get(playlistPosition).title);
            alertDialogBuilder
                    .setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                                Log.d(logTag, "intentData: " + playlistPosition + "     " + playlist.get(playlistPosition).path);
                                mediaPlayer.setDisplay(surfaceHolder);
                                mediaPlayer.prepare();
                            } catch (IOException e) {
                                Log.e("TAG", "intentData:IOException " + e.getMessage());
                                showPlaybackError();
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            videoSeekBar.setProgress(0);
                            secondarySeekBar.setProgress(0);
                            videoSeekBar.setMax(mediaPlayer.getDuration());
                            secondarySeekBar.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity1.this).start();
                            updatePlayPauseIcon();
                        }
                    })
                    .setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                if (mediaPlayer != null) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    Log.d(logTag, "intentData: " + playlistPosition + "     " + playlist.get(playlistPosition).path);
                                    mediaPlayer.prepare();
                                }
                                surfaceView.requestFocus();
                                videoSeekBar.setProgress(FileUtils.getInt(getApplicationContext(), "duration" + playlistPosition));
                                secondarySeekBar.setProgress(FileUtils.getInt(getApplicationContext(), "duration" + playlistPosition));
                                mediaPlayer.seekTo(FileUtils.getInt(getApplicationContext(), "duration" + playlistPosition));
                                videoSeekBar.setMax(mediaPlayer.getDuration());
                                secondarySeekBar.setMax(mediaPlayer.getDuration());
                                new Thread(VideoPlayActivity1.this).start();
                                updatePlayPauseIcon();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            Log.e("dialogcancle", "dialogcancle");
                            finish();

                        }
                    });
            alertDialogBuilder.show();
        } catch (Exception s) {
        }
    }

    /**
     * Turns swipe distance into volume steps as a share of screen height times three full ranges:
     * with a maximum of 15 on a 1920 px screen, 64 px gives (int)(64 / 1920 * 15 * 3) = 1 step
     * down. The result is floored at 0, shown on the volume bar and also passed to the player's
     * setVolume.
     */
    public final void decreaseVolume(float distanceY) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int newVolume = currentVolume - (int) (distanceY / screenHeight * maxVolume * 3.0f);
        newVolume = Math.max(newVolume,0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("TAG","volumeUp: "+newVolume);
        volumeSeekBar.setProgress(newVolume);
        mediaPlayer.setVolume(newVolume, newVolume);
    }

    /**
     * Watch state is saved before release because saveWatchState reads the
     * player. The static reference is then nulled so later callbacks see no player.
     */
    @Override
    public void onBackPressed() {
        // Result code for a caller that started this activity for a result.
        setResult(RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + playlistPosition);
        saveWatchState(this.playlistPosition);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer=null;
        }
        super.onBackPressed();

    }


    /**
     * Advances to the next item unless the list is used up or VideoLibrary.playSingle is set,
     * first calling saveWatchState for the finished index. The next item is prepared, started and
     * titled here directly; any failure shows the error dialog, which advances once more. At the
     * end of the list or in single mode the activity finishes with playlistPosition one past the
     * item that played, the case onPause's else branch handles.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        Log.d("TAG", "onCompletion: "+playlistPosition);
        this.playlistPosition++;
        if ( playlist.size() > this.playlistPosition && !VideoLibrary.playSingle) {
            try {
                saveWatchState(this.playlistPosition - 1);
                player.reset();
                player.setDataSource(playlist.get(playlistPosition).path);
                player.prepare();
                player.start();
                titleText.setText(playlist.get(playlistPosition).title);
                surfaceView.requestFocus();
                videoSeekBar.setProgress(0);
                videoSeekBar.setMax(player.getDuration());
                secondarySeekBar.setProgress(0);
                secondarySeekBar.setMax(player.getDuration());
                titleText.setText(playlist.get(playlistPosition).title);
                new Thread(VideoPlayActivity1.this).start();
                Log.e("abcabcabc", this.playlistPosition + "   >>   " + playlist.size());
            } catch (Exception e) {
                Log.e("TAG", "onCompletion:>>> " + e.getMessage());
                showPlaybackError();
            }
            return;
        }
        try {
            saveWatchState(this.playlistPosition - 1);
        } catch (Exception ignored) {
        }
        finish();
    }

    /**
     * Only logs the two general error codes. Returning false means the error is not handled, and
     * MediaPlayer then calls onCompletion, which moves on to the next item.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + extra);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + extra);
        }
        return false;
    }


    /**
     * No info events are handled; false reports each as not handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Refreshes both pairs of time labels, both seek bars and the play icon from the player, but
     * only while it is playing. An IllegalFormatConversionException from formatting is ignored.
     */
    public class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    Log.d(logTag, "mediaPlayerMonitor: "+mediaPlayer.getDuration());
                    currentTimeText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                    totalTimeText.setText(formatTime(mediaPlayer.getDuration()));
                    currentTimeText2.setText(formatTime(mediaPlayer.getCurrentPosition()));
                    totalTimeText2.setText(formatTime(mediaPlayer.getDuration()));
                    videoSeekBar.setProgress(currentPosition);
                    secondarySeekBar.setProgress(currentPosition);
                    updatePlayPauseIcon();
                }
            } catch (IllegalFormatConversionException e) {
            }
        }
    }

    /**
     * Stops orientation tracking and pauses playback, then stores the last played item for the
     * library: its title, bucket name, the bucket's last title, index, group and path. Any
     * exception during the stores is swallowed so super.onPause always runs.
     */
    @Override
    public void onPause() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (playlist != null) {
            try {
                Log.e("pause", playlistPosition + "   == " + playlist.size());
                // E.g. with 4 items and position 4 after the last one ended, the else branch
                // stores item 3, with 3 as LAST_POSITON1.
                if (playlist.size() > playlistPosition) {
                    FileUtils.putString(getApplicationContext(), "last_played_video", playlist.get(playlistPosition).title);
                    FileUtils.putString(getApplicationContext(), "last_bucket", playlist.get(playlistPosition).bucketName);
                    FileUtils.putString(getApplicationContext(), playlist.get(playlistPosition).bucketName, playlist.get(playlistPosition).title);
                    FileUtils.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(playlistPosition));
                    FileUtils.putString(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(groupId));
                    FileUtils.putString(getApplicationContext(), "LAST_VIDEO_PATH1", playlist.get(playlistPosition).path);
                } else if (playlistPosition >= 0) {
                    // the position ran past the end, so the last played item is the previous one
                    FileUtils.putString(getApplicationContext(), "last_played_video", playlist.get(playlistPosition - 1).title);
                    FileUtils.putString(getApplicationContext(), "last_bucket", playlist.get(playlistPosition - 1).bucketName);
                    FileUtils.putString(getApplicationContext(), playlist.get(playlistPosition - 1).bucketName, playlist.get(playlistPosition - 1).title);
                    FileUtils.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(playlistPosition - 1));
                    FileUtils.putString(getApplicationContext(), "LAST_GROUP_POSITON1", groupId);
                    FileUtils.putString(getApplicationContext(), "LAST_VIDEO_PATH1", playlist.get(playlistPosition - 1).path);
                }
                Log.e(logTag, "onPause:--------------- " + playlist.get(playlistPosition).path);
            } catch (Exception e) {
            }
        }
        super.onPause();
    }

    /**
     * Order matters: the playlist comes first from the extras, then the views, then the player
     * with its listeners, then the equalizer on the player's audio session, and last the click and
     * touch listeners that use all of these. The "position" and "type" extras are read without
     * null checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.mediaLoader = new MediaLoader(getApplicationContext());
        this.mediaLoader.load();
        isLocked=false;
        this.playlist = new ArrayList<>();
        this.loadingProgress = (ProgressBar) findViewById(R.id.app_video_loading);
        // Index of the item to start with, into whichever list the type branch below builds.
        this.playlistPosition = getIntent().getExtras().getInt("position");
        this.sourceType = getIntent().getExtras().getString("type");
        // Each branch sets the playlist; a type matching none of them leaves the empty list
        // created above. "folder" plays the whole serialized list under "Data" and takes its album
        // id from "group".
        if (this.sourceType.equalsIgnoreCase("folder")) {
            this.groupId = getIntent().getExtras().getString("group");
            this.playlist = (ArrayList) getIntent().getExtras().getSerializable("Data");
        } else if (this.sourceType.equalsIgnoreCase("file_selected")) {
            // "list" holds colon-separated indices into the "Data" list, as the folder type sends it.
            this.playlist = (ArrayList) getIntent().getExtras().getSerializable("Data");
            this.selectedList = getIntent().getExtras().getString("list");
            // Example: "0:3:5" with six items in "Data" gives a playlist of items 0, 3 and 5, and
            // "position" then indexes this shorter list.
            String[] h = this.selectedList.split(":");
            int length = h.length;
            for (int i = 0; i < length; i++) {
                this.selectedItems.add(this.playlist.get(Integer.parseInt(h[i])));
            }
            this.playlist.clear();
            this.playlist = this.selectedItems;
        } else if (this.sourceType.equalsIgnoreCase("group_file_selected")) {
            // Here the indices in "list" point into the videos of album number "pos" in
            // AlbumStore.albums rather than into an extras list.
            this.selectedList = getIntent().getExtras().getString("list");
            this.groupPosition = getIntent().getExtras().getString("pos");
            String[] h2 = this.selectedList.split(":");
            int length2 = h2.length;
            for (int i2 = 0; i2 < length2; i2++) {
                this.selectedItems.add(AlbumStore.albums.get(Integer.parseInt(this.groupPosition)).videos.get(Integer.parseInt(h2[i2])));
            }
            this.playlist.clear();
            this.playlist = this.selectedItems;
        } else if (this.sourceType.equalsIgnoreCase("file")) {
            // Copies the serialized "data" list item by item into selectedItems, which becomes the
            // playlist.
            this.groupPosition = getIntent().getExtras().getString("pos");
            ArrayList<VideoItem> arrayList = new ArrayList<>();
            arrayList = (ArrayList) getIntent().getSerializableExtra("data");
            for (this.loopIndex = 0; this.loopIndex < arrayList.size(); this.loopIndex++) {
                this.selectedItems.add(arrayList.get(this.loopIndex));
            }
            this.playlist.clear();
            this.playlist = this.selectedItems;
        } else if (this.sourceType.equalsIgnoreCase("lastplay")) {
            // Plays album "group" straight from AlbumStore.albums; the playlist is that album's
            // own list object, not a copy.
            this.groupId = getIntent().getExtras().getString("group");
            this.playlist = new ArrayList<>();
            this.playlist = AlbumStore.albums.get(Integer.parseInt(this.groupId)).videos;
        }else if (this.sourceType.equalsIgnoreCase("URL")) {
            // One-item playlist whose path and title are both the "VURL" extra; the loading
            // spinner shown here stays until onPrepared hides it.
            String url = getIntent().getStringExtra("VURL");
            VideoItem folderItem = new VideoItem();
            folderItem.path = url;
            folderItem.title = url;
            this.playlist = new ArrayList<>();
            this.playlist.add(folderItem);
            loadingProgress.setVisibility(View.VISIBLE);

        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        currentActivity = this;
        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        this.surfaceHolder = surfaceView.getHolder();
        // Loading starts in surfaceCreated, which runs through this callback once the surface
        // exists.
        this.surfaceHolder.addCallback(this);
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        forwardLayout = (RelativeLayout) findViewById(R.id.forward);
        forwardText = (TextView) findViewById(R.id.forward_text);
        forwardText.setVisibility(View.GONE);
        forwardLayout.setVisibility(View.GONE);

        playPauseButton = (ImageView) findViewById(R.id.start);
        adContainer = (FrameLayout) findViewById(R.id.native_ads);
        this.fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        videoSeekBar = (SeekBar) findViewById(R.id.progress);
        secondarySeekBar = (SeekBar) findViewById(R.id.progress1);
        this.currentTimeText = (TextView) findViewById(R.id.current);
        this.totalTimeText = (TextView) findViewById(R.id.total);
        this.currentTimeText2 = (TextView) findViewById(R.id.current1);
        this.totalTimeText2 = (TextView) findViewById(R.id.total1);
        bottomControls = (LinearLayout) findViewById(R.id.bottom_control);
        this.titleText = (TextView) findViewById(R.id.title);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.parentView = (FrameLayout) findViewById(R.id.parentview);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        lockButton = (ImageView) findViewById(R.id.lock_view);
        unlockButton = (ImageView) findViewById(R.id.ivunlock_view);
        lockOverlay = (RelativeLayout) findViewById(R.id.rel_transpernt_view);
        previousButton = (ImageView) findViewById(R.id.btn_pre);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Both detectors are fed from onTouchEvent; scaling resizes the surface and taps toggle
        // the controls.
        this.scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        this.gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // Screen size in pixels at creation; the gestures split the screen into halves by width
        // and scale volume swipes by height.
        this.screenWidth = (float) getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = (float) getResources().getDisplayMetrics().heightPixels;
        ImageView forward_btn  = (ImageView) findViewById(R.id.btn_forward);
        ImageView back_btn  = (ImageView) findViewById(R.id.btn_backword);

        Log.e("TAG", "init: " + this.screenWidth + " >>> " + this.screenHeight);
        this.fullscreenLayout  = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        this.previousLayout  = (LinearLayout) findViewById(R.id.previous_layout);
        LinearLayout playLayout = (LinearLayout) findViewById(R.id.play_layout);
        this.nextLayout  = (LinearLayout) findViewById(R.id.next_layout);
        this.scaleLayout  = (LinearLayout) findViewById(R.id.scale_layout);
        this.equalizerButtonLayout  = (LinearLayout) findViewById(R.id.lin_equalizer);
        equalizerLayout = (LinearLayout) findViewById(R.id.layout_equilizer);
        this.zoomPercentageText = (TextView)  findViewById(R.id.zoom_percentage);
        zoomPercentageText.setVisibility(View.GONE);

        previousButton.setEnabled(true);
        nextButton.setEnabled(true);
        previousButton.setBackgroundResource(R.drawable.pre);
        nextButton.setBackgroundResource(R.drawable.next);

        mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        brightnessIcon = (ImageView) findViewById(R.id.brightness);
        brightnessSeekBar = (SeekBar) findViewById(R.id.broght_seek);

        // Thumbs are removed and the same padding set on all four horizontal bars.
        videoSeekBar.setThumb(null);
        videoSeekBar.setPadding(5, 5, 5, 5);
        brightnessSeekBar.setThumb(null);
        brightnessSeekBar.setPadding(5, 5, 5, 5);
        secondarySeekBar.setThumb(null);
        secondarySeekBar.setPadding(5, 5, 5, 5);
        volumeIcon = (ImageView) findViewById(R.id.volume);
        volumeSeekBar = (SeekBar) findViewById(R.id.volume_seek);

        volumeSeekBar.setThumb(null);
        volumeSeekBar.setPadding(5, 5, 5, 5);
        equalizerBand1 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band1);
        equalizerBand2 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band2);
        equalizerBand3 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band3);
        equalizerBand4 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band4);
        equalizerBand5 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band5);

        // One player for the activity's life; item changes reset and reuse it rather than creating
        // a new one. Every listener set here is this activity.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);


        bandLevels = new int[5];
        try {
            // Priority 0 on the new player's session; onPrepared replaces it with a fresh
            // Equalizer after each prepare.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());

            equalizer.setEnabled(true);
            minBandLevel = equalizer.getBandLevelRange()[0];
            maxBandLevel = equalizer.getBandLevelRange()[1];

            equalizerBand1.setOnSeekBarChangeListener(this);
            equalizerBand2.setOnSeekBarChangeListener(this);
            equalizerBand3.setOnSeekBarChangeListener(this);
            equalizerBand4.setOnSeekBarChangeListener(this);
            equalizerBand5.setOnSeekBarChangeListener(this);

            // Each bar spans the full level range: with a range of -1500 to 1500 mB a bar runs 0
            // to 3000, and progress 1500 means 0 mB.
            equalizerBand1.setMax(maxBandLevel - minBandLevel);
            EqualizerBars.applyBandLevel(equalizer, (short) 0, 3000, equalizerBand1);
            equalizerBand2.setMax(maxBandLevel - minBandLevel);
            EqualizerBars.applyBandLevel(equalizer, (short) 0, 3000, equalizerBand2);
            equalizerBand3.setMax(maxBandLevel - minBandLevel);
            EqualizerBars.applyBandLevel(equalizer, (short) 0, 3000, equalizerBand3);
            equalizerBand4.setMax(maxBandLevel - minBandLevel);
            EqualizerBars.applyBandLevel(equalizer, (short) 0, 3000, equalizerBand4);
            equalizerBand5.setMax(maxBandLevel - minBandLevel);
            EqualizerBars.applyBandLevel(equalizer, (short) 0, 3000, equalizerBand5);
        } catch (Exception e) {
            // A device without the effect, or a busy session, leaves the bars idle; playback goes on.
        }

        // Filled after the try, so the array holds the bars even when no equalizer could be made.
        equalizerBands[0] = equalizerBand1;
        equalizerBands[1] = equalizerBand2;
        equalizerBands[2] = equalizerBand3;
        equalizerBands[3] = equalizerBand4;
        equalizerBands[4] = equalizerBand5;

        this.presetSpinner = (Spinner) findViewById(R.id.spinnergo);

        // Apply the adapter to the spinner
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.spinner_item, presetNames);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        presetSpinner.setAdapter(spinnerArrayAdapter);
        // PresetSelectedListener gets this activity and reacts to the chosen entry of presetNames.
        presetSpinner.setOnItemSelectedListener(new PresetSelectedListener(this));
        this.ratioButton = (ImageView) findViewById(R.id.ratio);
        // One background thread; the MonitorTask given this activity first runs 200 ms after
        // creation, then 1 s after each run ends, since the delay is fixed rather than the rate.
        this.scheduleTaskExecutor = Executors.newScheduledThreadPool(1);
        this.scheduleTaskExecutor.scheduleWithFixedDelay(new MonitorTask(this), 200L, 1000L, TimeUnit.MILLISECONDS);
        // Drawing the status bar background and setting its colour need Lollipop or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }
        // Both bars start hidden; setControlsLocked below, called with isLocked reset to false,
        // shows them again with their slide-in.
        bottomControls.setVisibility(android.view.View.INVISIBLE);
        titleContainer.setVisibility(android.view.View.INVISIBLE);
        // Created before setControlsLocked and the listeners that cancel or post it.
        hideControlsRunnable = new HideControlsTask();
        setControlsLocked(isLocked);
        lockButton.setOnClickListener(new LockClickListener());
        unlockButton.setOnClickListener(new UnlockClickListener());
        // The video bar gets its own listener; the equalizer bars were given this activity as
        // theirs above.
        videoSeekBar.setOnSeekBarChangeListener(new SeekListener());
        fullscreenLayout.setOnClickListener(new FullscreenClickListener());
        backButton.setOnClickListener(new BackClickListener());

        nextLayout.setOnClickListener(new NextClickListener());
        previousLayout.setOnClickListener(new PreviousClickListener());
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        scaleLayout.setOnClickListener(new ScaleModeClickListener(this));
        equalizerButtonLayout.setOnClickListener(new EqualizerClickListener(this));
        // Touches on the bottom bar and on the main layout go to listeners given this activity;
        // onTouchEvent below receives only touches that no view consumes.
        bottomControls.setOnTouchListener(new ControlsTouchListener(this));
        mainLayout.setOnTouchListener(new MainLayoutTouchListener(this));
    }

    /**
     * Pinch zoom resizes the surface: width and height start from the view's size when the pinch
     * begins and are multiplied by each step's factor.
     */
    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener
    {
        public int height;
        public int width;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // A pinch cancels all three swipe gestures and hides their indicators until ACTION_UP
            // re-arms the flags.
            brightnessGestureActive = false;
            volumeGestureActive = false;
            seekGestureActive = false;

            brightnessIcon.setVisibility(View.GONE);
            brightnessSeekBar.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            zoomPercentageText.setVisibility(View.VISIBLE);
            width = surfaceView.getWidth();
            height = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor()
                    + ", w=" + width
                    + ", h=" + height);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                brightnessGestureActive = false;
                volumeGestureActive = false;
                seekGestureActive = false;
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                zoomPercentageText.setVisibility(View.VISIBLE);
                // Example: 1080 x 608 with a factor of 1.1 gives 1188 x 668, since the compound
                // assignment truncates each product to int.
                width *= detector.getScaleFactor();
                height *= detector.getScaleFactor();

                // Below 300 px wide the size snaps back to the view's current size and nothing is
                // applied; at 10000 px or more the step is skipped but the grown values are kept
                // for the next step.
                if (width<300) {
                    width = surfaceView.getWidth();
                    height = surfaceView.getHeight();
                    return true;
                }
                if (width>=10000) {
                    return true;
                }
                surfaceView.setVideoSize(width,height);
                surfaceLayoutParams.height = height;
                surfaceLayoutParams.width = width;
                surfaceView.invalidate();
                zoomScale *= detector.getScaleFactor();
                zoomScale = Math.max(width, Math.min(zoomScale, 8.0));
                zoomPercentageText.setText(Math.round(zoomScale / 10.0)+"%");
            }catch (Exception w){}
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor()
                    + ", w=" + width
                    + ", h=" + height);
        }
    }
    /**
     * Fed from onTouchEvent. A confirmed single tap toggles the bars unless locked, and closes the
     * equalizer panel whether locked or not.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener
    {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isLocked) {
                toggleControls();
            }
            if (equalizerLayout.getVisibility() == View.VISIBLE) {
                equalizerLayout.setVisibility(View.GONE);
            }
            Log.d(logTag, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDown(MotionEvent event){
            // don't return false here or else none of the other
            // gestures will work
            return true;
        }

        /**
         * Double taps do nothing here; onSingleTapConfirmed fires only for taps not followed by a
         * second one.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    /**
     * Goes through onBackPressed, so watch state is saved and the player released as with the
     * system back key.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Flips isLocked and applies it, so the lock button toggles both ways.
     */
    public class LockClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (isLocked) {
                isLocked = false;
            } else {
                isLocked = true;
            }
            setControlsLocked(isLocked);
        }
    }
    /**
     * Same toggle as LockClickListener, attached to the unlock button that setControlsLocked shows
     * only while locked.
     */
    public class UnlockClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (isLocked) {
                isLocked = false;
            } else {
                isLocked = true;
            }
            setControlsLocked(isLocked);
        }
    }

    /**
     * Leaving fullscreen returns to sensor portrait and sizes the surface to the video's own pixel
     * size; entering fits the video inside the current screen keeping its aspect ratio, then
     * requests sensor landscape. Either way the auto-hide is pushed back first.
     */
    public class FullscreenClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            uiHandler.removeCallbacks(hideControlsRunnable);
            uiHandler.postDelayed(hideControlsRunnable, hideDelayMs);

            if (isFullscreen) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                isFullscreen = false;
                // portrait full screen image
                fullscreenButton.setImageResource(R.drawable.portrait);
                try {
                    int width = mediaPlayer.getVideoWidth();
                    int height = mediaPlayer.getVideoHeight();
                    surfaceLayoutParams.width = width;
                    surfaceLayoutParams.height = height;
                    surfaceView.setVideoSize(width, height);
                    surfaceView.invalidate();
                }catch (Exception h){}

            } else {
                int width = mediaPlayer.getVideoWidth();
                int height = mediaPlayer.getVideoHeight();

                Log.e("TAG", "setVideDisplay: "+ width + " ?? "+height);

                // Example: a 1920 x 1080 video (1.78) on a 1080 x 2340 screen (0.46) is wider than
                // the screen, so it gets width 1080 and height (int)(1080 / 1.78) = 607. A video
                // narrower than the screen instead fills the height.
                float videoProportion = (float) width / (float) height;

                // Get the size of the screen
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int screenWidth = displaymetrics.widthPixels;
                int screenHeight = displaymetrics.heightPixels;
                float screenProportion = (float) screenWidth / (float) screenHeight;

                if (videoProportion > screenProportion) {
                    surfaceLayoutParams.width = screenWidth;
                    surfaceLayoutParams.height = (int) ((float) screenWidth / videoProportion);
                } else {
                    surfaceLayoutParams.width = (int) (videoProportion * (float) screenHeight);
                    surfaceLayoutParams.height = screenHeight;
                }
                surfaceView.setVideoSize(surfaceLayoutParams.width, surfaceLayoutParams.height);
                surfaceView.invalidate();
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                isFullscreen = true;
                fullscreenButton.setImageResource(R.drawable.full_screen);
            }
        }
    }

    /**
     * Any touch on the video bar pushes the auto-hide back to hideDelayMs from now.
     */
    public class SeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            uiHandler.removeCallbacks(hideControlsRunnable);
            uiHandler.postDelayed(hideControlsRunnable, hideDelayMs);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            uiHandler.removeCallbacks(hideControlsRunnable);
            uiHandler.postDelayed(hideControlsRunnable, hideDelayMs);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                if (mediaPlayer != null) {
                    // Only user drags seek; progress set by the refresh or by item changes skips
                    // this block but still reaches saveWatchState below.
                    if (fromUser) {
                        uiHandler.removeCallbacks(hideControlsRunnable);
                        uiHandler.postDelayed(hideControlsRunnable, hideDelayMs);
                        Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                        int maximumtime = mediaPlayer.getDuration();
                        int currenttimes = mediaPlayer.getCurrentPosition();
                        Log.e("musictimeghsufeghh", String.valueOf(maximumtime + "  " + currenttimes));
                        mediaPlayer.seekTo(progress);
                        // The label shows the position read before seekTo was issued.
                        currentTimeText.setText(formatTime(currenttimes));
                    }
                    // Called on every progress change, user or not; saveWatchState stores only
                    // while the player is playing.
                    saveWatchState(playlistPosition);
                }
            } catch (Exception e) {
                Log.e("seek bar", "" + e);
            }
        }
    }

    /**
     * Moves to the next item and starts it at once, resetting both bars and the title. Past the
     * end, or when VideoLibrary.playSingle is set, it leaves through onBackPressed. A failure
     * shows the error dialog, which advances once more.
     */
    public class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                VideoPlayActivity1.uiHandler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
                VideoPlayActivity1.uiHandler.postDelayed(VideoPlayActivity1.hideControlsRunnable, hideDelayMs);
                updatePlayPauseIcon();
                playlistPosition = playlistPosition + 1;
                if (playlist.size() > playlistPosition && !VideoLibrary.playSingle) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    videoSeekBar.setProgress(0);
                    videoSeekBar.setMax(mediaPlayer.getDuration());
                    secondarySeekBar.setProgress(0);
                    secondarySeekBar.setMax(mediaPlayer.getDuration());
                    titleText.setText(playlist.get(playlistPosition).title);
                    new Thread(VideoPlayActivity1.this).start();
                } else {
                    onBackPressed();
                }
            } catch (Exception e) {
                showPlaybackError();

            }
        }
    }

    /**
     * Steps back and plays that item; before the first item, or in single mode, it leaves through
     * onBackPressed. On failure its own dialog uses RetryOkListener and RetryCancelListener to
     * step back again.
     */
    public class PreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                VideoPlayActivity1.uiHandler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
                VideoPlayActivity1.uiHandler.postDelayed(VideoPlayActivity1.hideControlsRunnable, hideDelayMs);
                updatePlayPauseIcon();
                playlistPosition = playlistPosition - 1;
                if (playlistPosition >= 0 && playlist.size() > 0 && !VideoLibrary.playSingle) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    videoSeekBar.setProgress(0);
                    videoSeekBar.setMax(mediaPlayer.getDuration());
                    secondarySeekBar.setProgress(0);
                    secondarySeekBar.setMax(mediaPlayer.getDuration());
                    titleText.setText(playlist.get(playlistPosition).title);
                    new Thread(VideoPlayActivity1.this).start();
                } else {
                    onBackPressed();
                }
            } catch (Exception e) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VideoPlayActivity1.this);
                alertDialogBuilder.setTitle(playlist.get(playlistPosition).title);
                alertDialogBuilder
                        .setMessage("This video can't play")
                        .setPositiveButton("ok", new RetryOkListener())
                        .setOnCancelListener(new RetryCancelListener());
                alertDialogBuilder.show();
            }
        }
    }

    /**
     * Releases and clears the player first, then shuts down the executor so the periodic
     * MonitorTask is not run again, then releases the equalizer.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer=null;
        }
        scheduleTaskExecutor.shutdown();
        if (equalizer != null) {
            equalizer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        // Both bars take the new item's duration in ms before playback starts.
        videoSeekBar.setMax(mediaplayer.getDuration());
        secondarySeekBar.setMax(mediaplayer.getDuration());
        // The static reference takes the prepared instance, and a new Equalizer is attached to its
        // audio session in place of the previous one, which is released. The band bars act on
        // whichever Equalizer this field holds last; where none can be made, the old one stays.
        mediaPlayer = mediaplayer;
        try {
            Equalizer previousEqualizer = equalizer;
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            if (previousEqualizer != null) {
                previousEqualizer.release();
            }
        } catch (Exception e) {
        }

        // URL sources show the spinner from onCreate until the stream is prepared.
        if (sourceType.equalsIgnoreCase("URL")) {
            loadingProgress.setVisibility(View.GONE);
        }
        surfaceView.requestFocus();
        // Every prepare on this player ends here, so items prepared by the dialogs, by
        // next/previous and by surfaceCreated all start playing from this call.
        mediaplayer.start();
    }

    /**
     * The bar's id picks the band 0 to 4, and progress plus minBandLevel gives the level in
     * millibels: with a minimum of -1500, progress 2000 sets 500 mB. It runs for programmatic
     * changes as well as drags.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                equalizer.setBandLevel((short) 0, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (progress + minBandLevel));
                break;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (progress + minBandLevel));
                break;
        }
    }

    /**
     * The surface callback is registered again on each resume. The orientation listener is used
     * only when unlocked and "AUTO_ROTATED1" is "0". It is created once, at
     * SensorManager.SENSOR_DELAY_NORMAL, and enabled only if the sensor can report orientation.
     */
    @Override
    public void onResume() {

        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        if (!isLocked && FileUtils.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            if (this.orientationListener == null) {
                this.orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // Buckets the angle in degrees. Example: 100 lies in 45 to 314 and is
                        // below 225 but not from 135, so it becomes state 4. A reading of -1, sent
                        // when the device lies flat, falls outside 45 to 314 and becomes state 1.
                        int currentState = orientationState;
                        if (orientation < 315 && orientation >= 45) {
                            if (orientation >= 315 || orientation < 225) {
                                if (orientation < 225 && orientation >= 135) {
                                    if (currentState != 2) {
                                        orientationState = 2;
                                    }
                                } else if (currentState != 4) {
                                    orientationState = 4;
                                }
                            } else if (currentState != 3) {
                                orientationState = 3;
                            }
                        } else if (currentState != 1) {
                            orientationState = 1;
                        }
                        // applyOrientation runs only when the bucket changes, not on every
                        // reading.
                        if (currentState != orientationState) {
                            applyOrientation(orientationState);
                        }
                    }
                };
            }
            if (this.orientationListener.canDetectOrientation()) {
                this.orientationListener.enable();
            }
        }

        super.onResume();

    }

    /**
     * Feeds both detectors first, then handles drags itself from pointer 0. A move that is more
     * vertical than horizontal changes brightness on the left half and volume elsewhere; a more
     * horizontal one seeks. Always returns true, so the whole touch sequence keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float xPosition = event.getX(0);
        float yPosition = event.getY(0);
        scaleDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // first raw x position
                final float x = event.getX(0);
                final float y = event.getY(0);

                touchLastX = x;
                touchLastY = y;
                touchDownX = (int) x;
                touchDownY = (int) y;

                break;
            }
            case MotionEvent.ACTION_UP: {
                brightnessGestureActive = true;
                volumeGestureActive = true;
                seekGestureActive = true;
                zoomPercentageText.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);

                // Any movement from the down point, even a fraction of a pixel, marks the touch as
                // not a tap.
                if (Math.abs(xPosition - touchDownX) > 0
                        || Math.abs(yPosition - touchDownY) > 0) {
                    tapValid = false;
                }
                touchLastX = 0;
                touchLastY = 0;
                touchDownX = 0;
                // The lift takes no move step, whether the touch moved or not; tapValid is
                // re-armed for the next touch.
                if (tapValid) {
                    tapValid = true;
                    return true;
                }
                tapValid = true;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Deltas are from the previous move event, not from the down point.
                final float deltaX = xPosition - touchLastX;
                final float deltaY = yPosition - touchLastY;
                final float absDeltaX = Math.abs(deltaX);
                final float absDeltaY = Math.abs(deltaY);
                boolean verticalSwiping = false;

                // A move is vertical when both deltas are non-zero and Y's is larger: dx 3, dy 8
                // is vertical, dx 8, dy 3 is horizontal, and a step with one delta of zero stays
                // horizontal.
                if (absDeltaX > 0 && absDeltaY > 0){
                    verticalSwiping=absDeltaX < absDeltaY;
                }else if(absDeltaX < 0 && absDeltaY < 0){
                    verticalSwiping=true;
                }else if(absDeltaX > 0 && absDeltaY < 0){
                    verticalSwiping=true;
                }else if(absDeltaX < 0 && absDeltaY > 0){
                    verticalSwiping=true;
                }
                if(verticalSwiping) {
                    // Left half of the screen, by the width read at creation, drives brightness
                    // while its flag is set. A downward move, positive deltaY, dims and an upward
                    // one brightens, by a fixed 10 per move event whatever its length.
                    if (xPosition < screenWidth / 2 && brightnessGestureActive) {
                        if (bottomControls.getVisibility() == android.view.View.VISIBLE
                                || titleContainer.getVisibility() == android.view.View.VISIBLE) {
                           updatePlayPauseIcon();
                           bottomControls.setVisibility(android.view.View.INVISIBLE);
                           titleContainer.setVisibility(android.view.View.INVISIBLE);
                        }
                        zoomPercentageText.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.VISIBLE);
                        brightnessSeekBar.setVisibility(View.VISIBLE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeekBar.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);


                        brightnessGestureActive = true;
                        volumeGestureActive = false;
                        seekGestureActive = false;

                        if (deltaY > 0) {
                            decreaseBrightness();
                        } else if (deltaY < 0) {
                            increaseBrightness();
                        }
                    } else if (volumeGestureActive) {
                        if (bottomControls.getVisibility() == android.view.View.VISIBLE
                                || titleContainer.getVisibility() == android.view.View.VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControls.setVisibility(android.view.View.INVISIBLE);
                            titleContainer.setVisibility(android.view.View.INVISIBLE);
                        }
                        zoomPercentageText.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.VISIBLE);
                        volumeSeekBar.setVisibility(View.VISIBLE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeekBar.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);

                        brightnessGestureActive = false;
                        volumeGestureActive = true;
                        seekGestureActive = false;

                            if (deltaY > 0) {
                                decreaseVolume(absDeltaY);
                            } else if (deltaY < 0) {
                                increaseVolume(absDeltaY);
                            }

                    }
                }
                else{
                    // Horizontal moves seek by this step's horizontal distance; rightward seeks
                    // forward and leftward back.
                    if (seekGestureActive) {
                        if (bottomControls.getVisibility() == android.view.View.VISIBLE
                                || titleContainer.getVisibility() == android.view.View.VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControls.setVisibility(android.view.View.INVISIBLE);
                            titleContainer.setVisibility(android.view.View.INVISIBLE);
                        }
                        zoomPercentageText.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeekBar.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeekBar.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.VISIBLE);
                        forwardText.setVisibility(View.VISIBLE);

                        brightnessGestureActive = false;
                        volumeGestureActive = false;
                        seekGestureActive = true;
                            if (deltaX > 0) {
                                seekForward(absDeltaX);
                            } else if (deltaX < 0) {
                                seekBackward(absDeltaX);
                            }

                    }
                }
                // The next move measures from here, so each event applies only the distance since
                // the one before.
                touchLastX = xPosition;
                touchLastY = yPosition;

                break;
            }
        }


        return true;
    }



    /**
     * A video taller than wide requests portrait. Anything else,
     * squares included, requests landscape and marks fullscreen with the matching icon.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
        if (width < height) {
           setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isFullscreen = true;
            fullscreenButton.setImageResource(R.drawable.full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Same scaling as decreaseVolume, capped at the stream maximum: with a maximum of 15 on a 2000
     * px screen, 100 px adds (int)(100 / 2000 * 15 * 3) = 2 steps.
     */
    public final void increaseVolume(float distanceY){
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int newVolume = currentVolume + (int) (distanceY / screenHeight * maxVolume * 3.0f);
        newVolume = Math.min(newVolume,maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("TAG","volumeUp: "+newVolume);
        volumeSeekBar.setProgress(newVolume);
        mediaPlayer.setVolume(newVolume,newVolume);
    }
    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    /**
     * The equalizer bars need nothing on touch start or end; levels are applied as progress
     * changes.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {

    }

    /**
     * Playback of the current item begins here. With no player, released by a back press, the
     * activity finishes. URL items are stopped, reset and prepared straight away. Local items are
     * prepared directly unless "SHOW_RESUME1" is "0"; in that case the saved split position is
     * compared with the saved split duration for this index. Any exception shows the error dialog.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
       Log.e("TAG:", "surfaceCreated: " );
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceholder);
            surfaceHolder = surfaceholder;
            if (sourceType.equalsIgnoreCase("URL") ) {
                surfaceLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
                try {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    Log.d(logTag, "playfunction: " + playlist.get(playlistPosition).path);
                    mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                    showPlaybackError();

                }
            } else {
                Log.e("TAG", "playfunction: ");
                try {

                    titleText.setText(playlist.get(playlistPosition).title);
                    // surfaceLayoutParams becomes the view's own params object, so setting its
                    // width and height elsewhere resizes this view on its next layout. URL sources
                    // assign it above.
                    surfaceLayoutParams = (FrameLayout.LayoutParams) surfaceView
                            .getLayoutParams();
                    if (FileUtils.getString(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                        Log.e(logTag, "playfunction:== " + FileUtils.getInt(getApplicationContext(), "second" + playlistPosition) + "     " + FileUtils.getInt(getApplicationContext(), "minute" + playlistPosition));
                        // a video that was watched to its end starts over without asking
                        if (FileUtils.getInt(getApplicationContext(), "hour" + playlistPosition) == FileUtils.getInt(getApplicationContext(), "total_hour" + playlistPosition)) {
                            if (FileUtils.getInt(getApplicationContext(), "second" + playlistPosition) == FileUtils.getInt(getApplicationContext(), "total_second" + playlistPosition)) {
                                if (FileUtils.getInt(getApplicationContext(), "minute" + playlistPosition) == FileUtils.getInt(getApplicationContext(), "total_minute" + playlistPosition)) {
                                    try {
                                        mediaPlayer.stop();
                                        mediaPlayer.reset();
                                        Log.d(logTag, "playfunction: " + playlist.get(playlistPosition).path);
                                        mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                                        mediaPlayer.prepare();
                                    } catch (Exception e) {
                                        Log.e("TAG", "playfunction:Exception " + e.getMessage());
                                        Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                                        showPlaybackError();

                                    }
                                    new Thread(this).start();
                                } else {
                                    showResumeDialog();
                                }
                            } else {
                                showResumeDialog();
                            }
                        } else {
                            showResumeDialog();
                        }
                    } else {
                        // Resume is not offered: reset and prepare from the start, and onPrepared
                        // starts playback.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(playlist.get(playlistPosition).path);
                        Log.e("TAG", "playfunction:>>>> " + playlist.get(playlistPosition).path);
                        mediaPlayer.prepare();
                    }
                    updatePlayPauseIcon();
                } catch (Exception s) {
                    showPlaybackError();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {

    }

    @Override
    public void run() {

    }

}
