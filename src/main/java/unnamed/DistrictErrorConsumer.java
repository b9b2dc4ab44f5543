package unnamed;

import com.b2c1919.app.ui.address.NewAddressFragment;

import io.reactivex.functions.Consumer;

/**
 * This error callback is bound to the NewAddressFragment.LabelTagClickListener instance, not to the fragment itself.
 */
public final class DistrictErrorConsumer implements Consumer<Throwable> {
    private final NewAddressFragment.LabelTagClickListener owner;

    private DistrictErrorConsumer(NewAddressFragment.LabelTagClickListener owner) {
        this.owner = owner;
    }

    public static Consumer<Throwable> create(NewAddressFragment.LabelTagClickListener owner) {
        return new DistrictErrorConsumer(owner);
    }

    @Override public void accept(Throwable throwable) throws Exception {
        owner.onDeleteError(throwable);
    }
}
