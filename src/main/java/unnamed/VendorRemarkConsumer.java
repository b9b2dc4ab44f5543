package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the remark of one vendor's order; each value replaces the last one.
 */
final class VendorRemarkConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private final String vendorId;

    private VendorRemarkConsumer(OrderSubmitViewModel target, String vendorId) {
        this.target = target;
        this.vendorId = vendorId;
    }

    public static Consumer create(OrderSubmitViewModel target, String vendorId) {
        return new VendorRemarkConsumer(target, vendorId);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setVendorRemark(vendorId, (String) o);
    }
}
