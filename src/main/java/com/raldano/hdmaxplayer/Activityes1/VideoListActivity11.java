/*
 * Shows one folder's videos in a two-column grid, using a serialized video list and group index
 * passed in the launching intent's extras. onCreate starts a native banner ad, sets up the
 * toolbar, reads the extras, builds a static grid adapter and only then calls
 * refreshSelectionState, which reads that adapter's selection count. The select-all listener, back
 * handling and refreshSelectionState all read the adapter's selection. They switch between a
 * bottom action bar titled "N selected" and a "play last" row titled with the folder name.
 * deleteFromMediaStore removes a file's row from the external media index.
 */
package com.raldano.hdmaxplayer.Activityes1;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldano.hdmaxplayer.R;
import com.raldano.hdmaxplayer.widgets1.ClearableAutoCompleteTextView;
import com.raldano.hdmaxplayer.widgets1.CustomTextView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AppState;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.DeleteClickListener;
import unnamed.FileUtils;
import unnamed.MediaLoader;
import unnamed.VideoGridAdapter;
import unnamed.VideoItem;

public class VideoListActivity11 extends BaseActivity {
    public Context context;
    public CustomTextView locationText;
    /**
     * Replaced by the "group_pos" extra and parsed with Integer.valueOf when the adapter is built,
     * so it must hold a decimal integer string.
     */
    public String groupPos = "0";
    public Toolbar toolbar;
    public MediaLoader mediaLoader;
    public CustomTextView titleText;
    public LinearLayout lastPlayLayout;
    public RecyclerView recyclerView;
    public ClearableAutoCompleteTextView searchBox;
    public ImageView searchIcon;

    public NativeAdLayout nativeAdContainer;

