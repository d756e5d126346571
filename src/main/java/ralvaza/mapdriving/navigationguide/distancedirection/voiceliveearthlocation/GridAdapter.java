/*
 * Supplies the home grid's cells from two parallel arrays. The label array sets the count, and the
 * icon-resource array is read at the same index, so itemsicon must be at least as long as items.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The home grid's cells: label k of items shown with icon k of itemsicon, in the same cell layout
 * as the nearby places.
 */
public class GridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final String[] items;
    private final int[] itemsicon;

    public GridAdapter(Context context, String[] items, int[] itemsicon) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.itemsicon = itemsicon;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, with only its title and icon rewritten, so every cell
        // must come from this one layout with both views.
        View cell = convertView != null ? convertView
                : inflater.inflate(R.layout.activity_nearby_recyclerview, parent, false);
        ((TextView) cell.findViewById(R.id.title)).setText(items[position]);
        ((ImageView) cell.findViewById(R.id.avatar)).setImageResource(itemsicon[position]);
        return cell;
    }
}
