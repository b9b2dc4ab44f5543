package unnamed;

import android.view.View;

import com.b2c1919.app.ui.coupon.CouponCenterChildFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes the adapter, view and position unchanged to the fragment's onItemChildClick.
 */
public final class CouponCenterItemClickListener implements BaseQuickAdapter.b {
  private final CouponCenterChildFragment fragment;

  private CouponCenterItemClickListener(CouponCenterChildFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.b of(CouponCenterChildFragment fragment) {
    return new CouponCenterItemClickListener(fragment);
  }

  @Override
  public void a(BaseQuickAdapter adapter, View view, int position) {
    fragment.onItemChildClick(adapter, view, position);
  }
}
