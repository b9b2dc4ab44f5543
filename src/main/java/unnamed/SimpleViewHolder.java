/*
 * Caches the child views of one row in a SparseArray keyed by view id, so findViewById runs once
 * per id and later calls reuse the view found.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one SimpleListAdapter row, looked up by id once each.
 */
public class SimpleViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public SimpleViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setText(int viewId, CharSequence text) {
        // The id must name a TextView in this row, or the cast below fails.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        ((TextView) view).setText(text);
    }
}
