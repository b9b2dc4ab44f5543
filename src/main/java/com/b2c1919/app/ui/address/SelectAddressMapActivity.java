/*
 * Hosts SelectAddressMapFragment, the map picker that NewAddressFragment opens with REQUEST_MAP.
 */
package com.b2c1919.app.ui.address;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.biz.http.R;
import com.b2c1919.app.ui.base.BaseActivity;

public class SelectAddressMapActivity extends BaseActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_address_map);
    // A restored state already holds the fragment, so it is added only on first creation.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, SelectAddressMapFragment.newInstance(),
              SelectAddressMapFragment.class.getSimpleName())
          .commitAllowingStateLoss();
    }
  }
}
