package unnamed;

import com.b2c1919.app.ui.address.NewAddressFragment$2;

import io.reactivex.functions.Consumer;

/**
 * This error callback is bound to the NewAddressFragment$2 instance, not to the fragment itself.
 */
public final class DistrictErrorConsumer implements Consumer<Throwable> {
    private final NewAddressFragment$2 owner;

    private DistrictErrorConsumer(NewAddressFragment$2 owner) {
        this.owner = owner;
    }

    public static Consumer<Throwable> create(NewAddressFragment$2 owner) {
        return new DistrictErrorConsumer(owner);
    }

    @Override public void accept(Throwable throwable) throws Exception {
        owner.onDistrictError(throwable);
    }
}
