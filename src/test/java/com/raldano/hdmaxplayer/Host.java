package com.raldano.hdmaxplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldano.hdmaxplayer.Activityes1.MainActivity1;
import com.raldano.hdmaxplayer.Activityes1.VideoListActivity11;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mediastub.VideoMediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's part for the tests: media, permissions, starting screens, waiting for work. */
final class Host {
    private Host() {
    }

    /** Writes small video files (relative paths) under root, describes them to the media player, and indexes root. */
    static void videos(File root, String... paths) throws IOException {
        for (String path : paths) {
            File file = new File(root, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(120_000, 0));
        }
        VideoMediaProvider.root = root;
        Robolectric.setupContentProvider(VideoMediaProvider.class, "media");
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS);
    }

    /** Starts a screen and waits until its scan (if any) has hidden the loader. */
    static <T extends Activity> T start(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        waitForScan(activity);
        return activity;
    }

    /** Waits (five seconds at most) until the screen's loader is hidden, as the scan's end does. */
    static void waitForScan(Activity activity) throws InterruptedException {
        View loader = activity.findViewById(R.id.images_loader);
        for (int i = 0; i < 500 && loader.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Opens the grid of the launcher's first folder as a tap on its row does. */
    static VideoListActivity11 openGrid(File root, String... videos) throws Exception {
        videos(root, videos);
        grant();
        MainActivity1 launcher = start(MainActivity1.class);
        layout((RecyclerView) launcher.findViewById(R.id.album_recyclerview)).getChildAt(0).performClick();
        VideoListActivity11 grid = controller(VideoListActivity11.class, nextStarted(launcher)).setup().get();
        layout(grid.recyclerView);
        return grid;
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out so that its rows exist as views. */
    static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
