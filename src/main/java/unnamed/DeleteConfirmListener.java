package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.raldano.hdmaxplayer.Activityes1.MainActivity1;
import com.raldano.hdmaxplayer.Activityes1.ShowActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles the delete button. It shows a Yes/No dialog, and Yes deletes every file in each selected
 * folder and then rebuilds the folder adapter.
 */
public class DeleteConfirmListener implements View.OnClickListener {
    public DeleteConfirmListener(MainActivity1 mainActivity1) {
        this.activity = mainActivity1;
    }

    public final MainActivity1 activity;
    public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        public ConfirmDeleteListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // SparseBooleanArray keeps its keys in ascending order, so selectedPositions comes out
            // ascending, which the reverse loop below relies on.
            SparseBooleanArray sparseBooleanArray = MainActivity1.albumAdapter.selectedPositions;
            int[] selectedPositions = new int[sparseBooleanArray.size()];
            for (int i = 0; i < sparseBooleanArray.size(); i++) {
                if (sparseBooleanArray.valueAt(i)) {
                    selectedPositions[i] = sparseBooleanArray.keyAt(i);
                }
            }
            ArrayList<Album> folders = new ArrayList();
            // Files are looked up in this snapshot while removals happen on
            // AlbumStore.albums. A folder's videos stay reachable by their original index
            // even as the live list shrinks.
            folders.addAll(AlbumStore.albums);
            // highest position first so earlier removals do not shift the later ones
            for (int i = selectedPositions.length - 1; i >= 0; i--) {
                // Existing files go through deleteMediaFile, and missing ones only show a toast.
                // An exception is logged and the loop continues with the next file.
                for (int i2 = 0; i2 < (folders.get(selectedPositions[i])).videos.size(); i2++) {
                    try {
                        File file = new File(((Album) folders.get(selectedPositions[i])).videos.get(i2).path);
                        if (file.exists() && file.isFile()) {
                            activity.deleteMediaFile(file.getAbsolutePath());
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "not exits ", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e("TAG", "onClick: errror " + e);
                    }
                }
                // The folder leaves the repository whether or not its files were all deleted.
                AlbumStore.albums.remove(selectedPositions[i]);
            }
            ShowActivity.AlbumAdapter adapter = MainActivity1.albumAdapter;
            ArrayList<Album> remaining = AlbumStore.albums;
            // The adapter gets a fresh list and an empty selection before being refilled, so no
            // stale positions stay selected. The old list is AlbumStore.albums itself, so it is
            // replaced, not cleared.
            adapter.buckets = new ArrayList();
            adapter.selectedPositions = new SparseBooleanArray();
            adapter.selectionMode = false;
            adapter.buckets.addAll(remaining);
            Log.e("TAG", "AddAll: " + remaining.size() + " >>> " + adapter.buckets.size());
            adapter.notifyDataSetChanged();
            activity.bottomMenuLayout.setVisibility(View.GONE);
            // updateSelectionUi runs only while some folders remain.
            if (AlbumStore.albums.size() > 0) {
                activity.updateSelectionUi();
            }
        }
    }

    public class CancelClickListener implements DialogInterface.OnClickListener {
        public CancelClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Cancel only closes the dialog, and the selection is kept.
            dialogInterface.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // Yes runs ConfirmDeleteListener and No runs CancelClickListener. Nothing is deleted until
        // Yes is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.hostContext);
        builder.setTitle(" Delete ");
        builder.setMessage("Are you sure?");
        ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener();
        builder.setPositiveButton("Yes", confirmDeleteListener);
        CancelClickListener cancelClickListener = new CancelClickListener();
        builder.setNegativeButton("No", cancelClickListener);
        builder.create().show();
    }
}
