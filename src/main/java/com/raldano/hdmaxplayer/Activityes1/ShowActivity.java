/*
 * Shows the device's video folders as a one-column list, with a toolbar search box over all videos
 * and multi-select with a bottom action menu. onCreate builds the views, the toolbar and a
 * placeholder adapter, then creates a VideoScanTask with this activity as its DataLoadListener,
 * either at once or after the permission request returns. onDataLoaded rebuilds the folder
 * collections, turns each bucket into an Album in the shared static AlbumStore.albums list, and
 * installs a full AlbumAdapter and a SearchAdapter. The adapter keeps the selection by row
 * position and calls back into updateSelectionUi, which switches between the bottom menu and the
 * floating button and sets the title.
 */
package com.raldano.hdmaxplayer.Activityes1;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldano.hdmaxplayer.R;
import com.raldano.hdmaxplayer.widgets1.ClearableAutoCompleteTextView;
import com.raldano.hdmaxplayer.widgets1.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.AlbumSelectionListener;
import unnamed.AlbumStore;
import unnamed.AllSelectClickListener;
import unnamed.Album;
import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.DataLoadListener;
import unnamed.FileUtils;
import unnamed.FolderData;
import unnamed.LastPlayClickListener;
import unnamed.MediaLoader;
import unnamed.VideoScanTask;
import unnamed.PermissionSettingsListener;
import unnamed.SearchAdapter;
import unnamed.ShareClickListener;
import unnamed.VideoItem;

public class ShowActivity extends BaseActivity implements DataLoadListener {

    /**
     * Static, so it is shared across instances of this activity. onCreate assigns a placeholder
     * that holds only a context, with an empty album list. onDataLoaded replaces it with an
     * adapter that also holds the albums, this activity and a fresh selection map.
     */
    public static AlbumAdapter albumAdapter;
    public LinearLayout fabLayout, bottomMenu, lastPlayLayout;
    public Toolbar toolbar;
    public CustomTextView titleView;
    public ImageView searchIcon, allSelectButton, shareButton;
    public ClearableAutoCompleteTextView searchBox;
    public Context activityContext;
    public RecyclerView albumRecyclerView;
    /**
     * Starts empty in the constructor, then onDataLoaded refills it with the bucket keys of the
     * loaded map.
     */
    public ArrayList<String> bucketNames;
    /**
     * videoList is a copy of all loaded videos. selectedVideos backs the search adapter and is
     * also reused as the playlist that a search pick sends to the player.
     */
    public ArrayList<VideoItem> selectedVideos, videoList;
    public SearchAdapter searchAdapter;
    public FolderData folderData;
    public ProgressBar loader;

    public VideoScanTask storageTask;
    /**
     * Created and loaded once in onCreate, from the application context.
     */
    public MediaLoader appSettings;

    public ShowActivity() {
        this.bucketNames = new ArrayList<String>();
    }

