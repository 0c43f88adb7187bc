/*
 * Shows scanned videos grouped by folder as a one-column album list, with toolbar search and a
 * multi-select bottom menu. onCreate builds the views and toolbar. When the API is below 23, or
 * storage and phone-state permissions are already held, it creates a VideoScanTask at once.
 * Otherwise it requests the missing permissions and onRequestPermissionsResult creates the task
 * once storage is granted. onDataLoaded refreshes the FolderData collections, publishes one Album
 * per folder in the static AlbumStore.albums and installs the album and search adapters. Selection
 * state lives in the static albumAdapter, which updateSelectionUi and onBackPressed read.
 */
package com.raldano.hdmaxplayer.Activityes1;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldano.hdmaxplayer.R;
import com.raldano.hdmaxplayer.widgets1.ClearableAutoCompleteTextView;
import com.raldano.hdmaxplayer.widgets1.CustomTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.Album;
import unnamed.AlbumStore;
import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.DeleteConfirmListener;
import unnamed.FileUtils;
import unnamed.FolderData;
import unnamed.DataLoadListener;
import unnamed.LastPlayClickListener;
import unnamed.MediaLoader;
import unnamed.SearchAdapter;
import unnamed.AllSelectClickListener;
import unnamed.VideoScanTask;
import unnamed.PermissionSettingsListener;
import unnamed.ShareClickListener;
import unnamed.VideoItem;

/**
 * Album list screen. As DataLoadListener it receives the scan results in onDataLoaded once a
 * VideoScanTask has been created with this as listener.
 */
