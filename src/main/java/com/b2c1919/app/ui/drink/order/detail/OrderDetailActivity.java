/*
 * Hosts the order detail fragment and handles navigation. When the launching intent sets the
 * return-to-list flag, the toolbar arrow opens the order list through an implicit intent and
 * finishes this screen. Otherwise it acts as a plain back press.
 */
package com.b2c1919.app.ui.drink.order.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.b2c1919.app.ui.base.BaseToolbarActivity;

public class OrderDetailActivity extends BaseToolbarActivity {
  private boolean returnToList;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    returnToList = getIntent().getBooleanExtra("KEY_ORDER_DETAIL_RETURN_LIST", false);
    // commitNow attaches the fragment synchronously, before onCreate returns.
    getSupportFragmentManager().beginTransaction()
        .add(2131820877, new OrderDrinkDetailFragment(), OrderDrinkDetailFragment.class.getName())
        .commitNow();

    if (mToolbar != null) {
      mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }
  }

  public void onNavigationClick(View view) {
    if (returnToList) {
      openOrderList();
    } else {
      onBackPressed();
    }
  }

  private void openOrderList() {
    // The list screen is resolved by this action and URI through intent filters, not by naming a
    // class.
    Intent intent = new Intent("1919.intent.action.VIEW");
    intent.setData(Uri.parse("shopapp://app.shop.example/order/list/?index=1"));
    getActivity().startActivity(intent);
    finish();
    overridePendingTransition(2131034139, 2131034142);
  }

  @Override public void onBackPressed() {
    if (returnToList) openOrderList();
    super.onBackPressed();
  }
}
