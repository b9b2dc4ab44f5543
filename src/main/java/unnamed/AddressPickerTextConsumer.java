/*
 * RxJava consumer that casts each emitted value to String and passes it to the activity's
 * onTextEvent. A non-String value makes accept throw a ClassCastException; a null value passes
 * through as null.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.AddressPickerActivity;

import io.reactivex.functions.Consumer;

public final class AddressPickerTextConsumer implements Consumer {
    private final AddressPickerActivity activity;

    private AddressPickerTextConsumer(AddressPickerActivity addressPickerActivity) {
        this.activity = addressPickerActivity;
    }

    public static Consumer create(AddressPickerActivity addressPickerActivity) {
        return new AddressPickerTextConsumer(addressPickerActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onTextEvent((String) obj);
    }
}
