/*
 * Hosts DrinkFragment in the home layout and decides what back presses and incoming intents do.
 * The static starters pass two boolean flags or a data URI. onCreate reads both flags only on
 * first creation; on restore it recovers just keyBoolean and finds the existing fragment by tag.
 * Back handling first gives registered fragment helpers a chance, then pops an open time picker.
 * After that it either closes the drawer or goes to main when keyBoolean is set, or otherwise
 * needs two presses within 3.5 seconds to finish the task. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.b2c1919.app.ui.home.drink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;

import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.drink.order.preview.OrderTimePickerDialogFragment;
import com.biz.http.R;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class DrinkActivity extends BaseActivity {

  private static final String KEY_BOOLEAN = "KEY_BOOLEAN";
  /**
   * When true, back presses that reach the drawer logic call goToMain; when false, the
   * double-press exit applies.
   */
  protected boolean keyBoolean;
  protected static final String key_load_coupon = "key_load_coupon";
  /**
   * Taken from the launch intent only on first creation; a restored instance resets it to false.
   */
  protected boolean loadCoupon;

  /**
   * isClearTop clears the existing task and starts a new one; context is cast to Activity for the
   * transition, so any other Context type throws.
   */
  public static void startDrinkActivity(Context context, boolean keyBoolean, boolean isClearTop,boolean isLoadCoupon) {
    Intent intent = new Intent(context, DrinkActivity.class);
    intent.putExtra(KEY_BOOLEAN, keyBoolean);
    intent.putExtra(key_load_coupon,isLoadCoupon);
    if (isClearTop) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
    ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom_fade);
  }

  /**
   * CLEAR_TOP with SINGLE_TOP brings an existing instance to the front instead of stacking a new
   * one; KEY_BOOLEAN is not set, so a newly created instance reads false.
   */
  public static void startDrinkActivityForCoupon(Context context, boolean isLoadCoupon) {
    Intent intent = new Intent(context, DrinkActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra(key_load_coupon,isLoadCoupon);
    context.startActivity(intent);
  }
  /**
   * A null or empty url leaves the intent without data, so handleIntent takes no action for it.
   */
  public static void startDrinkActivityByUrl(Context context, String url) {
    Intent intent = new Intent(context, DrinkActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    if (!TextUtils.isEmpty(url)) {
      intent.setData(Uri.parse(url));
    }
    context.startActivity(intent);
  }

  public static final int BACK_EXIT_INTERVAL_MS = 3500;
  protected long lastBackPressTime;

  private DrinkFragment drinkFragment;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The theme is set before super.onCreate so it applies when the layout is inflated.
    setTheme(R.style.AppThemeForResize);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_activity);
    EventBus.getDefault().register(this);
    // Only first creation adds the fragment; on restore the fragment manager has already re-added
    // it, so it is looked up by tag instead of being added twice.
    if (savedInstanceState == null) {
      keyBoolean = getIntent().getBooleanExtra(KEY_BOOLEAN, false);
      loadCoupon = getIntent().getBooleanExtra(key_load_coupon,false);
      drinkFragment = DrinkFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container_layout, drinkFragment, DrinkFragment.class.getSimpleName())
          .commitAllowingStateLoss();
    } else {
      keyBoolean = savedInstanceState.getBoolean(KEY_BOOLEAN, false);
      loadCoupon = false;
      if (getSupportFragmentManager().findFragmentByTag(DrinkFragment.class.getSimpleName()) != null) {
        drinkFragment = (DrinkFragment) getSupportFragmentManager().findFragmentByTag(DrinkFragment.class.getSimpleName());
      }
    }
    // Exceptions here are printed and swallowed; for example, a data URI whose getPath returns
    // null throws on startsWith.
    try {
      handleIntent(getIntent());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onBackPressed() {
    // Helpers are polled from the last registered to the first, and the first one that returns
    // true consumes the press.
    for (int i = fragmentBackHelperList.size() - 1; i > -1; i--) {
      if (fragmentBackHelperList.get(i).onBackPressed()) {
        return;
      }
    }

    // An open time picker is closed by popping the back stack before any drawer or exit handling.
    if (getSupportFragmentManager().findFragmentByTag(OrderTimePickerDialogFragment.class.getName()) != null) {
      getSupportFragmentManager().popBackStackImmediate();
    } else {
      if (keyBoolean) {
        if (drinkFragment != null && drinkFragment.drawerLayout != null && drinkFragment.drawerLayout.isDrawerVisible(Gravity.START)) {
          drinkFragment.drawerLayout.closeDrawers();
        } else if (drinkFragment != null) {
          drinkFragment.goToMain();
        }
      } else {
        if (drinkFragment != null && drinkFragment.drawerLayout != null && drinkFragment.drawerLayout.isDrawerVisible(Gravity.START)) {
          drinkFragment.drawerLayout.closeDrawers();
        } else if (System.currentTimeMillis() - lastBackPressTime > BACK_EXIT_INTERVAL_MS) {
          lastBackPressTime = System.currentTimeMillis();
          ToastUtils.showLong(getActivity(), getString(R.string.confirm_exit));
        } else {
          if (drinkFragment != null && drinkFragment.drawerLayout != null && drinkFragment.dialog != null) {
            drinkFragment.dialog.dismiss();
          }
          // Finishes this activity and those below it in the task that share its affinity.
          ActivityCompat.finishAffinity(this);
          overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
      }
    }
  }

  /**
   * Data paths with the listed prefixes, and intents carrying KEY_ID, are left alone here; any
   * other data URI is opened with startUrl.
   */
  protected void handleIntent(Intent intent) {
    if (intent.getData() != null && intent.getData().getPath().startsWith("/b2c1919/tab")) {
      return;
    } else if (intent.getData() != null && intent.getData().getPath().startsWith("/b2c1919/shopcart/goShopCart.do")) {
      return;
    } else if (intent.getData() != null && intent.getData().getPath().startsWith("/b2c1919/product/init_classification.do")) {
      return;
    } else if (intent.getData() != null && intent.getData().getPath().startsWith("/b2c1919/drink/index.do")) {
      return;
    } else if (intent.hasExtra("KEY_ID")) {
      return;
    } else if (intent.getData() != null) {
      startUrl(intent.getData().toString());
    }
  }
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // keyBoolean is written alongside the fragment state; onCreate reads it back on restore.
    outState.putBoolean(KEY_BOOLEAN, keyBoolean);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate.
    EventBus.getDefault().unregister(this);
  }
}
