/*
 * Focus listener that passes the view and its new focus state to the activity's onFocusChanged. It
 * fires both when the view gains focus and when it loses focus, so the activity must check
 * hasFocus.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.drink.address.AddressPickerActivity;

public final class AddressPickerFocusListener implements View.OnFocusChangeListener {
    private final AddressPickerActivity activity;

    private AddressPickerFocusListener(AddressPickerActivity addressPickerActivity) {
        this.activity = addressPickerActivity;
    }

    public static View.OnFocusChangeListener create(AddressPickerActivity addressPickerActivity) {
        return new AddressPickerFocusListener(addressPickerActivity);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.activity.onFocusChanged(view, hasFocus);
    }
}
