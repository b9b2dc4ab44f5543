/*
 * Click listener that holds only the address list adapter. Any click on the view it is attached to
 * calls the adapter's onLoginPromptSecond with that view; it captures no row data.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.drink.address.AddressListAdapter;

public final class LoginPromptSecondClickListener implements View.OnClickListener {
    private final AddressListAdapter adapter;

    private LoginPromptSecondClickListener(AddressListAdapter addressListAdapter) {
        this.adapter = addressListAdapter;
    }

    public static View.OnClickListener create(AddressListAdapter addressListAdapter) {
        return new LoginPromptSecondClickListener(addressListAdapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onLoginPromptSecond(view);
    }
}
