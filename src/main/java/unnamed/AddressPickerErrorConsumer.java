/*
 * RxJava consumer with no state that passes each emitted value, cast to Throwable, to the static
 * AddressPickerActivity.onError. Because it holds no activity, a single shared instance serves
 * every caller.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.AddressPickerActivity;

import io.reactivex.functions.Consumer;

public final class AddressPickerErrorConsumer implements Consumer {
    private static final AddressPickerErrorConsumer INSTANCE = new AddressPickerErrorConsumer();

    private AddressPickerErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AddressPickerActivity.onError((Throwable) obj);
    }
}
