/*
 * Shows the address picker screen by placing an AddressPickerFragment into R.id.container, tagged
 * with its simple class name.
 */
package com.b2c1919.app.ui.address;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.biz.http.R;
import com.b2c1919.app.ui.base.BaseActivity;

public class AddressPickerActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_picker);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, AddressPickerFragment.newInstance(), AddressPickerFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
