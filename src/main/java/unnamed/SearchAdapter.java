/*
 * Backs the search box's drop-down. The Filter builds a list of videos whose name contains the
 * typed text, ignoring case, on the platform's filter worker thread. publishResults then swaps
 * that list into filteredItems on the UI thread and refreshes the rows. getCount, getItem and
 * getView all read filteredItems, so the drop-down has no rows until a filter pass has published.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for the search box: filteredItems holds the videos whose name contains the typed
 * text, in any case. Each row shows the name.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {
  public final Context context;
  public final List<VideoItem> items;
  public List<VideoItem> filteredItems = new ArrayList<>();

  public SearchAdapter(Context context, List<VideoItem> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return filteredItems.size();
  }

  @Override
  public VideoItem getItem(int position) {
    return filteredItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Reuses a recycled row when one is given; new rows come from the platform's one-line
    // drop-down layout, whose root is a TextView.
    TextView row = (TextView) (convertView != null ? convertView
        : LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
    row.setText(getItem(position).name);
    return row;
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        List<VideoItem> matches = new ArrayList<>();
        // A null constraint yields an empty list rather than every video.
        if (constraint != null) {
          // Both sides are lower-cased with Locale.ROOT, so typing "clip" matches "Holiday
          // Clip.mp4" whatever the device language.
          String typed = constraint.toString().toLowerCase(Locale.ROOT);
          // Walks a snapshot of items taken at the start of the pass, not the list itself.
          for (VideoItem item : new ArrayList<>(items)) {
            // Videos with a null name never match.
            if (item.name != null && item.name.toLowerCase(Locale.ROOT).contains(typed)) {
              matches.add(item);
            }
          }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
      }

      @Override
      @SuppressWarnings("unchecked")
      protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the list as a whole rather than editing it in place, then tells the view to
        // redraw.
        filteredItems = (List<VideoItem>) results.values;
        notifyDataSetChanged();
      }

      @Override
      public CharSequence convertResultToString(Object resultValue) {
        // This is the text put into the box when a suggestion is picked.
        return ((VideoItem) resultValue).name;
      }
    };
  }
}
