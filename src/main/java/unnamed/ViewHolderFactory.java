/*
 * Declares a factory contract that creates a ViewClickListener for a parent ViewGroup and sets an
 * inner view's expanded state, for API 14 or newer.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.ViewGroup;

@RequiresApi(api = 14)
interface ViewHolderFactory {
    ViewClickListener createViewHolder(@NonNull ViewGroup parent);

    void setExpanded(@NonNull ViewGroup innerView, boolean expanded);
}
