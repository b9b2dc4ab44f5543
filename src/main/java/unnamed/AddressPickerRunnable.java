/*
 * Wraps an AddressPickerActivity so that running it calls focusSearchField on that activity. The
 * private constructor leaves the static create factory as the only way to build one.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.address.AddressPickerActivity;

public final class AddressPickerRunnable implements Runnable {
    private final AddressPickerActivity activity;

    private AddressPickerRunnable(AddressPickerActivity addressPickerActivity) {
        this.activity = addressPickerActivity;
    }

    public static Runnable create(AddressPickerActivity addressPickerActivity) {
        return new AddressPickerRunnable(addressPickerActivity);
    }

    @Override
    public void run() {
        this.activity.focusSearchField();
    }
}
