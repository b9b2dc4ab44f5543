/*
 * Child-click listener for adapter items that forwards the adapter, clicked view and position
 * unchanged to the fragment's onItemChildClick, so all click handling stays in the fragment.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.coupon.CouponCenterChildFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CouponCenterItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  /**
   * Set once at construction; every click this listener receives goes to this fragment.
   */
  private final CouponCenterChildFragment fragment;

  private CouponCenterItemClickListener(CouponCenterChildFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnItemChildClickListener of(CouponCenterChildFragment fragment) {
    return new CouponCenterItemClickListener(fragment);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    fragment.onItemChildClick(adapter, view, position);
  }
}
