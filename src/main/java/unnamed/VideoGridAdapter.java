/*
 * RecyclerView adapter that shows video items as rows with a thumbnail, duration, name and
 * optional size, and supports multi-selection. Selection lives in selectedItems, keyed by adapter
 * position. setSelected and clearSelection update it, redraw every row, then call the activity's
 * refreshSelectionState. When not selecting, a tap opens VideoPlayActivity1. A long press always
 * toggles selection. Thumbnail, name and size choices come from shared preferences read again on
 * every bind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldano.hdmaxplayer.Activityes1.VideoListActivity11;
import com.raldano.hdmaxplayer.Activityes1.VideoPlayActivity1;
import com.raldano.hdmaxplayer.R;
import com.raldano.hdmaxplayer.widgets1.CustomTextView;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final Context context;
  public final ArrayList<VideoItem> items;
  /**
   * Holds only selected positions, mapped to true. Deselected positions are deleted rather than
   * stored as false, so size() equals the number of selected rows.
   */
  public SparseBooleanArray selectedItems;
  /**
   * True while a selection is in progress. setSelected turns it on and turns it off again once no
   * row is selected. clearSelection also turns it off.
   */
  public boolean selectionMode = false;
  /**
   * Sent to the player as the string extra "group".
   */
  public int groupId = 0;
  public VideoListActivity11 activity;

  public VideoGridAdapter(VideoListActivity11 activity, Context context, ArrayList<VideoItem> items, int groupId) {
    this.context = context;
    this.items = items;
    this.groupId = groupId;
    this.activity = activity;

    Log.e("TAG", "FilesGridAdapter1: " + items.size());

    selectedItems = new SparseBooleanArray();

    // Stable ids here are just positions, as returned by getItemId.
    setHasStableIds(true);

  }
  /**
   * Converts milliseconds to h:mm:ss when there is at least one hour, otherwise mm:ss. For
   * example, 3725000 ms gives 1:02:05 and 65000 ms gives 01:05.
   */
  public static String formatDuration(int timeMs) {
    int seconds = (timeMs / 1000) % 60;
    int minutes = (timeMs / 60000) % 60;
    int hours = (timeMs / 3600000);
    StringBuilder sb = new StringBuilder();
    Formatter formatter = new Formatter(sb, Locale.getDefault());
    sb.setLength(0);
    if (hours > 0) {
      return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
    }
    // A seconds value of -1, reached for example with -1000 ms, returns an empty string instead of
    // a time.
    return seconds == -1 ? formatter.format("").toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int i) {
    // Every position reports type 1, the only type onCreateViewHolder inflates. A null item throws
    // here through getClass.
    items.get(i).getClass();
    return 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    Object object = items.get(position);

    // Holders of any other type are left unbound.
    if (holder.getItemViewType() != 1) {

      return;
    }
    VideoItem file = items.get(position);
    String lastModified = file.lastModified;


    final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;


    Log.e("Utils1", "Get:thumbnail");
    // Glide loads the thumbnail only when the thumbnail preference is 0 or absent. Exceptions
    // thrown while starting the load are swallowed.
    if (context.getSharedPreferences(FileUtils.PREFERENCES, Context.MODE_PRIVATE).getInt("thumbnail", 0) == 0) {
      try {
        String str = items.get(position).path;
        Glide.with(context).load(str).into(videoViewHolder.thumbnail);


      } catch (Exception e) {

      }
    }
    videoViewHolder.timeText.setVisibility(View.VISIBLE);
    try {
      // MediaPlayer.create returns null when the file can't be opened. That NullPointerException,
      // like any other failure, shows "00:00". The player only reads the duration and is released.
      MediaPlayer durationPlayer = MediaPlayer.create(context, Uri.parse(items.get(position).path));
      videoViewHolder.timeText.setText(formatDuration(durationPlayer.getDuration()));
      durationPlayer.release();

    } catch (Exception e) {
      videoViewHolder.timeText.setText("00:00");

    }


    Log.e("Utils1", "Get:file_extention");
    String str22 = "";
    // A file_extention preference of 2 keeps the extension and only drops a leading dot. Any other
    // value, including the default 30, strips the extension.
    if (context.getSharedPreferences(FileUtils.PREFERENCES, Context.MODE_PRIVATE).getInt("file_extention", 30) == 2) {
      String name = items.get(position).name;
      if (name.startsWith(".")) {

        // replaceFirst takes a regex, and "." matches any character, so this removes the first
        // character, which here is known to be the dot.
        String newname = name.replaceFirst(".", str22);

        videoViewHolder.nameText.setText(newname);

      } else {
        videoViewHolder.nameText.setText(name);

      }
    } else {
      String name = items.get(position).name;
      // The extension is stripped only when a dot appears after the first character. For example,
      // clip.final.mp4 becomes clip.final, while .hidden stays unchanged.
      if (name.indexOf(".") > 0) {
        name = name.substring(0, name.lastIndexOf("."));
      }
      videoViewHolder.nameText.setText(name);
    }

    // The size line appears only when the size setting is 5. The item's size string must parse as
    // a long, otherwise parseLong throws during bind.
    if (FileUtils.getInt(context, "size") == 5) {


      videoViewHolder.sizeText.setVisibility(View.VISIBLE);
      videoViewHolder.sizeText.setText(String.valueOf(formatSize(Long.parseLong(items.get(position).size))));


    } else {
      videoViewHolder.sizeText.setVisibility(View.GONE);

    }


    if (FileUtils.getString(context,
            items.get(position).bucketName).equals(items.get(position).name)) {

      videoViewHolder.timeText.setTextColor(ContextCompat.getColor(context, R.color.gray));
      videoViewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
      videoViewHolder.sizeText.setTextColor(ContextCompat.getColor(context, R.color.gray));
    } else {

      videoViewHolder.timeText.setTextColor(ContextCompat.getColor(context, R.color.gray));
      videoViewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
      videoViewHolder.sizeText.setTextColor(ContextCompat.getColor(context, R.color.gray));
    }

    items.get(position).getClass();
    Log.i("jj", "onBindViewHolder: " + null);

    // In selection mode a tap toggles the row. Otherwise it opens VideoPlayActivity1 with the whole
    // items list, the position, the group and type "folder", under request code 200.
    videoViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        items.get(position).getClass();
        Log.d("TAG", "onClick: " + position + " >> " + 1);
        // selectedItems.get returns false for absent keys, so a tap selects an unselected row and
        // deselects a selected one.
        if (selectionMode) {
          setSelected(position, !selectedItems.get(position));
        } else {
          selectionMode = false;
          ArrayList<VideoItem> mediaFiles = new ArrayList<>();
          for (VideoItem files : items) {
            if (files.path != null) {
              mediaFiles.add(files);
            }
          }

          Bundle args = new Bundle();
          // putSerializable needs the list and its VideoItem elements to be serializable when the
          // intent is passed on.
          args.putSerializable("Data", items);

          Intent intent = new Intent(activity, VideoPlayActivity1.class);
          intent.putExtra("position", position);
          intent.putExtra("group", String.valueOf(groupId));
          intent.putExtra("type", "folder");
          intent.putExtras(args);
          activity.startActivityForResult(intent, 200);

        }
      }
    });


    // get returns a primitive false for unselected rows, so the boxed value is never null. Every
    // bind therefore sets either the selected drawable or a white background, which resets
    // recycled views.
    Boolean isChecked = selectedItems.get(position);
    if (isChecked != null) {

      if (isChecked) {

        videoViewHolder.selectionBackground.setBackgroundResource(R.drawable.bg_video_selected);
      } else {
        videoViewHolder.selectionBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
      }
    }

    // A long press toggles selection even outside selection mode, and setSelected then switches
    // the mode on. Returning true consumes the press, so no tap follows.
    videoViewHolder.mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        setSelected(position, !selectedItems.get(position));

        return true;
      }
    });

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    Log.d("TAG", "onCreateViewHolder: " + viewType);
    switch (viewType) {
      case 1:
        return new VideoViewHolder(inflater.inflate(R.layout.row_video_item2, viewGroup, false));

    }
    return null;
  }

  @Override
  public long getItemId(int position) {
    // The id is the position, so an item's id changes whenever items before it are added or
    // removed.
    return position;
  }

  public int getSelectedCount() {
    // This is the number of selected rows, because deselected positions are deleted from the
    // array.
    return selectedItems.size();
  }

  /**
   * Picks the largest unit whose value is above 1, dividing by 1024 at each step, and keeps one
   * decimal. For example, 1572864 bytes gives 1.5 MB, while exactly 1024 bytes gives 1024.0 B
   * because 1.0 is not above 1.
   */
  public String formatSize(long size) {
    double sizeDouble = size;
    double kbDouble = sizeDouble / 1024.0;
    double mbDouble = kbDouble / 1024.0;
    double gbDouble = mbDouble / 1024.0;
    double tbDouble = gbDouble / 1024.0;
    DecimalFormat decimalFormat = new DecimalFormat("0.0");
    if (tbDouble > 1) {
      return decimalFormat.format(tbDouble).concat(" TB");
    } else if (gbDouble > 1) {
      return decimalFormat.format(gbDouble).concat(" GB");
    } else if (mbDouble > 1) {
      return decimalFormat.format(mbDouble).concat(" MB");
    } else if (kbDouble > 1) {
      return decimalFormat.format(kbDouble).concat(" KB");
    } else {
      return decimalFormat.format(sizeDouble).concat(" B");
    }
  }

  /**
   * Replaces the array rather than clearing it, redraws every row, leaves selection mode and lets
   * the activity refresh its selection UI.
   */
  public void clearSelection() {

    selectedItems = new SparseBooleanArray();
    notifyDataSetChanged();
    selectionMode = false;

    activity.refreshSelectionState();
  }

  /**
   * Adds or removes the position and redraws all rows. selectionMode is switched on after any
   * change and back off when nothing stays selected, for example after deselecting the last row.
   */
  public void setSelected(int position, boolean selected) {

    if (selected) {
      selectedItems.put(position, selected);
    } else {
      selectedItems.delete(position);
    }
    notifyDataSetChanged();
    if (selectionMode != true) {
      selectionMode = true;
    }
    if (getSelectedCount() <= 0) {
      selectionMode = false;

    }

    // Called last, so the activity sees the updated count and mode.
    activity.refreshSelectionState();
  }

  /**
   * Looks up the row's views from row_video_item2 once per inflated row, so binding does not
   * search for them again.
   */
  public static class VideoViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout mainLayout;
    public final RelativeLayout selectionBackground;
    public CustomTextView timeText;
    public RoundedImageView thumbnail;
    public CustomTextView nameText;
    public CustomTextView sizeText;

    public VideoViewHolder(View itemView) {
      super(itemView);
      timeText = itemView.findViewById(R.id._time);

      selectionBackground = itemView.findViewById(R.id.selection_bg);
      mainLayout = itemView.findViewById(R.id.mainlayout);

      thumbnail = itemView.findViewById(R.id.video_img);
      ImageView defaultImageview = itemView.findViewById(R.id.default_img);

      nameText = itemView.findViewById(R.id.video_name);
      sizeText = itemView.findViewById(R.id.size);

    }
  }
}
