/*
 * RxJava consumer that passes each emitted value to the activity's onRawEvent without any cast. It
 * keeps a reference to the activity for as long as the consumer itself is held.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.AddressPickerActivity;

import io.reactivex.functions.Consumer;

public final class AddressPickerRawConsumer implements Consumer {
    private final AddressPickerActivity activity;

    private AddressPickerRawConsumer(AddressPickerActivity addressPickerActivity) {
        this.activity = addressPickerActivity;
    }

    public static Consumer create(AddressPickerActivity addressPickerActivity) {
        return new AddressPickerRawConsumer(addressPickerActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onRawEvent(obj);
    }
}
