/*
 * Adapts an AddressPickerActivity to an RxJava Consumer: each value received is cast to String and
 * passed to onKeywordChanged. A value that is not a String makes accept throw ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.AddressPickerActivity;

import io.reactivex.functions.Consumer;

public final class AddressPickerTextConsumer2 implements Consumer {
    private final AddressPickerActivity activity;

    private AddressPickerTextConsumer2(AddressPickerActivity addressPickerActivity) {
        this.activity = addressPickerActivity;
    }

    public static Consumer create(AddressPickerActivity addressPickerActivity) {
        return new AddressPickerTextConsumer2(addressPickerActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onKeywordChanged((String) obj);
    }
}