    @Override
    public void onDataLoaded(FolderData folderData) {
        // Each working collection is cleared and then refilled from its Source twin, so a repeated
        // load replaces the earlier contents instead of adding to them.
        this.folderData = folderData;
        if (folderData.bucketNames != null) {
            folderData.bucketNames.clear();
        }
        folderData.bucketNames.addAll(folderData.bucketNamesSource);
        if (folderData.videosByBucket != null) {
            folderData.videosByBucket.clear();
        }
        folderData.videosByBucket.putAll(folderData.videosByBucketSource);
        if (folderData.allVideos != null) {
            folderData.allVideos.clear();
        }
        folderData.allVideos.addAll(folderData.allVideosSource);
        // The total is counted from the refilled bucket map, so it matches the albums built below.
        folderData.totalVideos = FileUtils.countVideos(folderData.videosByBucket);
        this.bucketNames = new ArrayList<>();
        this.bucketNames.addAll(folderData.videosByBucket.keySet());


        HashMap<String, List<VideoItem>> dataset1 = folderData.videosByBucket;

        ArrayList<Album> albums = new ArrayList<>();
        // One Album is built per bucket key. The videos are copied into a new list, so the album
        // does not share the map's list. The id and name come from the first video, so every
        // bucket list is expected to hold at least one entry, because get(0) on an empty list
        // throws.
        for (String key : dataset1.keySet()) {
            List<VideoItem> oldList = dataset1.get(key);
            ArrayList<VideoItem> newList = new ArrayList<>();
            newList.addAll(oldList);

            Album album = new Album();
            album.videos = newList;
            album.bucketId = oldList.get(0).bucketId;

            album.bucketName = oldList.get(0).bucketName;


            albums.add(album);
        }

        // A new list replaces the shared static one. onBackPressed and the view holder's click
        // handler read AlbumStore.albums, so it has to be set before the adapter is built on it.
        AlbumStore.albums = new ArrayList<>();
        AlbumStore.albums.clear();


        AlbumStore.albums.addAll(albums);

        // The progress spinner is hidden only once results arrive.
        loader.setVisibility(View.GONE);


        // The new adapter takes AlbumStore.albums itself, not a copy, and starts with an empty
        // selection map.
        albumAdapter = new AlbumAdapter(ShowActivity.this, activityContext, AlbumStore.albums);
        albumAdapter.selectionListener = new AlbumSelectionListener(ShowActivity.this);
        albumRecyclerView.setAdapter(albumAdapter);

        // With a fresh selection map the count is 0, so this hides the bottom menu, shows the
        // floating button and resets the title to the app name.
        updateSelectionUi();

        albumAdapter.notifyDataSetChanged();


        videoList = new ArrayList<>();
        videoList.addAll(folderData.allVideos);
        // selectedVideos is appended to here, not cleared, and it is the list the search adapter
        // is then built over.
        selectedVideos.addAll(folderData.allVideos);


        searchAdapter = new SearchAdapter(getApplicationContext(), selectedVideos);
        searchBox.setAdapter(searchAdapter);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // No request code is handled here, including the 100 from settings and the 200 from the
        // player.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so back does not finish the activity from here.
        // Outside selection mode it only empties the search text. In selection mode, with at least
        // one album, it drops the selection.
        if (!albumAdapter.selectionMode) {


            new ClearSearchListener().onClear();

        } else if (AlbumStore.albums.size() > 0) {
            albumAdapter.clearSelection();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before setupToolbar, because setupToolbar looks up the toolbar
        // and its child views in this layout.
        setContentView(R.layout.activity_show);
        activityContext = this;
        appSettings=new MediaLoader(getApplicationContext());
        appSettings.load();
        setupToolbar(R.string.app_name, false);

        // Both lists exist before any scan result arrives, so onDataLoaded can append to
        // selectedVideos.
        videoList = new ArrayList<>();
        selectedVideos = new ArrayList<>();

        bottomMenu = (LinearLayout) findViewById(R.id.lin_bottom_menu);
        loader = (ProgressBar) findViewById(R.id.images_loader);
        LinearLayout noMedialayout = (LinearLayout) findViewById(R.id.noMediaLayout);
        fabLayout = (LinearLayout) findViewById(R.id.lin_fab_button);
        lastPlayLayout=(LinearLayout)findViewById(R.id.lin_last_play);

        allSelectButton = (ImageView) findViewById(R.id.menu_allselect);
        ImageView deleteButton = (ImageView) findViewById(R.id.menu_delete);
        shareButton = (ImageView) findViewById(R.id.menu_share);
        albumRecyclerView = (RecyclerView) findViewById(R.id.album_recyclerview);

        albumRecyclerView.setHasFixedSize(true);
        albumRecyclerView.setItemViewCacheSize(20);
        albumRecyclerView.setDrawingCacheEnabled(true);
        albumRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // A span count of 1 gives a single column, so each folder fills a full row.
        albumRecyclerView.setLayoutManager(new GridLayoutManager(activityContext, 1));

        lastPlayLayout.setOnClickListener(new LastPlayClickListener(this));

        // Placeholder until onDataLoaded. It has no albums, activity or selection map yet.
        albumAdapter = new AlbumAdapter(ShowActivity.this);
        albumAdapter.selectionListener = new AlbumSelectionListener(ShowActivity.this);

        // Below API 23 permissions are granted at install time, so the scan task starts straight
        // away. On API 23 and later it starts here only when both permissions are already
        // granted, and otherwise in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            storageTask = new VideoScanTask(ShowActivity.this, 3);
            storageTask.dataLoadListener = this;


        } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {


            // permissionlist collects readable labels, and strings collects the manifest names
            // that are actually requested.
            ArrayList permissionlist = new ArrayList();
            ArrayList strings = new ArrayList();


            // A missing permission always goes into strings. Its label is added only when
            // checkAndCollectPermission returns false, which means the permission is missing and
            // no rationale applies.
            if (!checkAndCollectPermission(strings, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionlist.add("Read Storage");

            }

            if (!checkAndCollectPermission(strings, Manifest.permission.READ_PHONE_STATE)) {
                permissionlist.add("Phone state");

            }

            // Both branches request the same strings with request code 1. The label list only
            // picks the branch. For example, on a first run with storage missing, strings holds
            // the storage permission and permissionlist holds "Read Storage", so the first branch
            // runs. After an earlier denial where a rationale applies, permissionlist is empty, so
            // the else branch logs and makes the same request.
            if (strings.size() > 0) {
                if (permissionlist.size() > 0) {

                    // The loop body runs exactly once, for i equal to 0.
                    for (int i = 0; i < 1; i++) {


                        // This is always true here, since this branch is reached only on API 23 or
                        // later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            requestPermissions((String[]) strings.toArray(new String[strings.size()]), 1);

                        }
                    }

                } else {
                    Log.e("outsiceforloop0", "forloop");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        requestPermissions((String[]) strings.toArray(new String[strings.size()]), 1);

                    }

                }
            }
        } else {
            // Both permissions are already granted, so the scan task is created without asking.
            storageTask = new VideoScanTask(ShowActivity.this, 3);
            storageTask.dataLoadListener = this;
        }