    public ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Static, so every instance shares one adapter and each onCreate replaces it; the inner
     * listeners reach it through the class name.
     */
    public static VideoGridAdapter mediaAdapter;
    public RelativeLayout bottomBar;
    public ImageView deleteIcon;
    public ImageView selectAllIcon;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_video_list);

        // The ad unit id comes from string resources; the listener gets both this activity and the
        // ad, and loading runs asynchronously while onCreate continues.
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        NativeBannerAd facebookNativeBanner=new NativeBannerAd(this,getString(R.string.fb_native_banner));
        BannerAdListener adListener = new BannerAdListener(this, facebookNativeBanner);
        facebookNativeBanner.setAdListener(adListener);
        facebookNativeBanner.loadAd();

        // The application context feeds the layout manager and adapter, while the activity itself
        // is passed separately wherever an activity is needed.
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (CustomTextView) toolbar.findViewById(R.id.tv_tital);
        this.setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(VideoListActivity11.this, R.drawable.ic_overflow));
        this.searchIcon = toolbar.findViewById(R.id.search_icon);
        this.searchBox = toolbar.findViewById(R.id.search_box);
        // Search is not offered on this screen, so both toolbar search views stay hidden.
        this.searchIcon.setVisibility(View.GONE);
        this.searchBox.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        locationText = findViewById(R.id.location);
        lastPlayLayout = (LinearLayout) findViewById(R.id.lin_last_play);

        ProgressBar loader = findViewById(R.id.images_loader);
        LinearLayout noMediaLayout = findViewById(R.id.noMediaLayout);
        recyclerView = (RecyclerView) findViewById(R.id.Image_recyclerview2);
        // The grid stays hidden until its adapter is attached further down; the bottom bar stays
        // hidden until something is selected.
        recyclerView.setVisibility(View.GONE);
        bottomBar = (RelativeLayout) findViewById(R.id.toolbar_bottom);
        bottomBar.setVisibility(View.GONE);
        selectAllIcon = (ImageView) findViewById(R.id.menu_allselect);
        deleteIcon = (ImageView) findViewById(R.id.menu_delete);
        ImageView shareIcon = (ImageView) findViewById(R.id.menu_share);

        mediaLoader = new MediaLoader(getApplicationContext());
        mediaLoader.load();

        // Any exception while reading the extras is swallowed, leaving videoList and groupPos with
        // whatever values they held when it was thrown.
        try {
            Bundle bundle2 = getIntent().getExtras();
            if (bundle2 != null) {
                this.videoList = new ArrayList<>();
                // Unchecked cast of the serialized list; the adapter later receives this same list
                // object.
                ArrayList<VideoItem> arrayList = (ArrayList<VideoItem>) bundle2.getSerializable("FilesList");
                this.groupPos = bundle2.getString("group_pos");
                this.videoList = arrayList;
            }
        } catch (Exception unused) {
        }
        Log.e("TAG", "lin_video_cutter: " + videoList.size() + " ?? " + groupPos);

        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        mediaAdapter = new VideoGridAdapter(VideoListActivity11.this, context, videoList, Integer.valueOf(groupPos));
        recyclerView.setAdapter(mediaAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        // The first video must exist here. The shown location is its parent directory, e.g.
        // "/storage/emulated/0/Movies/a.mp4" gives "/storage/emulated/0/Movies".
        File file = new File(this.videoList.get(0).path);
        locationText.setText(file.getParent().toString());

        // The folder path is only shown when the saved location setting is 4
        Log.e("Utils1", "Get:location");
        // An unset preference reads as 50, so the path appears only after 4 has been saved
        // explicitly.
        if (context.getSharedPreferences("ConnectPreferences", MODE_PRIVATE).getInt("location", 50) == 4) {
            locationText.setVisibility(View.VISIBLE);
        }else {
            locationText.setVisibility(View.GONE);
        }

        lastPlayLayout.setOnClickListener(new PlayLastClickListener());
        selectAllIcon.setOnClickListener(new SelectAllClickListener());
        deleteIcon.setOnClickListener(new DeleteClickListener(VideoListActivity11.this));
        // Runs last because it needs the adapter and the views found above to set the initial bar,
        // row and title.
        refreshSelectionState();
        Random random = new Random();
        Log.e("TAG", "run: " + random.nextInt(3));
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Toggles between all and none. If every video is already selected it clears the selection and
     * returns without touching the bar or title here. Otherwise it selects each index; e.g. with 5
     * videos and 2 selected, the loop ends with 5 selected and the title "5 selected".
     */
    public class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (VideoListActivity11.mediaAdapter.getSelectedCount() == VideoListActivity11.this.videoList.size()) {
                VideoListActivity11.mediaAdapter.clearSelection();
                return;
            }
            for (int i = 0; i < VideoListActivity11.this.videoList.size(); i++) {
                VideoListActivity11.this.videoList.get(i).getClass();
                VideoListActivity11.mediaAdapter.setSelected(i, true);
                // Rechecked on every pass; after the first setSelected the count is above zero, so
                // the bar becomes visible and the title tracks the growing count.
                boolean z = VideoListActivity11.mediaAdapter.getSelectedCount() > 0;
                if (z && VideoListActivity11.this.bottomBar.getVisibility() == View.GONE) {
                    VideoListActivity11.this.bottomBar.setVisibility(View.VISIBLE);
                } else if (!z && VideoListActivity11.this.bottomBar.getVisibility() == View.VISIBLE) {
                    VideoListActivity11.this.bottomBar.setVisibility(View.GONE);
                }
                if (VideoListActivity11.this.bottomBar.getVisibility() == View.VISIBLE) {
                    VideoListActivity11.this.titleText.setText(VideoListActivity11.mediaAdapter.getSelectedCount() + " selected");
                }
            }
        }
    }

    public class PlayLastClickListener implements View.OnClickListener {
        public void onClick(View view) {

            Log.e("TAG", "onBindViewHolder: " + videoList.size());
            // With no videos there is nothing to play, so no player is started.
            if (videoList.size() <= 0) {
                return;
            }
            // Looks up the string FileUtils stores under the folder name and compares it with the
            // first video's name below.
            String k = FileUtils.getString(context, videoList.get(0).bucketName);

            if (k.equals(videoList.get(0).name)) {
                // Starts the player at position 0 of this group with type "lastplay" under request
                // code 200.
                Intent i = new Intent(VideoListActivity11.this.context, VideoPlayActivity1.class);
                i.putExtra("position", 0);
                i.putExtra("group", groupPos);
                i.putExtra("type","lastplay");
                startActivityForResult(i, 200);
            } else {
                Log.e("TAG", "onClick:------ 0000000000");
                 Intent   i = new Intent(VideoListActivity11.this.context, VideoPlayActivity1.class);
                    i.putExtra("position", 0);
                    i.putExtra("group", groupPos);
                    i.putExtra("type","lastplay");
                    startActivityForResult(i, 200);
            }
        }

    }
    @Override
    public void onBackPressed() {
        // Outside selection mode the press leaves the screen. The shared AppState flags are set
        // only when the count is still 0, so later presses leave them as they are.
        if (mediaAdapter.selectionMode == false) {
            if (AppState.backPressCount == 0) {
                AppState.backPressed =true;
                AppState.backPressCount = 1;
            }
            getOnBackPressedDispatcher().onBackPressed();
        } else if (videoList.size() > 0) {
            // In selection mode back only clears the selection instead of leaving.
            mediaAdapter.clearSelection();
        }
    }

    // Removes the file's MediaStore entry, by canonical path first and then by absolute path
    public void deleteFromMediaStore(String str) {
        File file = new File(str);
        ContentResolver contentResolver = AppState.getInstance().getApplicationContext().getContentResolver();
        String str2 = "";
        try {
            // getCanonicalPath resolves symbolic links and "..", and can throw. In that case the
            // absolute path is used, and the second delete below never runs because both paths
            // match.
            str2 = file.getCanonicalPath();
        } catch (Exception unused) {
            str2 = file.getAbsolutePath();
        }
        String[] strArr = new String[1];
        strArr[0] = str2;
        // delete returns the number of rows removed. The absolute path is tried only when the
        // canonical path matched no row and differs from it, e.g. when the file was reached
        // through a symbolic link.
        if (contentResolver.delete(MediaStore.Files.getContentUri("external"), "_data=?", strArr) == 0 && !file.getAbsolutePath().equals(str2)) {
            contentResolver.delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{file.getAbsolutePath()});
        }
    }

    @Override
    public void onResume() {
        // These lifecycle and menu overrides only delegate to the superclass.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * With e.g. 3 selected, the bottom bar shows, the "play last" row hides and the title reads "3
     * selected". With none selected, the row returns and the title falls back to the first video's
     * folder name, which requires a non-empty list.
     */
    public void refreshSelectionState() {
        if (mediaAdapter.getSelectedCount() > 0) {
            this.bottomBar.setVisibility(View.VISIBLE);
            lastPlayLayout.setVisibility(View.GONE);
        } else {
            this.bottomBar.setVisibility(View.GONE);
            lastPlayLayout.setVisibility(View.VISIBLE);
        }
        // Decided from the bar's visibility set just above, so title and bar always agree.
        if (this.bottomBar.getVisibility() == View.VISIBLE) {
            this.titleText.setText(mediaAdapter.getSelectedCount() + " selected");
        } else {
            this.titleText.setText(videoList.get(0).bucketName);
        }
    }
}
