/*
 * View holder that passes item clicks and long clicks on to the delegate inherited from
 * BaseGroupHolder.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;

@RequiresApi(14)
class GroupViewHolder extends BaseGroupHolder implements ViewClickListener {

    GroupViewHolder(Context context, ViewGroup parent, final View view) {
        super(context, parent, view);
    }

    /**
     * Casts whatever from(group) returns; a holder of any other type makes this throw
     * ClassCastException.
     */
    static GroupViewHolder wrap(ViewGroup group) {
        return (GroupViewHolder) from(group);
    }

    @Override
    public void onItemClick(@NonNull View view) {
        delegate.onItemClick(view);
    }

    @Override
    public void onItemLongClick(@NonNull View view) {
        delegate.onItemLongClick(view);
    }
}