        // The select-all and share buttons in the bottom menu get listeners that hold this
        // activity.
        allSelectButton.setOnClickListener(new AllSelectClickListener( ShowActivity.this));
        shareButton.setOnClickListener(new ShareClickListener(ShowActivity.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first means a repeated call does not add the inflated items a second time.
        menu.clear();

        getMenuInflater().inflate(R.menu.menu_album_list_settings, menu);

        menu.setGroupVisible(R.id.my_move, true);


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home arrow appears only while search is open. Tapping it closes search and hides the
        // arrow again.
        if (i == android.R.id.home) {
            setSearchVisible(true);
            searchBox.clearComposingText();
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else if (i == R.id.settings) {
            // Settings opens with request code 100, but onActivityResult does nothing with it.
            startActivityForResult(new Intent(getApplicationContext(), SettingActivity11.class), 100);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));
        // Both arrays come back empty when the request is interrupted. Otherwise the scan task is
        // created once storage is granted, whether it was asked for now or before, so a denied
        // READ_PHONE_STATE alone does not hold the scan back.
        if (permissions.length >= 1 && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            storageTask = new VideoScanTask(ShowActivity.this, 3);
            storageTask.dataLoadListener = this;
        }
        // This check runs after every permission result, whatever was granted. The dialog cannot
        // be cancelled, so OK and its PermissionSettingsListener are the only way out.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(this)) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("Important!");
                builder1.setCancelable(false);
                builder1.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");

                PermissionSettingsListener permissionSettingsListener = new PermissionSettingsListener(this);
                builder1.setPositiveButton("OK", permissionSettingsListener);
                builder1.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is only reset. No reload of folders happens on resume.
        if (AppState.needsRefresh) {
            AppState.needsRefresh = false;
        }

    }

    /**
     * The bottom menu shows exactly when at least one album row is selected, and the floating
     * button shows otherwise. For example, 2 selected rows show the menu and the title "2
     * selected".
     */
    public void updateSelectionUi() {

        if (albumAdapter.getSelectedCount() > 0) {
            bottomMenu.setVisibility(View.VISIBLE);
            fabLayout.setVisibility(View.GONE);



        } else {
            bottomMenu.setVisibility(View.GONE);
            fabLayout.setVisibility(View.VISIBLE);
        }

        // The title follows the visibility set just above, so it rests on the same selected-count
        // test.
        if (bottomMenu.getVisibility() == View.VISIBLE) {
            titleView.setText(String.valueOf(albumAdapter.getSelectedCount()) + " selected");
        } else {
            titleView.setText(getResources().getString(R.string.app_name));
        }

    }

    /**
     * This returns false only when the permission is missing on API 23 or later and no rationale
     * should be shown. A missing permission is added to allNeedPermission whether or not a rationale
     * applies, and below API 23 it always returns true and adds nothing.
     */
    public final boolean checkAndCollectPermission(List<String> allNeedPermission, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            allNeedPermission.add(permission);
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
            return false;
        }
        return true;

    }

