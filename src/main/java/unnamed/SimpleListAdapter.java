/*
 * Adapts a list to an AdapterView. getView inflates layoutId only for rows that are not recycled,
 * keeps a SimpleViewHolder in the view's tag, and calls bindItem for each position shown. A null
 * list counts as empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a fixed list: every row inflates the same layout, and the subclass binds the
 * row's item.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;
    private final int layoutId;

    public SimpleListAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void bindItem(SimpleViewHolder holder, int position, T data);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Not guarded against a null list; getCount returns 0 then, so the view has no position to
        // ask for.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleViewHolder holder;
        // A recycled row already carries its holder in the tag; every row uses the one layout, so
        // any convertView fits.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new SimpleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SimpleViewHolder) convertView.getTag();
        }
        // Runs on fresh and recycled rows alike, so bindItem must set every view to avoid values
        // left from an earlier item.
        bindItem(holder, position, getItem(position));
        return convertView;
    }
}
