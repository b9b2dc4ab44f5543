/*
 * View click listener that binds a bottom dialog list adapter and one view holder when created.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.holder.WhiteBarUserInfoViewHolder;
import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoBottomDialogListAdapter;

public final class UserInfoBottomDialogClickListener implements View.OnClickListener {
  private final WhiteBarUserInfoBottomDialogListAdapter adapter;

  private final WhiteBarUserInfoViewHolder holder;

  private UserInfoBottomDialogClickListener(WhiteBarUserInfoBottomDialogListAdapter adapter,
      WhiteBarUserInfoViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static View.OnClickListener create(WhiteBarUserInfoBottomDialogListAdapter adapter,
      WhiteBarUserInfoViewHolder holder) {
    return new UserInfoBottomDialogClickListener(adapter, holder);
  }

  @Override public void onClick(View view) {
    adapter.onItemClick(holder, view);
  }
}
