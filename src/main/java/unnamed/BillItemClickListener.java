/*
 * Click listener for a bill row: create captures the row's view holder and its bill detail, and
 * every click passes that same detail plus the clicked view to the holder's onItemClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.WhiteBarBillDetailInfo;
import com.b2c1919.app.ui.whitebar.adapter.WhiteBarBillAdapter;

public final class BillItemClickListener implements View.OnClickListener {
  private final WhiteBarBillAdapter.BillItemViewHolder holder;

  private final WhiteBarBillDetailInfo info;

  private BillItemClickListener(WhiteBarBillAdapter.BillItemViewHolder holder,
      WhiteBarBillDetailInfo info) {
    this.holder = holder;
    this.info = info;
  }

  public static View.OnClickListener create(WhiteBarBillAdapter.BillItemViewHolder holder,
      WhiteBarBillDetailInfo info) {
    return new BillItemClickListener(holder, info);
  }

  @Override
  public void onClick(View v) {
    holder.onItemClick(info,v);
  }
}