public class MainActivity1 extends BaseActivity implements DataLoadListener {
    /**
     * Static, so other classes can reach it. onCreate sets an adapter built from this activity
     * alone, and onDataLoaded replaces it with one that holds the albums.
     */
    public static ShowActivity.AlbumAdapter albumAdapter;
    /**
     * Passed with every permission request here; onRequestPermissionsResult never compares against
     * it.
     */
    private static final int REQUEST_ENABLE_STORAGE_PERMISSIONS = 1;
    public Context hostContext;
    public RecyclerView albumRecyclerView;
    /**
     * Folder keys of the last loaded map, rebuilt on each onDataLoaded.
     */
    public ArrayList<String> albumNames = new ArrayList();
    public MediaLoader mediaHelper;
    public LinearLayout fabLayout, bottomMenuLayout, lastPlayLayout;
    public ProgressBar loadingBar;
    /**
     * selectedItems first receives every scanned video as the search adapter's list. Choosing a
     * search result clears and refills it as the playlist sent to the player. allVideos is reset
     * to an empty list on each load.
     */
    public ArrayList<VideoItem> allVideos, selectedItems;
    public CustomTextView titleText;
    public ImageView searchIcon;
    public ImageView selectAllIcon, deleteIcon, shareIcon;
    public Toolbar toolbar;
    public FolderData albumData;
    /**
     * Created in one of three places: in onCreate below API 23, in onCreate when both permissions
     * are held, or in onRequestPermissionsResult once storage is granted.
     */
    public VideoScanTask storageTask;
    public SearchAdapter searchAdapter;
    /**
     * Hidden until the search icon is tapped; its adapter is set only in onDataLoaded.
     */
    public ClearableAutoCompleteTextView searchBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hostContext = this;
        mediaHelper = new MediaLoader(getApplicationContext());
        mediaHelper.load();
        // Must run before onDataLoaded or any search call, because it assigns titleText,
        // searchIcon and searchBox.
        setupToolbar(R.string.app_name, false);
        allVideos = new ArrayList<>();
        selectedItems = new ArrayList<>();
        bottomMenuLayout = findViewById(R.id.lin_bottom_menu);
        loadingBar = findViewById(R.id.images_loader);
        LinearLayout noMediaLayout = findViewById(R.id.noMediaLayout);
        fabLayout = findViewById(R.id.lin_fab_button);
        lastPlayLayout = findViewById(R.id.lin_last_play);
        selectAllIcon = findViewById(R.id.menu_allselect);
        deleteIcon = findViewById(R.id.menu_delete);
        shareIcon = findViewById(R.id.menu_share);
        albumRecyclerView = findViewById(R.id.album_recyclerview);
        // Fixed size lets item changes skip a relayout of the list itself, and up to 20 off-screen
        // item views are cached before they are recycled.
        albumRecyclerView.setHasFixedSize(true);
        albumRecyclerView.setItemViewCacheSize(20);
        albumRecyclerView.setDrawingCacheEnabled(true);
        albumRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A span count of 1 makes the grid a single-column list.
        albumRecyclerView.setLayoutManager(new GridLayoutManager(hostContext, 1));
        lastPlayLayout.setOnClickListener(new LastPlayClickListener(this));
        // Placeholder so that albumAdapter is non-null before results arrive, since onBackPressed
        // and updateSelectionUi call into it.
        albumAdapter = new ShowActivity.AlbumAdapter(this);
        // Below API 23, permissions are granted at install time, so the scan task is created
        // without asking.
        if (Build.VERSION.SDK_INT < 23) {
            storageTask = new VideoScanTask(this, 3);
            storageTask.dataLoadListener = this;
        } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Labels of permissions for which collectUngrantedPermission returned false, meaning
            // no rationale is due. They only decide which branch below runs.
            ArrayList<String> noExplanationNeeded = new ArrayList();
            ArrayList<String> allNeedPermission = new ArrayList<>();
            if (!collectUngrantedPermission(allNeedPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                noExplanationNeeded.add("Read Storage");
            }

            if (!collectUngrantedPermission(allNeedPermission, Manifest.permission.READ_PHONE_STATE)) {
                noExplanationNeeded.add("Phone state");
            }
            // Non-empty here, because the outer test found at least one permission missing. For
            // example, with neither permission granted on first launch, both are collected and
            // both labels are added, so the first branch runs.
            if (allNeedPermission.size() > 0) {
                if (noExplanationNeeded.size() > 0) {
                    // The loop body runs once, so this branch makes the same single request as the
                    // else branch.
                    for (int i = 0; i < 1; ++i) {
                        if (Build.VERSION.SDK_INT >= 23)
                            requestPermissions(allNeedPermission.toArray(new String[allNeedPermission.size()]), REQUEST_ENABLE_STORAGE_PERMISSIONS);
                    }
                } else {
                    Log.e("outsiceforloop0", "forloop");
                    if (Build.VERSION.SDK_INT >= 23)
                        requestPermissions(allNeedPermission.toArray(new String[allNeedPermission.size()]), REQUEST_ENABLE_STORAGE_PERMISSIONS);
                }
            }
        } else {
            // Both permissions are already held, so the task is created directly.
            storageTask = new VideoScanTask(this, 3);
            storageTask.dataLoadListener = this;
        }
        // The selection bar actions are handled by listener classes that receive this activity.
        selectAllIcon.setOnClickListener(new AllSelectClickListener(this));
        deleteIcon.setOnClickListener(new DeleteConfirmListener(this));
        shareIcon.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Clearing first keeps repeated calls from stacking duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_album_list_settings, menu);
        menu.setGroupVisible(R.id.my_move, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow is enabled only while search is open, since toggleSearchBar(false)
            // turns it on. Here it closes search and hides the arrow again.
            case android.R.id.home:
                toggleSearchBar(true);
                searchBox.clearComposingText();

                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                break;
            case R.id.settings:
                // Request code 100 is checked nowhere in this class.
                Intent inToActivity11 = new Intent(getApplicationContext(), SettingActivity11.class);
                startActivityForResult(inToActivity11, 100);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));
        // The request code is not checked. The scan starts once storage is granted, whether it was
        // asked for now or before, so a denied READ_PHONE_STATE alone does not hold it back.
        if (permissions.length >= 1) {
            // Reads the live grant state rather than grantResults.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                storageTask = new VideoScanTask(this, 3);
                storageTask.dataLoadListener = this;
            }
        }
        // Runs after every permission result on API 23 and above. If the app cannot modify system
        // settings, a dialog that back or outside taps cannot dismiss leads through its OK button
        // to PermissionSettingsListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                // explain why the write-settings permission is needed
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Important!");
                builder.setCancelable(false);
                builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
                PermissionSettingsListener settingsListener = new PermissionSettingsListener(MainActivity1.this);
                builder.setPositiveButton("OK", settingsListener);
                builder.show();
            }
        }
    }

    /**
     * Adds the permission to allNeedPermission when it is not granted on API 23 and above. Returns
     * false only for an ungranted permission whose rationale the system says need not be shown,
     * which is the case before the first request or after the user chose not to be asked again.
     * Granted permissions and older APIs return true.
     */
    public final boolean collectUngrantedPermission(List<String> allNeedPermission, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allNeedPermission.add(permission);
                if (!shouldShowRequestPermissionRationale(permission)) {

                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onDataLoaded(FolderData albumData) {
        // Each of the three working collections is emptied and refilled from its source copy, so
        // repeated loads do not pile up entries. The null checks guard only clear(), so each
        // collection must already exist for addAll.
        this.albumData = albumData;
        if (this.albumData.bucketNames != null)
            this.albumData.bucketNames.clear();
        this.albumData.bucketNames.addAll(this.albumData.bucketNamesSource);
        if (this.albumData.videosByBucket != null) {
            this.albumData.videosByBucket.clear();
        }
        this.albumData.videosByBucket.putAll(this.albumData.videosByBucketSource);
        if (this.albumData.allVideos != null)
            this.albumData.allVideos.clear();
        this.albumData.allVideos.addAll(this.albumData.allVideosSource);
        // The total is derived by FileUtils.countVideos from the refreshed map.
        this.albumData.totalVideos = FileUtils.countVideos(this.albumData.videosByBucket);
        albumNames = new ArrayList<>();
        // Key order, and so album order, follows the map's iteration order, which for a HashMap is
        // unspecified.
        albumNames.addAll(this.albumData.videosByBucket.keySet());
        HashMap<String, List<VideoItem>> albumMap = this.albumData.videosByBucket;
        ArrayList<Album> listAlbum = new ArrayList<>();
        // One Album per folder key. Name and path come from the first video, so every list in
        // albumMap must be non-empty or get(0) throws.
        for (String key : albumMap.keySet()) {
            ArrayList<VideoItem> arrayList = new ArrayList<>();
            // A copy of the folder's list, so the Album's list is separate from the map's.
            arrayList.addAll(albumMap.get(key));
            Album albumGroup = new Album();
            albumGroup.videos = arrayList;
            albumGroup.bucketName = albumMap.get(key).get(0).bucketName;
            albumGroup.folderPath = albumMap.get(key).get(0).folderPath;
            listAlbum.add(albumGroup);
        }
        // A fresh list is published in the static AlbumStore so that other screens see the same
        // albums.
        AlbumStore.albums = new ArrayList<>();
        AlbumStore.albums.clear();
        AlbumStore.albums.addAll(listAlbum);
        loadingBar.setVisibility(View.GONE);
        // Replaces the placeholder adapter with one holding the albums; updateSelectionUi then
        // reads this new adapter's selection count.
        albumAdapter = new ShowActivity.AlbumAdapter(this, hostContext, AlbumStore.albums);
        albumRecyclerView.setAdapter(albumAdapter);
        updateSelectionUi();
        albumAdapter.notifyDataSetChanged();
        allVideos = new ArrayList<>();
        selectedItems.addAll(albumData.allVideos);
        // The search adapter is built over selectedItems, which now holds every scanned video.
        searchAdapter = new SearchAdapter(getApplicationContext(), selectedItems);
        searchBox.setAdapter(searchAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Outside selection mode, back is handed to the dispatcher as usual. In selection mode it
        // clears the selection, or does nothing when no albums are stored.
        if (!albumAdapter.selectionMode) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (AlbumStore.albums.size() > 0)
            albumAdapter.clearSelection();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The pending-refresh flag is only reset here; no reload is started.
        if (AppState.refreshPending) {
            AppState.refreshPending = false;
        }

    }

    public void updateSelectionUi() {
        // For example, 3 selected albums show the bottom menu, hide the floating button and set
        // the title to "3 selected". A count of 0 restores the app name and the button.
        if (albumAdapter.getSelectedCount() > 0) {
            bottomMenuLayout.setVisibility(View.VISIBLE);
            fabLayout.setVisibility(View.GONE);
        } else {
            bottomMenuLayout.setVisibility(View.GONE);
            fabLayout.setVisibility(View.VISIBLE);
        }
        // Reads back the visibility just set, so the title follows the same count test.
        if (bottomMenuLayout.getVisibility() == View.VISIBLE) {
            titleText.setText(albumAdapter.getSelectedCount() + " selected");
        } else {
            titleText.setText(getResources().getString(R.string.app_name));
        }
    }

    /**
     * Removes the MediaStore row whose _data column equals the path; no File.delete call is made,
     * so the file on disk is not touched here. The canonical path is tried first. The absolute
     * path is tried only if no row matched and the two paths differ, as with a symbolic link.
     */
    public void deleteMediaFile(String fileName) {
        File file = new File(fileName);
        String canonicalPath;
        ContentResolver resolver = AppState.getInstance().getApplicationContext().getContentResolver();
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        int deletedRows = resolver.delete(uri, "_data=?", new String[]{canonicalPath});
        if (deletedRows == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri, "_data=?", new String[]{absolutePath});
                Log.e("TAG", "deleteFiles:--------- " + absolutePath);
            }
        }
    }

    /**
     * Finds the toolbar views and wires search. onCreate passes false, so the back arrow starts
     * hidden.
     */
    public void setupToolbar(int titleId, boolean shouldShowBackArrow) {
        toolbar = findViewById(R.id.toolbar);
        titleText = toolbar.findViewById(R.id.tv_tital);
        titleText.setText(this.getResources().getString(titleId));
        setSupportActionBar(toolbar);

        android.graphics.drawable.Drawable drawable = ContextCompat.getDrawable(MainActivity1.this, R.drawable.ic_overflow);
        toolbar.setOverflowIcon(drawable);
        searchIcon = toolbar.findViewById(R.id.search_icon);
        searchBox = toolbar.findViewById(R.id.search_box);
        // Search starts closed, and the icon opens it.
        searchBox.setVisibility(View.GONE);
        ClearTextListener clearListener = new ClearTextListener();
        searchBox.setOnClearListener(clearListener);
        // The navigation arrow closes search.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleSearchBar(true);
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (shouldShowBackArrow) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearchBar(false);
            }
        });
        searchBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSearchBar(true);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Log.e("positionofsearch", String.valueOf(allVideos));
                VideoItem videoItems;
                // position indexes filteredItems, the adapter's current filtered list, and the
                // same index is what "pos" carries below.
                videoItems = (VideoItem) searchAdapter.filteredItems.get(position);
                selectedItems.clear();
                selectedItems.add(videoItems);
                // append the results that occur more than once in the filtered list
                List<VideoItem> results = searchAdapter.filteredItems;
                HashSet<VideoItem> duplicates = new HashSet<>();
                HashSet<VideoItem> seen = new HashSet<>();
                // Duplicates are found through VideoItem's equals and hashCode. With filtered list
                // [A, B, A] and B tapped at position 1, selectedItems becomes [B, A] while "pos"
                // is 1.
                for (VideoItem item : results) {
                    if (!seen.add(item)) {
                        duplicates.add(item);
                    }
                }
                selectedItems.addAll(duplicates);
                Intent intentToplay = new Intent(MainActivity1.this, VideoPlayActivity1.class);
                intentToplay.putExtra("pos", position);
                // An ArrayList goes through the Serializable overload of putExtra, so VideoItem
                // must be serializable for the intent to be marshalled.
                intentToplay.putExtra("data", selectedItems);
                intentToplay.putExtra("type", "file");
                // Request code 200 is not handled by onActivityResult here.
                startActivityForResult(intentToplay, 200);
                // A static flag, set once the player is started.
                AlbumStore.playerLaunched = true;
                // Closes search the same way toggleSearchBar(true) does, but without the
                // home-button changes.
                searchBox.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                searchBox.setText("");
            }
        });
    }

    /**
     * true closes search: it clears the text, shows the title and search icon, and hides the box,
     * the up arrow and the keyboard. false opens search: it shows the box and the up arrow, which
     * onOptionsItemSelected treats as close.
     */
    public void toggleSearchBar(boolean searchOpen) {

        if (searchOpen) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            searchBox.setText("");
            titleText.setVisibility(View.VISIBLE);
            searchBox.setVisibility(View.GONE);

            searchIcon.setVisibility(View.VISIBLE);
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        } else {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            searchIcon.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
            // Focus comes first because showSoftInput acts on the focused view.
            searchBox.requestFocus();
            titleText.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Called by the widget's clear action. It empties the box and leaves search open.
     */
    public class ClearTextListener implements ClearableAutoCompleteTextView.OnClearListener {
        @Override
        public void onClear() {
            searchBox.setText("");
        }
    }


}
