package com.raldano.hdmaxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AlbumStore;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void opensAndPlaysFirst() throws Exception {
        Host.videos(folder.getRoot(), "Movies/a.mp4", "Movies/b.mp4");
        Host.grant();
        ArrayList<VideoItem> list = new ArrayList<>();
        for (String n : new String[]{"a", "b"}) {
            VideoItem v = new VideoItem();
            v.path = new File(folder.getRoot(), "Movies/" + n + ".mp4").getAbsolutePath();
            v.name = n + ".mp4"; v.title = n; v.bucketName = "Movies";
            list.add(v);
        }
        Intent intent = new Intent().putExtra("position", 0).putExtra("group", "0").putExtra("type", "folder").putExtra("Data", list);
        VideoPlayActivity1 player = Host.controller(VideoPlayActivity1.class, intent).setup().get();
        player.surfaceCreated(VideoPlayActivity1.surfaceView.getHolder());
        Host.idle();
        System.out.println("playing " + VideoPlayActivity1.mediaPlayer.isPlaying() + " " + player.titleText.getText());
    }
}
