/*
 * Launches the app under Robolectric on a real folder named by the videos system property, which
 * defaults to the working directory. It prints the launcher's title and the name and no_video text
 * of each folder row.
 */
package com.raldano.hdmaxplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import mediastub.VideoMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part of launching the app on a folder of videos (-Dvideos=FOLDER)
 * and prints what the launcher screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // The media provider stub indexes this folder as it is. Host.videos is not used, so no
        // files are written.
        VideoMediaProvider.root = new File(System.getProperty("videos", "."));
        Robolectric.setupContentProvider(VideoMediaProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS);
        // The launcher class comes from the package manager's launch intent, so the example
        // follows whatever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Waits up to five seconds for the scan to hide the loader.
        Host.waitForScan(activity);
        // Laying the list out at 1080 by 1920 creates the row views. Only rows that fit become
        // children, so a long folder list prints only its first rows.
        RecyclerView list = Host.layout((RecyclerView) activity.findViewById(R.id.album_recyclerview));
        System.out.println(((TextView) activity.findViewById(R.id.tv_tital)).getText());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.folder_name)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.no_video)).getText());
        }
    }
}
