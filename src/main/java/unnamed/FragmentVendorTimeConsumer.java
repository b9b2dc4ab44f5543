package unnamed;

import com.b2c1919.app.model.entity.order.VendorInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

/**
 * Vendor, coupon id and index are captured at creation and never change; every emission reuses them, so
 * a new consumer is needed whenever any of the three changes.
 */
public final class FragmentVendorTimeConsumer implements Consumer {
	private final OrderPreMallNewFragment fragment;
	private final VendorInfo vendorInfo;
	private final long orderCouponId;
	private final int index;
	
	private FragmentVendorTimeConsumer(OrderPreMallNewFragment fragment, VendorInfo vendorInfo, long orderCouponId, int index) {
		this.fragment = fragment;
		this.vendorInfo = vendorInfo;
		this.orderCouponId = orderCouponId;
		this.index = index;
	}
	
	public static Consumer create(OrderPreMallNewFragment fragment, VendorInfo vendorInfo, long orderCouponId, int index) {
		return new FragmentVendorTimeConsumer(fragment, vendorInfo, orderCouponId, index);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		fragment.openVendorCoupon(vendorInfo, orderCouponId, index, object);
	}
}