    /**
     * Every view used by search is looked up inside the toolbar. The search box starts hidden, and
     * the clear listener empties its text.
     */
    public void setupToolbar(int titleRes, boolean shouldShowBackArrow) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (CustomTextView) toolbar.findViewById(R.id.tv_tital);
        titleView.setText(getResources().getString(titleRes));
        setSupportActionBar(toolbar);

        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
        searchIcon = toolbar.findViewById(R.id.search_icon);
        searchBox = toolbar.findViewById(R.id.search_box);
        searchBox.setVisibility(View.GONE);
        searchBox.setOnClearListener(new ClearSearchListener());
        // Passing true to setSearchVisible closes the search box and shows the title again.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowActivity.this.setSearchVisible(true);
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The caller decides whether the up arrow shows at start. onCreate passes false.
        if (shouldShowBackArrow) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        }
        // Passing false opens the search box, hides the title and raises the keyboard.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowActivity.this.setSearchVisible(false);

            }
        });
        // This returns false, so the long press is not consumed and the box's own long-press
        // handling still runs after search closes.
        this.searchBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ShowActivity.this.setSearchVisible(true);
                return false;
            }
        });


        // position indexes the adapter's filtered results, not videoList. The playlist becomes the
        // picked item followed by every item that occurs more than once in those results.
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("positionofsearch", String.valueOf(videoList));
                VideoItem selectedItem = searchAdapter.filteredItems.get(position);
                selectedVideos.clear();
                selectedVideos.add(selectedItem);
                // append the entries that occur more than once in the filtered results
                HashSet<VideoItem> duplicates = new HashSet<>();
                // seen.add returns false on a repeat, and repeats are judged by VideoItem's equals
                // and hashCode. For example, filtered results A, B, A with position 1 give the
                // playlist B, A.
                HashSet<VideoItem> seen = new HashSet<>();
                for (VideoItem item : searchAdapter.filteredItems) {
                    if (!seen.add(item)) {
                        duplicates.add(item);
                    }
                }
                selectedVideos.addAll(duplicates);
                // The player is started with request code 200, and the activity result is not
                // handled here.
                Intent intent = new Intent(ShowActivity.this, VideoPlayActivity1.class);
                intent.putExtra("pos", position);
                intent.putExtra("data", selectedVideos);
                intent.putExtra("type", "file");
                startActivityForResult(intent, 200);

                // The static flag is set so other code reading AlbumStore can tell that the player
                // was opened from search.
                AlbumStore.fromSearch = true;

                // After the launch the toolbar returns to its closed-search state and the keyboard
                // is hidden. The text is cleared last.
                searchBox.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                searchBox.setText("");


            }
        });

    }


    /**
     * true closes search, and false opens it.
     */
    public void setSearchVisible(boolean isSearch) {
        if (isSearch) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            searchBox.setText("");
            titleView.setVisibility(View.VISIBLE);
            searchBox.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBox.getWindowToken(), 0);

            // The early return keeps the closed-search path from falling into the open-search
            // steps below.
            return;
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchIcon.setVisibility(View.GONE);
        searchBox.setVisibility(View.VISIBLE);
        // Focus is requested before showSoftInput, because the input method attaches to the
        // focused view.
        searchBox.requestFocus();
        titleView.setVisibility(View.GONE);

        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * Used both as the search box's clear listener and by onBackPressed. It only empties the text
     * and does not change visibility.
     */
    public class ClearSearchListener implements ClearableAutoCompleteTextView.OnClearListener {

        @Override
        public void onClear() {
            ShowActivity.this.searchBox.setText("");
        }
    }





    /**
     * Binds one row per Album. The selection is keyed by row position, and selection changes are
     * reported through activity.updateSelectionUi.
     */
    public static class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Album> buckets = new ArrayList<>();
        public SelectionListener selectionListener;
        public BaseActivity activity;
        public Context context;
        /**
         * Holds only true entries, since setItemSelected deletes a position on false. Its size is
         * therefore the selected count.
         */
        public SparseBooleanArray selectedPositions;
        /**
         * On after any selection change that leaves at least one row selected. Off again when the
         * count drops to zero or clearSelection runs.
         */
        public boolean selectionMode = false;

        /**
         * Sets only the context, so buckets stays empty and getItemCount returns 0.
         */
        public AlbumAdapter(Activity act) {
            this.context = act;
        }

        public AlbumAdapter(BaseActivity activity, Context context, ArrayList<Album> albums) {

            this.buckets = albums;
            this.context = context;
            this.activity = activity;
            selectedPositions = new SparseBooleanArray();


        }

        @Override
        public int getItemCount() {
            return buckets.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final AlbumViewHolder viewHolder= (AlbumViewHolder) holder;

            try {
                // A bucket named "0" is shown as "Internal Memory". Any exception while setting
                // texts and colours is swallowed, so the selection background and click handlers
                // below are still set.
                if (buckets.get(position).bucketName.equalsIgnoreCase("0")) {

                    viewHolder.folderNameText.setText("Internal Memory");
                } else {
                    viewHolder.folderNameText.setText(buckets.get(position).bucketName);

                }
                // The count is the album's list size. For example, 5 videos show "5 Video".
                viewHolder.videoCountText.setText(buckets.get(position).videos.size() + " Video");

                // Black and gray are applied unless last_played is "1" and this row's name equals
                // last_bucket. That one row gets no colour call here and keeps whatever colour its
                // view already has.
                String last_play = FileUtils.getString(context, "last_played");
                if (!last_play.equals("1")) {
                    viewHolder.folderNameText.setTextColor(ContextCompat.getColor(context, R.color.black));
                    viewHolder.videoCountText.setTextColor(ContextCompat.getColor(context, R.color.gray));
                } else {
                    String last_buc = FileUtils.getString(context, "last_bucket");

                    if (!last_buc.equals(buckets.get(position).bucketName)) {
                        viewHolder.folderNameText.setTextColor(ContextCompat.getColor(context, R.color.black));
                        viewHolder.videoCountText.setTextColor(ContextCompat.getColor(context, R.color.gray));
                    }

                }

            } catch (Exception e) {
            }

            // SparseBooleanArray.get yields false for absent positions, so rows that are not
            // selected get a white background.
            final Boolean selected = selectedPositions.get(position);
            if (selected != null) {
                if (selected) {

                    viewHolder.selectionBackground.setBackgroundResource(R.drawable.bg_video_selected);

                } else {
                    viewHolder.selectionBackground.setBackgroundColor(context.getResources().getColor(R.color.white));

                }
            }

            // position is captured when the row is bound. In selection mode a tap toggles that
            // row. Otherwise it opens the folder's video list with its videos, its index and its
            // bucket id.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (selectionMode) {
                        setItemSelected(position, !selectedPositions.get(position));
                    } else {


                        selectionMode = false;

                        Log.e("TAG", "onClick:-- " + position + " >>> " + 0);
                        Bundle bundle = new Bundle();
                        // The ArrayList of videos is put in the bundle as a Serializable.
                        bundle.putSerializable("FilesList", buckets.get(position).videos);
                        bundle.putString("group_pos", String.valueOf(position));
                        bundle.putString("bucket_id", buckets.get(position).bucketId);

                        Intent intent = new Intent(context, VideoListActivity11.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);


                    }

                }


            });

            // A long press toggles the row, and through setItemSelected it switches selection mode
            // on. Returning true consumes the event.
            viewHolder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setItemSelected(position, !selectedPositions.get(position));
                    return true;
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent for layout parameters, but it is not
            // attached, since the RecyclerView adds it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_items, parent, false);
            return new AlbumViewHolder(view, selectionListener);
        }


        /**
         * This equals the number of selected rows, because deselected positions are removed rather
         * than stored as false.
         */
        public int getSelectedCount() {
            return selectedPositions.size();
        }

        /**
         * A new empty map drops every selection. activity must be set, which only the
         * three-argument constructor does.
         */
        public void clearSelection() {
            selectionMode = false;
            selectedPositions = new SparseBooleanArray();
            notifyDataSetChanged();
            activity.updateSelectionUi();
        }

        /**
         * For example, with nothing selected, a long press on row 2 stores 2, turns selection mode
         * on and shows "1 selected". A tap on row 2 then deletes it, the count falls to 0, the
         * mode turns off and the bottom menu hides.
         */
        public void setItemSelected(int position, boolean selected) {

            if (selected) {
                selectedPositions.put(position, selected);
            } else {
                selectedPositions.delete(position);
            }
            notifyDataSetChanged();
            // The mode is switched on first and then switched off if no rows are left selected, so
            // it always ends up matching whether the count is above zero.
            if (!selectionMode) {
                selectionMode = true;
            }

            if (getSelectedCount() <= 0) {
                selectionMode = false;
            }

            activity.updateSelectionUi();

        }

        /**
         * Looks up the row's views once. Its constructor adds an item-level click handler that
         * uses the listener passed from the adapter.
         */
        public static class AlbumViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout rootLayout;
            public CustomTextView folderNameText, videoCountText;
            public RelativeLayout selectionBackground;

            public AlbumViewHolder(View v, final SelectionListener listener) {


                super(v);
                rootLayout = (FrameLayout) itemView.findViewById(R.id.rootview);
                selectionBackground = (RelativeLayout) itemView.findViewById(R.id.selection_bg);
                folderNameText = (CustomTextView) itemView.findViewById(R.id.folder_name);
                videoCountText = (CustomTextView) itemView.findViewById(R.id.no_video);


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        // NO_POSITION means the holder is no longer tied to an adapter row, so the
                        // click is ignored.
                        if (pos != RecyclerView.NO_POSITION) {
                            // The listener is cast to AlbumSelectionListener to reach its
                            // activity. The adapter position then indexes that activity's
                            // videoList.
                            AlbumSelectionListener albumSelectionListener = (AlbumSelectionListener) listener;

                            VideoItem item = albumSelectionListener.activity.videoList.get(pos);

                            Toast.makeText(albumSelectionListener.activity.activityContext, "hello hello", Toast.LENGTH_SHORT).show();

                            if (AlbumStore.albums.size() <= 0) {
                                Toast.makeText(albumSelectionListener.activity.getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
                            } else if (!FileUtils.getString(albumSelectionListener.activity.activityContext, "LAST_POSITON1").isEmpty() && !FileUtils.getString(albumSelectionListener.activity.activityContext, "LAST_GROUP_POSITON1").isEmpty()) {

                                Intent intent = new Intent(albumSelectionListener.activity.activityContext, VideoPlayActivity1.class);
                                // The stored strings must be non-empty, as checked above, and must
                                // parse as an integer, or Integer.valueOf throws
                                // NumberFormatException.
                                intent.putExtra("position", Integer.valueOf(FileUtils.getString(albumSelectionListener.activity.activityContext, "LAST_POSITON1")));
                                intent.putExtra("group", FileUtils.getString(albumSelectionListener.activity.activityContext, "LAST_GROUP_POSITON1"));
                                intent.putExtra("type", "lastplay");
                                intent.putExtra("loadad", true);
                                albumSelectionListener.activity.startActivityForResult(intent, 200);


                                // The extra toast shows for adapter positions 0, 3, 6 and so on.
                                if (pos % 3 == 0) {

                                    Toast.makeText(albumSelectionListener.activity.activityContext, "noad", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    }
                });
            }

        }



        /**
         * Has no methods. AlbumSelectionListener is assigned to a field of this type, so it must
         * implement it.
         */
        public interface SelectionListener {

        }

    }
}
