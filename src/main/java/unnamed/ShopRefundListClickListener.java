/*
 * View click listener holding a ShopRefundFragment and a string list. Each click calls
 * onReasonClick with that list and the clicked view, and because the list is kept by reference,
 * changes made after create are visible.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import java.util.List;

public final class ShopRefundListClickListener implements View.OnClickListener {
    private final ShopRefundFragment fragment;
    private final List<String> list;

    private ShopRefundListClickListener(ShopRefundFragment fragment, List<String> list) {
      this.fragment = fragment;
      this.list = list;
    }

    public static View.OnClickListener create(ShopRefundFragment fragment, List<String> list) {
      return new ShopRefundListClickListener(fragment, list);
    }

    @Override
    public void onClick(View view) {
      fragment.onReasonClick(list, view);
    }
  }
