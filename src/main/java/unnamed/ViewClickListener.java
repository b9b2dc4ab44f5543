/*
 * Declares click and long-click callbacks for an item, each given a non-null view, and is marked
 * for API level 14 and up.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;

@RequiresApi(14)
public interface ViewClickListener extends ViewOverlayImpl {
  void onItemClick(@NonNull View view);

  void onItemLongClick(@NonNull View view);
}
